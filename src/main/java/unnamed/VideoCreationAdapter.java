/*
 * Binds a list of saved video file paths to rows that show a Glide thumbnail, the file name and a
 * readable size. Thumbnail, share and delete taps are forwarded to the ItemActionListener with the
 * row's position, and the caller decides what they do. paths is the same list object the caller
 * passed in, so the caller's removals appear once it notifies this adapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import pelvitra.videobackgroundchanger.R;

public final class VideoCreationAdapter extends RecyclerView.Adapter {
    private static long BYTES_PER_KB = 1024;
    /**
     * 1024 * 1024 = 1048576 bytes.
     */
    private static long BYTES_PER_MB = BYTES_PER_KB * BYTES_PER_KB;
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 1.50 prints as "1.5" and 2.0
     * as "2".
     */
    private static DecimalFormat sizeFormat = new DecimalFormat("#.##");
    Context context;
    ItemActionListener listener;
    ArrayList<String> paths;
    ArrayList<String> pendingPaths = new ArrayList<>();
    SparseBooleanArray selectedItems;

    /**
     * Each callback receives the position captured when the row was last bound.
     */
    public interface ItemActionListener {
        void onItemClick(int position);

        void onItemShare(int position);

        void onItemDelete(int position);
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail, shareButton, deleteButton;
        TextView sizeText, titleText;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_creationimage);
            this.shareButton = (ImageView) view.findViewById(R.id.imgShare);
            this.deleteButton = (ImageView) view.findViewById(R.id.imgDelete);
            this.sizeText = (TextView) view.findViewById(R.id.img_size);
            this.titleText = (TextView) view.findViewById(R.id.txtTitle);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        Glide.with(this.context).load(this.paths.get(position)).into(videoViewHolder.thumbnail);
        // Each bind replaces all three listeners, so a recycled row never keeps callbacks for its
        // previous position.
        videoViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onItemClick(position);
            }
        });
        videoViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onItemShare(position);
            }
        });
        videoViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onItemDelete(position);
            }
        });
        // Title and size both come from the file at this path; only its last name segment is shown
        // as the title.
        videoViewHolder.titleText.setText(new File(this.paths.get(position)).getName());
        File file = new File(this.paths.get(position));
        String format;
        if (file.isFile()) {
            double length = (double) file.length();
            // Thresholds are strict: exactly 1024 bytes shows "1024 B" and exactly 1048576 shows
            // "1024 KB". E.g. 1536 bytes gives 1536 / 1024 = "1.5 KB", and 3500000 bytes gives
            // 3.3378... = "3.34 MB".
            if (length > BYTES_PER_MB) {
                format = sizeFormat.format(length / BYTES_PER_MB) + " MB";
            } else if (length > BYTES_PER_KB) {
                format = sizeFormat.format(length / BYTES_PER_KB) + " KB";
            } else {
                format = sizeFormat.format(length) + " B";
            }
        } else {
            // A path that is no longer an existing regular file (deleted or moved outside the
            // app) shows no size.
            format = "";
        }
        videoViewHolder.sizeText.setText(format);
    }

    /**
     * The context is handed to Glide.with on every bind, and the listener must be non-null before
     * any row is tapped.
     */
    public VideoCreationAdapter(Context context, ItemActionListener itemActionListener,
                                ArrayList<String> paths) {
        this.context = context;
        this.listener = itemActionListener;
        this.paths = paths;
        this.selectedItems = new SparseBooleanArray(this.pendingPaths.size());
    }

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mycreation_item, viewGroup, false);
        return new VideoViewHolder(inflate);
    }
}
