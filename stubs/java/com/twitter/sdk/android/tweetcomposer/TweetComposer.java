// Stand-in for com.twitter.sdk.android.tweetcomposer.TweetComposer (Twitter Kit tweet-composer 3.x):
// Builder(Context).image(Uri)/url(URL).createIntent() gives a plain ACTION_SEND intent: the url as
// EXTRA_TEXT, the image as EXTRA_STREAM (type image/*, read permission granted), else type text/plain.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {

    private TweetComposer() {
    }

    public static class Builder {

        private final Context context;
        private Uri imageUri;
        private URL url;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        /**
         * Here a null image or url is accepted and a second call replaces the first; the library
         * throws for a null argument and for a value that is already set.
         */
        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Intent createIntent() {
            // The library targets the Twitter app's composer, or else a twitter.com web intent;
            // this plain ACTION_SEND can go to any share target.
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (url != null) {
                intent.putExtra(Intent.EXTRA_TEXT, url.toString());
            }
            if (imageUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
            }
            if (!isActivity(context)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }

        private static boolean isActivity(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return true;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return false;
        }
    }
}
