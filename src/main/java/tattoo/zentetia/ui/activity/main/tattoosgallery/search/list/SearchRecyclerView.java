/*
 * Wraps SearchImageList with a status text and switches which of the two is visible. showLoading
 * shows a blank status, showEmptyList shows "Empty", and showList shows the results. dataChange
 * passes the results to the list, scrolls back to the top when the first result differs from the
 * last one seen, and then picks the empty or list state. Init looks up the children after the base
 * constructor has set up the layout and gives the list a one-column grid.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.search.list;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tattoo.zentetia.R;
import tattoo.zentetia.api.bing.RemoteSearch;
import tattoo.zentetia.ui.activity.main.widget.BaseView;

public class SearchRecyclerView extends BaseView {
    TextView statusText;
    SearchImageList searchImageList;
    /**
     * The first image of the last non-empty result; an empty result leaves it unchanged.
     */
    RemoteSearch.ResultImageSearch.Image prev = null;

    public SearchRecyclerView(Context context) {
        super(context);
        Init();
    }

    public SearchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init();
    }

    public SearchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.search_recycler_view;
    }

    @Override
    public void initialize() {

    }

    public void showLoading() {
        statusText.setText("");
        searchImageList.setVisibility(GONE);
        statusText.setVisibility(View.VISIBLE);
    }

    public void showList() {
        searchImageList.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);
    }

    public void showEmptyList() {
        statusText.setText("Empty");
        searchImageList.setVisibility(GONE);
        statusText.setVisibility(View.VISIBLE);
    }

    public void dataChange(List<RemoteSearch.ResultImageSearch.Image> list) {
        searchImageList.dataChange(list);

        // scroll back to the top when a different result set arrives
        if (prev != null && list.size() > 0 && !prev.equals(list.get(0))) {
            searchImageList.scrollToPosition(0);
        }

        if (list.size() == 0)
            showEmptyList();
        else
            showList();
        if (list.size() > 0)
            prev = list.get(0);
    }

    private void Init() {
        statusText = (TextView) findViewById(R.id.status_text);
        searchImageList = (SearchImageList) findViewById(R.id.list);
        // One span, because each row already places two images side by side.
        searchImageList.setLayoutManager(new GridLayoutManager(getContext(), 1));
    }


}
