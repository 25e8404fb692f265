/*
 * Fetches the feedback list from the remote service, writes it to a local cache file and returns
 * it; getAllAsync wraps that fetch so it runs off the main thread and delivers on it.
 */
package tattoo.zentetia.api.remote;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tattoo.zentetia.api.ZentetiaService;
import tattoo.zentetia.api.ServiceFactory;
import tattoo.zentetia.model.Feedback;
import tattoo.zentetia.util.FileUtil;

public class RemoteFeedback {

    public static final String FILE_CACHE = "feedback_local.data";

    public static List<Feedback> get(Context context) {
        ZentetiaService service = ServiceFactory.createRetrofitServicePrvt(ZentetiaService.class, ZentetiaService.SERVICE_ENDPOINT);
        try {
            // execute() blocks on the network, so get must not run on Android's main thread;
            // body() is null for a non-success response, and that null is what gets cached and
            // returned.
            List<Feedback> feedbackList = service.getFeedback().execute().body();
            ObjectOutputStream output = new ObjectOutputStream(
                    new FileOutputStream(FileUtil.getFileFromAppStorage(context, FILE_CACHE)));
            try {
                output.writeObject(feedbackList);
            } finally {
                output.close();
            }

            return  feedbackList;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returned after any IOException from the request or the file write.
        return null;
    }

    public static Observable<List<Feedback>> getAllAsync(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<Feedback>>() {
            @Override
            public void call(Subscriber<? super List<Feedback>> subscriber) {
                // Each subscription runs one fetch and emits its result, null included.
                subscriber.onNext(RemoteFeedback.get(context));
            }
        })
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread());
    }
}
