/*
 * Shows the editor's filter carousel as the fragment's whole view, building it anew from the
 * hosting activity each time the view is created.
 */
package com.zentetia.app.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tattoo.zentetia.camera.widget.carousel.CarouselBuilder;

/**
 * Filters tab of the editor: the carousel of filter buttons.
 */
public class FilterFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return CarouselBuilder.buildFilterCarousel(getActivity(), getActivity()).getView();
    }
}
