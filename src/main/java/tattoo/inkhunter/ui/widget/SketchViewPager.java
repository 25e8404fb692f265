/*
 * ViewPager over sketches that reports a derived position to its hosting context on each page
 * change. That position adds half the page index, the number of collection changes among earlier
 * sketches, and half of items. SelectSketch jumps to a given sketch and marks it selected in the
 * adapter. Both act only when the adapter is a VerticalScrollPageAdapter.
 */
package tattoo.inkhunter.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zentetia.app.model.Sketch;

import java.util.List;

import tattoo.zentetia.ui.adapter.VerticalScrollPageAdapter;
import tattoo.zentetia.ui.listeners.ICarousellItemListener;

/**
 * Sketch view pager
 */
public class SketchViewPager extends ViewPager {

    /**
     * Items
     */
    public final int items = 4;
    /**
     * Holds the last page reported. It starts at -1 so the first scroll callback always reports.
     */
    int lastPage = -1;

    /**
     * Constructor
     *
     * @param context context
     */
    public SketchViewPager(Context context) {
        super(context);
    }

    /**
     * Constructor
     *
     * @param context context
     * @param attrs   attributes
     */
    public SketchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Override on page scrolled
     *
     * @param curpos  current position
     * @param offset  position offset
     * @param offset2 position offset in pixels
     */
    @Override
    protected void onPageScrolled(int curpos, float offset, int offset2) {

        super.onPageScrolled(curpos, offset, offset2);

        if (!(getAdapter() instanceof VerticalScrollPageAdapter))
            return;


        // onPageScrolled fires on every scroll frame, and this guard limits reporting to once per
        // page change.
        if (lastPage != curpos) {
            lastPage = curpos;

            if (getContext() instanceof ICarousellItemListener) {

                List<Sketch> sketches = ((VerticalScrollPageAdapter) getAdapter()).getSketches();

                // count collection changes before the current position
                int bars = 0;
                // lastName starts as "" so the first non-null collection name counts as a change.
                // Null names are skipped and leave lastName unchanged.
                String lastName = "";
                // For example, curpos 5 with collections A, A, B, B, B before it gives bars 2. The
                // reported value is then 5 / 2 + 2 + 2 = 6, using integer division.
                for (int i = 0; i < curpos; ++i) {
                    String name = sketches.get(i).getCollection();
                    if (name != null && !lastName.equals(name)) {
                        ++bars;
                        lastName = name;
                    }
                }

                ((ICarousellItemListener) getContext()).pageScrolled(curpos / 2 + bars + (items / 2));
            }
        }
    }

    public void SelectSketch(Sketch sketch) {

        if (!(getAdapter() instanceof VerticalScrollPageAdapter))
            return;

        VerticalScrollPageAdapter adapter = (VerticalScrollPageAdapter) getAdapter();
        int idx = adapter.getPositionBySketch(sketch);
        // -1 means the adapter has no position for this sketch, and then nothing changes.
        if (idx != -1) {
            setCurrentItem(idx);
            adapter.SelectSketchByIndex(idx);
        }
    }
}
