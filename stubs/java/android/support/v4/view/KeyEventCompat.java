// Stand-in for android.support.v4.view.KeyEventCompat, which support library 28.0.0 no longer has and
// VerticalViewPager 19.0.1 still calls: the two modifier checks, done by KeyEvent itself.
package android.support.v4.view;

import android.view.KeyEvent;

public final class KeyEventCompat {

    private KeyEventCompat() {
    }

    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return event.hasModifiers(modifiers);
    }

    public static boolean hasNoModifiers(KeyEvent event) {
        return event.hasNoModifiers();
    }
}
