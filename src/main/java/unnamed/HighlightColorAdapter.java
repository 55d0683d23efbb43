/*
 * Shows pattern thumbnails and, on tap, paints the TextActivity's text with the matching pattern
 * bitmap tiled as a shader. Selection is kept in the static SelectionState.selectedHighlightIndex.
 * Binds read it to show or hide the tick mark, and clicks write it and call notifyDataSetChanged
 * so all visible rows redraw. The Context must be a TextActivity, because the click listener casts
 * it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import pelvitra.videobackgroundchanger.R;
import pelvitra.videobackgroundchanger.activity.TextActivity;

public final class HighlightColorAdapter extends RecyclerView.Adapter {
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    Context context;
    int[] bitmapResIds;
    DisplayMetrics displayMetrics;
    int screenHeight;
    int screenWidth;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ShaderViewHolder shaderViewHolder = (ShaderViewHolder) viewHolder;
        // Rows are recycled, so both branches are needed to clear a mark left over from a
        // previously bound position.
        if (SelectionState.selectedHighlightIndex == position) {
            shaderViewHolder.selectionMark.setVisibility(View.VISIBLE);
        } else {
            shaderViewHolder.selectionMark.setVisibility(View.GONE);
        }
        // Position indexes bitmapResIds for the thumbnail and textActivity.patternBitmaps on
        // click, so the two must list patterns in the same order. getItemCount counts only
        // bitmapResIds.
        shaderViewHolder.image.setImageResource(this.bitmapResIds[position]);
        shaderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The mark and index update before the empty-text check, so they move even when
                // the pattern is not applied.
                shaderViewHolder.selectionMark.setVisibility(View.VISIBLE);
                SelectionState.selectedHighlightIndex = position;
                HighlightColorAdapter.this.notifyDataSetChanged();
                TextActivity textActivity = (TextActivity) context;
                if (textActivity.textView.getText().toString().matches("")) {
                    Toast.makeText(textActivity, textActivity.getResources().getString(R.string.add_text_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                textActivity.patternImageSelected.setVisibility(View.GONE);
                // REPEAT in both directions tiles the pattern across all of the text. E.g. a 50 by
                // 50 bitmap repeats every 50 pixels horizontally and vertically behind the glyphs.
                textActivity.textView.getPaint().setShader(new BitmapShader(textActivity.patternBitmaps.get(position), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                // The shader stays on the paint, so the replacement text textActivity.defaultText
                // is drawn with the pattern.
                textActivity.textView.setText(textActivity.defaultText);
            }
        });
    }

    public HighlightColorAdapter(Context context, int[] bitmapResIds) {
        this.context = context;
        this.bitmapResIds = bitmapResIds;
        this.displayMetrics = this.context.getResources().getDisplayMetrics();
        this.screenHeight = this.displayMetrics.heightPixels;
        this.screenWidth = this.displayMetrics.widthPixels;
    }

    @Override
    public final int getItemCount() {
        return this.bitmapResIds.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ShaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_bg, viewGroup, false));
    }

    public final class ShaderViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView selectionMark;
        RelativeLayout container;

        public ShaderViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.img);
            this.selectionMark = (ImageView) view.findViewById(R.id.img1);
            this.container = (RelativeLayout) view.findViewById(R.id.relative);
        }
    }
}
