package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial loader: no ad service is reachable here, so a
 * request never loads anything and isLoaded() stays false.
 */
public final class InterstitialAdLoader {
    public final Delegate delegate = new Delegate();

    public InterstitialAdLoader(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
    }

    public void loadAd(AdRequestParams request) {
    }

    public static final class Delegate {
        public boolean isLoaded() {
            return false;
        }

        public void show() {
        }
    }
}
