/*
 * Shows the user's saved photos in a two-column grid. The initial list comes from
 * MyPhotoPresenter.getPhotos. The parent class subscribes to the photo observer, so later store
 * changes arrive through listUpdate. A picked image is handed to the presenter, which stores it
 * and notifies that observer, which then refreshes this list. checkToolbar keeps the empty-list
 * message and the toolbar's edit action in step with the photo count.
 */
package tattoo.inkhunter.ui.activity.main.myphotos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import ink.alfacer.translate.Translater;

import java.util.List;

import rx.functions.Action1;

import tattoo.inkhunter.R;
import tattoo.zentetia.model.MyPhoto;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.myphotos.list.MyPhotoRecyclerView;
import tattoo.zentetia.ui.activity.main.widget.MainActivityToolbar;
import tattoo.zentetia.util.ImagePicker;

public class MyPhotoFragment extends MyPhotoFragmentView {
    private static final String TAG = "MyPhotoFragm";
    /**
     * Only results carrying this request code are handled in onActivityResult.
     */
    private static final int PICK_IMAGE_ID = 12838;

    MyPhotoRecyclerView recyclerView;

    MyPhotoPresenter myPhotoPresenter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_myphoto, container, false);
        ButterKnife.bind(this, rootView);
        recyclerView = (MyPhotoRecyclerView) rootView.findViewById(R.id.recycler_view);

        // Subscribing here, before the first load, means a photo added while the list is loading
        // still triggers a refresh.
        super.subscribeObserver();

        myPhotoPresenter = new MyPhotoPresenter();

        // The callback is delivered through the main-thread scheduler, so it runs after this
        // method returns, when the layout manager below is already set.
        myPhotoPresenter.getPhotos(getActivity(), new Action1<List<MyPhoto>>() {
            @Override
            public void call(List<MyPhoto> photos) {
                checkToolbar(photos);
                recyclerView.setup(photos);
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // A cancelled pick is ignored.
        if (resultCode == Activity.RESULT_CANCELED) return;
        switch (requestCode) {
            case PICK_IMAGE_ID: {
                // A null bitmap, meaning nothing could be read from the result, is skipped without
                // an upload.
                Bitmap bitmap = ImagePicker.getImageFromResult(getActivity(), resultCode, imageReturnedIntent);
                if (bitmap == null) break;

                // Stores the image and notifies observers; the grid refreshes through listUpdate,
                // not here.
                myPhotoPresenter.uploadBitmapImage(getActivity(), bitmap);
                break;
            }
        }
    }

    /**
     * Called with both the first list and each refresh.
     */
    private void checkToolbar(List<MyPhoto> photos) {
        /**
         * Verify, did we have any items.
         */
        Activity activity = getActivity();
        if (activity == null) return;
        // The message view is looked up in the activity's layout, not the fragment's. If it is
        // absent, this is only logged, and the edit toggle below still runs.
        View textView = activity.findViewById(R.id.no_photo_message);
        if (textView == null) {
            Crashlytics.log(Log.INFO, TAG, "message view are null");
        } else {
            ((TextView) textView).setText(Translater.translate(getActivity(), "No photos yet."));
            if (photos.size() == 0) {
                textView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the view's space in the layout.
                textView.setVisibility(View.INVISIBLE);
            }
        }

        // The cast and toolbar calls sit in a try; any exception, such as a host that is not
        // MainActivity, is swallowed and skips only the edit toggle.
        try {
            MainActivityToolbar mainActivityToolbar = ((MainActivity) getActivity()).getMainActivityToolbar();
            if (photos != null && photos.size() > 0) {
                mainActivityToolbar.showEdit();
            } else {
                mainActivityToolbar.hideEdit();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void listUpdate(List<MyPhoto> photos) {
        checkToolbar(photos);
        // Refresh path: dataChange updates the list that setup installed on the first load.
        recyclerView.dataChange(photos);
    }
}
