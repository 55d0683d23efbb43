package unnamed;

import android.view.MotionEvent;
import android.view.View;

import pelvitra.videobackgroundchanger.activity.EditVideoActivity;

/**
 * Touch handling of a mask view over the video. A touch selects the mask, so the alpha and blur
 * bars show its values; a drag moves it by the distance the finger travelled. The move is a
 * translation, so the layout params the editor gives the view stay as they are.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    /**
     * Screen position of the finger and the view's translation when the touch began. Raw
     * coordinates are used because the view's own coordinates shift as it moves.
     */
    private float downRawX, downRawY;
    private float startTranslationX, startTranslationY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                EditVideoActivity.currentView(view);
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTranslationX = view.getTranslationX();
                startTranslationY = view.getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(startTranslationX + event.getRawX() - downRawX);
                view.setTranslationY(startTranslationY + event.getRawY() - downRawY);
                return true;
            default:
                return true;
        }
    }
}
