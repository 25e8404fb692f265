/*
 * Shows the user's own sketches in a two-column grid and handles adding new ones, either from text
 * or from a photo. onCreateView subscribes to the sketch observable through the base class, asks
 * SketchStore to load and publish the list, and wires the add and tap handlers. Adding from a
 * photo checks storage and camera permissions with Dexter, opens a picker, saves the picked
 * bitmap, runs CropActivity into a fixed app-storage file, and hands the cropped bitmap to
 * SketchStore. Tapping a sketch opens ShowImageViewFragment over the activity content. listUpdate
 * receives each published list, toggles the toolbar's edit button and then refreshes or creates
 * the adapter.
 */
package tattoo.zentetia.ui.activity.main.mytattoos;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import tattoo.zentetia.R;
import tattoo.zentetia.dao.LikedSketchDao;
import tattoo.zentetia.model.LikedSketch;
import tattoo.zentetia.model.MySketch;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.store.sketch.SketchStore;
import com.zentetia.app.ui.activity.util.CropActivity;
import tattoo.zentetia.ui.activity.helpfull.designfromtext.CreateDesignActivity;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.mytattoos.list.MySketchRecyclerView;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.ShowImageViewFragment;
import tattoo.zentetia.ui.activity.main.widget.MainActivityToolbar;
import tattoo.zentetia.ui.widget.alert.SnackBarNeedPermision;
import tattoo.zentetia.util.FileUtil;
import tattoo.zentetia.util.ImagePicker;
import tattoo.zentetia.util.ImageUtil;
import tattoo.zentetia.util.loger.FBLoger;

public class MyTattoosFragment extends MyTattoosFragmentView {
    /**
     * The request codes tell results apart in onActivityResult, so the three values must stay
     * distinct.
     */
    private static final int CROP_RESULT_CODE = 911;
    private static final int ADD_FROM_TEXT_RESULT_CODE = 4242;
    private final int PICK_IMAGE_ID = 42;
    private static final String TAG = "MY_TTS_FRAGMENT";
    MySketchRecyclerView recyclerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_my_sketches, container, false);
        ButterKnife.bind(this, fragmentView);
        recyclerView = (MySketchRecyclerView) fragmentView.findViewById(R.id.recycler_view);
        // Dexter is initialized here, before the photo handler calls checkPermissions.
        Dexter.initialize(getActivity());
        // Subscribing before the load request means a notification raised by that request can
        // reach update and listUpdate.
        super.subscribeObserver();
        new SketchStore().getMySketchesAndNotify(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        setupListClick();
        return fragmentView;
    }

    private void setupListClick() {

        recyclerView.setOnAddFromText(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FBLoger.log(getActivity(),"MY_TATTOOS_ADD_TATTOO_FROM_TEXT_CLICK");
                Intent intent = new Intent(getActivity(), CreateDesignActivity.class);
                // Only a result other than RESULT_CANCELED reloads the list in onActivityResult.
                MyTattoosFragment.this.startActivityForResult(intent, ADD_FROM_TEXT_RESULT_CODE);
            }
        });

        recyclerView.setOnAddFromPhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FBLoger.log(getActivity(),"MY_TATTOOS_ADD_TATTOO_FROM_PHOTO_CLICK");
                try {

                    MultiplePermissionsListener dialogMultiplePermissionsListener =   new MultiplePermissionsListener() {

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {

                            // A permanently denied permission shows the snack bar and stops, while
                            // any other denial stops silently. Only when both are granted does it
                            // switch the toolbar tab and open the picker.
                            if(report.isAnyPermissionPermanentlyDenied()){
                                new SnackBarNeedPermision(getActivity(),getActivity(),"Storage And Camera").showAlert();
                                return;
                            }
                            if (!report.areAllPermissionsGranted()) {
                                return;
                            }
                            ((MainActivity)getActivity()).getMainActivityToolbar().tabMyTatoos();
                            Intent chooseImageIntent = ImagePicker.getPickImageIntent(getActivity());
                            startActivityForResult(chooseImageIntent, PICK_IMAGE_ID);
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Shows the same snack bar and cancels the pending request instead of
                            // explaining and retrying.
                            new SnackBarNeedPermision(getActivity(),getActivity(),"Storage And Camera").showAlert();


                            token.cancelPermissionRequest();
                        }
                    };
                    // Storage and camera are requested together, and the listener gets one report
                    // covering both.
                    Dexter.checkPermissions(dialogMultiplePermissionsListener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

                }catch (Exception ex){

                }



            }
        });
        recyclerView.setSketchClickListener(new MySketchRecyclerView.SketchClickListener() {
            @Override
            public void onClick(Sketch data, int position) {
                LikedSketch likedSketch = new LikedSketch(data.getId());
                LikedSketchDao likedSketchDao = new LikedSketchDao(getActivity());
                // The like state is looked up by sketch id, so it reflects the stored likes at the
                // moment of the tap.
                boolean isLiked = likedSketchDao.contains(likedSketch);

                ShowImageViewFragment fragment = new ShowImageViewFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("SKETCH", data);
                arguments.putBoolean("LIKED", isLiked);
                arguments.putInt("my_tattoo_type", position);
                fragment.setArguments(arguments);

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replaces whatever fills the activity's root content. The back-stack entry lets
                // Back return to this screen, and commitAllowingStateLoss avoids an exception when
                // committing after the state has been saved.
                transaction.replace(android.R.id.content, fragment, "show_image");
                transaction.addToBackStack("SHOW_IMAGE");
                transaction.commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from any request stops here, so a cancelled crop or text design adds nothing
        // and reloads nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == PICK_IMAGE_ID) {
            // Get image from gallery or take a photo by camera
            Bitmap bitmap = null;
            try {
                // A failure while reading the picked image is logged to Crashlytics and ends the
                // flow.
                bitmap = ImagePicker.getImageFromResult(getActivity(), resultCode, data);
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                return;
            }
            if (bitmap == null) return;

            final File outputFile;
            try {

                // The crop's output file is fixed by name; the crop branch reopens the same
                // "tmpddImageOut" name, so the two must stay equal.
                outputFile = FileUtil.getFileFromAppStorage(getActivity(), "tmpddImageOut");
                if (outputFile == null) return;
                final File inputFile = ImageUtil.saveImageFromBitmap(getActivity(), "tmpddimage", bitmap);
                Intent startCrop = new Intent(getActivity(), CropActivity.class);
                startCrop.putExtra("inputUri", "file://" + inputFile.getAbsolutePath());
                startCrop.putExtra("outputUri", "file://" + outputFile.getAbsolutePath());
                startActivityForResult(startCrop,CROP_RESULT_CODE);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "We can proceed this image. Try another one.", Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == CROP_RESULT_CODE) {
            Bitmap bitmap1;
            try {
                FBLoger.log(getActivity(),"MY_TATTOOS_ADD_TATTOO_FROM_PHOTO_SUCCESS");
                // The file is looked up again by the same name because nothing from the crop
                // result's Intent is read.
                final File outputFile = FileUtil.getFileFromAppStorage(getActivity(), "tmpddImageOut");
                bitmap1 = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
                // If the file can't be decoded, bitmap1 is null and is passed on as it is.
                new SketchStore().addFromPhoto(getActivity(), bitmap1);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "We can proceed this image. Try another one.", Toast.LENGTH_LONG).show();

            }
        }else if(requestCode == ADD_FROM_TEXT_RESULT_CODE){
            // Reloads after a design made from text so the new sketch shows up.
            new SketchStore().getMySketchesAndNotify(getActivity());
        }
    }

    @Override
    public void listUpdate(List<MySketch> data) {
        // A failure here, such as the host not being MainActivity, is swallowed so the list itself
        // still updates.
        try {
            MainActivityToolbar mainActivityToolbar = ((MainActivity) getActivity()).getMainActivityToolbar();
            // Null or empty data hides the edit button; one or more sketches show it.
            if (data != null && data.size() > 0) {
                mainActivityToolbar.showEdit();
            } else {
                mainActivityToolbar.hideEdit();
            }
        } catch (Exception ex) {

        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A null adapter also fails instanceof, so the first published list builds the adapter.
        if (adapter instanceof MySketchRecyclerView.MySketchRecyclerViewAdapter) {
            MySketchRecyclerView.MySketchRecyclerViewAdapter presentAdapter = (MySketchRecyclerView.MySketchRecyclerViewAdapter) adapter;
            presentAdapter.newlist(data);
        } else {
            initializeListAdapter(data, getActivity());

        }
    }

    /**
     * Runs only when no MySketchRecyclerViewAdapter is attached yet; the click handlers are set
     * again once the new adapter is in place.
     */
    private void initializeListAdapter(List<MySketch> data, Context context) {
        MySketchRecyclerView.MySketchRecyclerViewAdapter adapter = new MySketchRecyclerView.MySketchRecyclerViewAdapter(data, context);
        recyclerView.setAdapter(adapter);
        setupListClick();
    }
}
