// Stand-in for FlexibleAdapter 5.0.0-rc1 (eu.davidea:flexible-adapter): an item that belongs to a header.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

/**
 * An item linked to a header. When the adapter displays headers, the header is shown once above
 * the first visible item of its section.
 */
public abstract class AbstractSectionableItem<VH extends RecyclerView.ViewHolder, H extends IHeader>
        extends AbstractFlexibleItem<VH> {

    protected H header;

    public AbstractSectionableItem(H header) {
        this.header = header;
    }

    public H getHeader() {
        return header;
    }

    public void setHeader(H header) {
        this.header = header;
    }
}
