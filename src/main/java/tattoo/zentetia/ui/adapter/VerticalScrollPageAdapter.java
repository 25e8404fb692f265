/*
 * Backs a pager of sketch thumbnails, one page per sketch. The views list runs parallel to
 * sketches and holds each live page view, or null once the pager has destroyed it; this lets
 * selection and URI lookups work by index. Tapping a thumbnail copies that sketch into the shared
 * selectedSketch object, calls the OnItemClick callback and highlights the view. The special
 * add-sketch entry runs its own action instead. Removal looks a view up by its sketch URI tag and
 * rebuilds the pager around the shortened list.
 */
package tattoo.zentetia.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentetia.app.model.Sketch;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import tattoo.zentetia.R;
import tattoo.inkhunter.ui.util.AddSketchButton;
import tattoo.inkhunter.ui.widget.SketchViewPager;
import tattoo.zentetia.util.ConversionHelper;

/* VerticalScrollPageAdapter
 * Base class for managing the items which
 * are visible on the sketch selection window
 * Extending type: PagerAdapter
 */

public class VerticalScrollPageAdapter extends PagerAdapter {

    /**
     * The currently highlighted page view. SelectItem resets its padding and background before
     * highlighting another view.
     */
    public View lastSelected = null;
    private static final String TAG = "VerticalScrollPageAter";

    public boolean isDeleteAction() {
        return deleteAction;
    }

    public void setDeleteAction(boolean deleteAction) {
        this.deleteAction = deleteAction;
    }

    private boolean deleteAction = false;

    /**
     * A pending selection, where -1 means none. instantiateItem highlights the view at this index
     * when that view is created.
     */
    private int selectThisItemIndex = -1;

    /**
     * The listener fires at once, but the highlight waits until the view at this index is
     * instantiated.
     */
    public void setSelectThisItemIndex(int index) {
        selectThisItemIndex = index;
        onItemClick.onClick(sketches.get(index),index);
    }

    private OnItemClick onItemClick;

    public List<Sketch> getSketches() {
        return sketches;
    }

    private List<Sketch> sketches;

    private final Context context;

    private Activity activity;

    private LayoutInflater mLayoutInflater;

    public static final float elementsPerPage = 4.5f;

    private boolean isVertical;

    private SketchViewPager viewPager = null;

    public void setViewPager(SketchViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private Sketch selectedSketch = null;

    /**
     * One slot per sketch index, holding the inflated view while the pager keeps it alive and null
     * otherwise. getCount reads this list's size.
     */
    private List<View> views = new ArrayList<View>();


    public VerticalScrollPageAdapter(Context context, Activity activity, List<Sketch> sketches, boolean isVertical, OnItemClick onItemClick, Sketch selectedSketch) {
        this.activity = activity;

        this.isVertical = isVertical;
        this.onItemClick = onItemClick;
        this.selectedSketch = selectedSketch;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.sketches = sketches;
        // The list is pre-filled with nulls so that views.set(position, ...) works for any
        // position. The capacity argument alone creates no slots.
        this.views = new ArrayList<View>(sketches.size());
        for (int i = 0; i < sketches.size(); i++)
            views.add(null);
    }


    @Override
    public int getCount() {
        return views.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // A view no longer in the list reports POSITION_NONE, so the pager drops it. Any other
        // view reports its current index.
        int index = views.indexOf((View) object);
        return index == -1 ? POSITION_NONE : index;
    }

    /**
     * Only instantiated views carry a tag, so a sketch whose page is off-screen is not found and
     * false is returned. When no pager is set, a match still returns true but the list is left
     * unchanged.
     */
    public boolean removeView(String path) {
        int index = -1;
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) != null) {
                if (views.get(i).getTag().equals(path)) {
                    index = i;
                    break;
                }
            }

        }
        if (index != -1) {
            if (viewPager instanceof ViewPager) {
                int currentItem = viewPager.getCurrentItem();
                // Detaching the adapter before removing the slot and then reattaching it makes the
                // pager rebuild from the new count. It then steps back one page, for example from
                // 3 to 2, and stays put when it was on page 0.
                viewPager.setAdapter(null);
                views.remove(index);
                viewPager.setAdapter(this);
                int newPosition = currentItem - 1;
                if (newPosition >= 0) {
                    viewPager.setCurrentItem(newPosition);
                }
            }
            return true;
        } else
            return false;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The listener fires before the null check, so callers are notified even when no view exists
     * to highlight. Vertical items get a 6 px right padding; horizontal items get a 4 dp top
     * padding, converted to pixels.
     */
    public void SelectItem(View itemView, int position) {
        onItemClick.onClick(sketches.get(position),position);
        if (itemView == null) return;
        if (this.lastSelected != null) {
            this.lastSelected.setPadding(0, 0, 0, 0);
            this.lastSelected.setBackgroundResource(R.color.background_gray);
        }
        if (isVertical) {
            itemView.setPadding(0, 0, 6, 0);
        } else {
            int pixels = (int)ConversionHelper.convertDpToPixel(4, context);
            itemView.setPadding(0, pixels, 0, 0);
        }
        itemView.setBackgroundResource(R.color.red);
        this.lastSelected = itemView;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View itemView = mLayoutInflater.inflate(R.layout.vertical_view_item, container, false);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView_item);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The add-sketch entry triggers its action and is never selected.
                if(sketches.get(position).getName().equals(AddSketchButton.tag)){
                    AddSketchButton.action(activity);
                    return;
                }

                try {
                    // Loading the tapped sketch's JSON into the shared selectedSketch object lets
                    // any holder of that object see the new choice. A JSON error is printed, and
                    // selection still proceeds.
                    selectedSketch.loadFromJson(sketches.get(position).toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SelectItem(itemView,position);
            }
        });
        // A one-element array lets the anonymous callback replace the request, since captured
        // locals cannot be reassigned.
        final RequestCreator[] load = new RequestCreator[1];
        if (sketches.get(position).getName().equals(AddSketchButton.tag)) {
            imageView.setPadding(0,0,0,0);
        }
        if (!sketches.get(position).getName().equals(AddSketchButton.tag)) {
            load[0] = Picasso.with(context).load(sketches.get(position).getPreview_uri());
        }
        else{
            load[0] = Picasso.with(context).load(AddSketchButton.rawId);
        }
        // Try the offline cache first and fall back to a normal load on failure
        load[0].placeholder(isVertical?R.drawable.tattoo_1_rotated:R.drawable.loader).fit().centerInside().networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // The retry rebuilds the same source without the offline policy, so the network
                // may be used. It passes no callback, so a second failure just leaves the
                // placeholder.
                if (!sketches.get(position).getName().equals(AddSketchButton.tag)) {
                    load[0] = Picasso.with(context).load(sketches.get(position).getPreview_uri());
                }
                else load[0] = Picasso.with(context).load(AddSketchButton.rawId);
                load[0].placeholder(isVertical?R.drawable.tattoo_1_rotated:R.drawable.loader).fit().centerInside().into(imageView);
            }
        });

        container.addView(itemView);

        // A pending selection from setSelectThisItemIndex is applied when its view is created.
        if (position == selectThisItemIndex) {
            SelectItem(itemView, position);
        }

        // The sketch URI tag is what removeView matches on and what getSketchUriByPosition
        // returns.
        itemView.setTag(sketches.get(position).getSketch_uri());

        views.set(position, itemView);

        return itemView;
    }


    /**
     * Matches by equals and returns -1 when the sketch is absent.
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
     * Returns false, and fires nothing, when the view at this index is not currently instantiated.
     */
    public boolean SelectSketchByIndex(int index) {
        View itemView = views.get(index);
        if (itemView == null) return false;

        SelectItem(itemView,index);
        return true;
    }


    /**
     * Returns null when the page at this position has no live view.
     */
    public String getSketchUriByPosition(int position) {
        View v = views.get(position);
        if (v == null)
            return null;
        else
            return v.getTag().toString();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes later lookups treat this position as not instantiated.
        views.set(position, null);
    }

    @Override
    public float getPageWidth(int position) {
        // 1 / 4.5 is about 0.2222, so four and a half items are visible at once, matching
        // elementsPerPage.
        return 0.22222222f;
    }

    /**
     * Receives the sketch and its index from SelectItem and setSelectThisItemIndex.
     */
    public interface OnItemClick {
        void onClick(Sketch sketch, int position);
    }


}
