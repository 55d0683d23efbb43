package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker (a picture or rendered text) over the video. The view spans the whole video area
 * and draws its bitmap at its own position inside it; a drag on the bitmap moves it. In edit mode
 * a frame and a round delete handle at the top-left corner are drawn. Touches outside the bitmap
 * are not taken, so they reach the views below.
 */
public class StickerView extends View {

    /**
     * Told about what a touch on the sticker asks for.
     */
    public interface OperationListener {
        /**
         * The delete handle was touched.
         */
        void onDelete();

        /**
         * The sticker was touched and asks to be the one in edit mode.
         */
        void onEdit(StickerView item);

        /**
         * The sticker was touched and is now drawn above the others.
         */
        void onTop(StickerView item);
    }

    private Bitmap bitmap;
    private OperationListener operationListener;
    private boolean inEdit;
    /**
     * Where the bitmap's top-left corner sits, and the scale that fits a large bitmap into the
     * view. Both are set the first time the view has a size after setBitmap.
     */
    private float left, top, scale = 1f;
    private boolean placed;
    private boolean dragging;
    private float lastX, lastY;
    private final float handleRadius;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.RED);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(2 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        placeIfSized();
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeIfSized();
    }

    /**
     * Centres the bitmap, shrunk if needed so it fits the view.
     */
    private void placeIfSized() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(),
                (float) getHeight() / bitmap.getHeight()));
        left = (getWidth() - bitmap.getWidth() * scale) / 2;
        top = (getHeight() - bitmap.getHeight() * scale) / 2;
        placed = true;
    }

    private RectF bitmapBounds() {
        bounds.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF rect = bitmapBounds();
        canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
        if (inEdit) {
            canvas.drawRect(rect, framePaint);
            canvas.drawCircle(rect.left, rect.top, handleRadius, handlePaint);
            float arm = handleRadius / 2;
            canvas.drawLine(rect.left - arm, rect.top - arm, rect.left + arm, rect.top + arm,
                    crossPaint);
            canvas.drawLine(rect.left - arm, rect.top + arm, rect.left + arm, rect.top - arm,
                    crossPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF rect = bitmapBounds();
                if (inEdit && Math.hypot(x - rect.left, y - rect.top) <= handleRadius) {
                    if (operationListener != null) {
                        operationListener.onDelete();
                    }
                    return true;
                }
                if (!rect.contains(x, y)) {
                    return false;
                }
                dragging = true;
                lastX = x;
                lastY = y;
                // Drawn last among its siblings, so it also takes touches first.
                bringToFront();
                if (operationListener != null) {
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveBy(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the bitmap, keeping its centre inside the view so it can always be reached again.
     */
    private void moveBy(float dx, float dy) {
        float halfWidth = bitmap.getWidth() * scale / 2, halfHeight = bitmap.getHeight() * scale / 2;
        float centerX = Math.max(0, Math.min(getWidth(), left + halfWidth + dx));
        float centerY = Math.max(0, Math.min(getHeight(), top + halfHeight + dy));
        left = centerX - halfWidth;
        top = centerY - halfHeight;
        invalidate();
    }
}
