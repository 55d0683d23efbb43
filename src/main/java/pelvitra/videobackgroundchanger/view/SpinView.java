/*
 * Draws a spinner: a ring of rounded bars, each drawn by rotating the canvas about the view
 * centre, whose alphas chase one another round the ring. A HandlerThread started in the
 * constructor runs a runnable, posted in onAttachedToWindow, that advances frame every 20 ms and
 * calls postInvalidate; onDraw turns frame into each bar's phase and alpha. frame is thus written
 * on the render thread and read on the UI thread. The loop quits its thread once the view is
 * detached, and a later attach starts a new one.
 */
package pelvitra.videobackgroundchanger.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import unnamed.R;

public class SpinView extends View {

    public static final String TAG = "SpinView";
    /**
     * One bar in centre-origin coordinates, lying along the positive x axis from radius to radius
     * + length and centred on it, all times scale; onDraw rotates the canvas rather than this
     * rectangle.
     */
    private final RectF rect;
    private Handler renderHandler;
    private HandlerThread renderThread;
    private Paint paint;
    private Paint fadePaint;
    /**
     * Only frame / FRAME_RATE is used, so every 50 ticks is one second of animation time.
     */
    private int frame = 0;
    private int lines;
    private float length;
    private float lineWidth;
    private float radius;
    private float scale;
    private int color;
    private float corners;
    private int fadeColor;
    /**
     * Minimum alpha, 0 to 255, of a bar outside the trail; the attribute is a 0 to 1 fraction, so
     * the default 0.25 becomes 63.
     */
    private int opacity;
    private int rotate;
    private int direction;
    private float speed;
    /**
     * Share of a cycle over which a bar fades from 255 down to opacity; the attribute is a
     * percentage, so the default 60 becomes 0.6.
     */
    private float trail;

    /**
     * Ticks per second: the loop waits 1000 / 50 = 20 ms between ticks.
     */
    private static int FRAME_RATE = 50;


    public SpinView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SpinView, 0, 0);
        lines = typedArray.getInt(R.styleable.SpinView_lines, 13);
        length = typedArray.getDimension(R.styleable.SpinView_length, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, dm));
        lineWidth = typedArray.getDimension(R.styleable.SpinView_lineWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, dm));
        radius = typedArray.getDimension(R.styleable.SpinView_radius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, dm));
        scale = typedArray.getFloat(R.styleable.SpinView_scale, 1);
        corners = typedArray.getFloat(R.styleable.SpinView_corners, 1);
        color = typedArray.getColor(R.styleable.SpinView_barColor, Color.WHITE);
        fadeColor = typedArray.getColor(R.styleable.SpinView_fadeColor, 0);
        opacity = (int) (typedArray.getFloat(R.styleable.SpinView_opacity, 0.25f) * 255);
        rotate = typedArray.getInt(R.styleable.SpinView_rotate, 0);
        direction = typedArray.getInt(R.styleable.SpinView_direction, 1);
        speed = typedArray.getFloat(R.styleable.SpinView_speed, 1);
        trail = typedArray.getInt(R.styleable.SpinView_trail, 60) / 100f;
        typedArray.recycle();
        // Paint colours and the bar rectangle are built once here from the initial values. The
        // setters below change only the fields, but for the two colours, which repaint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fadePaint.setColor(fadeColor);
        renderThread = new HandlerThread(TAG);
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());
        rect = new RectF(radius * scale, -(lineWidth / 2) * scale, (radius + length) * scale, (lineWidth / 2) * scale);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach needs a new thread: the old one has quit.
        if (!renderThread.isAlive()) {
            renderThread = new HandlerThread(TAG);
            renderThread.start();
            renderHandler = new Handler(renderThread.getLooper());
        }
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                // Attachment is checked on every tick; once detached, the runnable quits its own
                // thread and stops rescheduling itself.
                if (!ViewCompat.isAttachedToWindow(SpinView.this)) {
                    try {
                        renderThread.quit();
                    } catch (final Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                    return;
                }
                // At Integer.MAX_VALUE - 1 this wraps to 0 rather than overflowing to a negative
                // count.
                frame = (frame + 1) % Integer.MAX_VALUE;
                // postInvalidate, not invalidate, because this runs on the render thread.
                postInvalidate();
                renderHandler.postDelayed(this, 1000 / FRAME_RATE);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent specs are ignored: both sides are the ring's outer diameter, (45 + 38) * 2 = 166
        // dp with the defaults.
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec((int) ((radius + length) * 2 * scale), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) ((radius + length) * 2 * scale), MeasureSpec.EXACTLY));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < lines; ++i) {
            canvas.save();
            // The translation sits inside save/restore, so each bar starts from the centre again.
            canvas.translate(getWidth() / 2, getHeight() / 2);
            // With 13 lines and no rotate, bar 1 sits at floor(27.69) = 27 degrees.
            canvas.rotate((float) Math.floor(360f / lines * i + rotate));
            // The default fade colour 0 has zero alpha, so no backing bar is drawn.
            if (Color.alpha(fadeColor) > 0) {
                canvas.drawRoundRect(rect, corners * lineWidth * scale, corners * lineWidth * scale, fadePaint);
            }
            // Cycle phase from 0 up to 1; at speed 1 a cycle lasts one second, so frame 10 gives
            // 0.2.
            float position = ((float) frame / FRAME_RATE) * speed % 1;
            // Each bar lags by (i + 1) / lines of a cycle; out-of-range phases wrap by direction:
            // at phase 0.2 with 13 lines, bar 0 gets 0.123 and bar 2 gets -0.031 + 1 = 0.969.
            position -= (float) (i + 1) / lines * direction;
            if (position < 0 || position > 1) {
                position += direction;
            }
            // Alpha falls linearly from 255 at phase 0 to opacity at phase trail: phase 0.123 with
            // trail 0.6 gives 63 + 192 * 0.795 = 215.
            int opacity = (int) (this.opacity + (255 - this.opacity) * (1 - position / trail));
            // Past the trail the factor is negative, so the bar is held at opacity, as bar 2 at
            // 0.969 is.
            if ((1 - position / trail) < 0) {
                opacity = this.opacity;
            }

            paint.setAlpha(opacity);
            canvas.drawRoundRect(rect, corners * lineWidth * scale, corners * lineWidth * scale, paint);
            canvas.restore();
        }
    }

    public int getLines() {
        return lines;
    }

    /**
     * onDraw reads the count each frame, so a change shows on the next tick while the loop runs.
     */
    public void setLines(final int lines) {
        this.lines = lines;
    }

    public float getLength() {
        return length;
    }

    public void setLength(final float length) {
        this.length = length;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(final float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(final float radius) {
        this.radius = radius;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(final float scale) {
        this.scale = scale;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public float getCorners() {
        return corners;
    }

    public void setCorners(float corners) {
        this.corners = corners;
    }

    public int getFadeColor() {
        return fadeColor;
    }

    public void setFadeColor(int fadeColor) {
        this.fadeColor = fadeColor;
        fadePaint.setColor(fadeColor);
        invalidate();
    }

    public int getOpacity() {
        return opacity;
    }

    /**
     * Takes a 0 to 255 alpha directly, not the 0 to 1 fraction the attribute uses.
     */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getTrail() {
        return trail;
    }

    /**
     * Takes a fraction of a cycle, not the percentage the attribute uses.
     */
    public void setTrail(float trail) {
        this.trail = trail;
    }

}
