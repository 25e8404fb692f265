/*
 * Loads an image for a URL off the UI thread. It checks a BitmapLruCache first. On a miss it reads
 * a local file URI or opens a URL connection, then stores the decoded result in the cache under
 * the URL. The same decode options go to both the cache lookup and the insert. Back on the UI
 * thread, onPostExecute hands the bitmap to the OnImageLoaded listener only when loading
 * succeeded.
 */
package com.zentetia.app.worker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;

public class LoadBitmapFromCachWorker extends AsyncTask<String, Void , CacheableBitmapDrawable>
{
    private final BitmapLruCache mCache;
    private final BitmapFactory.Options mDecodeOpts;
    private final OnImageLoaded listener;

    public LoadBitmapFromCachWorker(BitmapLruCache cache, OnImageLoaded listener) {
        mCache = cache;
        mDecodeOpts = new BitmapFactory.Options();
        // inSampleSize 2 asks BitmapFactory to decode at half width and half height, so a 1000x800
        // source comes back as 500x400.
        mDecodeOpts.inSampleSize = 2;
        this.listener = listener;
    }

    @Override
    protected CacheableBitmapDrawable doInBackground(String... params) {
        CacheableBitmapDrawable wrapper = null;
        try {
            String url = params[0];
            wrapper = mCache.get(url, mDecodeOpts);

            InputStream is;

            if (wrapper == null) {
                Log.d("ImageUrlAsyncTask", "Downloading: " + url);
                if(url.contains("file://"))
                {
                    FileInputStream fileInputStream = new FileInputStream(new File(URI.create(url)));
                    is = new BufferedInputStream(fileInputStream);
                }
                else
                {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    is = new BufferedInputStream(conn.getInputStream());
                }
                wrapper = mCache.put(url, is, mDecodeOpts);

            } else {
                Log.d("ImageUrlAsyncTask", "Got from Cache: " + url);
            }
        } catch (IOException e) {
            Log.e("ImageUrlAsyncTask", e.toString());
            wrapper = null;
        }
        return wrapper;
    }

    @Override
    protected void onPostExecute(CacheableBitmapDrawable result)
    {
        super.onPostExecute(result);

        if(result != null) listener.onLoad(result.getBitmap());
    }

    public interface OnImageLoaded
    {
        void onLoad(Bitmap bmp);
    }
}
