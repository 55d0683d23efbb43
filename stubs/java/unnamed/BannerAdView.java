package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner: a plain empty view that never loads an ad, so it takes
 * no room.
 */
public final class BannerAdView extends View {
    public BannerAdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(BannerAdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequestParams request) {
    }
}
