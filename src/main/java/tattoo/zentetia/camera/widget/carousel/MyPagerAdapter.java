/*
 * Pager adapter that shows camera sketches as narrow pages, four and a half per pager width,
 * loading each image with Picasso and marking one page as selected. A tap, or the creation of the
 * page at the stored selected position, asks the OnItemClick callback, and only a true answer
 * moves the marker from lastSelected to the new page. setItems and unlockCollections replace the
 * contents, and because getItemPosition returns POSITION_NONE every page is then rebuilt. The
 * views list mirrors items by position, holding the live page or null.
 */
package tattoo.zentetia.camera.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import tattoo.zentetia.R;
import tattoo.zentetia.camera.model.CameraModuleSketch;

public class MyPagerAdapter extends PagerAdapter {
    private static final String TAG = "VerticalScrollPageAter";
    /**
     * Divisor for the pager height in UriCarouselBuilder; its inverse, 1/4.5, equals the 2/9 page
     * width returned by getPageWidth.
     */
    public static final float elementsPerPage = 4.5f;
    private final Context context;
    /**
     * Page currently showing the selection marker; null until the first accepted selection.
     */
    public View lastSelected = null;
    private List<CameraModuleSketch> items;
    private LayoutInflater mLayoutInflater;
    /**
     * One slot per item position, holding the page view while it is instantiated and null
     * otherwise. instantiateItem sets slots by position, so this list must never be shorter than
     * items.
     */
    private List<View> views = new ArrayList<>();
    private ViewPager viewPager = null;
    private OnItemClick onItemClick;
    private Activity activity;
    private boolean isVertical;
    /**
     * Position that gets selected when its page is instantiated; each tap updates it.
     */
    private int selected;

    /**
     * The items list is stored as given, not copied, so later setItems calls clear and refill the
     * caller's list.
     */
    public MyPagerAdapter(Context context, Activity currentActivity,
                          List<CameraModuleSketch> items, OnItemClick onItemClick, int select) {
        activity = currentActivity;
        this.items = items;
        this.isVertical = isVertical;
        this.onItemClick = onItemClick;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // views gets one slot per item; setItems adds slots when the list grows.
        views = new ArrayList<>(items.size());
        selected = select;

        for (int i = 0; i < items.size(); i++) {
            views.add(null);
        }
    }

    /**
     * Because the list is cleared before addAll, passing this adapter's own list would leave it
     * empty, which is why unlockCollections builds a copy first. views only grows, so slots past a
     * shrunk list remain.
     */
    public void setItems(List<CameraModuleSketch> items) {
        this.items.clear();
        this.items.addAll(items);
        while (views.size() < this.items.size()) {
            views.add(null);
        }
        notifyDataSetChanged();
    }

    public void unlockCollections(String collectionTitle) {
        for (CameraModuleSketch item : items) {
            if (item.getSketchType() == CameraModuleSketch.SketchType.REMOTE_SKETCH) {
                // If getExternal_url_title returns null for a remote item, equals throws
                // NullPointerException here.
                if (item.getExternal_url_title().equals(collectionTitle)) {
                    item.setLocked(false);
                }
            }
        }

        // The copy keeps setItems from clearing the very list it is about to read from.
        List<CameraModuleSketch> items_new = new ArrayList<>();
        for (CameraModuleSketch item : items) {
            items_new.add(item);
        }
        setItems(items_new);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Any failure, such as a page without a selected child, is logged to Crashlytics and not
     * propagated.
     */
    private void setSelectionItem(View view, int visible) {
        try {
            view.findViewById(R.id.selected).setVisibility(visible);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * The callback runs even when view is null; the marker moves only when the view exists and the
     * callback returns true.
     */
    public void SelectItem(View view, int position) {
        boolean clicked = onItemClick.onClick(this.items.get(position), position);
        if (view != null && clicked) {

            if (lastSelected != null) {
                setSelectionItem(lastSelected, View.INVISIBLE);
            }
            setSelectionItem(view, View.VISIBLE);
            lastSelected = view;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View itemView = mLayoutInflater.inflate(R.layout.vertical_view_item,
                container, false);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView_item);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                SelectItem(itemView, position);
            }
        });

        RequestCreator requestCreator = null;
        CameraModuleSketch item = items.get(position);
        // The lock overlay is toggled only for remote sketches; other types keep the layout's
        // default visibility.
        if (item.getSketchType() == CameraModuleSketch.SketchType.REMOTE_SKETCH) {
            if (item.isLocked()) {
                itemView.findViewById(R.id.blocked_item).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.blocked_item).setVisibility(View.GONE);
            }

        }
        // Try the offline cache first, fall back to the network on failure
        Picasso.with(context)
                .load(item.getFullUrl())
                .placeholder(R.drawable.loader)
                .fit()
                .centerInside()
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    // Fallback load without the offline policy, so the image may come from the
                    // network; the item is read by position when the callback fires.
                    @Override
                    public void onError() {
                        RequestCreator requestCreator = Picasso.with(context)
                                .load(items.get(position).getFullUrl())
                                .placeholder(R.drawable.loader)
                                .fit()
                                .centerInside();
                        requestCreator.into(imageView);
                    }
                });
        container.addView(itemView);

        // Since every page is rebuilt after a data change, this runs again each time and calls
        // onItemClick for the selected position. For example, with selected at 3,
        // unlockCollections sends item 3 to the callback once page 3 is recreated.
        if (position == selected) {
            SelectItem(itemView, position);
        }
        itemView.setTag(items.get(position));
        // The position is always within views, because the constructor and setItems pad it with
        // nulls.
        views.set(position, itemView);

        return itemView;
    }

    /**
     * Clearing the slot keeps views limited to live pages.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
        views.set(position, null);
    }

    /**
     * Each page takes 2/9 of the pager width, so 4.5 pages fit; a 1080 px wide pager gives 240 px
     * pages.
     */
    @Override
    public float getPageWidth(int position) {
        float pageWidth = 2.0f / 9;
        return pageWidth;
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, which is how lock
     * overlays and the selection refresh.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Returning true accepts the selection and lets the adapter move the marker.
     */
    public interface OnItemClick {
        boolean onClick(CameraModuleSketch item, int current);
    }
}
