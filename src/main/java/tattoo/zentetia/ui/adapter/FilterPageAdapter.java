/*
 * A horizontal pager adapter that shows one filter button per page. Each page inflates the
 * filter_items layout and binds its single button to the filter at the same index in
 * Filter.filters. Each page is a fifth of the pager's width, so five buttons are visible at once.
 */
package tattoo.zentetia.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zentetia.app.model.filter.Filter;

import tattoo.zentetia.R;
import tattoo.inkhunter.ui.widget.FilterButton;

public class FilterPageAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;

    public FilterPageAdapter(Context context, Activity activity) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The page count is the filter count minus one. The argument to ceil is already a whole
        // number, so ceil leaves it unchanged.
        return (int) Math.ceil((double) (Filter.filters.length - 1));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With one element per page, page position p covers only filter index p. The loop's bound
        // on Filter.filters.length stops it at the end of the array.
        int elements_per_page = 1;

        View itemView = mLayoutInflater.inflate(R.layout.filter_items, container, false);

        // The buttons array is indexed by slot j within the page, while i walks the global filter
        // index.
        View buttons[] = new View[]{itemView.findViewById(R.id.filter1)};

        for (int i = elements_per_page * position, j = 0; i < elements_per_page * (position + 1) && i < Filter.filters.length; i++, j++) {
            ((FilterButton) buttons[j]).init(Filter.filters[i]);
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public float getPageWidth(int position) {
        // 0.2 of the pager width per page means five pages share the visible area.
        return 0.2f;
    }
}
