package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Scales a bitmap to cover the outWidth by outHeight target and crops the overflow equally from both sides.
 */
public final class CenterCropTransformation extends BitmapTransformation {
    public CenterCropTransformation(BitmapPool bitmapPool) {
        super(bitmapPool);
    }

    @Override
    protected final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap pooled = bitmapPool.get(outWidth, outHeight, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        if (bitmap != null && (bitmap.getWidth() != outWidth || bitmap.getHeight() != outHeight)) {
            Bitmap result = pooled;
            Matrix matrix = new Matrix();
            // scale to fill the target size and center the overflowing side
            float dx = 0.0f;
            float dy = 0.0f;
            float scale;
            // Cross-multiplying compares aspect ratios without dividing. A wider source is scaled
            // to the target height and shifted left; otherwise it is scaled to the width and
            // shifted up. For example, 200x100 into 100x100 gives scale 1.0 and an x offset of -50
            // before rounding.
            if (bitmap.getWidth() * outHeight > bitmap.getHeight() * outWidth) {
                scale = (float) outHeight / bitmap.getHeight();
                dx = (outWidth - bitmap.getWidth() * scale) * 0.5f;
            } else {
                scale = (float) outWidth / bitmap.getWidth();
                dy = (outHeight - bitmap.getHeight() * scale) * 0.5f;
            }
            matrix.setScale(scale, scale);
            matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
            if (result == null) {
                result = Bitmap.createBitmap(outWidth, outHeight, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
            }
            TransformationUtils.setAlpha(bitmap, result);
            // Filtering and dithering smooth the scaled image.
            new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
            bitmap = result;
        }
        // The pooled bitmap is handed back through bitmapPool.put when it did not become the result.
        // It is recycled only if that call returns false.
        if (pooled != null && pooled != bitmap && !bitmapPool.put(pooled)) {
            pooled.recycle();
        }
        return bitmap;
    }

    @Override
    public final String getId() {
        return "CenterCrop.com.bumptech.glide.load.resource.bitmap";
    }
}
