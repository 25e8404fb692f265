/*
 * Shows a list of sketches as a horizontally paged strip of thumbnails in a ViewPager. Each page
 * is sized to a fraction of the pager's width. Pages are inflated on demand in instantiateItem and
 * kept in views, which is parallel to sketches, until destroyItem clears their slot. Tapping a
 * thumbnail either runs the add-sketch action or copies that sketch into the shared selectedSketch
 * and highlights its page through SelectItem. removeView finds a page by the sketch URI stored in
 * its tag and rebuilds the pager around the removal.
 */
package com.zentetia.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentetia.app.R;
import com.zentetia.app.model.Sketch;
import com.zentetia.app.ui.widget.SketchViewPager;
import com.zentetia.app.ui.widget.button.AddSketchButton;
import com.zentetia.app.util.helper.ConversionHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class VerticalScrollPageAdapter extends PagerAdapter {
    private static final String TAG = "VerticalScrollPageAter";

    private LayoutInflater mLayoutInflater;

    private boolean isVertical;
    private List<Sketch> sketches;
    private final Context context;
    private Activity activity;
    private OnItemClick onItemClick;
    /**
     * One slot per sketch, in the same order; a slot stays null until its page is instantiated and
     * becomes null again once it is destroyed.
     */
    private List<View> views;
    /**
     * The page currently highlighted, so the next selection can restore its padding and
     * background.
     */
    public View lastSelected = null;
    private SketchViewPager viewPager = null;
    private boolean deleteAction = false;
    /**
     * Position to highlight when its page is created in instantiateItem; -1 means none.
     */
    private int selectThisItemIndex = -1;

    /**
     * Callback to know which sketch item was selected
     */
    public interface OnItemClick {
        void onClick(Sketch sketch, int pos);
    }

    /**
     * Shared sketch object that receives a copy of each tapped sketch's JSON rather than being
     * replaced.
     */
    private Sketch selectedSketch = null;

    public VerticalScrollPageAdapter(final Context context, final Activity activity, List<Sketch> sketches, boolean isVertical, OnItemClick onItemClick, Sketch selectedSketch) {
        super();
        this.activity = activity;
        this.isVertical = isVertical;
        this.onItemClick = onItemClick;
        this.selectedSketch = selectedSketch;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.sketches = sketches;

        // Pre-filled with nulls so views.set(position, ...) in instantiateItem works for any
        // position.
        this.views = new ArrayList<>(sketches.size());
        for (int i = 0; i < sketches.size(); i++) {
            this.views.add(null);
        }
    }

    public boolean isDeleteAction() {
        return deleteAction;
    }

    public void setDeleteAction(boolean deleteAction) {
        this.deleteAction = deleteAction;
    }

    /**
     * Fires the click callback at once as well as remembering the index; an index outside sketches
     * throws from sketches.get.
     */
    public void setSelectThisItemIndex(int selectThisItemIndex) {
        this.selectThisItemIndex = selectThisItemIndex;
        this.onItemClick.onClick(sketches.get(selectThisItemIndex), selectThisItemIndex);
    }

    public List<Sketch> getSketches() {
        return sketches;
    }

    public void setViewPager(SketchViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public float getPageWidth(int position) {
        // With 4.5 elements per page each item takes 1 / 4.5 ≈ 0.222 of the pager width, so four
        // and a half thumbnails are visible.
        return 1.0f / elementsPerPage;
    }

    public static final float elementsPerPage = 4.5f;

    @Override
    public int getCount() {
        // Counts the view slots rather than the sketches, so a page removed by removeView no
        // longer counts even though its sketch stays in sketches.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // A page that is no longer in views reports POSITION_NONE, which makes the pager drop it
        // after notifyDataSetChanged.
        int index = views.indexOf(object);
        if (index == -1) {
            index = PagerAdapter.POSITION_NONE;
        }
        return index;
    }

    /**
     * Matches against the tags set in instantiateItem, skipping slots that have no live page.
     * Returns true whenever a match is found, even if the pager is not a ViewPager and nothing is
     * removed.
     */
    public boolean removeView(String uri) {
        int index = -1;
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) == null) {
                continue;
            }
            if (views.get(i).getTag().equals(uri)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            if (viewPager instanceof ViewPager) {
                ViewPager vp = (ViewPager) viewPager;
                int current = vp.getCurrentItem();
                // The adapter is detached while the slot is removed and then reattached, so the
                // pager rebuilds every page against the shorter list.
                vp.setAdapter(null);
                views.remove(index);
                vp.setAdapter(this);
                // Moves one page back, for example from page 3 to page 2; when the current page
                // was 0 the pager keeps its default position.
                int selected = current - 1;
                if (selected >= 0) {
                    vp.setCurrentItem(selected);
                }
            }

            return true;
        }
        return false;
    }

    /**
     * The callback fires even when view is null; only the highlight is skipped then.
     */
    public void SelectItem(View view, final int pos) {
        onItemClick.onClick(sketches.get(pos), pos);

        if (view != null) {
            // Restores the previous page's look before highlighting the new one.
            if (lastSelected != null) {
                lastSelected.setPadding(0, 0, 0, 0);
                lastSelected.setBackgroundResource(R.color.background_gray);
            }

            // The vertical layout gets a 6 px right inset and the horizontal layout a 4 dp top
            // inset, which let the red background show as a stripe.
            if (isVertical) {
                view.setPadding(0, 0, 6, 0);
            } else {
                view.setPadding(0, (int) ConversionHelper.convertDpToPixel(4f, context), 0, 0);
            }
            view.setBackgroundResource(R.color.red);
            lastSelected = view;
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View itemView = mLayoutInflater.inflate(R.layout.vertical_view_item, container, false);

        final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView_item);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-button entry is recognised by its name matching AddSketchButton.tag and
                // runs that action instead of selecting anything.
                if (sketches.get(position).getName().equals(AddSketchButton.tag)) {
                    AddSketchButton.action(activity);

                } else {
                    try {
                        // Copies the tapped sketch into selectedSketch via a JSON round trip; on a
                        // parse error the copy is skipped but the page is still highlighted.
                        selectedSketch.loadFromJson(sketches.get(position).toJson());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    SelectItem(itemView, position);
                }
            }
        });


        // A one-element array so the anonymous Callback can reassign the request when it retries.
        final RequestCreator[] load = {null};

        if (sketches.get(position).getName().equals(AddSketchButton.tag)) {
            imageView.setPadding(0, 0, 0, 0);
        }

        if (!sketches.get(position).getName().equals(AddSketchButton.tag)) {
            // Real sketches load their preview URI; the add button loads its bundled raw resource.
            load[0] = Picasso.with(context).load(sketches.get(position).getPreview_uri());
        } else {
            load[0] = Picasso.with(context).load(AddSketchButton.rawId);
        }

        // The first attempt is offline-only and so uses only cached images; if it fails, onError
        // retries the same source without that policy, allowing a network fetch.
        load[0].placeholder(isVertical ? R.drawable.tattoo_1_rotated : R.drawable.loader).fit().centerInside()
                .networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                if (!sketches.get(position).getName().equals(AddSketchButton.tag)) {
                    load[0] = Picasso.with(context).load(sketches.get(position).getPreview_uri());
                } else {
                    load[0] = Picasso.with(context).load(AddSketchButton.rawId);
                }
                load[0].placeholder(isVertical ? R.drawable.tattoo_1_rotated : R.drawable.loader) .fit().centerInside()
                        .into(imageView);
            }
        });

        container.addView(itemView);

        // Highlights the page requested through setSelectThisItemIndex as soon as it exists.
        if (position == selectThisItemIndex) {
            SelectItem(itemView, position);
        }

        // The sketch URI tag is what removeView and getSketchUriByPosition later look up.
        itemView.setTag(sketches.get(position).getSketch_uri());
        views.set(position, itemView);

        return itemView;
    }

    /**
     * Linear search using Sketch.equals; returns -1 when nothing matches.
     */
    public int getPositionBySketch(Sketch sketch) {
        for (int i = 0; i < sketches.size(); i++) {
            if (sketches.get(i).equals(sketch)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns false when the page at index is not currently instantiated, because there is no view
     * to highlight.
     */
    public boolean SelectSketchByIndex(int index) {
        View view = views.get(index);
        if (view == null) {
            return false;
        }
        SelectItem(view, index);
        return true;
    }

    /**
     * Null means the page is not instantiated, not that the sketch has no URI.
     */
    public String getSketchUriByPosition(int position) {
        View view = views.get(position);
        if (view == null) {
            return null;
        }
        return view.getTag().toString();
    }


    @Override
    public void destroyItem(final ViewGroup container, final int pos, final Object obj) {
        container.removeView((View) obj);
        // Clears the slot instead of removing it, so positions and getCount stay unchanged.
        views.set(pos, null);
    }

}
