/*
 * Sends a like or dislike for one tattoo on a background thread and hands the server's ApiResponse
 * to a listener. The constructor fixes the action, the listener and the context. Start it with
 * execute(tattooId), which passes the id as the first parameter.
 */
package tattoo.zentetia.api.workers;

import android.content.Context;
import android.os.AsyncTask;

import tattoo.zentetia.api.ZentetiaServiceDispatcher;
import tattoo.zentetia.api.model.ApiResponse;

public class LikeDislikeTattooWorker extends AsyncTask<Integer, Void, Void> {
    private final ApiResponseListener apiResponseListener;
    Action action;
    private Context ctx;

    public LikeDislikeTattooWorker(Action action, ApiResponseListener apiResponseListener, Context context) {
        this.apiResponseListener = apiResponseListener;
        this.action = action;
        this.ctx = context;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        // With no parameters nothing is sent and the listener is not called.
        if (params.length != 0) {
            final Integer id = params[0];
            try {
                ZentetiaServiceDispatcher dispatcher = new ZentetiaServiceDispatcher(ctx);

                boolean isLike = action == Action.LIKE ? true : false;
                // Blocks this background thread until the dispatcher's observable emits its first
                // response.
                ApiResponse r = dispatcher.likeDislikeTattoo(isLike,id.toString(),ctx).toBlocking().first();

                // The listener runs on the AsyncTask worker thread, not the UI thread. On any
                // exception the trace is only printed and the listener is skipped.
                this.apiResponseListener.onReady(r);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception groupSketchException) {
                    groupSketchException.printStackTrace();
                }
            }
        }
        return null;
    }


    public static enum Action {
        LIKE, DISLIKE;
    }


}
