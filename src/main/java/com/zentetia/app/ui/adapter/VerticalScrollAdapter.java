/*
 * Feeds a list of Sketch items to a list view, inflating one image row per item and loading each
 * sketch's preview into it with Picasso. getItem and getCount read this class's own list field
 * rather than the superclass storage, so the two must agree.
 */
package com.zentetia.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.zentetia.app.R;
import com.zentetia.app.model.Sketch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VerticalScrollAdapter extends ArrayAdapter<Sketch> {

    private List<Sketch> objects = new ArrayList<>();

	/**
	 * This constructor leaves the list field as a new empty list, so getCount reports 0 for an
	 * adapter built this way.
	 */
	public VerticalScrollAdapter(Context context, int resource) {
		super(context, resource);
	}

	public VerticalScrollAdapter(Context context, int resource, List<Sketch> objects) {
		super(context, resource, objects);
        this.objects = objects;
	}

	@Override
	public Sketch getItem(int position) {
		return objects.get(position);
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            // Only a null convertView causes inflation; a recycled row is reused as it is.
            v = vi.inflate(R.layout.vertical_view_item, null);

		}
        Sketch item = getItem(position);
		ImageView viewById = (ImageView) v.findViewById(R.id.imageView_item);

        // rotate(-90) turns the preview a quarter turn counterclockwise, then resize and
        // centerCrop fill a 200 by 200 box.
        Picasso.with(getContext()).load(item.getPreview_uri()).rotate(-90).resize(200,200).centerCrop().into(viewById);
		return v;
	}

}
