package tattoo.zentetia.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ContentUriProvider {

    /**
     * A content:// uri for a file of the app, served by the FileProvider of that authority.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
