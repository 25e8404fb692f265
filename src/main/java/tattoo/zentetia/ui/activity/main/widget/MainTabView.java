/*
 * Tab bar over the MainTab children of its layout's first child: initialize registers each one,
 * wires its click to setCurrentTab with its index and selects tab 0. setCurrentTab deselects every
 * tab, selects one and reports its index to the OnTabChange listener if one is set.
 */
package tattoo.zentetia.ui.activity.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tattoo.zentetia.R;

public class MainTabView extends BaseView {

    public interface OnTabChange {
        void onChange(int position);
    }

    private OnTabChange onTabChange;

    List<MainTab> tabList = new ArrayList<>();

    int currentTab = 0;


    public void setCurrentTab(int currentTab) {
        for (MainTab mainTab : tabList) {
            mainTab.setSelected(false);
        }

        this.currentTab = currentTab;
        // An index outside the tab list throws IndexOutOfBoundsException after all tabs were
        // already deselected.
        tabList.get(currentTab).setSelected(true);
        // During construction no listener is set yet, so the initial selection of tab 0 is not
        // reported.
        if (onTabChange != null) onTabChange.onChange(currentTab);
    }

    public void setOnTabChange(OnTabChange onTabChange) {
        this.onTabChange = onTabChange;
    }

    public MainTabView(Context context) {
        super(context);
        initialize();
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.main_tab_view;
    }

    @Override
    public void initialize() {
        if (isInEditMode()) {
            return;
        }

        tabList = new ArrayList<>();
        // Every child of the first child must be a MainTab, or the cast throws.
        ViewGroup tabHolder = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabHolder.getChildCount(); ++i) {
            MainTab mainTab = (MainTab) tabHolder.getChildAt(i);
            tabList.add(mainTab);

            final int index = i;
            mainTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
        }

        setCurrentTab(0);
    }
}
