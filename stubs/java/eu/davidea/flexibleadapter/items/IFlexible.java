// Stand-in for FlexibleAdapter 5.0.0-rc1 (eu.davidea:flexible-adapter), support RecyclerView build:
// the item contract the adapter delegates view creation and binding to.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * One row of a {@link FlexibleAdapter}. The layout resource doubles as the view type.
 */
public interface IFlexible<VH extends RecyclerView.ViewHolder> {

    boolean isHidden();

    void setHidden(boolean hidden);

    boolean isSelectable();

    void setSelectable(boolean selectable);

    int getLayoutRes();

    VH createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent);

    void bindViewHolder(FlexibleAdapter adapter, VH holder, int position, List<Object> payloads);
}
