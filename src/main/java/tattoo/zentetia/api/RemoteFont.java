/*
 * Fetches the font list from a remote service with a blocking Retrofit call and writes the list to
 * an app-storage cache file with Java serialization. getAllAsync wraps that fetch in an RxJava
 * Observable that runs it on a new thread and delivers the result on the Android main thread. Font
 * is the serializable name-and-URL element of that list.
 */
package tattoo.zentetia.api;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tattoo.zentetia.util.FileUtil;

public class RemoteFont {
    private static final boolean CACHE_ENABLED = true;
    public static final String FILE_CACHE = "Font_local.data";

    private static boolean requestCreated = false;

    public static List<Font> get(Context context) {
        ZentetiaService tattooService = ServiceFactory.createRetrofitServicePrvt(ZentetiaService.class, "http://service.example");
        Call<List<Font>> sketchesCall = tattooService.getFont();
        List<Font> sketches = null;
        try {
            // execute blocks the calling thread, so get belongs off the main thread.
            Response<List<Font>> response = sketchesCall.execute();
            sketches = response.body();

            ObjectOutputStream out =
                    new ObjectOutputStream(new FileOutputStream(FileUtil.getFileFromAppStorage(context, FILE_CACHE)));
            // Closing in finally releases the file even when writeObject throws.
            try {
                out.writeObject(sketches);
            } finally {
                out.close();
            }

        } catch (IOException e) {
            // Any IO failure, from the network or the cache write, yields null, even after the
            // body was read.
            e.printStackTrace();
            sketches = null;
        }

        return sketches;

    }

    public static Observable<List<Font>> getAllAsync(final Context ctx) {

        return Observable.create(new Observable.OnSubscribe<List<Font>>() {
            @Override
            public void call(Subscriber<? super List<Font>> subscriber) {
                // Emits the single result of get, which may be null.
                subscriber.onNext(get(ctx));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public static class Font implements Serializable{
        String name;
        String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Font(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }
}
