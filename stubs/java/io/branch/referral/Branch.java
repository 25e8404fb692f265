// Stand-in for io.branch.referral.Branch (Branch Metrics SDK 2.x): the real session start asks Branch's
// servers to resolve the link; this one reads the parameters from the query of the link that opened the
// activity (e.g. zentetia://open?type=load_collection&collection_id=7) and hands them to the listener as
// a JSONObject of strings, on the main looper. A link is handed on once: the activity's intent is marked,
// and later session starts with that intent (or no link) give an empty object. Nothing is sent anywhere.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /** Marks an activity's intent whose link has been handed on. */
    private static final String LINK_USED = "io.branch.referral.link_used";

    private static Branch instance;

    private final Context context;

    private Branch(Context context) {
        this.context = context;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Branch(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The instance that getAutoInstance made, or null before it.
     */
    public static synchronized Branch getInstance() {
        return instance;
    }

    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        final JSONObject params = new JSONObject();
        BranchError error = null;
        Intent intent = activity != null ? activity.getIntent() : null;
        if (data != null && data.isHierarchical() && (intent == null || !intent.getBooleanExtra(LINK_USED, false))) {
            if (intent != null) {
                intent.putExtra(LINK_USED, true);
            }
            try {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            } catch (JSONException e) {
                error = new BranchError("Could not read the link " + data + ": " + e.getMessage());
            }
        }
        final BranchError result = error;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onInitFinished(params, result);
                }
            });
        }
        return true;
    }
}
