/*
 * Panel under the camera preview that switches between three content views by index: a sketch
 * carousel, a filter seekbar and a filter carousel. A tab row shows one of two sets of tabs.
 * Normally it shows sketch/filter tabs, whose selector slides between the left and right halves.
 * While a filter is being adjusted, it shows Yes/No tabs that keep or roll back the change.
 * ShowFilterBar opens the seekbar fragment and records the filter's info, which goBackFromSeekBar
 * restores. init fills both carousels and must run before update can reach the sketch pager.
 */
package tattoo.inkhunter.camera.widget;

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
import com.zentetia.app.util.preprocessor.FilterProcessor;

import java.util.List;

import tattoo.inkhunter.R;
import tattoo.zentetia.camera.model.CameraModuleSketch;
import tattoo.zentetia.camera.widget.carousel.CarouselBuilder;
import tattoo.zentetia.camera.widget.carousel.MyPagerAdapter;
import tattoo.zentetia.camera.widget.carousel.UriCarouselBuilder;
import com.zentetia.app.ui.fragment.SeekBarFragment;
import tattoo.zentetia.ui.activity.main.widget.BaseView;
import tattoo.zentetia.ui.listeners.ISkinMaskShowable;

/**
 * Custom button panel that contains filters and layouters and sketches lists
 */
public class FilterSketchesView extends BaseView {

    FrameLayout item_container;
    FrameLayout seekbar_container;
    FrameLayout filterView;

    /**
     * Indexed by the Views_Show constants; ShowView treats the array order as the meaning of each
     * index.
     */
    View[] views;
    View tabs_sketch_filters;
    View tabs_yes_no;

    View tab_filter_sketch_currenttab;

    /**
     * Filter info recorded when the seekbar opens; the No tab restores from it, while the Yes tab
     * leaves it untouched.
     */
    FilterProcessor.FilterInfo lastFilter = null;
    /**
     * -1 until Init calls ShowView.
     */
    private int currentView = -1;

    public FilterSketchesView(Context context) {
        super(context);
        Init();
    }

    public FilterSketchesView(Context context, AttributeSet set) {
        super(context, set);
        Init();
    }

    public void update(String filter) {
        // Finds the pager by the tag set in init, so before init runs nothing is found and the
        // call does nothing; the adapter cast requires a MyPagerAdapter.
        View vp = item_container.findViewWithTag("viewpager");
        if (vp != null && vp instanceof ViewPager) {
            MyPagerAdapter pa = (MyPagerAdapter) ((ViewPager) vp).getAdapter();
            pa.unlockCollections(filter);
        }
    }

    public int getCurrentView() {
        return currentView;
    }

    /**
     * show the selected view
     *
     * @param index 0 - sketches, 1 - seekbar, 2 - filters
     */
    public void ShowView(int index) {
        currentView = index;
        for (int i = 0; i < views.length; i++) {
            View v = views[i];
            // Other views become INVISIBLE rather than GONE, so they keep their layout space and
            // the panel does not resize when switching.
            if (i == index) {
                v.setVisibility(VISIBLE);

            } else {
                v.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Animate and Displays YES / NO panel and Seekbar View
     *
     * @param filter loaded filter
     */
    public void ShowFilterBar(final FilterAbstract filter) {
        ShowView(Views_Show.SHOW_SEEKBAR);

        final Handler handler = new Handler();
        // The fragment work is posted to a Handler on the calling thread's looper, so it runs
        // after the current message, once the seekbar container is already visible.
        handler.post(new Runnable() {
            public void run() {

                FragmentManager fragmentManager = ((Activity) getContext()).getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();


                SeekBarFragment sbf = new SeekBarFragment();


                String name = filter.getFilterEnum().toString();
                FilterProcessor.FilterEnum filterEnum = FilterProcessor.FilterEnum.OPACITY;


                // Matches the filter's enum by its toString name; if no name matches, OPACITY is
                // used.
                for (FilterProcessor.FilterEnum enuma : FilterProcessor.FilterEnum.values()) {
                    if (enuma.toString().equals(name)) {
                        filterEnum = enuma;
                        break;
                    }
                }


                Bundle bundle = new Bundle();
                bundle.putSerializable("filterEnum", filterEnum);
                bundle.putInt("icon", filter.getIcon_resource_id());
                sbf.setArguments(bundle);

                transaction.replace(R.id.seekBar_filter_container, sbf, null);

                // Empties the fragment back stack; the new transaction itself is never added to
                // it.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                transaction.commit();


                // The info passed here becomes lastFilter, which the No tab uses to restore the
                // value.
                showTabsYesNo(FilterProcessor.GetFilterInfo(filterEnum));
            }
        });


    }

    /**
     * sets lastFilter = last filter param and makes visible Yes/No tabs for cancel or apply filters
     *
     * @param lastFilter is filter before seekbar opens
     */
    void showTabsYesNo(FilterProcessor.FilterInfo lastFilter) {
        this.lastFilter = lastFilter;
        // Height is read from the sketch/filter tabs before they are hidden and copied to the
        // Yes/No tabs, so the tab row keeps its height.
        int height = tabs_sketch_filters.getHeight();
        tabs_sketch_filters.setVisibility(GONE);
        tabs_yes_no.setVisibility(VISIBLE);
        tabs_yes_no.getLayoutParams().height = height;
    }

    void showTabsSketchFilters() {
        tabs_yes_no.setVisibility(GONE);
        tabs_sketch_filters.setVisibility(VISIBLE);
    }


    /**
     * used in button Cancel from Yes/No Tabs
     */
    public void goBackFromSeekBar() {
        // Returns to the filter carousel (index 2) and discards the seekbar. The value lastFilter
        // reports is pushed back to FilterProcessor and redrawn if the host implements
        // ISkinMaskShowable.
        showTabsSketchFilters();
        ShowView(2);
        seekbar_container.removeAllViews();

        if (lastFilter != null) {
            FilterProcessor.changeValue(lastFilter.getFilterEnum(), lastFilter.getCurrentValue());
            if (this.getContext() instanceof ISkinMaskShowable)
                ((ISkinMaskShowable) this.getContext()).redraw(lastFilter.getCurrentValue());
        }

    }

    private void setupTabsYesNo() {

        findViewById(R.id.tab_yes_no_no).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackFromSeekBar();
            }
        });


        findViewById(R.id.tab_yes_no_yes).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes keeps whatever value the seekbar set and only restores the tabs and the
                // filter carousel.
                showTabsSketchFilters();

                ShowView(Views_Show.SHOW_FILTERS);
                seekbar_container.removeAllViews();

            }
        });

    }

    void animateSelectorToPosition(int targetposition) {

        // w is half the panel width, the distance between the centers of the left and right tabs.
        int w = getWidth() / 2;

        final int setWantIt = w / 2;


        final int Left_or_rightPosition = Math.abs(targetposition - 1);
        final float currentX = tab_filter_sketch_currenttab.getX();
        // 1 when the selector sits in the left half, 0 when it sits in the right half.
        final int current_RightOrLeft = currentX < w ? 1 : 0;

        // already at the requested side
        if ((current_RightOrLeft == 1 && targetposition == 0)
                || (current_RightOrLeft == 0 && targetposition == 1))
            return;

        // Example: a panel 800 px wide gives w = 400, so a selector at x = 150 moving to position
        // 1 is shifted by +400 and ends with left margin 550.
        final int finalTranslate = current_RightOrLeft == 1 ? w : -w;


        TranslateAnimation anim = new TranslateAnimation(
                0, finalTranslate,
                0, 0);
        anim.setDuration(200);
        // Without fill-after the view snaps back, so onAnimationEnd replaces the animation with a
        // real left margin at the final position.
        anim.setFillAfter(false);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tab_filter_sketch_currenttab.clearAnimation();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        tab_filter_sketch_currenttab.getWidth(),
                        tab_filter_sketch_currenttab.getHeight());
                lp.setMargins((int) (currentX + finalTranslate), 0, 0, 0);
                tab_filter_sketch_currenttab.setLayoutParams(lp);

            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tab_filter_sketch_currenttab.startAnimation(anim);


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

        if (isInEditMode()) return;

        item_container = (FrameLayout) findViewById(R.id.item_container);
        seekbar_container = (FrameLayout) findViewById(R.id.seekBar_filter_container);
        filterView = (FrameLayout) findViewById(R.id.filter_view);

        tabs_yes_no = findViewById(R.id.tab_yes_no);
        tabs_sketch_filters = findViewById(R.id.tab_filter_sketch);
        tab_filter_sketch_currenttab = findViewById(R.id.tab_filter_sketch_currenttab);
        // Posted because widths are 0 until layout. The margin centers the selector over the left
        // half: a panel of 800 px and a selector of 100 px give 200 - 50 = 150.
        tab_filter_sketch_currenttab.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        tab_filter_sketch_currenttab.getWidth(),
                        tab_filter_sketch_currenttab.getHeight());
                lp.setMargins((FilterSketchesView.this.getWidth() / 4 - tab_filter_sketch_currenttab.getWidth() / 2), 0, 0, 0);
                tab_filter_sketch_currenttab.setLayoutParams(lp);
            }
        });

        setupTabsSketchWidgets();
        setupTabsYesNo();

        // Must be assigned before ShowView, which iterates this array.
        views = new View[]{item_container, seekbar_container, filterView};

        ShowView(Views_Show.SHOW_SKETCHES);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.filter_sketche_panel_view;
    }

    @Override
    public void initialize() {
    }

    public void init(final List<CameraModuleSketch> cameraModuleSketchList, final int selectedIndex, MyPagerAdapter.OnItemClick onItemClick) {

        // The context must be an Activity for this cast, as for the fragment and carousel calls
        // elsewhere in the class.
        ViewPager viewPager = UriCarouselBuilder.build(getContext(), (Activity) getContext(), cameraModuleSketchList, selectedIndex, onItemClick);
        // This tag is how update finds the pager again.
        viewPager.setTag("viewpager");
        item_container.removeAllViews();
        item_container.addView(viewPager);

        // Posted so item_container has been laid out; the filter carousel is rebuilt each time
        // with the same height as the sketch carousel.
        item_container.post(new Runnable() {
            @Override
            public void run() {
                final int height = FilterSketchesView.this.item_container.getHeight();
                filterView.getLayoutParams().height = height;
                filterView.removeAllViews();
                filterView.addView(CarouselBuilder.buildFilterCarousel(
                        FilterSketchesView.this.getContext(),
                        (Activity) FilterSketchesView.this.getContext()).getView());
            }
        });

    }

    /**
     * Indices into views for ShowView; the order must match the array built in Init.
     */
    public interface Views_Show {
        int SHOW_SKETCHES = 0;
        int SHOW_SEEKBAR = 1;
        int SHOW_FILTERS = 2;

    }
}
