/*
 * Lists font previews, each row drawn in its own typeface loaded from assets under fonts/, and
 * applies the tapped font to the TextActivity's text view. Unlike the other pickers, the chosen
 * row is kept in the adapter's own selectedPosition. It starts at 0, so the first font is marked
 * before any tap. Clicks update it and call notifyDataSetChanged so every row redraws its tick
 * mark. The Context must be a TextActivity, since clicks cast it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import pelvitra.videobackgroundchanger.R;
import pelvitra.videobackgroundchanger.activity.TextActivity;

public final class FontStyleAdapter extends RecyclerView.Adapter {
    /**
     * Scratch value rewritten on every bind; it holds only the asset path of the most recently
     * bound row.
     */
    String fontPath;
    Context context;
    String[] fontNames;
    DisplayMetrics displayMetrics;
    int screenHeight, screenWidth;
    int selectedPosition = 0;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final FontViewHolder fontViewHolder = (FontViewHolder) viewHolder;
        if (this.selectedPosition == position) {
            fontViewHolder.selectionMark.setVisibility(View.VISIBLE);
        } else {
            fontViewHolder.selectionMark.setVisibility(View.GONE);
        }
        // E.g. a name "a.ttf" gives the asset path "fonts/a.ttf". A new Typeface is created from
        // the asset on every bind, including the rebinds after each click's notifyDataSetChanged.
        this.fontPath = "fonts/" + this.fontNames[position];
        fontViewHolder.fontPreview.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontPath));
        fontViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (context != null) {
                    fontViewHolder.selectionMark.setVisibility(View.VISIBLE);
                    // The row selection changes before the empty-text check, but
                    // textActivity.selectedIndex and the typeface change only after that check
                    // passes.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    TextActivity textActivity = (TextActivity) context;
                    if (textActivity.textView.getText().toString().matches("")) {
                        Toast.makeText(textActivity, textActivity.getResources().getString(R.string.add_text_first), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    textActivity.selectedIndex = position;
                    // The applied font comes from textActivity.fontNames, not from this adapter's
                    // array, so both must hold the same names in the same order for the preview
                    // and the result to match.
                    String font = textActivity.fontNames[position];
                    textActivity.textView.setTypeface(Typeface.createFromAsset(textActivity.getAssets(), "fonts/" + font));
                }
            }
        });
    }

    public FontStyleAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
        this.displayMetrics = this.context.getResources().getDisplayMetrics();
        this.screenHeight = this.displayMetrics.heightPixels;
        this.screenWidth = this.displayMetrics.widthPixels;
    }

    @Override
    public final int getItemCount() {
        return this.fontNames.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_font_style, viewGroup, false));
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder {
        TextView fontPreview;
        RelativeLayout container;
        ImageView selectionMark, image;

        public FontViewHolder(View view) {
            super(view);
            this.fontPreview = (TextView) view.findViewById(R.id.tv_font);
            this.container = (RelativeLayout) view.findViewById(R.id.main);
            this.selectionMark = (ImageView) view.findViewById(R.id.img1);
            this.image = (ImageView) view.findViewById(R.id.img);
        }
    }
}
