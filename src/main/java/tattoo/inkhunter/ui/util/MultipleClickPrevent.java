package tattoo.inkhunter.ui.util;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Multiple click prevent
 */
public class MultipleClickPrevent {

    /**
     * Weak keys let discarded views be collected along with their last click time.
     */
    static public WeakHashMap<View, Long> hashMap = new WeakHashMap<>();

    /**
     * Passes the click on unless the same view was clicked within the last second
     *
     * @param onClickListener on click listener
     * @param button          clicked view
     */
    public static void onClick(View.OnClickListener onClickListener, View button) {

        long currentTime = System.currentTimeMillis();
        if (hashMap.containsKey(button)) {
            // Strictly more than 1000 ms must pass, and dropped clicks don't reset the timer.
            // Clicks at 0, 600 and 1200 ms fire at 0 and 1200.
            if (currentTime - hashMap.get(button) > 1000L) {
                onClickListener.onClick(button);
                hashMap.put(button, currentTime);
            }
        } else {
            onClickListener.onClick(button);
            hashMap.put(button, currentTime);
        }
    }
}
