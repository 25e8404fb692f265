package tattoo.zentetia.ui.activity.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

/**
 * RecyclerView that pages in more data. When the last item becomes visible, loadMore is called
 * once; the trigger is armed again when the Runnable passed to it runs, or when the list has
 * grown since the call. New data arrives through dataChange.
 */
public abstract class BaseRecycleView<T> extends RecyclerView {

    /**
     * True between a loadMore call and its Runnable. Written from whatever thread runs the
     * Runnable.
     */
    private volatile boolean loading = false;
    /**
     * Item count when loadMore was last called.
     */
    private int countAtLoad = -1;

    public BaseRecycleView(Context context) {
        super(context);
        init();
    }

    public BaseRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Asks for the next page. The Runnable must be run once the page is in (or the load gave up).
     */
    protected abstract void loadMore(Runnable onLoaded);

    /**
     * Shows list as the whole content of this view.
     */
    public abstract void dataChange(List<T> list);

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkEndReached();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        checkEndReached();
    }

    /**
     * Runs after every scroll and layout pass. Only linear and grid layout managers are checked.
     */
    private void checkEndReached() {
        if (!(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        if (loading && count == countAtLoad) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisible < count - 1) {
            return;
        }
        loading = true;
        countAtLoad = count;
        loadMore(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        });
    }
}
