package pelvitra.videobackgroundchanger.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import pelvitra.videobackgroundchanger.R;

/**
 * Cuts a rectangle out of EditVideoActivity.croppedBitmap. The user drags the rectangle over the
 * picture; done hands the cut (the whole picture when nothing is drawn) to ImageMaskActivity,
 * whose result goes straight back to EditVideoActivity's request 202. Back returns with no mask.
 */
public class CropActivity extends AppCompatActivity {
    /**
     * The cut handed to ImageMaskActivity, which takes it as its sourceBitmap.
     */
    static Bitmap cutBitmap;

    Bitmap sourceBitmap;
    ImageView cropImage, doneButton, backButton;
    View cropRect;
    /**
     * The dragged rectangle in cropImage's coordinates, kept inside the shown picture. Empty
     * while nothing is drawn.
     */
    final RectF selection = new RectF();
    float startX, startY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        sourceBitmap = EditVideoActivity.croppedBitmap;
        cropImage = (ImageView) findViewById(R.id.img_crop);
        cropRect = findViewById(R.id.crop_rect);
        doneButton = (ImageView) findViewById(R.id.img_done);
        backButton = (ImageView) findViewById(R.id.img_back);
        if (sourceBitmap != null) {
            cropImage.setImageBitmap(sourceBitmap);
        }

        cropImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (sourceBitmap == null) {
                    return false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        selection.setEmpty();
                        showSelection();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        selection.set(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
                                Math.max(startX, event.getX()), Math.max(startY, event.getY()));
                        if (!selection.intersect(shownRect())) {
                            selection.setEmpty();
                        }
                        showSelection();
                        return true;
                    default:
                        return true;
                }
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sourceBitmap == null) {
                    cancel();
                    return;
                }
                cutBitmap = cut();
                Intent intent = new Intent(CropActivity.this, ImageMaskActivity.class);
                // EditVideoActivity waits for 202: ImageMaskActivity's result goes to it directly.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    /**
     * Leaves without a mask, so EditVideoActivity adds nothing for this 202 result.
     */
    void cancel() {
        ImageMaskActivity.maskedBitmap = null;
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Where the picture is drawn inside cropImage (fitCenter keeps it whole and centred).
     */
    RectF shownRect() {
        Drawable drawable = cropImage.getDrawable();
        RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        cropImage.getImageMatrix().mapRect(shown);
        shown.offset(cropImage.getPaddingLeft(), cropImage.getPaddingTop());
        return shown;
    }

    /**
     * Moves and sizes crop_rect over the selection, or hides it when there is none.
     */
    void showSelection() {
        if (selection.isEmpty()) {
            cropRect.setVisibility(View.GONE);
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cropRect.getLayoutParams();
        params.leftMargin = Math.round(selection.left);
        params.topMargin = Math.round(selection.top);
        params.width = Math.round(selection.width());
        params.height = Math.round(selection.height());
        cropRect.setLayoutParams(params);
        cropRect.setVisibility(View.VISIBLE);
    }

    /**
     * The selection turned into picture pixels and cut out. With no selection, or one that
     * rounds to nothing, the whole picture is the cut.
     */
    Bitmap cut() {
        if (selection.isEmpty()) {
            return sourceBitmap;
        }
        RectF shown = shownRect();
        float scaleX = sourceBitmap.getWidth() / shown.width();
        float scaleY = sourceBitmap.getHeight() / shown.height();
        int left = clamp(Math.round((selection.left - shown.left) * scaleX), sourceBitmap.getWidth());
        int top = clamp(Math.round((selection.top - shown.top) * scaleY), sourceBitmap.getHeight());
        int right = clamp(Math.round((selection.right - shown.left) * scaleX), sourceBitmap.getWidth());
        int bottom = clamp(Math.round((selection.bottom - shown.top) * scaleY), sourceBitmap.getHeight());
        if (right <= left || bottom <= top) {
            return sourceBitmap;
        }
        return Bitmap.createBitmap(sourceBitmap, left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
