package com.zentetia.app.ui.widget.imageview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.zentetia.app.ui.Global;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.RejectedExecutionException;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;
import uk.co.senab.bitmapcache.CacheableImageView;

public class NetworkedCacheableImageView extends CacheableImageView {

    public interface OnImageLoadedListener {
        public void onImageLoaded(CacheableBitmapDrawable drawable);
    }

    private final BitmapLruCache mCache;

    private ImageUrlAsyncTask mCurrentTask;

    public NetworkedCacheableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCache = Global.getApplication(context).getBitmapCache();
    }

    /**
     * Download and display the image at the specified URL. If the image is held in the memory cache, it will be
     * displayed immediately. If not,
     * {@code null} will be displayed.
     *
     * @param url      - URL of image to display
     * @param fullSize - Whether the image should be full size, or scaled down by 2 (saves memory)
     */
    public boolean loadImage(String url, boolean fullSize, OnImageLoadedListener listener) {
        // A cancelled AsyncTask never reaches onPostExecute, so an earlier, slower load cannot
        // overwrite the image for this URL.
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }

        // Check to see if the memory cache already has the bitmap. We can
        // safely do this on the Main Thread.
        BitmapDrawable wrapper = mCache.getFromMemoryCache(url);
        if (wrapper != null) {
            // The cache has it, so just display it
            setImageDrawable(wrapper);

            // On this path the listener is never called; the caller learns of the hit only from
            // the true result.
            return true;
        } else {
            // Memory Cache doesn't have the URL, do threaded request...
            setImageDrawable(null);

            BitmapFactory.Options decodeOpts = null;
            // inSampleSize 2 decodes at half width and height, so 1000x800 becomes 500x400, a
            // quarter of the pixels.
            if (!fullSize) {
                decodeOpts = new BitmapFactory.Options();
                decodeOpts.inSampleSize = 2;
            }

            mCurrentTask = new ImageUrlAsyncTask(this, mCache, decodeOpts, listener);

            // If the executor rejects the task, it never runs: the view stays empty and the
            // listener is not called.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // If we're on Honeycomb and above, we can use the ThreadPool Executor
                    SDK11.executeOnThreadPool(mCurrentTask, url);
                } else {
                    // ...otherwise we'll just call execute
                    mCurrentTask.execute(url);
                }
            } catch (RejectedExecutionException e) {
                // This shouldn't happen, but might.
            }

            return false;
        }
    }


    private static class ImageUrlAsyncTask extends AsyncTask<String, Void, CacheableBitmapDrawable> {

        private final BitmapLruCache mCache;
        /**
         * Held weakly so a pending task does not keep a discarded view alive.
         */
        private final WeakReference<ImageView> mImageViewRef;
        private final OnImageLoadedListener mListener;
        private final BitmapFactory.Options mDecodeOpts;

        ImageUrlAsyncTask(ImageView imageView, BitmapLruCache cache, BitmapFactory.Options decodeOpts,
                          OnImageLoadedListener listener) {
            mCache = cache;
            mImageViewRef = new WeakReference<ImageView>(imageView);
            mListener = listener;
            mDecodeOpts = decodeOpts;
        }

        @Override
        protected CacheableBitmapDrawable doInBackground(String... params) {
            try {
                // Skips all work if the view was collected before the task started.
                if (mImageViewRef.get() == null) { return null; }

                final String url = params[0];

                // Now we're not on the main thread we can check all caches
                CacheableBitmapDrawable result = mCache.get(url, mDecodeOpts);

                if (result == null) {
                    Log.d("ImageUrlAsyncTask", "Downloading: " + url);
                    // The bitmap isn't cached so download it or read it from the file

                    InputStream is;
                    if (!url.contains("file://")) {
                        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                        is = new BufferedInputStream(conn.getInputStream());
                    }
                    else {
                        FileInputStream fileInputStream = new FileInputStream(new File(URI.create(url)));
                        is = new BufferedInputStream(fileInputStream);
                    }



                    // Decodes the stream and stores the result, so the next request for this URL
                    // is a cache hit.
                    result = mCache.put(url, is, mDecodeOpts);
                } else {
                    Log.d("ImageUrlAsyncTask", "Got from Cache: " + url);
                }

                return result;
            }
            catch (IOException e) {
                Log.e("ImageUrlAsyncTask",e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(CacheableBitmapDrawable result) {
            super.onPostExecute(result);
            ImageView iv = mImageViewRef.get();
            if (iv != null) {
                iv.setImageDrawable(result);
            }
            // The listener runs even when the view is gone, and receives null when the load
            // failed.
            if (mListener != null) {
                mListener.onImageLoaded(result);
            }


        }
    }
}
