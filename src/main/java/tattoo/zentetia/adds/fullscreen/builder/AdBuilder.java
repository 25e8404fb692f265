/*
 * Creates full-screen ad objects from an integer type code; each ad keeps the Context it was built
 * with and an optional AdEvent listener.
 */
package tattoo.zentetia.adds.fullscreen.builder;

import android.content.Context;

public class AdBuilder {

    public static final int AD_TYPE_INTERSECTIAL = 1;

    public abstract static class Ad {

        protected Context context;
        private AdEvent adEvent = null;

        protected Ad(Context context) {
            this.context = context;
        }

        public AdEvent getAdEvent() {
            return adEvent;
        }

        public Ad setAdEvent(AdEvent adEvent) {
            this.adEvent = adEvent;
            return this;
        }

        public abstract boolean loadAdAndShow();
    }

    /**
     * Only AD_TYPE_INTERSECTIAL (1) yields IntersectialAd; any other value, such as 0 or 2, yields
     * RewardAd.
     */
    public static Ad build(Context context, int type) {
        if (type == AD_TYPE_INTERSECTIAL) {
            return new IntersectialAd(context);
        } else {
            return new RewardAd(context);
        }
    }
}
