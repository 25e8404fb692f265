/*
 * Fragment that shows image search results in a two-column grid. It inflates its layout, binds the
 * recycler view, registers with the shared sketch observable, and then starts a search. The
 * results reach listUpdate through the base class's observer callback.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tattoo.zentetia.R;
import tattoo.zentetia.api.bing.RemoteSearch;
import tattoo.zentetia.store.sketch.SketchStore;
import tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.SearchImageList;

/**
 * Represent ImageSearch Fragment
 * Notify "data changed" to recylerview when data changed */
public class ImageSearchFragment extends ImageSearchFragmentView {

    @BindView(R.id.recycler_view)
    SearchImageList recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_searchimage, container, false);

        ButterKnife.bind(this, rootView);

        // Subscribing before the search starts lets this fragment receive the result notification
        // when it arrives.
        super.subscribeObserver();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));

        // Requests a search for the fixed query "fish" with false as the last argument; the
        // results come back later through the observer, not as a return value.
        new SketchStore().searchSketchAndNotify(getActivity(),"fish",false);


        return rootView;
    }

    @Override
    public void listUpdate(List<RemoteSearch.ResultImageSearch.Image> images) {
        recyclerView.dataChange(images);
    }

}
