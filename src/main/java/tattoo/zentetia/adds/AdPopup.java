package tattoo.zentetia.adds;

import android.view.Gravity;
import android.view.View;

import tattoo.zentetia.ui.activity.popup.UnlockCollectionPopup;

/**
 * Asks before an ad is shown: the unlock popup, whose accept button runs the ad.
 */
public class AdPopup {

    public void showAd(View view, final Runnable showAd) {
        UnlockCollectionPopup popup = new UnlockCollectionPopup(view.getContext());
        popup.setOnAccept(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAd.run();
            }
        });
        popup.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
    }
}
