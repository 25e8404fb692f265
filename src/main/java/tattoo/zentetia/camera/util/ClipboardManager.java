package tattoo.zentetia.camera.util;

import android.content.ClipData;
import android.content.Context;

public class ClipboardManager {

    public static void setClipboard(Context context, String text) {
        android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
