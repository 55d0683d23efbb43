/*
 * Lists mask shapes and, on tap, cuts ImageMaskActivity's source photo to the chosen shape. The
 * result is shown in maskedImage and stored in the static ImageMaskActivity.maskedBitmap. The item
 * count comes from the bitmaps list passed to the constructor, while thumbnails use maskResIds and
 * the cut uses activity.maskBitmaps. All three are indexed by the same position, so they must line
 * up. The Context must be an ImageMaskActivity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import pelvitra.videobackgroundchanger.R;
import pelvitra.videobackgroundchanger.activity.ImageMaskActivity;

public final class MaskAdapter extends RecyclerView.Adapter {
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    Context context;
    int[] maskResIds;
    DisplayMetrics displayMetrics;
    int screenHeight;
    int screenWidth;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final MaskViewHolder maskViewHolder = (MaskViewHolder) viewHolder;
        maskViewHolder.image.setImageResource(maskResIds[position]);
        maskViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageMaskActivity activity = (ImageMaskActivity) context;
                Bitmap srcBitmap = activity.sourceBitmap;
                // The mask is stretched to the source's exact size, ignoring aspect ratio; e.g. a
                // 300 by 300 mask over an 800 by 600 photo becomes 800 by 600. A filter value of
                // false scales without bilinear smoothing.
                Bitmap resized = Bitmap.createScaledBitmap(activity.maskBitmaps.get(position), activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight(), false);
                // result bitmap
                Bitmap result = Bitmap.createBitmap(resized.getWidth(), resized.getHeight(), Bitmap.Config.ARGB_8888);
                // create canvas
                Canvas canvas = new Canvas(result);
                // create paint
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps what is already drawn, the photo, and multiplies its alpha by the
                // mask's alpha. Opaque mask pixels keep the photo and transparent ones leave the
                // result transparent. The photo must therefore be drawn first, with no paint.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                // draw srcBitmap on the canvas
                canvas.drawBitmap(srcBitmap, 0f, 0f, null);
                // draw maskBitmap on the canvas using paint
                canvas.drawBitmap(resized, 0f, 0f, paint);
                paint.setXfermode(null);

                // Each tap allocates a new result bitmap and replaces the static one, so only the
                // latest mask choice is kept.
                ImageMaskActivity.maskedBitmap = result;
                activity.maskedImage.setImageBitmap(ImageMaskActivity.maskedBitmap);
            }
        });
    }

    public MaskAdapter(Context context, int[] maskResIds, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.maskResIds = maskResIds;
        displayMetrics = context.getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public final int getItemCount() {
        return bitmaps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                            int viewType) {
        return new MaskViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_mask, viewGroup, false));
    }

    public final class MaskViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView image;

        public MaskViewHolder(View view) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.relative_mask);
            this.image = (ImageView) view.findViewById(R.id.img_mask);
        }
    }
}
