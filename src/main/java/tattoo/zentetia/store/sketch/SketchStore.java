/*
 * Manages sketches: the user's own sketches, saved as scaled image files and recorded through
 * MySketchDao; remote collections; similar-sketch lookups; and combined searches. Results reach
 * observers through notifyObservers on the SketchObservable taken from Global, tagged with
 * SketchObservable.ObservableType codes. Remote data arrives as RxJava Observables. getAllSketches
 * appends a collection built from locally stored tattoo images, and searchSketchAndNotify zips two
 * searches into a SearchResult. Downloaded sketches go through Picasso into
 * PicassoSaveToMySketchTarget, which writes the file and the record itself.
 */
package tattoo.zentetia.store.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import tattoo.zentetia.Global;
import tattoo.zentetia.api.bing.RemoteSearch;
import tattoo.zentetia.api.cache.SimilarSketchCache;
import tattoo.zentetia.api.remote.RemoteSketch;
import tattoo.zentetia.camera.util.PicassoHelper;
import tattoo.zentetia.dao.MySketchDao;
import tattoo.zentetia.model.MySketch;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.observer.SketchObservable;
import tattoo.inkhunter.ui.util.ACNV;
import tattoo.zentetia.util.FileUtil;
import tattoo.zentetia.util.ImageUtil;

public class SketchStore {
    public static final String TAG = "SketchStore";


    public interface OnLoad {
        public void loaded(List<String[]> indexAndImages);
    }

    public void deleteMySketches(List<String> sketchList, Context context) {
        MySketchDao mySketchDao = new MySketchDao(context);
        for (String uri : sketchList) {
            try {
                if (mySketchDao.delete(uri)) {
                    FileUtil.deleteFile(uri.replace("file://", ""));
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            }
        }
    }

    /**
     * Scales so the longer side becomes 640 and the aspect ratio is kept. For example, 1280x960
     * gives scale min(0.5, 0.667) = 0.5, so 640x480. Smaller images are scaled up the same way. It
     * then saves, records the given type and broadcasts the refreshed list. The scaled bitmap is
     * recycled after saving and must not be used afterwards.
     */
    private MySketch add(Context context, Bitmap sketch, int type) throws IOException {
        float width = (float) sketch.getWidth(), height = (float) sketch.getHeight();
        float maxSize = 640.0F;

        float yscale = maxSize / height;
        float xscale = maxSize / width;
        float scale = Math.min(xscale, yscale);
        sketch = Bitmap.createScaledBitmap(sketch, (int) (width * scale), (int) (height * scale), false);

        File mySketchFile = ImageUtil.saveImageToRandomFile(context, sketch);
        sketch.recycle();

        MySketch mySketch = new MySketch("file://" + mySketchFile.getAbsolutePath());

        MySketchDao mySketchDao = new MySketchDao(context);

        mySketch.setType(type);

        mySketchDao.add(mySketch);

        getMySketchesAndNotify(context);

        return mySketch;
    }

    /**
     * The filename comes from the full URL's hashCode, or the sketch's hashCode when there is no
     * URL, followed by the id. The same sketch therefore maps to the same file, and an existing
     * file means nothing is loaded.
     */
    public void addFromSketchIfNotExist(Sketch sketch, PicassoSaveToMySketchTarget target, Context context) {
        if (sketch == null) {
            return;
        }

        String filename = "sketch_" + (sketch.getFull_url() != null ? sketch.getFull_url().hashCode() : sketch.hashCode()) + sketch.getId() + ".jpg";
        try {
            File file = FileUtil.getFileFromAppStorageNoCreate(context, filename);
            if (file.exists()) {
                return;
            }

            // The target needs the sketch and filename before loading starts, because
            // onBitmapLoaded writes to that filename.
            target.setData(sketch, filename);
            new PicassoHelper().loadIntoTarget(context, sketch.getFull_url(), target);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stored with type 0, which getMySketches maps to the MY_S_I tag.
     */
    public MySketch addFromPhoto(Context context, Bitmap sketch) throws IOException {
        return add(context, sketch, 0);
    }

    /**
     * Stored with type 1. Any type other than 0 gets the MY_S_F_T tag in getMySketches.
     */
    public MySketch addFromText(Context context, Bitmap sketch) throws IOException {
        return add(context, sketch, 1);
    }

    /**
     * Wraps each URI from ImageUtil.getLocalStoragedTattoos in a Sketch that uses that URI for
     * both URL fields and a fixed tag.
     */
    public SketchCollection getStoredCollection(Context context) throws IOException {
        List<String> uris = ImageUtil.getLocalStoragedTattoos(context);

        SketchCollection sketchCollection = new SketchCollection();

        List<Sketch> tattoosList = new ArrayList<>();
        for (String stoaragedTattoo : uris) {
            tattoosList.add(new Sketch(stoaragedTattoo, stoaragedTattoo, "LOCALSJD_THHD", "", ""));
        }

        sketchCollection.setTattoos(tattoosList);
        sketchCollection.setEn_name("ZenteTia Collection");
        return sketchCollection;
    }

    /**
     * Gives sketches with timestamp 0 values just below the smallest positive one, then sorts with
     * MySketch.Comparator. For example, timestamps 500, 0, 300, 0 become 500, 299, 300, 298 before
     * the sort. With no positive timestamp, the zeros get Long.MAX_VALUE-1, -2 and so on. Negative
     * timestamps are left unchanged.
     */
    private void sortByDate(List<MySketch> mySketches) {
        long last = Long.MAX_VALUE;
        for (MySketch s : mySketches) {
            if (s.getTimestamp() < last && s.getTimestamp() > 0)
                last = s.getTimestamp();
        }

        for (MySketch s : mySketches) {
            if (s.getTimestamp() == 0) {
                s.setTimestamp(--last);
            }
        }

        Collections.sort(mySketches, new MySketch.Comparator());
    }

    /**
     * The sort works in place, and sortByDate also rewrites zero timestamps on these same objects.
     */
    public List<MySketch> getMySketchesList(Context context) {
        List<MySketch> mySketches = new MySketchDao(context).getAll();
        sortByDate(mySketches);
        return mySketches;
    }

    /**
     * Uses the same sorted list, wrapping each MySketch's image URI as both URL fields of a
     * Sketch, tagged by type.
     */
    public SketchCollection getMySketches(Context context) {
        List<MySketch> mySketches = new MySketchDao(context).getAll();
        sortByDate(mySketches);

        SketchCollection mySketches_ = new SketchCollection();
        mySketches_.setEn_name("My tattoos");

        List<Sketch> sketch_ = new ArrayList<>();
        for (MySketch mySketch : mySketches) {
            sketch_.add(new Sketch(mySketch.getUriImage(), mySketch.getUriImage(), mySketch.getType() == 0 ? "MY_S_I" : "MY_S_F_T", "", ""));
        }

        mySketches_.setTattoos(sketch_);

        return mySketches_;
    }

    /**
     * When the remote list is non-empty, there can be two emissions. If ImageUtil.isImageUpziped
     * is false, the remote list is emitted at once. A background thread then emits a copy with the
     * stored collection appended. The outer Observable subscribes on a new thread and delivers on
     * the Android main thread.
     */
    public Observable<List<SketchCollection>> getAllSketches(Context context) {
        List<SketchCollection> sketchCollection = new ArrayList<>();
        sketchCollection.add(getMySketches(context));
        final Observable<List<SketchCollection>> OallAsync = RemoteSketch.INSTANCE.getAllAsync(context);
        return Observable.create(new Observable.OnSubscribe<List<SketchCollection>>() {
            @Override
            public void call(final Subscriber<? super List<SketchCollection>> subscriber) {
                OallAsync.subscribe(new Action1<List<SketchCollection>>() {
                    @Override
                    public void call(final List<SketchCollection> sketchCollections) {
                        if (sketchCollections != null && sketchCollections.size() > 0) {
                            if (!ImageUtil.isImageUpziped(context)) {
                                subscriber.onNext(sketchCollections);
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // If reading the stored collection throws, the trace is
                                        // printed and this second emission does not happen.
                                        SketchCollection storedTatoos = getStoredCollection(context);
                                        List<SketchCollection> allCollections = new ArrayList<>();
                                        for (SketchCollection sketchCol : sketchCollections) {
                                            allCollections.add(sketchCol);
                                        }

                                        allCollections.add(storedTatoos);

                                        subscriber.onNext(allCollections);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Covers a null or empty remote list. Null is replaced by a
                                    // new list and the stored collection is appended. If reading
                                    // it fails, the list is still emitted without it.
                                    List<SketchCollection> _collections = sketchCollections;
                                    try {
                                        if (_collections == null) {
                                            _collections = new ArrayList<>();
                                        }

                                        _collections.add(getStoredCollection(context));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    subscriber.onNext(_collections);
                                }
                            }).start();
                        }
                    }
                });

            }
        }).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns without notifying when ACNV.C2G gives null. Otherwise it sends NEW_LIST_MY_SKETCHES
     * with the sorted list.
     */
    public void getMySketchesAndNotify(Context context) {
        List<MySketch> mySketches = getMySketchesList(context);
        Global global = ACNV.C2G(context);
        if (global == null) {
            return;
        }
        SketchObservable.ObservableType observableType = new SketchObservable.ObservableType(SketchObservable.ObservableType.NEW_LIST_MY_SKETCHES, mySketches);
        global.getSketchObservable().notifyObservers(observableType);
    }

    /**
     * Each emission of getAllSketches, one or two as described there, becomes a
     * NEW_LIST_ALL_SKETCHES notification. Exceptions thrown while notifying are logged to
     * Crashlytics.
     */
    public void getAllSketchesAndNotify(final Context context, final Global global) {
        getAllSketches(context).subscribe(new Action1<List<SketchCollection>>() {
            @Override
            public void call(List<SketchCollection> sketchCollection) {
                try {
                    if (global == null) {
                        return;
                    }
                    SketchObservable.ObservableType observableType = new SketchObservable.ObservableType(SketchObservable.ObservableType.NEW_LIST_ALL_SKETCHES, sketchCollection);
                    global.getSketchObservable().notifyObservers(observableType);
                } catch (Exception e) {
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Builds a new list of the collections whose isLocked is false; the input list is not changed.
     */
    public List<SketchCollection> removeBlockedCollections(List<SketchCollection> data) {
        List<SketchCollection> unblockedList = new ArrayList<>();

        for (SketchCollection sketchCollection : data) {
            if (!sketchCollection.isLocked()) {
                unblockedList.add(sketchCollection);
            }
        }

        return unblockedList;
    }

    /**
     * On success the list is written to SimilarSketchCache before SIMILAR_SKETCH_RESULT is sent.
     * The error handler does nothing, so a failed lookup sends no event.
     */
    public void findSimilarSketchAndNotify(final Context context, final Sketch sketch) {
        final SketchObservable sketchObservable = ACNV.C2G(context).getSketchObservable();
        RemoteSketch.INSTANCE.similarSketch(context, sketch).subscribe(new Action1<List<Sketch>>() {
            @Override
            public void call(List<Sketch> list) {
                SimilarSketchCache.saveToCache(context, sketch, list);
                sketchObservable.notifyObservers(
                        new SketchObservable.ObservableType(
                                SketchObservable.ObservableType.SIMILAR_SKETCH_RESULT,
                                list));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * showLoaded is a Boolean that gets unboxed, so it must not be null. The loader is shown first
     * and hidden after the result or in the error handler.
     */
    public void searchSketchAndNotify(final Context context, String query, final Boolean showLoaded) {
        final SketchObservable sketchObservable = ACNV.C2G(context).getSketchObservable();
        if (showLoaded) {
            sketchObservable.notifyObservers(new SketchObservable.ObservableType(SketchObservable.ObservableType.SHOW_LOADER, null));
        }

        // Each source falls back to an empty result on error, so zip still fires when one search
        // fails and the other's items get through.
        Observable.zip(
                new RemoteSearch(context).getObservableSearch(query, context).onErrorResumeNext(Observable.just(new RemoteSearch.ResultImageSearch())),
                RemoteSketch.INSTANCE.search(context, query).onErrorResumeNext(Observable.just(new ArrayList<Sketch>())),
                new Func2<RemoteSearch.ResultImageSearch, List<Sketch>, Object>() {
                    @Override
                    public Object call(RemoteSearch.ResultImageSearch resultImageSearch, List<Sketch> sketches) {
                        return new SearchResult(SketchStore.this, resultImageSearch, sketches, context);
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        try {
                            RemoteSearch.ResultImageSearch resultImageSearch = ((SearchResult) result).resultImageSearch;
                            SketchObservable sketchObservable = ACNV.C2G(context).getSketchObservable();
                            sketchObservable.notifyObservers(new SketchObservable.ObservableType(SketchObservable.ObservableType.NEW_SEARCH_RESULT, resultImageSearch));
                            if (showLoaded) {
                                sketchObservable.notifyObservers(new SketchObservable.ObservableType(SketchObservable.ObservableType.HIDE_LOADER, null));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_LONG).show();
                        if (showLoaded) {
                            sketchObservable.notifyObservers(new SketchObservable.ObservableType(SketchObservable.ObservableType.HIDE_LOADER, null));
                        }
                    }
                });
    }

    /**
     * Picasso keeps only a weak reference to a Target, so the caller must keep this object
     * reachable until loading ends. setData must be called before each load.
     */
    public static class PicassoSaveToMySketchTarget implements Target {
        private Context context;
        private Sketch sketch;
        private String filename;

        public PicassoSaveToMySketchTarget(Context context) {
            this.context = context;
        }

        public void setData(Sketch sketch, String filename) {
            this.sketch = sketch;
            this.filename = filename;
        }


        /**
         * Applies the same longer-side-to-640 scaling as add, then saves under the preset filename
         * and records a type-0 MySketch. Unlike add, it does not call getMySketchesAndNotify.
         */
        @Override
        public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom from) {
            try {
                float width = (float) b.getWidth(), height = (float) b.getHeight();
                float maxSize = 640.0F;

                float yscale = maxSize / height;
                float xscale = maxSize / width;
                float scale = Math.min(xscale, yscale);
                b = Bitmap.createScaledBitmap(b, (int) (width * scale), (int) (height * scale), false);

                File file = ImageUtil.saveImageFromBitmap(context, filename, b);
                MySketch mySketch = new MySketch("file://" + file.getAbsolutePath());
                MySketchDao mySketchDao = new MySketchDao(context);
                mySketch.setType(0);
                mySketchDao.add(mySketch);
            } catch (Exception e) {
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }
}
