package tattoo.inkhunter.util;

import android.content.Context;

import java.io.File;

import tattoo.zentetia.util.FileUtil;

/**
 * Files downloaded into the app's cache, one per URL.
 */
public class CacheUtil {

    public static File getCacheFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "downloads");
        dir.mkdirs();
        return new File(dir, FileUtil.toCorrectFileName(url));
    }

    /**
     * The path of the cached copy of the url's content.
     */
    public String readFileFromCache(Context context, String url) {
        return getCacheFile(context, url).getAbsolutePath();
    }
}
