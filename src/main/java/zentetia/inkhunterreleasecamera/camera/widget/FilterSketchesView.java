/*
 * A bottom panel that switches among three stacked children: a sketch carousel, a seek-bar
 * container and a filter view. Two tab strips sit with them: one switches between sketches and
 * filters, and a yes/no strip replaces it while a filter's seek bar is open. ShowFilterBar shows
 * the seek-bar slot, then on a later main-loop pass installs a SeekBarFragment and swaps in the
 * yes/no tabs. goBackFromSeekBar or the yes tab undoes this. lastFilter is the state these share:
 * the no path writes that filter's current value back through FilterProcessor and asks the hosting
 * activity to redraw. Both constructors call Init, which finds children by id.
 */
package zentetia.inkhunterreleasecamera.camera.widget;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.zentetia.app.model.filter.FilterAbstract;
import com.zentetia.app.ui.activity.main.ISkinMaskShowable;
import com.zentetia.app.ui.fragment.SeekBarFragment;
import com.zentetia.app.util.preprocessor.FilterProcessor;

import zentetia.inkhunterreleasecamera.R;
import zentetia.inkhunterreleasecamera.camera.widget.carousel.MyPagerAdapter;
import zentetia.inkhunterreleasecamera.camera.widget.carousel.UriCarouselBuilder;
import zentetia.inkhunterreleasecamera.camera.widget.filter.FilterView;

import java.util.List;

public class FilterSketchesView extends BaseView {
    /**
     * Indices into views. Each constant must match the position of its view in the array built in
     * Init: 0 carousel container, 1 seek-bar container, 2 filter view.
     */
    public static interface Views_Show{
        				int SHOW_SKETCHES = 0;
        public static final int SHOW_SEEKBAR=1;
        public static final int SHOW_FILTERS=2;
    }
    /**
     * Index last passed to ShowView; it stays -1 until Init makes its first ShowView call.
     */
    private int currentView = -1;
    public int getCurrentView() {
        return currentView;
    }
    FrameLayout item_container;
    FrameLayout seekbar_container;
    FilterView filterView;

    View tabs_yes_no;
    View tabs_sketch_filters;
    View tab_filter_sketch_currenttab;
    public FilterSketchesView(Context context) {
        super(context);
        Init();
    }
    public FilterSketchesView(Context context, AttributeSet attrs) {
        super(context,attrs);
        Init();
    }
    /**
     * The panels that ShowView toggles, in the order fixed by Views_Show.
     */
    View[] views;
    /**
     * Only views[what] becomes visible. The others become INVISIBLE rather than GONE, so they keep
     * their layout space. An out-of-range value hides all three but is still stored as
     * currentView.
     */
    public void ShowView(int what){
        currentView = what;
        for (int i = 0; i < views.length;i++) {
            View v = views[i];
            if (i==what)
                v.setVisibility(VISIBLE);
            else
                v.setVisibility(INVISIBLE);
        }
    }
    /**
     * Visibility changes right away, but the fragment work is posted to a Handler on the calling
     * thread's looper, so it runs after this call returns.
     */
    public void ShowFilterBar(final FilterAbstract filter) {
        ShowView(Views_Show.SHOW_SEEKBAR);
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = ((Activity) getContext()).getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                SeekBarFragment seekBarFragment = new SeekBarFragment();
                String filtername = filter.getFilterEnum().toString();
                // The filter's enum is matched to FilterProcessor.FilterEnum by its toString name;
                // OPACITY is kept when no name matches.
                FilterProcessor.FilterEnum mFilterEnum = FilterProcessor.FilterEnum.OPACITY;
                for (FilterProcessor.FilterEnum filterEnum : FilterProcessor.FilterEnum.values()) {
                    if (filterEnum.toString().equals(filtername)) {
                        mFilterEnum = filterEnum;
                        break;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("filterEnum",mFilterEnum);

                bundle.putInt("icon",filter.getIcon_resource_id());

                seekBarFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.seekBar_filter_container, seekBarFragment, null);
                // A null name with POP_BACK_STACK_INCLUSIVE pops the whole fragment back stack
                // before the replace is committed.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentTransaction.commit();
                FilterProcessor.FilterInfo filterInfo = FilterProcessor.GetFilterInfo(mFilterEnum);
                showTabsYesNo(filterInfo);
            }
        });
    }
    /**
     * Written by showTabsYesNo and read by goBackFromSeekBar; nothing here sets it back to null.
     */
    FilterProcessor.FilterInfo lastFilter = null;
    void showTabsYesNo(FilterProcessor.FilterInfo filterInfo){
        lastFilter = filterInfo;
        // The height is read before the sketch/filter strip is hidden, so the yes/no strip gets
        // the same height. If the strip has not been laid out yet, the height is 0.
        int height = tabs_sketch_filters.getHeight();
        tabs_sketch_filters.setVisibility(GONE);
        tabs_yes_no.setVisibility(VISIBLE);
        ViewGroup.LayoutParams params = tabs_yes_no.getLayoutParams();
        params.height = height;
    }
    void showTabsSketchFilters(){
        tabs_yes_no.setVisibility(GONE);
        tabs_sketch_filters.setVisibility(VISIBLE);
    }
    /**
     * Restores the sketch/filter tabs, shows the filter view and empties the seek-bar container.
     * It then re-applies lastFilter's current value and, when the context implements
     * ISkinMaskShowable, redraws with that value.
     */
    public void goBackFromSeekBar(){
        showTabsSketchFilters();

        ShowView(Views_Show.SHOW_FILTERS);
        seekbar_container.removeAllViews();
        if (lastFilter!=null){
            FilterProcessor.changeValue(lastFilter.getFilterEnum(), lastFilter.getCurrentValue());
            if (getContext() instanceof ISkinMaskShowable){
                ((ISkinMaskShowable) getContext()).redraw(lastFilter.getCurrentValue());
            }
        }
    }
    private void setupTabsYesNo(){
        findViewById(R.id.tab_yes_no_no).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackFromSeekBar();
            }
        });
        // Goes back to the filter view like goBackFromSeekBar, but without re-applying lastFilter
        // or redrawing.
        findViewById(R.id.tab_yes_no_yes).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showTabsSketchFilters();

                ShowView(Views_Show.SHOW_FILTERS);
                seekbar_container.removeAllViews();
            }
        });
    }
    /**
     * Slides the selector one tab width (half this view's width) toward tab pos, where 0 is left
     * and 1 is right. The current side comes from the selector's x compared with the middle.
     */
    void animateSelectorToPosition(int pos){
        int width = getWidth();
        int rect_w = (width / 2);
        int padding = rect_w / 2;
        int x1 = (padding + (Math.abs(pos - 1) * rect_w));
        int x2 = (padding + (rect_w*pos));

        final float x = tab_filter_sketch_currenttab.getX();

        // the selector is already over the requested tab
        boolean leftposition =(x < (width / 2));
        if((leftposition&& pos==0)||(!leftposition&& pos==1)) return;

        // Only two positions exist, so a move is always one full tab width toward the other side.
        // Example: width 800 gives rect_w 400, so a selector at x 150 moving to pos 1 translates
        // +400.
        final int finalTranslate = (leftposition?rect_w:-rect_w);

        TranslateAnimation animation = new TranslateAnimation( 0, finalTranslate, 0, 0);
        animation.setDuration(200);
        // Without fillAfter the view snaps back when the animation ends. onAnimationEnd therefore
        // sets a left margin at the end point, 150+400=550 in the example, which centres a
        // 100-wide selector in the right half.
        animation.setFillAfter( false );


        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation f) { }

            @Override
            public void onAnimationEnd(Animation f) {
                tab_filter_sketch_currenttab.clearAnimation();
                // The new FrameLayout params keep the selector's current size but replace any
                // gravity or other margins it had.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tab_filter_sketch_currenttab.getWidth(),tab_filter_sketch_currenttab.getHeight());
                lp.setMargins((int)(x+finalTranslate),0,0,0);
                tab_filter_sketch_currenttab.setLayoutParams(lp);


            }

            @Override
            public void onAnimationRepeat(Animation f) { }
        });

        tab_filter_sketch_currenttab.startAnimation(animation);
    }
    private void setupTabsSketchWidgets(){
        findViewById(R.id.tab_filter_sketch_button_filter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowView(Views_Show.SHOW_FILTERS);
                animateSelectorToPosition(1);
            }
        });
        findViewById(R.id.tab_filter_sketch_button_sketch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowView(Views_Show.SHOW_SKETCHES);
                animateSelectorToPosition(0);
            }
        });
    }
    public void Init() {
        // In the layout editor nothing is looked up, and views stays null.
        if (isInEditMode()) return;
        item_container = (FrameLayout) findViewById(R.id.bottom_panel);
        seekbar_container = (FrameLayout) findViewById(R.id.seekBar_filter_container);
        filterView = (FilterView) findViewById(R.id.filter_view);

        tabs_yes_no = findViewById(R.id.tab_yes_no);
        tabs_sketch_filters = findViewById(R.id.tab_filter_sketch);
        tab_filter_sketch_currenttab = findViewById(R.id.tab_filter_sketch_currenttab);
        // Posted so the widths are measured. It centres the selector in the left half: margin =
        // width/4 − selectorWidth/2, e.g. 800/4 − 100/2 = 150.
        tab_filter_sketch_currenttab.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tab_filter_sketch_currenttab.getWidth(),tab_filter_sketch_currenttab.getHeight());
                lp.setMargins((getWidth() / 4)-(tab_filter_sketch_currenttab.getWidth()/2),0,0,0);
                tab_filter_sketch_currenttab.setLayoutParams(lp);
            }
        });
        setupTabsSketchWidgets();
        setupTabsYesNo();



        // The order must match the Views_Show constants used by ShowView.
        views = new View[]{
                item_container,
                seekbar_container,
                filterView};
        ShowView(Views_Show.SHOW_SKETCHES);
    }

    /**
     * Replaces the carousel content with a ViewPager built from items and tagged so update can
     * find it. The context must be an Activity.
     */
    public void init(List<String[]> items, int selected, MyPagerAdapter.OnItemClick onItemClick) {
        ViewPager viewPager = UriCarouselBuilder.build(getContext(), (Activity) getContext(), items, selected,onItemClick);
        viewPager.setTag("viewpager");
        item_container.removeAllViews();
        item_container.addView(viewPager);

        // After layout, the filter view's height is set to the carousel container's height, so
        // both panels match.
        item_container.post(new Runnable() {
            @Override
            public void run() {
                int newh = item_container.getHeight();
                ViewGroup.LayoutParams lp = filterView.getLayoutParams();
                lp.height = newh;
            }
        });
    }
    /**
     * Passes itemTitle to the carousel adapter's unlockCollections. It does nothing when init has
     * not added the tagged pager yet.
     */
    public void update(String itemTitle){
        View viewpager = item_container.findViewWithTag("viewpager");
        if (viewpager != null && viewpager instanceof ViewPager) {
            ((MyPagerAdapter) ((ViewPager) viewpager).getAdapter()).unlockCollections(itemTitle);
        }
    }
    @Override
    public int getLayoutResId() {
        return R.layout.filter_sketche_panel_view;
    }

    /**
     * Intentionally empty; setup happens in Init.
     */
    @Override
    public void initialize() {

    }


}
