/*
 * Hosts the three main tabs, the toolbar, a drawer toggle and a search view, and ties third-party
 * SDK lifecycles to the activity. onCreate initialises crash reporting, Account Kit and Mobile
 * Ads, builds one fragment per tab, maps each tab change to pushing that fragment into the content
 * container, and selects tab 1. onStart opens a Branch session and, for a link of type
 * load_collection, replaces the content with a CollectionFragment for the linked id. onResume
 * loads OpenCV and its native library, then starts the help or login screen, whose results
 * onActivityResult records or answers by finishing.
 */
package tattoo.zentetia.ui.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import com.batch.android.Batch;
import com.crashlytics.android.Crashlytics;
import com.facebook.accountkit.AccountKit;
import com.google.android.gms.ads.MobileAds;
import com.zentetia.app.R;
import com.zentetia.app.util.preprocessor.MarkerProcessor;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

import tattoo.inkhunter.adds.fullscreen.activity.AppCompatRewardedIntersection;
import tattoo.zentetia.observer.BaseObservable;
import tattoo.zentetia.ui.activity.helpfull.LoginActivityV2;
import com.zentetia.app.ui.activity.main.HelpActivity;
import tattoo.inkhunter.ui.activity.main.collection.CollectionFragment;
import tattoo.inkhunter.ui.activity.main.myphotos.MyPhotoFragment;
import tattoo.zentetia.ui.activity.main.mytattoos.MyTattoosFragment;
import tattoo.zentetia.ui.activity.main.tattoosgallery.SketchFragment;
import tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.MaterialSearchView;
import tattoo.zentetia.ui.activity.main.widget.MainActivityToolbar;
import tattoo.zentetia.ui.activity.main.widget.MainTabView;
import tattoo.inkhunter.ui.util.ACNV;
import tattoo.inkhunter.ui.util.FragmentHelper;
import tattoo.zentetia.util.SharedPrefHelper;

public class MainActivity extends AppCompatRewardedIntersection implements SearchView.OnQueryTextListener {

    /**
     * Tab indices are 0 for designs, 1 for the gallery (compared as a literal below) and 2 for
     * photos.
     */
    private static final int MY_PHOTOS_TAB = 2;
    public static final int MY_DEISGNS_TAB = 0;
    MainActivityToolbar mainActivityToolbar;

    Toolbar toolbar;
    MaterialSearchView searchView = null;
    private MainTabView mainTabView = null;

    /**
     * On success this loads the app's native library; any other status goes to the base callback's
     * handling.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS:
                {
                    System.loadLibrary("native_sample");
                } break;
                default:
                {
                    super.onManagerConnected(status);
                } break;
            }
        }
    };

    private void initToolBar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        mainActivityToolbar = new MainActivityToolbar(toolbar);
    }

    public void hideToolbar(){
        mainActivityToolbar.hide();
    }

    public void showToolbar(){
        mainActivityToolbar.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Batch.onStart(this);
        try {
            // The session is given getIntent().getData(), which reflects the latest deep link
            // because onNewIntent stores the new intent.
            Branch.getInstance().initSession(new Branch.BranchReferralInitListener(){
                @Override
                public void onInitFinished(JSONObject referringParams, BranchError error) {
                    if (error == null) {
                        try {
                            if(referringParams.optString("type", "").equals("load_collection")) {
                                // A link without collection_id passes -1 to the fragment.
                                int id_collection = referringParams.optInt("collection_id", -1);

                                CollectionFragment mFragmentNeedToSee = new CollectionFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("collection_id", id_collection);
                                mFragmentNeedToSee.setArguments(bundle);

                                FragmentManager fragmentManager = getSupportFragmentManager();
                                FragmentTransaction ft = fragmentManager.beginTransaction();
                                ft.replace(tattoo.zentetia.R.id.content, mFragmentNeedToSee, "collection_fragment");
                                ft.addToBackStack("COLLECTION_FRAGMENT");
                                // Allowing state loss avoids an exception if the callback arrives
                                // after the activity's state has been saved.
                                ft.commitAllowingStateLoss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("MyApp", error.getMessage());
                    }
                }
            }, this.getIntent().getData(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        Batch.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Batch.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Batch.onNewIntent(this, intent);
        this.setIntent(intent);
        super.onNewIntent(intent);
    }

    public MainActivityToolbar getMainActivityToolbar(){
        return mainActivityToolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

        AccountKit.initialize(getApplicationContext());

        setContentView(tattoo.zentetia.R.layout.activity_main);

        Uri uri = getIntent().getData();
        if (uri != null && uri.isHierarchical()) {
            Log.i("MyApp", "Deep link clicked " + getIntent().getDataString());
        }

        MobileAds.initialize(getApplicationContext(), getString(tattoo.zentetia.R.string.admobs_app_id));

        mainTabView = (MainTabView) findViewById(tattoo.zentetia.R.id.main_tab_view);

        initToolBar();
        searchView = (MaterialSearchView) findViewById(tattoo.zentetia.R.id.search_view);

        // Created once per onCreate and reused on every tab switch, so switching back shows the
        // same fragment instance.
        final Fragment fragments[] = {new MyTattoosFragment(), new SketchFragment(), new MyPhotoFragment()};

        findViewById(tattoo.zentetia.R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout drawer = (DrawerLayout) findViewById(tattoo.zentetia.R.id.drawer_layout);
                if (drawer != null) {
                    if (!drawer.isDrawerOpen(Gravity.LEFT)) {
                        drawer.openDrawer(Gravity.LEFT, true);
                    } else {
                        drawer.closeDrawer(Gravity.LEFT, true);
                    }
                }
            }
        });

        try {
            ACNV.C2G(this).getSketchStoreState().notifyAllObservers(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mainTabView.setOnTabChange(new MainTabView.OnTabChange() {
            @Override
            public void onChange(int index) {
                if (index == MY_DEISGNS_TAB) {
                    // Posting runs the push after the tab-change callback returns, and the toolbar
                    // mode changes only when pushFragments reports true.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if( FragmentHelper.pushFragments(MainActivity.this, tattoo.zentetia.R.id.content, fragments[0], true, false, null) == true) {
                                mainActivityToolbar.tabMyTatoos();
                            }
                        }
                    });
                } else if (index == MY_PHOTOS_TAB) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (FragmentHelper.pushFragments(MainActivity.this, tattoo.zentetia.R.id.content, fragments[2], true, false, null) == true) {
                                mainActivityToolbar.tabMyPhoto();
                            }
                        }
                    });
                } else if (index == 1) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if( FragmentHelper.pushFragments(MainActivity.this, tattoo.zentetia.R.id.content, fragments[1], true, false, null) == true ) {
                                mainActivityToolbar.tabTatoosGalery();
                            }
                        }
                    });
                }
            }
        });
        // Starts on the gallery tab, which triggers the listener above.
        mainTabView.setCurrentTab(1);
    }

    /**
     * Ignores indices outside 0 to 2 and dismisses popups first. setCurrentTab is posted to the UI
     * thread, so callers on other threads can use this.
     */
    public void changeTab(final int index) {
        if (index < 0 || index >= 3)
            return;

        dissmissAllPopups();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainTabView.setCurrentTab(index);
            }
        });
    }

    private void dissmissAllPopups() {
        try {
            // Sends type code 8 with a null payload to the observers; any failure is only logged.
            ACNV.C2G(this).getShowImageObservable().notifyObservers(
                    new BaseObservable.ObservableType(8, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
        super.onResume();
        // If the bundled OpenCV fails to initialise, the asynchronous manager loads it; otherwise
        // the callback is invoked directly. Either way the native library is loaded through
        // onManagerConnected.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_0_0, this, mLoaderCallback);
        } else {
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }

        //first launch
        if (sharedPrefHelper.isFirstLaunch(this)) {
            // Help takes precedence, and the login need is checked only when this is not the first
            // launch.
            startActivityForResult(new Intent(MainActivity.this, HelpActivity.class), HelpActivity.REQUEST_CODE);
        } else if (LoginActivityV2.isNeedAuth(this)) {
            startActivityForResult(new Intent(this, LoginActivityV2.class), LoginActivityV2.REQUEST_CODE);
        }

        // Runs on every resume, after any activity launch above has been requested.
        MarkerProcessor.hardResetDrawParam();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With OK, 3812 switches to the photos tab, 9283 marks login as shown, and the help result
        // clears the first-launch flag. A cancelled help result without the boolean extra leaves
        // that flag set, so help shows again on the next resume.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3812) {
                changeTab(2);
            }
            if (requestCode == 9283) {
                SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
                sharedPrefHelper.setLoginShowed(this, true);
            }
            if (requestCode == HelpActivity.REQUEST_CODE) {
                SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
                sharedPrefHelper.setFirstLaunchApp(this, false);
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == HelpActivity.REQUEST_CODE) {
                // Finishes only when the help screen returns this boolean extra set to true; a
                // missing extra or null data keeps the activity open.
                if (data != null && data.getBooleanExtra("cloff spas djgkgo", false)) {
                    finish();
                }
            }
            else if (requestCode == 9283) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search view, and only when it is both open and visible; otherwise
        // default back handling applies.
        if (searchView != null && searchView.isSearchOpen() && searchView.getVisibility() == View.VISIBLE) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reports the menu as shown without inflating any items.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves query handling to the search view's default behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }
}
