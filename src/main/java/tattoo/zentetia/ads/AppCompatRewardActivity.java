/*
 * Abstract activity base that owns one rewarded video ad for its lifetime. onCreate obtains the ad
 * and registers the activity as its listener, onDestroy releases it, and each close starts another
 * load. Subclasses call loadAdd first and showAdd later.
 */
package tattoo.zentetia.ads;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public abstract class AppCompatRewardActivity extends AppCompatActivity implements RewardedVideoAdListener {


    private static final String ADD_UNIT = "";

    RewardedVideoAd mAdd;

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads right after a close so the next showAdd call can find a ready ad.
        loadAdd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before showAdd, loadAdd or onDestroy, which all use mAdd directly.
        mAdd = MobileAds.getRewardedVideoAdInstance(this);
        mAdd.setRewardedVideoAdListener(this);
    }

    @Override
    protected void onDestroy() {
        mAdd.destroy(this);
        super.onDestroy();
    }

    /**
     * Returns false and shows nothing while no ad has finished loading.
     */
    protected boolean showAdd(){
        if(!mAdd.isLoaded()){
            return false;
        }
        mAdd.show();
        return true;
    }

    protected void loadAdd(){
        // Skips the request when an ad is already loaded, so repeated calls keep the ready ad.
        if(!mAdd.isLoaded()) {
            mAdd.loadAd(ADD_UNIT,
                    new AdRequest.Builder().build());
        }
    }
}
