/*
 * Configures a shared Picasso instance and loads images into callback targets, either normally or
 * with the network skipped.
 */
package tattoo.zentetia.camera.util;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoHelper {
    public PicassoHelper() {
    }

    public void init(Context context){
        try {
            Picasso.Builder builder = new Picasso.Builder(context);
            // The disk cache limit is Integer.MAX_VALUE bytes; the memory cache below holds
            // 10000000 bytes.
            builder.downloader(new OkHttpDownloader(context, Integer.MAX_VALUE));
            builder.memoryCache(new LruCache(10000000));
            builder.indicatorsEnabled(true);
            Picasso built = builder.build();
            built.setLoggingEnabled(true);
            // This throws if a singleton already exists, for example after a second init, and the
            // catch below then leaves the existing instance in use.
            Picasso.setSingletonInstance(built);
        } catch(Exception e) {
            //ignore
        }
    }

    public void loadIntoTarget(Context context ,String uri, Target target){
        Picasso.with(context).load(uri).into(target);
    }

    public void loadIntoTargetOffline(Context context ,String uri, Target target){
        Picasso.with(context).load(uri).
                networkPolicy(NetworkPolicy.OFFLINE).
                into(target);
    }
}
