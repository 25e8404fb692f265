/*
 * Reads and writes the photo store for MyPhotoFragment. getPhotos reads every stored photo off the
 * main thread and hands the list to the caller's action on the main thread. uploadBitmapImage
 * saves a bitmap, then notifies Global's photo observer with type 3, which makes
 * MyPhotoFragmentView reload.
 */
package tattoo.inkhunter.ui.activity.main.myphotos;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tattoo.zentetia.Global;
import tattoo.zentetia.model.MyPhoto;
import tattoo.zentetia.observer.BaseObservable;
import tattoo.zentetia.store.MyPhotoStore;
import tattoo.inkhunter.ui.util.ACNV;

public class MyPhotoPresenter {
    private MyPhotoStore myPhotoStore = new MyPhotoStore();

    public void getPhotos(Context ctx, Action1<List<MyPhoto>> action) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Observable.just evaluates getAllPhotos right away, on the outer subscription's
                // new thread; the inner subscribeOn has nothing left to move, and observeOn brings
                // the result to the main thread.
                Observable.just(myPhotoStore.getAllPhotos(ctx))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(action);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public void uploadBitmapImage(Context context, Bitmap bitmap) {
        try {
            // Saving runs on the caller's thread; an IOException is printed and no observer is
            // notified.
            myPhotoStore.add(context, bitmap);
            Global global = ACNV.C2G(context);
            if (global != null)
                global.getMyPhotoObserver().notifyObservers(new BaseObservable.ObservableType(3, null));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
