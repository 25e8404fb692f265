/*
 * Sets up the main screen's two icon tabs, explore and camera, both backed by the
 * category_container view. Every tab change replaces that container's fragment with a new
 * SketchSelectionFragment and repaints the tab colours. pushFragments commits its animated
 * transaction at once on the calling thread. setupTabs must run after the activity layout holding
 * the TabHost is set.
 */
package com.zentetia.app.ui.widget;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zentetia.app.R;
import com.zentetia.app.ui.fragment.SketchSelectionFragment;

public class MainTab {

    private TabHost mTabHost;
    private Context ctx;
    private Activity activity;

    public void pushFragments(Fragment fragment, boolean shouldAnimate, boolean shouldAdd, final String tag) {
        FragmentManager manager = activity.getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        // The four animators are, in order, enter and exit for the forward replace and enter and
        // exit for popping back.
        ft.setCustomAnimations(
                R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_left_exit,
                R.animator.fragment_slide_right_enter,
                R.animator.fragment_slide_right_exit);

        ft.replace(R.id.category_container, fragment, tag);

        if (shouldAdd) {
            ft.addToBackStack(null);
        } else {
            // Without a back-stack entry, every earlier entry is popped, so Back never returns to
            // a previous tab's fragment.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        ft.commit();
    }


    public void setTabColor(TabHost tabhost) {
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.BLACK); // unselected
        }

        // Highlights the child whose index equals the TabHost's current tab.
        tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundColor(this.ctx.getResources().getColor(R.color.tab_selected_color)); // selected
    }

    public void setupTabs() {

        mTabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        mTabHost.setup();

        mTabHost.setOnTabChangedListener(listener);
        mTabHost.getTabWidget().setDividerDrawable(null);

        TabHost.TabContentFactory factory = new TabHost.TabContentFactory(){

            @Override
            public View createTabContent(String tag) {
                // Both tabs share this container, and the fragment pushed by the change listener
                // fills it.
                return activity.findViewById(R.id.category_container);
            }
        };

        TabHost.TabSpec spec = mTabHost.newTabSpec("MAIN");
        spec.setContent(factory);
        spec.setIndicator(createTabView(R.drawable.explore, ctx.getString(R.string.explore)));
        mTabHost.addTab(spec);

        spec = mTabHost.newTabSpec("MAIN1");
        spec.setContent(factory);
        spec.setIndicator(createTabView(R.drawable.camera, ctx.getString(R.string.camera)));
        mTabHost.addTab(spec);



    }

    TabHost.OnTabChangeListener listener = new TabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String tabId) {

            // Pushes the same fragment type whatever tabId is.
            pushFragments(SketchSelectionFragment.newInstance(), false, false, null);

            setTabColor(mTabHost);
        }
    };


    public MainTab(Context ctx, Activity activity) {
        this.ctx = ctx;
        this.activity = activity;
    }


    /**
     * The inflated icon tab layout must contain tab_icon and tab_text views.
     */
    private View createTabView(final int id, final String text) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.actionbar_icon,null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        imageView.setImageDrawable(ctx.getResources().getDrawable(id));
        TextView textView = (TextView)view.findViewById(R.id.tab_text);
        textView.setText(text);
        return view;
    }
}
