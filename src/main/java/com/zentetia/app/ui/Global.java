/*
 * Application subclass that sets up process-wide image caching at startup and holds shared
 * constants. onCreate builds a bitmap LRU cache, exposed through getBitmapCache, and installs a
 * configured Picasso singleton, so later Picasso.with calls reuse its downloader and memory cache.
 * ExtraNames lists Intent extra keys; its width, height, type, camera_angle and selected_sketch
 * strings match the keys EditTattoo reads.
 */
package com.zentetia.app.ui;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import uk.co.senab.bitmapcache.BitmapLruCache;

public class Global extends Application {

    public static final String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public static final ExtraNames extraNames = new ExtraNames();
    public static final boolean FABRIC_ENABLED = true;
    private BitmapLruCache mCache;

    public BitmapLruCache getBitmapCache() {
        return mCache;
    }

    /**
     * The cast succeeds only when the manifest declares this class as the application; otherwise
     * it throws ClassCastException.
     */
    public static Global getApplication(Context context) {
        return (Global) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mCache = new BitmapLruCache.Builder(this).build();

        Picasso.Builder builder = new Picasso.Builder(this);
        OkHttpDownloader okHttpDownloader = new OkHttpDownloader(this, Integer.MAX_VALUE);
        builder.downloader(okHttpDownloader);
        // The memory cache is capped at 10,000,000 bytes, while the downloader's disk cache limit
        // is Integer.MAX_VALUE bytes.
        builder.memoryCache(new com.squareup.picasso.LruCache(10*1000*1000 ));
        Picasso built = builder.build();

        Picasso.setSingletonInstance(built);
    }
    public static class ExtraNames {
        public static final String width = "width";
        public static final String height = "height";
        public static final String type = "type";
        public static final String cameraAngle = "camera_angle";
        public String selectedSketch = "selected_sketch";
        public final String sketches= "sketches";
        public final String photo_bitmap_current_tattoo = "current_photo_tattoo";
        public final String bitmap_sketch = "bitmap_sketch";
        public final String bitmap_file_location = "bitmap_file_location";
    }
}
