// Stand-in for com.facebook.GraphRequest (Facebook SDK 4.x), "me" requests only: in place of Facebook's
// Graph API it answers with the profile of the account that the token belongs to (id, name, email, as
// typed on the login screen), limited to the "fields" parameter when one is given. Like the real
// executeAsync, the callback runs later on the main thread; without a token the object is null.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(accessToken == null ? null : me(), new GraphResponse());
            }
        });
    }

    private JSONObject me() {
        String fields = parameters.getString("fields");
        List<String> asked = Arrays.asList((fields == null ? "id,name" : fields).split(","));
        JSONObject me = new JSONObject();
        try {
            for (String field : asked) {
                String value = field.equals("id") ? accessToken.getUserId()
                        : field.equals("name") ? accessToken.name
                        : field.equals("email") ? accessToken.email : null;
                if (value != null) {
                    me.put(field, value);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }
}
