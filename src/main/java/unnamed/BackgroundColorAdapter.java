/*
 * Fills a RecyclerView with background thumbnails from imageResIds and applies the tapped one as
 * the background of the TextActivity's text view. The selected index lives in the static
 * SelectionState.selectedBackgroundIndex rather than in the adapter. onBindViewHolder reads it to
 * show or hide the tick mark, and the click listener writes it, then calls notifyDataSetChanged so
 * every visible row is rebound against the new value. The Context given to the constructor must be
 * a TextActivity, because clicks cast it.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import pelvitra.videobackgroundchanger.R;
import pelvitra.videobackgroundchanger.activity.TextActivity;

public final class BackgroundColorAdapter extends RecyclerView.Adapter {
    Context context;
    int[] imageResIds;
    DisplayMetrics displayMetrics;
    int screenHeight;
    int screenWidth;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) viewHolder;
        if (SelectionState.selectedBackgroundIndex == position) {
            // Holders are recycled, so every bind must set VISIBLE or GONE, or a stale mark would
            // stay visible.
            backgroundViewHolder.selectionMark.setVisibility(View.VISIBLE);
        } else {
            backgroundViewHolder.selectionMark.setVisibility(View.GONE);
        }
        // Position indexes imageResIds here and textActivity.backgroundColors on click, so both
        // arrays must list the same backgrounds in the same order. getItemCount bounds positions
        // by imageResIds alone.
        backgroundViewHolder.image.setImageResource(this.imageResIds[position]);
        backgroundViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                backgroundViewHolder.selectionMark.setVisibility(View.VISIBLE);
                // The index is stored and the list refreshed before the empty-text check, so the
                // mark moves even when the background is not applied.
                SelectionState.selectedBackgroundIndex = position;
                BackgroundColorAdapter.this.notifyDataSetChanged();
                TextActivity textActivity = (TextActivity) context;
                // When the text view holds no characters, a toast asks for text first and the text
                // view is left unchanged.
                if (textActivity.textView.getText().toString().matches("")) {
                    Toast.makeText(textActivity, textActivity.getResources().getString(R.string.add_text_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                textActivity.bgImageSelected.setVisibility(View.GONE);
                textActivity.textView.setBackgroundResource(textActivity.backgroundColors[position]);
            }
        });
    }

    public BackgroundColorAdapter(Context context, int[] imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
        this.displayMetrics = this.context.getResources().getDisplayMetrics();
        this.screenHeight = this.displayMetrics.heightPixels;
        this.screenWidth = this.displayMetrics.widthPixels;
    }

    @Override
    public final int getItemCount() {
        return this.imageResIds.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_bg, viewGroup, false));
    }

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView selectionMark;
        RelativeLayout container;

        public BackgroundViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.img);
            this.selectionMark = (ImageView) view.findViewById(R.id.img1);
            this.container = (RelativeLayout) view.findViewById(R.id.relative);
        }
    }
}
