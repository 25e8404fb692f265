/*
 * Runs the sketch gallery screen: the sketch collection list with pull-to-refresh and a banner, a
 * web image search result list, and a side drawer of feedback links. onCreateView binds the views,
 * subscribes to the inherited observer, and wires banner clicks and refresh. onViewCreated
 * subscribes to ImageBannerStore, and onDestroyView invokes the returned function to end that
 * subscription. The overridden search and list callbacks switch visibility between sketchesView
 * and searchResultRecyclerView. Picking a search image writes it to a cache file and starts
 * CropActivity with request code 911; any result that is not a cancel passes
 * DOWNLOADED_IMAGE_LOCATION to MainActivity.showAd.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import tattoo.zentetia.R;
import tattoo.zentetia.api.bing.RemoteSearch;
import tattoo.zentetia.api.remote.RemoteFeedback;
import tattoo.zentetia.model.Feedback;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.store.ImageBannerStore;
import tattoo.zentetia.store.sketch.SketchStore;
import com.zentetia.app.ui.activity.util.CropActivity;
import tattoo.zentetia.ui.activity.WebViewActivity;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.SketchRecyclerViewNative;
import tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.MaterialSearchView;
import tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.SearchRecyclerView;
import tattoo.inkhunter.ui.util.ACNV;
import tattoo.zentetia.ui.widget.textview.MenuText;
import tattoo.zentetia.util.FileUtil;

public class SketchFragment extends SketchFragmentView {
    public static final String TAG = SketchFragment.class.getSimpleName();
    /**
     * Value of the openInApp query parameter that sends a banner link to WebViewActivity.
     */
    public static final int OPEN_LINK_IN_APP = 1;
    /**
     * Time of the last accepted search query, in milliseconds, held in a one-element array so it
     * can be updated in place. It starts at construction time, so a query within 600 ms of that is
     * dropped.
     */
    final long[] actualSearchTime = {(long) (System.nanoTime() / 1000000)};
    /**
     * File name in app storage that CropActivity writes to and showAd later receives.
     */
    public static final String DOWNLOADED_IMAGE_LOCATION = "tapohisp.tmp";
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.sketchesView)
    View sketchesView;
    @BindView(R.id.search_result)
    SearchRecyclerView searchResultRecyclerView;
    @BindView(R.id.recycler_view)
    SketchRecyclerViewNative recyclerView;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    private BehaviorSubject<Void> bannerClickSubject = BehaviorSubject.create();
    /**
     * Function returned by ImageBannerStore.addObserver; invoking it ends the subscription. It is
     * null until onViewCreated runs.
     */
    private Function0 bannerStateSubscription;

    /**
     * Rebuilds the feedbacks_layout rows from scratch, one MenuText per feedback, holding the
     * fragment's monitor while it does so. Any exception is swallowed and leaves whatever rows
     * were already added.
     */
    private void setupFeedback(List<Feedback> feedbacks, View view) {
        synchronized (this) {
            try {
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.feedbacks_layout);
                if (layout != null) {
                    layout.removeAllViews();
                    for (final Feedback feedback : feedbacks) {
                        MenuText item = new MenuText(getActivity());
                        item.setGravity(4);
                        item.setText(feedback.getName());
                        item.setBackgroundColor(Color.argb(255, 24, 25, 27));
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String url = feedback.getUrl();
                                if (url.contains("instagram")) {
                                    String packageName = "com.instagram.android";
                                    if (getActivity().getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                                        String[] items = feedback.getUrl().split("\\/");
                                        if (items.length == 0) {
                                            return;
                                        }

                                        Uri uri = Uri.parse("https://www.instagram.com/_u/" + items[items.length - 1]);
                                        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                                        likeIng.setPackage(packageName);
                                        try {
                                            startActivity(likeIng);
                                        } catch (ActivityNotFoundException e) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                                        }
                                        return;
                                    }
                                }
                                // Non-Instagram links, and Instagram links when the app is not
                                // installed, open with a plain VIEW intent.
                                Intent openLink = new Intent(Intent.ACTION_VIEW, Uri.parse(feedback.getUrl()));
                                startActivity(openLink);
                            }

                        });
                        layout.addView(item);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fixed local list is shown first, so the drawer has entries before the remote list
        // arrives.
        final List<Feedback> feedbacks = new ArrayList<>();
        feedbacks.add(new tattoo.zentetia.model.Feedback("Send us feedback", "http://sampleapp.example/contact.html"));
        feedbacks.add(new tattoo.zentetia.model.Feedback("Follow us on instagram", "https://www.instagram.com/sampleapp/"));
        feedbacks.add(new Feedback("Follow us on twitter", "https://twitter.com/sampleapp"));

        setupFeedback(feedbacks, getView());

        Observable<List<Feedback>> observable = RemoteFeedback.getAllAsync(getActivity());
        // Views are rebuilt inside runOnUiThread; a null list keeps the current rows. Exceptions,
        // such as getActivity returning null after detach, are swallowed.
        observable.subscribe(new Action1<List<Feedback>>() {
            @Override
            public void call(final List<Feedback> feedbacks) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (feedbacks != null)
                                setupFeedback(feedbacks, getView());
                            hideSaveButton();
                        }
                    });

                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sketches, container, false);
        ButterKnife.bind(this, root);
        super.subscribeObserver();
        Log.d(TAG, "onCreateView");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // throttleFirst drops any banner click within 300 ms of one it already passed on, so a
        // double tap opens one page; errors are only logged.
        recyclerView.getBannerClickSubject().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(s -> openWebPage(s), e -> Log.e(TAG, "Error when open banner link ", e));


        // A refresh refetches the sketch store and reloads the banner; listUpdate stops the
        // spinner when the new list arrives.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        try {
                            FragmentActivity activity = getActivity();
                            ACNV.C2G(getActivity()).getSketchStoreState().refetch(activity);
                            ImageBannerStore.loadBanner(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
        );


        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        final int width = metrics.widthPixels;


        // The drawer content takes three quarters of the screen width
        final View childDraw = root.findViewById(R.id.drawer_children);
        // Posted so the parent has assigned layout params before they are changed; for example, a
        // 1080 px wide screen gives a drawer width of 810 px.
        childDraw.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = childDraw.getLayoutParams();
                params.width = (int) (width * 0.75);
                childDraw.setLayoutParams(params);
            }
        });
        setupSearchWidget();
        hideSaveButton();
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSearchWidget();
        hideSaveButton();
        // Each new banner is passed to the list; the returned function is kept so onDestroyView
        // can unsubscribe.
        bannerStateSubscription = ImageBannerStore.addObserver(banner -> {
            recyclerView.setImageBanner(banner);
            return null;
        });

        ImageBannerStore.loadBanner(getActivity());
    }

    private void showSearchResult() {
        sketchesView.setVisibility(View.GONE);
        searchResultRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showSketches() {
        sketchesView.setVisibility(View.VISIBLE);
        searchResultRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Any failure, including a host activity that is not MainActivity, is ignored.
     */
    private void hideSaveButton() {
        try {
            MainActivity main = (MainActivity) getActivity();
            main.getMainActivityToolbar().hideEdit();
        } catch (Exception e) {

        }
    }


    /**
     * Pushes the store state to its observers again on every resume, so the list is redrawn on
     * return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        ACNV.C2G(getActivity()).getSketchStoreState().notifyAllObservers(getActivity());
    }

    @Override
    public void listUpdate(List<SketchCollection> list) {
        hideSaveButton();
        recyclerView.dataChange(list);
        // Stops the pull-to-refresh spinner started by onRefresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void searchResult(List<RemoteSearch.ResultImageSearch.Image> list) {
        searchResultRecyclerView.dataChange(list);
        // Hides the keyboard from whichever view has focus once results are shown.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }

    @Override
    public void loading(boolean showLoader) {
        progressBar.setVisibility(showLoader ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // 911 is the request code used in searchItemClick; any result other than a cancel is
            // treated as a finished crop.
            if (requestCode == 911 && resultCode != Activity.RESULT_CANCELED) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showAd(DOWNLOADED_IMAGE_LOCATION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "We can proceed this image. Try another one.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void searchItemClick(Bitmap bitmap) {
        Intent cropActivity = new Intent(getActivity(), CropActivity.class);
        try {
            File input = FileUtil.generateRandomFileInCache(getActivity());
            File output = FileUtil.getFileFromAppStorage(getActivity(), DOWNLOADED_IMAGE_LOCATION);
            if (!output.exists()) {
                output.createNewFile();
            }
            FileOutputStream inputStream = new FileOutputStream(input);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, inputStream);
            } finally {
                // Closed in finally, so the stream is released even if compression throws.
                inputStream.close();
            }
            cropActivity.putExtra("inputUri", "file://" + input.getAbsolutePath());
            cropActivity.putExtra("outputUri", "file://" + output.getAbsolutePath());
            startActivityForResult(cropActivity, 911);
        } catch (IOException e1) {
            e1.printStackTrace();
            Toast.makeText(getActivity(), "Cannot create file, please check your memory", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }

    }

    @Override
    public void searchClose() {
        showSketches();
    }

    @Override
    public void searchOpen() {
        showSearchResult();
    }

    @Override
    public void searchAppend(String query) {
        showSearchResult();
        searchResultRecyclerView.showLoading();
    }

    @Override
    public void searchQuery(String query) {
        // Ignore queries arriving within 600 ms of the last accepted one
        if (actualSearchTime[0] + 600 < System.nanoTime() / 1000000) {
            // For example, if the last accepted query was at 10000 ms, a query at 10500 returns
            // early, while one at 10601 is accepted and becomes the new mark.
            actualSearchTime[0] = (long) (System.nanoTime() / 1000000);

        } else {
            return;
        }

        // Queries are lower-cased before the store search; this path passes true, while the
        // restore in setupSearchWidget passes false.
        SketchStore store = new SketchStore();
        store.searchSketchAndNotify(getActivity(), query.toLowerCase(), true);
    }


    /**
     * Ends the banner subscription before the views are released, so no banner is pushed into a
     * destroyed list.
     */
    @Override
    public void onDestroyView() {
        bannerStateSubscription.invoke();
        super.onDestroyView();
    }

    /**
     * Reads MaterialSearchView's private mSearchSrcTextView field by reflection; it returns null
     * if the field is absent or cannot be read.
     */
    private EditText getSearchEditText() {
        MaterialSearchView searchView = (MaterialSearchView) getActivity().findViewById(R.id.search_view);
        Class<?> classz = searchView.getClass();
        try {
            EditText textView = new EditText(getActivity());
            Field searchSrc = classz.getDeclaredField("mSearchSrcTextView");
            searchSrc.setAccessible(true);
            textView = (EditText) searchSrc.get(searchView);
            return textView;
        } catch (NoSuchFieldException err) {
            err.printStackTrace();
        } catch (IllegalAccessException er) {
            er.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void setupSearchWidget() {

        final MaterialSearchView searchView = (MaterialSearchView) getActivity().findViewById(R.id.search_view);
        // Deferred with post. A non-empty query re-runs the search and shows the results, and an
        // open search with empty text only shows the results panel. A null EditText throws inside
        // the try, and the exception is only printed.
        searchView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    EditText textView = getSearchEditText();
                    if (textView.getText() != null && textView.getText().length() > 0) {
                        SketchStore store = new SketchStore();
                        store.searchSketchAndNotify(getActivity(), textView.getText().toString().toLowerCase(), false);
                        showSearchResult();
                    } else if (searchView.isSearchOpen()) {
                        showSearchResult();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the link in WebViewActivity unless openInApp parses to a number other than 1. A
     * missing or non-numeric value keeps the default of true: ?openInApp=0 goes to an external
     * browser, while ?openInApp=abc stays in the app.
     */
    private void openWebPage(String banner) {
        Uri url = Uri.parse(banner);
        boolean openInApp = true;
        Context context = getActivity();
        try {
            openInApp = Integer.parseInt(url.getQueryParameter("openInApp")) == OPEN_LINK_IN_APP;
        } catch (Exception e) {

        }

        if (openInApp) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("param_url", banner);
            startActivity(intent);
        } else {
            Intent browser = new Intent(Intent.ACTION_VIEW, url);
            // The external browser is started only if some activity resolves the VIEW intent;
            // otherwise a toast is shown.
            if (context.getPackageManager().queryIntentActivities(browser, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                startActivity(browser);
            } else {
                Toast.makeText(context, "You haven't any browser on your device. Please install browser and try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
