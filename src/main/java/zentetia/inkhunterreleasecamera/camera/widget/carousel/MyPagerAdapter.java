/*
 * Pager adapter for a horizontal strip of image thumbnails, 4.5 per screen, each built from a
 * String[] whose first element is the image location given to Picasso. Pages are inflated on
 * demand in instantiateItem, tracked by position in views, and removed in destroyItem. A tap asks
 * the OnItemClick callback and, only if it returns true, moves the visible selection marker from
 * lastSelected to the tapped page. Five-element items carry a lock flag in their last element that
 * shows or hides a blocked overlay, and unlockCollections clears that flag by title.
 */
package zentetia.inkhunterreleasecamera.camera.widget.carousel;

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

import zentetia.inkhunterreleasecamera.R;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private Activity activity;

    private final Context context;

    private ViewPager viewPager = null;

    private LayoutInflater mLayoutInflater;
    private static final String TAG = "VerticalScrollPageAter";
    /**
     * This is the caller's list itself, not a copy, so setItems and unlockCollections also change
     * the list the caller passed in.
     */
    private List<String[]> items;
    /**
     * One slot per position, holding the live page view or null; it grows with items but never
     * shrinks, so views.set in destroyItem stays in range.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Pages per screen: getPageWidth returns 1/4.5, about 0.22 of the pager width, and
     * UriCarouselBuilder divides the screen width by this value to get the pager height.
     */
    public static final float elementsPerPage = 4.5f;

    /**
     * Position whose page gets the marker when it is instantiated; it is updated on every tap,
     * even when the callback rejects the tap.
     */
    private int selected;
    private boolean isVertical;

    private OnItemClick onItemClick;

    public MyPagerAdapter(Context context, Activity activity, List<String[]> itemArray, OnItemClick onItemClick, int selected) {
        this.activity = activity;
        this.items = itemArray;
        this.isVertical = isVertical;
        this.onItemClick = onItemClick;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        views = new ArrayList<>(itemArray.size());
        this.selected = selected;
        for (int i = 0; i< itemArray.size(); i++)
            views.add(null);
    }

    /**
     * Replaces the contents in place, pads views with null slots up to the new size, and redraws;
     * because getItemPosition returns POSITION_NONE, every page is recreated.
     */
    public void setItems(List<String[]> list) {
        items.clear();
        items.addAll(list);
        while (views.size() < items.size())
            views.add(null);
        notifyDataSetChanged();
    }

    /**
     * Only five-element items whose second element equals title have their flag set to "false",
     * which hides the blocked overlay on the next rebuild.
     */
    public void unlockCollections(String title) {
        for (String[] iten: items){
            if (iten.length == 5 && iten[1].equals(title)){
                iten[4] = "false";
            }
        }
        // Copies the references first because setItems clears items before adding to it; passing
        // items itself would leave the list empty.
        List<String[]> temp = new ArrayList<>();
        for (String[] iten: items) {
            temp.add(iten);
        }
        setItems(temp);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public float getPageWidth(int position) {
        return(1/elementsPerPage);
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
     * Reporting every page as gone makes notifyDataSetChanged destroy and reinstantiate all pages,
     * so lock flags and images are redrawn.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * mode is a View visibility constant; a missing marker view or any other failure is logged to
     * Crashlytics instead of being thrown.
     */
    private void setSelectionItem(View view, int mode){
        try {
            view.findViewById(R.id.selected).setVisibility(mode);
        }
        catch (Exception e){
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    public View lastSelected = null;
    /**
     * The callback runs first and decides the outcome: with a null view or a false result, the
     * marker stays where it is. Because instantiateItem also calls this for the selected position,
     * the callback fires again each time that page is rebuilt, for example after setItems.
     */
    public void SelectItem(View view, int position){

        final boolean result = onItemClick.onClick(this.items.get(position), position);
        if (view != null && result){
            if (lastSelected!=null)
            {
                setSelectionItem(lastSelected, View.INVISIBLE);
            }
            setSelectionItem(view, View.VISIBLE);
            lastSelected = view;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View itemView = mLayoutInflater.inflate(com.zentetia.app.R.layout.vertical_view_item, container, false);
        final ImageView imageView = (ImageView) itemView
                .findViewById(com.zentetia.app.R.id.imageView_item);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected = position;
                SelectItem(itemView, position);
            }
        });

        RequestCreator requestCreator = null;
        String[] item = this.items.get(position);
        // Only five-element items have the lock flag; for other items the blocked overlay keeps
        // its layout default.
        if (item.length == 5)
        {
            if (item[4].equals("true"))
            {
                itemView.findViewById(R.id.blocked_item).setVisibility(View.VISIBLE);
            }
            else
                itemView.findViewById(R.id.blocked_item).setVisibility(View.GONE);
        }
        // Picasso first tries the image from its cache only, without the network; the error
        // callback then retries with the default policy, which can fetch the image online.
        requestCreator = Picasso.with(context).load(item[0]).
                placeholder(com.zentetia.app.R.drawable.loader)
                .fit().centerInside().networkPolicy(NetworkPolicy.OFFLINE);
        requestCreator.into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }
                    @Override
                    public void onError() {
                        //Try again online if cache failed
                        Picasso.with(context).load(items.get(position)[0])
                                .placeholder(com.zentetia.app.R.drawable.loader)
                                .fit().centerInside()
                                .into(imageView);
                    }
        });
        container.addView(itemView);
        // Restores the marker on the selected page, so the marker survives page recycling and
        // POSITION_NONE rebuilds.
        if (position == selected)
            SelectItem(itemView, position);
        itemView.setTag(this.items.get(position));
        views.set(position, itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clears the slot so that views holds only pages currently attached to the pager.
        container.removeView((View) object);
        views.set(position, null);
    }

    public interface OnItemClick{
        boolean onClick(String[] item, int position);
    }
}
