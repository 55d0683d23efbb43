package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Scales a bitmap to cover the i by i2 target and crops the overflow equally from both sides.
 */
public final class CenterCropTransformation extends BitmapTransformation {
    public CenterCropTransformation(BitmapPool bitmapPool) {
        super(bitmapPool);
    }

    @Override
    protected final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        Bitmap bitmap2 = bitmapPool.get(i, i2, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = null;
        } else if (bitmap.getWidth() != i || bitmap.getHeight() != i2) {
            Bitmap bitmap3 = bitmap2;
            Matrix matrix = new Matrix();
            // scale to fill the target size and center the overflowing side
            float f = 0.0f;
            float f2;
            float width, height;
            // Cross-multiplying compares aspect ratios without dividing. A wider source is scaled
            // to the target height and shifted left; otherwise it is scaled to the width and
            // shifted up. For example, 200x100 into 100x100 gives scale 1.0 and an x offset of -50
            // before rounding.
            if (bitmap.getWidth() * i2 > bitmap.getHeight() * i) {
                height = ((float) i2) / ((float) bitmap.getHeight());
                width = (((float) i) - (((float) bitmap.getWidth()) * height)) * 0.5f;
                f2 = height;
            } else {
                float width2 = ((float) i) / ((float) bitmap.getWidth());
                width = 0.0f;
                f2 = width2;
                f = (((float) i2) - (((float) bitmap.getHeight()) * width2)) * 0.5f;
            }
            matrix.setScale(f2, f2);
            matrix.postTranslate((float) ((int) (width + 0.5f)), (float) ((int) (f + 0.5f)));
            if (bitmap3 == null) {
                bitmap3 = Bitmap.createBitmap(i, i2, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
            }
            TransformationUtils.setAlpha(bitmap, bitmap3);
            // Filtering and dithering smooth the scaled image.
            new Canvas(bitmap3).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
            bitmap = bitmap3;
        }
        // The pooled bitmap is handed back through bitmapPool.put when it did not become the result.
        // It is recycled only if that call returns false.
        if (bitmap2 != null && bitmap2 != bitmap && !bitmapPool.put(bitmap2)) {
            bitmap2.recycle();
        }
        return bitmap;
    }

    @Override
    public final String getId() {
        StringBuilder sb = new StringBuilder("CenterCrop.");
        sb.append("com.bumptech.glide.load.resource.bitmap");
        return sb.toString();
    }
}
