/*
 * Feeds a Gallery one ImageView per URL in the list, by position. Picasso loads the image from the
 * URL at that position into the view asynchronously.
 */
package com.zentetia.app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Gallery adapter: one ImageView per image URL, loaded with Picasso.
 */
public class GalleryImageAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * The list is kept as passed, so later changes to it show up in getCount and getView.
     */
    private final List<String> urls;

    public GalleryImageAdapter(Activity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused; any other convertView is ignored and a new view is made.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setAdjustViewBounds(true);
        // Picasso cancels an earlier pending load into the same reused view, so a recycled view
        // does not show a stale image.
        Picasso.with(activity).load(urls.get(position)).into(imageView);
        return imageView;
    }
}
