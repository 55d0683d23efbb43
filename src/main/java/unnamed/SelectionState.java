package unnamed;

import android.graphics.Bitmap;

/**
 * Selections shared by the editor, the text screen and their adapters. The three arrays are
 * indexed like EditVideoActivity.imageMaskViews: slot n belongs to the n-th mask added.
 */
public final class SelectionState {
    public static final int MAX_MASKS = 100;
    public static int[] alphaValues = new int[MAX_MASKS];
    public static int[] blurValues = new int[MAX_MASKS];
    public static Bitmap[] maskBitmaps = new Bitmap[MAX_MASKS];
    /**
     * 0 normal, 1 solid, 2 outer, 3 inner.
     */
    public static int blurType = 0;
    public static int selectColor = -1;
    public static int selectColor1 = -1;
    public static int selectedBackgroundIndex = -1;
    public static int selectedHighlightIndex = -1;

    private SelectionState() {
    }
}
