package pelvitra.videobackgroundchanger.helper;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * The application object named in the manifest. It holds the default frame proportions that
 * ProportionalRelativeLayout falls back to when a layout gives no ratio of its own.
 */
public class MyApplication extends Application {

    /**
     * ProportionalRelativeLayout uses defaultWidth / defaultHeight as height per unit of width.
     * The starting values give a 16:9 landscape frame (height = 9/16 of the width) until onCreate
     * has read the display.
     */
    public static int defaultWidth = 9;
    public static int defaultHeight = 16;

    @Override
    public void onCreate() {
        super.onCreate();
        // The short side over the long side of the screen: on a 1080x1920 phone the frame is
        // 1080 wide and 608 high, the screen turned sideways. Either orientation gives the same
        // ratio.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        if (shortSide > 0) {
            defaultWidth = shortSide;
            defaultHeight = longSide;
        }
    }
}
