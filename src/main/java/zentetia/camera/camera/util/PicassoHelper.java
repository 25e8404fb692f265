/*
 * Configures a process-wide Picasso instance and loads images into targets through it. init has to
 * run before the first Picasso.with call, because the singleton can be set only once. Any
 * exception, including one from a repeated call, is silently dropped.
 */
package zentetia.camera.camera.util;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoHelper {
    public void init(Context ctx) {
        try {
            Picasso.Builder builder = new Picasso.Builder(ctx);
            final OkHttpDownloader downloader = new OkHttpDownloader(ctx, Integer.MAX_VALUE);
            builder.downloader(downloader);
            // Picasso measures this memory cache limit in bytes.
            builder.memoryCache(new LruCache(10000000));
            builder.indicatorsEnabled(true);
            final Picasso picasso = builder.build();
            picasso.setLoggingEnabled(true);
            Picasso.setSingletonInstance(picasso);
        } catch (Exception ignored) {
        }
    }

    public void loadIntoTarget(Context ctx, String file, Target target) {
        Picasso.with(ctx).load(file).into(target);
    }

    public void loadIntoTargetOffline(Context context, String file, Target target) {
        // OFFLINE makes Picasso serve the request from its disk cache only and skip the network.
        Picasso.with(context).load(file).networkPolicy(NetworkPolicy.OFFLINE).into(target);
    }


}
