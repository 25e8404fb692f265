/*
 * Feeds a ViewPager one FilterButton per page, taken from Filter.filters in array order. Each page
 * is a fifth of the pager's width, so five filter buttons show side by side.
 */
package com.zentetia.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zentetia.app.R;
import com.zentetia.app.model.filter.Filter;
import com.zentetia.app.ui.widget.button.FilterButton;

public class FilterPageAdapter extends PagerAdapter
{
    private LayoutInflater mLayoutInflater;

    public FilterPageAdapter(Context context, Activity activity) {
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The page count is filters.length - 1, so the last array entry gets no page: with 6
        // filters, pages 0–4 show filters 0–4.
        return (int) Math.ceil(Filter.filters.length - 1);
    }
    //returns whether or not the viewpager-page (View) is displaying the key-object (Object)

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of filter_items to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }
    @Override
    public float getPageWidth(int position) {
        // 0.2 of the pager's width per page puts five pages on screen at once.
        return (0.2f);

    }
    //creates the page for the given position
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // inflate filter_items.xml
        View itemView = mLayoutInflater.inflate(R.layout.filter_items, container, false);

        // With one button per page, page p holds filter p.
        View[] buttons = new View[]{itemView.findViewById(R.id.filter1)};

        int k = 0;
        // The range covers buttons.length entries starting at buttons.length * position and is
        // capped at the array's end: position 3 gives i = 3 only.
        for (int i = buttons.length * position; i < buttons.length * (position + 1) && i < Filter.filters.length; i++) {
            ((FilterButton) buttons[k++]).init(Filter.filters[i]);
        }

        // add filter_items.xml to ViewPager
        container.addView(itemView);
        // return itemView
        return itemView;
    }
}
