/*
 * Configures a process-wide Picasso instance and loads image paths or URLs into targets, with an
 * offline variant.
 */
package zentetia.inkhunterreleasecamera.camera.util;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoHelper {
    public void init(Context ctx) {
        // Any exception while building or installing the instance is caught and ignored.
        try {
            Picasso.Builder builder = new Picasso.Builder(ctx);
            // Gives the disk cache a limit of Integer.MAX_VALUE bytes; the memory cache gets
            // 10,000,000 bytes.
            OkHttpDownloader okHttpDownloader = new OkHttpDownloader(ctx, Integer.MAX_VALUE);
            builder.downloader(okHttpDownloader);
            builder.memoryCache(new LruCache(10000000));
            builder.indicatorsEnabled(true);
            Picasso built = builder.build();
            built.setLoggingEnabled(true);
            Picasso.setSingletonInstance(built);


        } catch (Exception e) {
        }
    }

    public void loadIntoTarget(final Context ctx, final String file, final Target target) {
        Picasso.with(ctx).load(file).into(target);
    }

    public void loadIntoTargetOffline(Context context, String file, Target target) {
        // The OFFLINE policy skips the network, so the image loads only if it is already cached.
        com.squareup.picasso.Picasso.with(context)
                .load(file)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(target);
    }
}
