/*
 * Posts a map as a form-encoded body to the server address built from uri, off the main thread. It
 * reports the response text, or an IOException, through IResult.
 */
package tattoo.zentetia.camera.util;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import tattoo.zentetia.api.ServiceFactory;

public class GDocsApi {

    /**
     * Passed to ServiceFactory.toServerUrl on each send.
     */
    private String uri;

    public GDocsApi(String uri){
        this.uri = uri;
    }

    public interface IResult{
        void onResult(String result);
        void onError(Exception e);
    }

    /**
     * Both callbacks run on the thread from Schedulers.newThread, because they are called directly
     * inside the subscription; observeOn affects only emitted items, and none are emitted.
     */
    public void sendData(final Map<String, String> data, final IResult iResult) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                OkHttpClient client = new OkHttpClient();

                FormBody.Builder formBuilder = new FormBody.Builder();


                // Each map entry becomes one form field, in the map's iteration order.
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    formBuilder = formBuilder.add(entry.getKey(), entry.getValue());
                }

                FormBody formBody = formBuilder.build();

                Request request = new Request.Builder()
                        .url(ServiceFactory.toServerUrl(uri))
                        .post(formBody)
                        .build();

                try {
                    // execute blocks this worker thread until the response arrives.
                    ResponseBody responseBody = client.newCall(request).execute().body();
                    iResult.onResult(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    iResult.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
