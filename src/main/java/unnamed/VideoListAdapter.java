/*
 * Shows video files from filePaths as a three-column grid of square thumbnails; tapping one opens
 * EditVideoActivity for that file. The Context must be a VideoListActivity. Binding casts it to
 * Activity to read the display width. Clicks cast it to VideoListActivity to show an interstitial
 * ad and finish the list, so the user lands in the editor with the list closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

import pelvitra.videobackgroundchanger.R;
import pelvitra.videobackgroundchanger.activity.EditVideoActivity;
import pelvitra.videobackgroundchanger.activity.VideoListActivity;

public final class VideoListAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<String> filePaths;
    String[] videoNames;
    DisplayMetrics displayMetrics;
    int screenHeight, screenWidth;

    public final class VideoItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageButton;
        private LinearLayout frameLayout;

        public VideoItemViewHolder(View view) {
            super(view);
            this.imageButton = (ImageView) view.findViewById(R.id.img_thumb);
            this.frameLayout = (LinearLayout) view.findViewById(R.id.frame_layout_album_select);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        VideoItemViewHolder holder = (VideoItemViewHolder) viewHolder;
        // The default display's metrics are read on every bind, so the cell width follows the
        // current display width.
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // three square cells per row
        int cellSize = displayMetrics.widthPixels / 3;
        // E.g. a 1080-pixel-wide display gives 1080 / 3 = 360, a 360 by 360 cell. Integer division
        // drops the remainder, so a width of 1081 also gives 360.
        holder.frameLayout.setLayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
        File file = new File(this.filePaths.get(position));
        // centerCrop fills the square without distortion by cutting off the overflow.
        // DiskCacheStrategy.NONE keeps Glide from writing thumbnails to its disk cache, so any
        // thumbnail not already in memory is decoded from the file again.
        Glide.with(this.context).load(file.getAbsolutePath()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imageButton);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(context, EditVideoActivity.class);
                // The editor receives the file path under "path" and the list index, captured at
                // bind time, under "position".
                intent.putExtra("path", filePaths.get(position));
                intent.putExtra("position", position);
                context.startActivity(intent);
                ((VideoListActivity) context).showInterstitialAd();
                ((VideoListActivity) context).finish();
            }
        });
    }

    /**
     * The constructor needs the Context only for resources; the Activity casts happen later, at
     * bind and click.
     */
    public VideoListAdapter(Context context, ArrayList<String> filePaths) {
        this.context = context;
        this.filePaths = filePaths;
        this.videoNames = this.context.getResources().getStringArray(R.array.video_name);
        this.displayMetrics = this.context.getResources().getDisplayMetrics();
        this.screenHeight = this.displayMetrics.heightPixels;
        this.screenWidth = this.displayMetrics.widthPixels;
    }

    @Override
    public final int getItemCount() {
        return this.filePaths.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_video, viewGroup, false);
        return new VideoItemViewHolder(inflate);
    }
}
