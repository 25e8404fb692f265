/*
 * Lists the sketches loaded by JsonHelper in a RecyclerView, where each SketchGroup is a header
 * row and consecutive plain sketches share a row in pairs. updateSkethes builds
 * sketchedPOsitionInArray, which maps each row to the index of its first sketch; getItemCount,
 * getItemViewType and onBindViewHolder all read it, so it must be rebuilt whenever sketches is
 * replaced. Previews load through Picasso from cache first and from the network on error. A tap on
 * the AddSketchButton entry runs that button's action, and a tap on any other sketch reaches
 * OnItemClickListener with the sketch's index.
 */
package com.zentetia.app.ui.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentetia.app.R;
import com.zentetia.app.model.Sketch;
import com.zentetia.app.model.SketchGroup;
import tattoo.inkhunter.ui.util.AddSketchButton;
import com.zentetia.app.util.helper.JsonHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.List;

public class SketchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String DRAWABLE = "drawable";
    private static final String ICON_CATEGORY = "icon_category_";
    /**
     * Screen width is divided by this to give width_sketch_icon; with 1, that is the full width.
     */
    private static final int numcolons = 1;
    private final LayoutInflater mLayoutInflater;
    private final String mPackageName;
    private final Resources mResources;
    private final Activity mActivity;
    /**
     * Maps an adapter row to the index in sketches of the first entry shown in that row.
     */
    private HashMap<Integer, Integer> sketchedPOsitionInArray = new HashMap<>();
    /**
     * Must be set before a non-add sketch is tapped, because the click handler calls it without a
     * null check.
     */
    private OnItemClickListener mOnItemClickListener;
    private List<Sketch> sketches;

    public SketchAdapter(Activity activity) {
        mActivity = activity;
        mResources = mActivity.getResources();

        mPackageName = mActivity.getPackageName();

        mLayoutInflater = LayoutInflater.from(activity.getApplicationContext());
        // Loads the list and the row map at construction, so the adapter has content right away.
        updateSkethes(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // The view type comes from getItemViewType: 0 inflates a two-cell sketch row, anything
        // else a group header.
        if (viewType == ViewHolder.ViewType) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.item_sketch, viewGroup, false));
        }
        return new GroupViewHolder(mLayoutInflater.inflate(R.layout.item_sketch_group, viewGroup, false));
    }

    /**
     * position is an index into sketches, not an adapter row; the click handler uses it to look up
     * the entry.
     */
    public void loadBitmapsFromUrl(final Sketch sketch, final ImageView imageView, final int position, int min) {
        imageView.setVisibility(View.VISIBLE);
        // A one-element array lets the anonymous Callback replace the request from inside onError.
        final RequestCreator[] load = {null};
        View parent = (View) imageView.getParent();

        // The add entry shows a raw resource instead of a preview URI, and its cell loses its
        // padding.
        if (!sketch.getName().equals(AddSketchButton.tag)) {
            load[0] = Picasso.with(mActivity)
                    .load(sketch.getPreview_uri());
        } else {
            load[0] = Picasso.with(mActivity)
                    .load(AddSketchButton.rawId);
            parent.setPadding(0, 0, 0, 0);
        }

        parent.setBackgroundColor(getColor(R.color.background_gray));
        // try the cache first, fall back to loading from the network on error
        load[0].error(R.drawable.loader)
                .placeholder(R.drawable.loader)
                .fit()
                .centerInside()
                .networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                // The retry rebuilds the request without the offline policy, so Picasso may fetch
                // from the network; if that fails too, the loader image stays.
                if (!sketch.getName().equals(AddSketchButton.tag)) {
                    load[0] = Picasso.with(mActivity)
                            .load(sketch.getPreview_uri());
                } else {
                    load[0] = Picasso.with(mActivity)
                            .load(AddSketchButton.rawId);
                }
                load[0].error(R.drawable.loader)
                        .placeholder(R.drawable.loader)
                        .fit()
                        .centerInside().into(imageView);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read at tap time, so the check runs against the current list even
                // after a reload.
                if (sketches.get(position)
                        .getName()
                        .equals(AddSketchButton.tag)) {
                    AddSketchButton.action(mActivity);
                } else {
                    // Passes the sketch index, which getItem resolves, rather than the adapter
                    // row.
                    mOnItemClickListener.onClick(view, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // Translates the row to a sketch index, falling back to the row number if the map has no
        // entry.
        int new_position = sketchedPOsitionInArray.get(pos) == null ? pos : sketchedPOsitionInArray.get(pos);
        final Sketch sketch = sketches.get(new_position);

        Display display = mActivity.getWindowManager()
                .getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width_sketch_icon = size.x / numcolons;

        if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).group_name.setText(sketch.getCollection());
        } else {
            Sketch sketch1 = null;
            // The second cell shows the next sketch only when there is one and it is not a group;
            // otherwise it turns INVISIBLE, which keeps its space, and its wrapper goes white.
            if (sketches.size() > new_position + 1) {
                sketch1 = sketches.get(new_position + 1);
            }

            loadBitmapsFromUrl(sketch, ((ViewHolder) holder).icon, new_position, width_sketch_icon);
            if (sketch1 != null && !(sketch1 instanceof SketchGroup)) {
                loadBitmapsFromUrl(sketch1, ((ViewHolder) holder).icon1, new_position + 1, width_sketch_icon);
            } else {
                ((ViewHolder) holder).icon1.setVisibility(View.INVISIBLE);
                ((ViewHolder) holder).linearLayout1_wrapper.setBackgroundColor(getColor(R.color.white));
            }
            holder.itemView.setBackgroundColor(getColor(R.color.background_gray));
            // set cell height
            //  get screen width for width calculation
            holder.itemView.getLayoutParams().height = size.x / 2;
        }
    }

    @Override
    public long getItemId(int position) {
        // Indexes sketches directly by the given position rather than through
        // sketchedPOsitionInArray.
        return this.sketches.get(position).getId();
    }

    @Override
    public int getItemCount() {
        // One row per entry in the row map built by updateSkethes. The counts below are only logged.
        int count_group = 0;
        int count_sketch = 0;
        for (Sketch sketch : sketches) {
            if (sketch instanceof SketchGroup) {
                count_group++;
            } else {
                count_sketch++;
            }
        }
        Log.d("Sketch count", String.valueOf(count_sketch));
        return sketchedPOsitionInArray.size();
    }

    /**
     * Indexes sketches directly, matching the positions passed to OnItemClickListener.
     */
    public Sketch getItem(int position) {
        return this.sketches.get(position);
    }

    /**
     * Reloads the list, finds the sketch with the parsed id and refreshes the one row showing it.
     * A non-numeric id makes parseInt throw, and an unknown id (-1) skips the loop.
     */
    public final void notifyItemChanged(String id) {
        this.updateSkethes(mActivity);
        int index = this.getItemPositionById(Integer.parseInt(id));
        for (int row = 0; index >= 0 && row < sketchedPOsitionInArray.size(); row++) {
            int first = sketchedPOsitionInArray.get(row);
            // A row shows the sketch either as its first cell or as the second cell of a pair.
            // With rows {0→0 group, 1→1, 2→3} and the target at index 2, row 1 matches because 1 +
            // 1 == 2.
            if (first == index || (first + 1 == index && !(sketches.get(first) instanceof SketchGroup)
                    && !(sketches.get(index) instanceof SketchGroup))) {
                notifyItemChanged(row);
                return;
            }
        }
    }

    /**
     * Linear search that returns the first index with a matching id, or -1.
     */
    private int getItemPositionById(int id) {
        for (int i = 0; i < sketches.size(); i++) {
            if (sketches.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    // maps each adapter row to the index of its first sketch; sketches are shown two per row, groups one per row
    private void updateSkethes(Activity activity) {
        sketches = JsonHelper.loadSkethesFromRaw(activity, true, true);
        sketchedPOsitionInArray.clear();
        // The loop ends once cntr reaches the list size. For [G, s, s, s, G, s] the rows become
        // 0→0, 1→1 (a pair), 2→3 (alone, because a group follows), 3→4 and 4→5.
        for (int i = 0, cntr = 0; i < sketches.size() && cntr + 1 <= sketches.size(); i++) {
            Sketch temp = sketches.get(cntr);
            if (temp instanceof SketchGroup) {
                sketchedPOsitionInArray.put(i, cntr);
                cntr++;
            } else {
                sketchedPOsitionInArray.put(i, cntr);
                // A sketch pairs only with a following non-group sketch; a sketch right before a
                // group or at the end fills the row alone, and onBindViewHolder hides its second
                // cell.
                if (cntr + 1 < sketches.size() && !(sketches.get(cntr + 1) instanceof SketchGroup)) {
                    cntr += 2;
                } else {
                    cntr += 1;
                }
            }
        }
    }

    private int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(mActivity, colorRes);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is decided by the row's first entry: 1 for a group header, 0 for a sketch
        // row.
        return (sketches.get(sketchedPOsitionInArray.get(position)) instanceof SketchGroup) ? GroupViewHolder.ViewType : ViewHolder.ViewType;
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private static class GroupViewHolder extends RecyclerView.ViewHolder {
        public static final int ViewType = 1;
        final TextView group_name;

        public GroupViewHolder(View container) {
            super(container);
            this.group_name = (TextView) container.findViewById(R.id.group_name);
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        static final int ViewType = 0;
        /**
         * icon is the row's first cell and icon1 its second cell.
         */
        protected final ImageView icon;
        final ImageView icon1;
        final LinearLayout linearLayout1_wrapper;
        final LinearLayout linearLayout_wrapper;

        public ViewHolder(View container) {
            super(container);

            icon = (ImageView) container.findViewById(R.id.sketch_icon);
            icon1 = (ImageView) container.findViewById(R.id.sketch_icon_1);
            linearLayout1_wrapper = (LinearLayout) container.findViewById(R.id.sketch_icon_1_wrapper);
            linearLayout_wrapper = (LinearLayout) container.findViewById(R.id.sketch_icon_wrapper);
        }
    }
}
