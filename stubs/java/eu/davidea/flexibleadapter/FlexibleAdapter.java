// Stand-in for FlexibleAdapter 5.0.0-rc1 (eu.davidea:flexible-adapter) on the support RecyclerView:
// a list adapter that lets each item create and bind its own view holder, with optional section
// headers shown above their items.
package eu.davidea.flexibleadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;

/**
 * The view type of a position is its item's layout resource. onCreateViewHolder and
 * onBindViewHolder are handed to the item at that position. With headers displayed, the header of
 * a sectionable item is inserted once above the first visible item of its section; hidden items
 * and hidden headers are left out.
 */
public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> mSource = new ArrayList<>();
    private final List<T> mShown = new ArrayList<>();
    private final boolean mStableIds;
    private Object mListeners;
    private boolean mHeadersShown = false;
    private boolean mAnimateOnScrolling = false;
    private boolean mAnimateOnReverseScrolling = false;
    private int mEndlessScrollThreshold = 1;
    /** The item that last reported each view type; it creates the holder for that type. */
    private final android.util.SparseArray<T> mTypeOwner = new android.util.SparseArray<>();

    public FlexibleAdapter(List<T> items, Object listeners, boolean stableIds) {
        mStableIds = stableIds;
        setHasStableIds(stableIds);
        if (items != null) {
            mSource.addAll(items);
        }
        rebuild();
        initializeListeners(listeners);
    }

    /** Keeps the listener object (the real library checks it for its listener interfaces). */
    public FlexibleAdapter<T> initializeListeners(Object listeners) {
        mListeners = listeners;
        return this;
    }

    public FlexibleAdapter<T> setAnimationOnScrolling(boolean enabled) {
        mAnimateOnScrolling = enabled;
        return this;
    }

    public FlexibleAdapter<T> setAnimationOnReverseScrolling(boolean enabled) {
        mAnimateOnReverseScrolling = enabled;
        return this;
    }

    /** Shows (or hides) the section headers now and after every data change. */
    public FlexibleAdapter<T> setDisplayHeadersAtStartUp(boolean displayHeaders) {
        if (mHeadersShown != displayHeaders) {
            mHeadersShown = displayHeaders;
            rebuild();
            notifyDataSetChanged();
        }
        return this;
    }

    /** Stored only: no endless-scroll listener is ever registered by the callers. */
    public FlexibleAdapter<T> setEndlessScrollThreshold(int thresholdItems) {
        mEndlessScrollThreshold = thresholdItems;
        return this;
    }

    /** Replaces the whole data set and redraws. */
    public void updateDataSet(List<T> items) {
        mSource.clear();
        if (items != null) {
            mSource.addAll(items);
        }
        rebuild();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mShown.size();
    }

    /** The item shown at position (headers included), or null outside the list. */
    public T getItem(int position) {
        return position < 0 || position >= mShown.size() ? null : mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        T item = getItem(position);
        return mStableIds && item != null ? item.hashCode() : RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mShown.get(position);
        int type = item.getLayoutRes();
        mTypeOwner.put(type, item);
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        T item = mTypeOwner.get(viewType);
        if (item == null) {
            for (T t : mShown) {
                if (t.getLayoutRes() == viewType) {
                    item = t;
                    break;
                }
            }
        }
        if (item == null) {
            throw new IllegalStateException("No item with layout/view type " + viewType);
        }
        return item.createViewHolder(this, LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        mShown.get(position).bindViewHolder(this, holder, position, payloads);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        mShown.clear();
        IHeader lastHeader = null;
        for (T item : mSource) {
            if (item == null || item.isHidden()) {
                continue;
            }
            if (item instanceof IHeader) {
                lastHeader = (IHeader) item;
            } else if (mHeadersShown && item instanceof AbstractSectionableItem) {
                IHeader header = ((AbstractSectionableItem) item).getHeader();
                if (header != null && !header.isHidden() && header != lastHeader && !header.equals(lastHeader)) {
                    mShown.add((T) header);
                    lastHeader = header;
                }
            }
            mShown.add(item);
        }
    }
}
