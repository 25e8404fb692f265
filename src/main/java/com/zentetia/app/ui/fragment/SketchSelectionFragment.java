/*
 * Shows a grid of sketches in a RecyclerView and passes the tapped sketch to the hosting activity.
 * onViewCreated calls setUpGrid, which adds spacing between cells and attaches a SketchAdapter.
 * The adapter's click listener records the chosen sketch and forwards it when the activity
 * implements ISketchRecycleViewSelectable.
 */
package com.zentetia.app.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentetia.app.R;
import com.zentetia.app.model.Sketch;
import com.zentetia.app.ui.activity.main.ISketchGaleryUpdatable;
import com.zentetia.app.ui.activity.main.ISketchRecycleViewSelectable;
import com.zentetia.app.ui.adapter.SketchAdapter;
import com.zentetia.app.ui.widget.OffsetDecoration;

public class SketchSelectionFragment extends Fragment {

    /**
     * Last sketch tapped in the grid; null until the first tap.
     */
    private Sketch mSketch = null;
    private SketchAdapter mAdapter;

    public static SketchSelectionFragment newInstance() {
        return new SketchSelectionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() instanceof ISketchGaleryUpdatable) {
        }


        View root = inflater.inflate(R.layout.fragment_sketch, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        final RecyclerView categoriesView = (RecyclerView) view.findViewById(R.id.sketchs);

        setUpGrid(categoriesView);

        super.onViewCreated(view, savedInstanceState);
    }

    private void setUpGrid(RecyclerView categoriesView) {
        // Pixel spacing taken from the spacing_nano dimension, applied between grid cells by the
        // decoration.
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_nano);
        categoriesView.addItemDecoration(new OffsetDecoration(spacing));
        mAdapter = new SketchAdapter(getActivity());
        mAdapter.setOnItemClickListener(new SketchAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // Reads the sketch from the adapter at tap time, so it follows the adapter's
                // current content.
                mSketch = mAdapter.getItem(pos);
                // Activities that do not implement the interface only update mSketch.
                if (getActivity() instanceof ISketchRecycleViewSelectable) {
                    ISketchRecycleViewSelectable activity = (ISketchRecycleViewSelectable) getActivity();
                    activity.sketchSelectedFromGalleryPager(mSketch);
                }
            }
        });
        categoriesView.setAdapter(mAdapter);
    }

}
