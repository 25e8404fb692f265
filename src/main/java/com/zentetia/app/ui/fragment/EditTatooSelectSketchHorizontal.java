/*
 * Shows a horizontal sketch carousel. newInstance packs the sketch list and the selected sketch
 * into the fragment arguments, and onCreateView unpacks them, builds the carousel through
 * SketchCarouselBuilder and appends its view to the inflated root. Taps are forwarded to the host
 * activity when it implements ICarousellItemListener. An activity implementing
 * ISketchGaleryInitialized is handed the carousel view once it exists. carouselBuilder stays null
 * until onCreateView has run.
 */
package com.zentetia.app.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zentetia.app.R;
import com.zentetia.app.model.Sketch;
import com.zentetia.app.ui.activity.main.ISketchGaleryInitialized;
import com.zentetia.app.ui.widget.carousel.SketchCarouselBuilder;
import tattoo.zentetia.camera.widget.carousel.CarouselBuilder;
import tattoo.zentetia.ui.adapter.VerticalScrollPageAdapter;
import tattoo.zentetia.ui.listeners.ICarousellItemListener;

import java.io.Serializable;
import java.util.List;

public class EditTatooSelectSketchHorizontal extends Fragment {

	private List<Sketch> sketches;
    private Sketch selectedSketch;

    private CarouselBuilder carouselBuilder;

    public CarouselBuilder getCarouselBuilder() {
        return carouselBuilder;
    }

    public static EditTatooSelectSketchHorizontal newInstance(List<Sketch> sketches, Sketch selected) {
		EditTatooSelectSketchHorizontal fragment = new EditTatooSelectSketchHorizontal();
		Bundle args = new Bundle();
        args.putSerializable("selected_sketch", selected);
		// The cast requires the passed list to be Serializable; a list type that is not throws
		// ClassCastException here.
		args.putSerializable("sketches", (Serializable) sketches);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reads back the two keys written by newInstance; the key strings must match on both
		// sides.
		sketches = (List<Sketch>) getArguments().getSerializable("sketches");
        selectedSketch = (Sketch) getArguments().getSerializable("selected_sketch");
		View v = inflater.inflate(R.layout.fragment_horisontalview_selectsketch_edittatoo,container, false);


        carouselBuilder = SketchCarouselBuilder.build(getActivity(), getActivity(), sketches, selectedSketch, false, new VerticalScrollPageAdapter.OnItemClick() {

			@Override
			public void onClick(Sketch sketch, int pos) {
                if (getActivity() instanceof ICarousellItemListener) {
                    ((ICarousellItemListener) getActivity()).sketchSelected(sketch);
                }
			}
		});

        // Tags the carousel view so it can be found by tag later; the root inflated above must be
        // a LinearLayout, because the following line casts it.
        carouselBuilder.getView().setTag("carousell");

        ((LinearLayout) v).addView(carouselBuilder.getView());

        if(getActivity() instanceof ISketchGaleryInitialized) {
            ((ISketchGaleryInitialized)getActivity()).initialized(carouselBuilder.getView());
        }

		return v;
	}

}
