/*
 * Panel that switches among three stacked views (a sketch carousel, a seek-bar container and a
 * filter list), showing one and hiding the rest. Two tab strips sit above them: a sketch/filters
 * selector with a sliding indicator, and a yes/no strip used while a filter is being adjusted.
 * Init runs in both constructors right after super to look up children; init(...) must then be
 * called to install the carousel. ShowFilterBar opens a SeekBarFragment for a filter and remembers
 * its FilterInfo. "No" reapplies that filter's value and asks an ISkinMaskShowable host to redraw,
 * while "yes" just closes the bar.
 */
package zentetia.camera.camera.widget;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.zentetia.app.model.filter.FilterAbstract;
import com.zentetia.app.ui.activity.main.ISkinMaskShowable;
import com.zentetia.app.ui.fragment.SeekBarFragment;
import com.zentetia.app.util.preprocessor.FilterProcessor;

import zentetia.camera.camera.widget.carousel.MyPagerAdapter;
import zentetia.camera.camera.widget.carousel.UriCarouselBuilder;
import zentetia.camera.camera.widget.filter.FilterView;
import zentetia.camera.model.CameraModuleSketch;
import zentetia.inkhunterreleasecamera.R;

import java.util.List;

public class FilterSketchesView extends BaseView {

    FrameLayout item_container;
    FrameLayout seekbar_container;
    /**
     * Ordered to match Views_Show: index 0 is the carousel, 1 the seek-bar container, 2 the filter
     * list.
     */
    View[] views;
    FilterView filterView;
    View tabs_yes_no;
    View tab_filter_sketch_currenttab;
    View tabs_sketch_filters;
    /**
     * Set when a seek bar opens, and read by goBackFromSeekBar to reapply that filter's value.
     */
    FilterProcessor.FilterInfo lastFilter = null;

    public FilterSketchesView(Context context) {
        super(context);
        Init();
    }

    public FilterSketchesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init();
    }

    /**
     * Finds the carousel by the viewpager tag set in init and forwards the string to its adapter's
     * unlockCollections; it does nothing before init has run.
     */
    public void update(String string) {
        View viewPager = item_container.findViewWithTag("viewpager");
        if (viewPager != null && viewPager instanceof ViewPager) {
            MyPagerAdapter adapter = (MyPagerAdapter) ((ViewPager) viewPager).getAdapter();
            adapter.unlockCollections(string);
        }
    }

    /**
     * These values index into views and must stay in step with the array order built in Init.
     */
    public interface Views_Show {
        int SHOW_SKETCHES = 0;
        int SHOW_SEEKBAR = 1;
        int SHOW_FILTERS = 2;

    }

    /**
     * Stays -1 until Init's first ShowView call.
     */
    private int currentView = -1;

    public int getCurrentView() {
        return currentView;
    }

    /**
     * An index outside 0..2 hides all three views but is still stored in currentView. Hidden views
     * are INVISIBLE, not GONE, so they keep their layout space.
     */
    public void ShowView(int what) {
        currentView = what;
        for (int i = 0; i < views.length; i++) {

            View v = views[i];
            if (i == what) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The seek-bar container is shown at once. The fragment swap is posted to the calling thread's
     * Looper, so it runs after the current event. The context must be an Activity.
     */
    public void ShowFilterBar(final FilterAbstract filter) {


        ShowView(Views_Show.SHOW_SEEKBAR);

        new Handler().post(new Runnable() {
            @Override
            public void run() {

                FragmentManager manager = ((Activity) getContext()).getFragmentManager();

                FragmentTransaction ft = manager.beginTransaction();
                SeekBarFragment f = new SeekBarFragment();

                String filtername = filter.getFilterEnum().toString();
                // Filters are matched by enum name, with OPACITY as the fallback when no
                // FilterProcessor.FilterEnum shares the name of the filter's enum.
                FilterProcessor.FilterEnum mFilterEnum = FilterProcessor.FilterEnum.OPACITY;

                for (FilterProcessor.FilterEnum e : FilterProcessor.FilterEnum.values()) {
                    String s = e.toString();
                    if (s.equals(filtername)) {
                        mFilterEnum = e;
                        break;
                    }
                }

                Bundle b = new Bundle();
                b.putSerializable("filterEnum", mFilterEnum);
                b.putInt("icon", filter.getIcon_resource_id());
                f.setArguments(b);

                ft.replace(R.id.seekBar_filter_container, f, null);
                // Clears the whole back stack. The replace is not added to it, so Back does not
                // undo this swap.
                manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                ft.commit();

                FilterProcessor.FilterInfo filterInfo = FilterProcessor.GetFilterInfo(mFilterEnum);
                showTabsYesNo(filterInfo);

            }
        });


    }

    /**
     * The sketch/filters strip height is read before the strip is hidden, so the yes/no strip
     * takes the same height: a 120 px strip gives a 120 px yes/no strip. Before layout, getHeight
     * returns 0.
     */
    void showTabsYesNo(FilterProcessor.FilterInfo filterInfo) {
        lastFilter = filterInfo;
        int h = tabs_sketch_filters.getHeight();
        tabs_sketch_filters.setVisibility(View.GONE);
        tabs_yes_no.setVisibility(View.VISIBLE);
        tabs_yes_no.getLayoutParams().height = h;
    }

    void showTabsSketchFilters() {
        tabs_yes_no.setVisibility(View.GONE);
        tabs_sketch_filters.setVisibility(View.VISIBLE);
    }

    /**
     * Used by the "no" button: reapplies lastFilter's current value through
     * FilterProcessor.changeValue and, if the host implements ISkinMaskShowable, redraws with that
     * value.
     */
    public void goBackFromSeekBar() {
        showTabsSketchFilters();
        ShowView(Views_Show.SHOW_FILTERS);
        seekbar_container.removeAllViews();
        if (lastFilter != null) {
            FilterProcessor.changeValue(lastFilter.getFilterEnum(), lastFilter.getCurrentValue());
            if (getContext() instanceof ISkinMaskShowable) {
                ((ISkinMaskShowable) getContext()).redraw(lastFilter.getCurrentValue());
            }
        }
    }

    private void setupTabsYesNo() {
        findViewById(R.id.tab_yes_no_no).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackFromSeekBar();
            }
        });
        // "Yes" keeps whatever the seek bar set; unlike "no", nothing is reapplied or redrawn.
        findViewById(R.id.tab_yes_no_yes).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showTabsSketchFilters();
                ShowView(Views_Show.SHOW_FILTERS);
                seekbar_container.removeAllViews();
            }
        });
    }

    /**
     * pos 0 is the left half and 1 the right. The indicator's side is judged by comparing its x
     * with half the width. If it is already there nothing happens; otherwise it slides by rect_w
     * over 200 ms. Example: width 800 gives rect_w 400, so an indicator at x 150 asked for pos 1
     * slides +400 and ends with left margin 550.
     */
    void animateSelectorToPosition(int pos) {
        int parent_w = getWidth();
        int rect_w = parent_w / 2;

        int pos0 = (rect_w) / 2 + (Math.abs(pos - 1) * rect_w);
        int pos1 = (rect_w) / 2 + (pos * rect_w);

        final float x = tab_filter_sketch_currenttab.getX();
        boolean leftposition = x < parent_w / 2;

        // already at the requested tab
        if ((leftposition && pos == 0) || (!leftposition && pos == 1))
            return;

        int translationX = leftposition ? rect_w : -rect_w;
        TranslateAnimation ta = new TranslateAnimation(0, translationX, 0, 0);
        ta.setDuration(200);
        // With fillAfter false the view snaps back when the animation ends. onAnimationEnd then
        // moves it for real by setting its left margin to x plus the translation.
        ta.setFillAfter(false);

        final int fTranslationX = translationX;
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tab_filter_sketch_currenttab.clearAnimation();
                // The new FrameLayout params replace any other layout attributes, keeping only the
                // current size and left margin.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tab_filter_sketch_currenttab.getWidth(), tab_filter_sketch_currenttab.getHeight());
                lp.setMargins((int) (x + fTranslationX), 0, 0, 0);
                tab_filter_sketch_currenttab.setLayoutParams(lp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tab_filter_sketch_currenttab.startAnimation(ta);
    }

    private void setupTabsSketchWidgets() {
        findViewById(R.id.tab_filter_sketch_button_filter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowView(Views_Show.SHOW_FILTERS);
                animateSelectorToPosition(1);
            }
        });
        findViewById(R.id.tab_filter_sketch_button_sketch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowView(Views_Show.SHOW_SKETCHES);
                animateSelectorToPosition(0);
            }
        });
    }

    public void Init() {
        if (!isInEditMode()) {

            item_container = (FrameLayout) findViewById(R.id.bottom_panel);
            seekbar_container = (FrameLayout) findViewById(R.id.seekBar_filter_container);
            filterView = (FilterView) findViewById(R.id.filter_view);
            tabs_yes_no = findViewById(R.id.tab_yes_no);
            tabs_sketch_filters = findViewById(R.id.tab_filter_sketch);
            tab_filter_sketch_currenttab = findViewById(R.id.tab_filter_sketch_currenttab);
            // Posted so it runs after layout, when widths are known. It centres the indicator on
            // the left quarter: width 800 and indicator width 100 give a margin of 200 - 50 = 150.
            tab_filter_sketch_currenttab.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tab_filter_sketch_currenttab.getWidth(), tab_filter_sketch_currenttab.getHeight());
                    lp.setMargins((getWidth() / 4) - tab_filter_sketch_currenttab.getWidth() / 2, 0, 0, 0);
                    tab_filter_sketch_currenttab.setLayoutParams(lp);
                }
            });

            setupTabsSketchWidgets();
            setupTabsYesNo();

            views = new View[]{item_container, seekbar_container, filterView};

            ShowView(Views_Show.SHOW_SKETCHES);

        }
    }

    /**
     * Replaces any earlier carousel with a new ViewPager tagged for update(); the context must be
     * an Activity. After layout, the filter list gets the carousel container's height, so
     * switching between the two keeps the panel height.
     */
    public void init(List<CameraModuleSketch> items, int selected, MyPagerAdapter.OnItemClick onItemClick) {
        ViewPager build = UriCarouselBuilder.build(getContext(), (Activity) getContext(), items, selected, onItemClick);
        build.setTag("viewpager");
        item_container.removeAllViews();
        item_container.addView(build);

        item_container.post(new Runnable() {
            @Override
            public void run() {
                int h = item_container.getHeight();
                filterView.getLayoutParams().height = h;
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.filter_sketche_panel_view;
    }

    @Override
    public void initialize() {

    }
}
