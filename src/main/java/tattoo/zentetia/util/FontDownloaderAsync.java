/*
 * Turns a font name or URL into a Typeface and reports it through the Target callback. Strings
 * containing "http" go through DonloaderAsyncIntoCache, which runs the download on an AsyncTask
 * worker and then calls the IOnLoad hook, where FontCache.getFromFile builds the Typeface. Any
 * other string goes straight to FontCache.get. Target.error is called only when getFromFile
 * returns null.
 */
package tattoo.zentetia.util;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;

import tattoo.inkhunter.ui.util.FontCache;

public class FontDownloaderAsync {
    public static interface  Target {

        void loaded(Typeface typeface);

        void error();
    }

    public void LoadFont(String url, final Target target, final Context context ) {
        if ( url.contains("http")){
            new DonloaderAsyncIntoCache(url,context).execute(new DonloaderAsyncIntoCache.IOnLoad() {
               @Override
               public void onLoad() {
                   // This runs inside doInBackground, so target is called on the worker thread,
                   // not the main thread.
                   Typeface typeface = FontCache.getFromFile(url,context);
                   if ( typeface == null){
                       target.error();
                   } else {

                       target.loaded(typeface);
                   }
               }
           });
        } else {
            target.loaded(FontCache.get(url,context));
        }
    }

   public static class  DonloaderAsyncIntoCache  extends AsyncTask<DonloaderAsyncIntoCache.IOnLoad, Void, Void> {
        private String url;
        private Context context;

        public DonloaderAsyncIntoCache(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        @Override
        protected Void doInBackground(IOnLoad... iOnLoads) {
            // On any exception from the download or the callback, neither Target method is called.
            try {
                new MyOkHttpDownloader(context).load(Uri.parse(url), 0, false);
                if ( iOnLoads.length > 0){
                    iOnLoads[0].onLoad();
                }
            } catch (Exception e){

            }
            return null;
        }

        public interface IOnLoad{
            void onLoad();
        }
    }
}
