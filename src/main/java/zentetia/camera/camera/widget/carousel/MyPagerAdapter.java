/*
 * ViewPager adapter that shows sketches as thumbnails, 4.5 per pager width, each loaded by Picasso
 * from cache first and then the network. Tapping a thumbnail calls OnItemClick; when that returns
 * true, the selection marker moves from lastSelected to the tapped view. views holds the live view
 * for each position, or null, and is kept at least as long as items. Because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages, which is how setItems and
 * unlockCollections refresh lock overlays.
 */
package zentetia.camera.camera.widget.carousel;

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

import zentetia.camera.model.CameraModuleSketch;
import zentetia.inkhunterreleasecamera.R;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private static final String TAG = "VerticalScrollPageAter";

    public View lastSelected = null;
    private List<CameraModuleSketch> items;

    private LayoutInflater mLayoutInflater;
    private final Context context;

    private ViewPager viewPager = null;
    private boolean isVertical;
    private Activity activity;
    private OnItemClick onItemClick;

    private int selected;

    /**
     * Each page takes 1/4.5, about 0.222, of the pager width. UriCarouselBuilder also uses this to
     * size the pager height.
     */
    public static final float elementsPerPage = 4.5f;

    private List<View> views = new ArrayList<>();


    @Override
    public float getPageWidth(int position) {
        return 1 / elementsPerPage;
    }

    /**
     * items is cleared before sketches are added, so passing items itself would leave it empty.
     * views only grows here and is padded with null slots so views.set never goes out of range.
     */
    public void setItems(List<CameraModuleSketch> sketches) {

        items.clear();
        items.addAll(sketches);
        while (views.size() < items.size()) {
            views.add(null);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlocks every remote sketch whose external URL title equals title, then resets the list so
     * that all pages are rebuilt.
     */
    public void unlockCollections(String title) {

        for (CameraModuleSketch item : items) {
            if (item.getSketchType() == CameraModuleSketch.SketchType.REMOTE_SKETCH) {

                if (item.getExternal_url_title().equals(title)) {
                    item.setLocked(false);
                }
            }

        }

        // A copy is needed because setItems clears items before it adds the new ones.
        List<CameraModuleSketch> sketches = new ArrayList<>();
        for (CameraModuleSketch sketch : items) {
            sketches.add(sketch);
        }
        setItems(sketches);

    }

    public void setViewPager(ViewPager viewPager) {

        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // The count comes from items. views keeps at least one slot per sketch.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Treating every page as changed forces ViewPager to destroy and re-instantiate it on
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public MyPagerAdapter(Context context,
                          Activity activity,
                          List<CameraModuleSketch> sketches,
                          OnItemClick onItemClick,
                          int selected) {
        super();

        this.activity = activity;

        // The caller's list is kept as is, so setItems clears and refills that same list object.
        items = sketches;

        isVertical = isVertical;
        this.onItemClick = onItemClick;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        views = new ArrayList<>(sketches.size());

        this.selected = selected;

        // One null slot per sketch, so instantiateItem can store views by position.
        for (int i = 0; i < sketches.size(); i++) {
            views.add(null);
        }
    }


    /**
     * Failures such as a view lacking the selected marker are logged to Crashlytics rather than
     * thrown.
     */
    private void setSelectionItem(View view, int visibility) {
        try {
            view.findViewById(R.id.selected).setVisibility(visibility);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    public interface OnItemClick {
        boolean onClick(CameraModuleSketch sketchItems, int position);
    }

    /**
     * The callback runs even when v is null. The marker moves only when v is non-null and the
     * callback accepts the selection.
     */
    public void SelectItem(View v, int position) {


        boolean select = onItemClick.onClick(items.get(position), position);
        if (v != null && select) {
            if (lastSelected != null) {
                setSelectionItem(lastSelected, View.INVISIBLE);
            }
            setSelectionItem(v, View.VISIBLE);
            lastSelected = v;
        }
    }

    @Override

    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated without attaching, because ViewPager requires the adapter to add the page
        // itself below.
        final View itemView = mLayoutInflater.inflate(com.zentetia.app.R.layout.vertical_view_item, container, false);
        final ImageView imageView = (ImageView) itemView.findViewById(com.zentetia.app.R.id.imageView_item);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected is updated before the callback, even if the callback then rejects the
                // item.
                selected = position;
                SelectItem(itemView, position);
            }
        });

        RequestCreator rc[] = new RequestCreator[1];
        rc[0] = null;

        CameraModuleSketch sketchItem = items.get(position);
        // Only remote sketches set the lock overlay; other types keep the layout's default.
        if (sketchItem.getSketchType() == CameraModuleSketch.SketchType.REMOTE_SKETCH) {

            if (items.get(position).isLocked()) {
                itemView.findViewById(R.id.blocked_item).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.blocked_item).setVisibility(View.GONE);
            }
        }
        // Try the cached image first, fall back to loading it from the network
        Picasso.with(context).load(sketchItem.getFullUrl())
                .placeholder(com.zentetia.app.R.drawable.loader).fit()
                .centerInside()
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(imageView
                        , new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                // Same request without the offline policy, so Picasso may fetch
                                // from the network. The item is read again at callback time.
                                Picasso.with(context).load(items.get(position).getFullUrl())
                                        .placeholder(com.zentetia.app.R.drawable.loader).fit()
                                        .centerInside()
                                        .into(imageView);
                            }
                        }

                );
        container.addView(itemView);
        // Re-marks the selected page whenever it is rebuilt, for example after a data change, so
        // the callback fires again for that item.
        if (position == selected) {

            SelectItem(itemView, position);
        }

        itemView.setTag(items.get(position));
        views.set(position, itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears the slot so views never refers to a page that has been removed from the
        // container.
        views.set(position, null);
    }
}
