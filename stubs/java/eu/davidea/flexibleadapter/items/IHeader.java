// Stand-in for FlexibleAdapter 5.0.0-rc1 (eu.davidea:flexible-adapter): marker for header items.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

/**
 * An item that heads a section; the adapter shows it above the first item of its section.
 */
public interface IHeader<VH extends RecyclerView.ViewHolder> extends IFlexible<VH> {
}
