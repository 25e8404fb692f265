/*
 * Adds a load overload that works with a file rather than a stream. It maps the uri to its cache
 * file through CacheUtil, then either returns that file as it stands or fetches the uri with the
 * superclass's load and copies the body into it. The stored context is what that cache lookup
 * needs.
 */
package tattoo.zentetia.util;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.OkHttpDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tattoo.inkhunter.util.CacheUtil;

/**
 * Picasso's OkHttp downloader, which can also download a file into the app's cache.
 */
public class MyOkHttpDownloader extends OkHttpDownloader {

    private final Context context;

    public MyOkHttpDownloader(Context context) {
        super(context);
        this.context = context;
    }

    public MyOkHttpDownloader(Context context, int maxSize) {
        super(context, maxSize);
        this.context = context;
    }

    /**
     * Downloads the uri into its cache file (CacheUtil), unless only the local cache may be used.
     */
    public File load(Uri uri, int networkPolicy, boolean localCacheOnly) throws IOException {
        File file = CacheUtil.getCacheFile(context, uri.toString());
        // With localCacheOnly the network is never used, and a missing file is an IOException
        // rather than a download.
        if (localCacheOnly) {
            if (!file.exists()) {
                throw new IOException("Not in the cache: " + uri);
            }
            return file;
        }
        Response response = load(uri, networkPolicy);
        InputStream in = response.getInputStream();
        if (in == null) {
            throw new IOException("No content for " + uri);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A half-written file is removed so a later cache-only call does not return it as
            // complete.
            file.delete();
            throw e;
        } finally {
            in.close();
        }
        return file;
    }
}
