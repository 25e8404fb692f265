/*
 * Builds and drives the two-tab bar of the edit screen. setupTabs adds a sketch tab and a filter
 * tab that share the container_second view. Taps on them call updateTab, which swaps in either the
 * sketch carousel fragment or a FilterFragment and recolours the tab strip. Every fragment swap
 * goes through pushFragments, which posts the transaction to a Handler and asks an EditTattoo host
 * to redraw after committing. The selected sketch object is kept for the tab's lifetime, and
 * selectSketch overwrites it in place.
 */
package com.zentetia.app.ui.widget;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zentetia.app.R;
import com.zentetia.app.model.Sketch;
import com.zentetia.app.ui.activity.main.EditTattoo;
import com.zentetia.app.ui.fragment.EditTatooSelectSketchHorizontal;
import com.zentetia.app.ui.fragment.FilterFragment;
import com.zentetia.app.ui.widget.helper.BottomPanelHelper;

import java.util.List;

import org.json.JSONException;

public class EditTab {

    private TabHost mTabHost;
    private Context ctx;
    private Activity activity;

    private List<Sketch> sketches;

    public List<Sketch> getSketches() {
        return sketches;
    }

    public void setSketches(List<Sketch> sketches) {
        this.sketches = sketches;
    }

    public static final String SKETCH_SELECTION_TAG = "SKETCH_SELECTION_TAG";
    public static final String FILTER_TAB_TAG = "FILTER_TAB_TAG";

    /**
     * A single object is handed to each sketch fragment created here; selectSketch changes its
     * contents instead of reassigning it.
     */
    private final Sketch sketch;

    public void pushFragments(final Fragment fragment, final boolean shouldAnimate, final boolean shouldAdd, final String tag) {
        // A no-argument Handler binds to the calling thread's Looper, so the transaction runs on a
        // later message pass, after the caller returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                FragmentManager manager = activity.getFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();

                ft.replace(R.id.container_second, fragment, tag);

                if (shouldAdd) {
                    ft.addToBackStack(null);
                } else {
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry,
                    // leaving only the fragment being placed.
                    manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }

                ft.commit();

                if (activity instanceof EditTattoo) {
                    ((EditTattoo) activity).redrawFrame();
                }
            }
        });
    }

    /**
     * All children are reset to black before the selected one is highlighted; id must
     * be a valid child index.
     */
    public void setTabColor(TabHost tabhost, int  id) {
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.BLACK); // unselected

            // Each pass also sets the tab strip height to half the bottom panel height and clears
            // the padding of the first child of each tab view. Each tab view must be a
            // LinearLayout for the cast.
            tabhost.getTabWidget().getLayoutParams().height = BottomPanelHelper.getHeightPanel(activity)/2;

            View tabView = tabhost.getTabWidget().getChildTabViewAt(i);
            ((LinearLayout) tabView).getChildAt(0).setPadding(0,0,0,0);
        }

        tabhost.getTabWidget().getChildAt(id).setBackgroundColor(this.ctx.getResources().getColor(R.color.tab_selected_color)); // selected
    }

    public void setupTabs() {

        // Requires the activity layout to contain a TabHost with the platform tabhost id; setup()
        // must run before any tab is added.
        mTabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        mTabHost.setup();

        mTabHost.setOnTabChangedListener(listener);
        mTabHost.getTabWidget().setDividerDrawable(null);

        // 2 tabs
        TabHost.TabContentFactory factory = new TabHost.TabContentFactory(){

            @Override
            public View createTabContent(String tag) {
                // Both tabs return the same container, so the TabHost never switches content
                // itself; the fragment pushed into it decides what is shown.
                return activity.findViewById(R.id.container_second);
            }
        };

        TabHost.TabSpec spec = mTabHost.newTabSpec(SKETCH_SELECTION_TAG);
        spec.setContent(factory);
        spec.setIndicator(createTabView(ctx.getString(R.string.tattoos)));
        mTabHost.addTab(spec);




        spec = mTabHost.newTabSpec(FILTER_TAB_TAG);
        spec.setContent(factory);
        spec.setIndicator(createTabView(ctx.getString(R.string.filters)));
        mTabHost.addTab(spec);

        // These listeners replace the widget's own click handling, so taps on children 0 and 1 go
        // through updateTab, not onTabChanged.
        mTabHost.getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child 0 maps to updateTab(1) and child 1 to updateTab(2); updateTab subtracts
                // one to get the child to highlight.
                updateTab(1);
            }
        });
        mTabHost.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTab(2);
            }
        });



        // Highlights the sketch tab at start.
        setTabColor(mTabHost, 0);
    }

    TabHost.OnTabChangeListener listener = new TabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String tabId) {


            // Only the sketch tag pushes a fragment, but any tag ends with child 0 highlighted.
            if(tabId.equals(SKETCH_SELECTION_TAG)) {
                EditTatooSelectSketchHorizontal editTatooSelectSketchHorizontal = EditTatooSelectSketchHorizontal.newInstance(sketches, sketch);
                pushFragments(editTatooSelectSketchHorizontal, false, false, null);
            }

            setTabColor(mTabHost, 0);
        }
    };

    public void updateTab(int indx) {
        // indx is 1-based: 1 shows the carousel for the current list and sketch, and 2 shows a new
        // FilterFragment. Any other value pushes nothing but still calls setTabColor with indx -
        // 1, which must be a valid child index.
        if(indx == 1) {
            pushFragments(EditTatooSelectSketchHorizontal.newInstance(this.sketches, this.sketch),false, false, null);
        } else if(indx == 2) {
            pushFragments(new FilterFragment(), false, false, null);
        }
        setTabColor(mTabHost, indx - 1);
    }

    public void updateSketches(List<Sketch> sketches) {
        this.sketches = sketches;
        // Rebuilds the sketch fragment so the new list is shown, and highlights the sketch tab.
        updateTab(1);
    }

    public void pushFragments(final Fragment fragment) {
        pushFragments(fragment, false, false ,null);
    }

    public EditTab(Context ctx, Activity activity, List<Sketch> sketches, Sketch sketch) {
        this.ctx = ctx;
        this.activity = activity;
        this.sketches = sketches;
        this.sketch = sketch;
    }

    private View createTabView(final String text) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.actionbar_text,null);
        TextView textView = (TextView)view.findViewById(R.id.tab_text);
        textView.setText(text);

        return view;
    }


    /**
     * New Sketch selected.
     * @param sketch
     */
    public void selectSketch(Sketch sketch) {
        try {
            // Copies the chosen sketch's JSON into the existing object, so fragments built later
            // from this.sketch see the new values. A JSONException is only printed.
            this.sketch.loadFromJson(sketch.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
