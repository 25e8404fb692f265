package ink.alfacer.translate;

import android.content.Context;

import java.util.Locale;

/**
 * The app's UI text. The app ships its texts in English only, so a text is shown as written.
 */
public class Translater {

    public static String translate(Context context, String text) {
        return text;
    }

    public static boolean isKoreanLang() {
        return Locale.getDefault().getLanguage().equals("ko");
    }
}
