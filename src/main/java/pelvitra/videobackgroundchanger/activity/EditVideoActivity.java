/*
 * Plays a chosen video and lets the user stack feathered picture masks, text and stickers in a
 * container sized to the video view, then renders that layer onto the video with FFmpeg. onCreate
 * loads the FFmpeg binary for the device ABI, starts looping playback of the "path" extra and runs
 * a 200 ms time updater. Picked images go through decoding, CropActivity and ImageMaskActivity.
 * Each mask becomes an ImageView whose alpha and blur are stored per index in SelectionState. Done
 * snapshots the container to a file, and RenderVideoTask runs ffmpeg to overlay it.
 */
package pelvitra.videobackgroundchanger.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.ArmArchHelper;
import com.github.hiteshsondhi88.libffmpeg.CpuArch;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteAsyncTask;
import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadLibraryAsyncTask;
import com.github.hiteshsondhi88.libffmpeg.FileUtils;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.Util;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AdEventListener;
import unnamed.AdRequestParams;
import unnamed.ImageTouchListener;
import unnamed.PathUtils;
import unnamed.SelectionState;
import unnamed.StickerView;
import unnamed.InterstitialAdLoader;

import pelvitra.videobackgroundchanger.R;

public class EditVideoActivity extends AppCompatActivity {
    /**
     * StickerView items from the text (565) and sticker (808) results, in add order. onTop moves
     * an item to the end, and onDelete removes it.
     */
    public static ArrayList<View> stickerViews;
    public static ArrayList<View> spareViews;
    /**
     * Mask ImageViews in the order they were added. A view's index here equals its slot in
     * SelectionState.maskBitmaps, alphaValues and blurValues, because each accepted 202 result
     * fills slot imageCount and appends one view. Nothing in this class removes from the list, so
     * the indices stay aligned.
     */
    public static ArrayList<View> imageMaskViews;
    /**
     * Index of selectedView in imageMaskViews, set by currentView. Both seekbar listeners use it
     * to read and write the SelectionState arrays.
     */
    static int currentIndex = 0;
    /**
     * View last passed to currentView. The alpha and blur seekbars cast it to ImageView, and the
     * delete button detaches it from the container.
     */
    static View selectedView;
    static SeekBar alphaSeekBar;
    /**
     * Decoded and rotated picture, set just before CropActivity starts. Null when decoding threw
     * an IOException.
     */
    static Bitmap croppedBitmap;
    static RelativeLayout overlayPanel;
    static SeekBar blurSeekBar;
    static LinearLayout seekbarContainer;
    static RelativeLayout mainPanel, timeLayout;
    /**
     * Handler on which progressUpdater reposts itself every 200 ms. It is static, so onDestroy
     * must remove the callback to end the loop.
     */
    protected static final Handler uiHandler = new Handler();
    /**
     * Next free slot in SelectionState.maskBitmaps. It advances by one for each mask accepted from
     * a 202 result.
     */
    int imageCount = 0;
    LinearLayout timePanel, seekbarPanel, editLayout;
    RelativeLayout maskLayout;
    ImageView selectedImageView, closeButton, backButton, playOverlayButton, deleteButton,
            doneButton;
    /**
     * imagePath first holds the picked image's resolved path. The done button then overwrites it
     * with the snapshot path that RenderVideoTask passes to ffmpeg. outputPath is set per render.
     */
    String videoPath, imagePath,outputPath;
    /**
     * First frame of the video, taken only for its width and height, which size the overlay in the
     * ffmpeg filter. While it is null, the done button starts no render.
     */
    Bitmap videoFrame;
    File imagesDir, videoDir, appFolder;
    VideoView videoView;
    DisplayMetrics displayMetrics;
    ImageView playButton;
    int screenHeight, screenWidth;
    /**
     * Used in onCreate to grab videoFrame, and released in onDestroy.
     */
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    SeekBar progressSeekBar;
    TextView startTimeText, endTimeText;
    Dialog progressDialog;
    LinearLayout stickerButton;
    LinearLayout textButton;
    FFmpeg ffmpeg;
    LinearLayout editButton;
    InterstitialAdLoader interstitialAd;

    /**
     * Errors are only printed. Returns whether the file was written; the stream is closed either
     * way.
     */
    public static boolean saveBitmap(String outputPath, Bitmap bitmap) {
        try (FileOutputStream fos = new FileOutputStream(new File(outputPath))) {
            // The result of compress is what the caller gets back. The flush still runs when it
            // returns false, and the try-with-resources closes the stream on every path.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 40, fos);
            fos.flush();
            return written;

        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Makes a mask view current and loads its stored alpha and blur into the seekbars. A stored 0
     * means the slot was never set, because the listeners store only progress above 1, so the
     * defaults 125 and 50 are used instead. setProgress fires the listeners only when the value
     * changes; they then re-apply alpha or re-render the blur for this view. The view must be in
     * imageMaskViews, or indexOf returns -1 and the array reads throw.
     */
    public static void currentView(View selectedView) {
        EditVideoActivity.selectedView = selectedView;
        currentIndex = imageMaskViews.indexOf(selectedView);
        Log.e("pos", currentIndex + "");
        if (SelectionState.alphaValues[currentIndex] != 0) {
            alphaSeekBar.setProgress(SelectionState.alphaValues[currentIndex]);
        } else
            alphaSeekBar.setProgress(125);


        if (SelectionState.blurValues[currentIndex] != 0)
            blurSeekBar.setProgress(SelectionState.blurValues[currentIndex]);
        else
            blurSeekBar.setProgress(50);
        // Whatever its earlier state, the panel ends up visible after these two steps.
        overlayPanel.setVisibility(View.INVISIBLE);
        if (overlayPanel.getVisibility() == View.INVISIBLE)
            overlayPanel.setVisibility(View.VISIBLE);

    }

    /**
     * Builds a copy of the bitmap with feathered edges. A rectangle inset by radius on every side
     * is drawn with a blur of that radius. The bitmap is then drawn with SRC_IN, so it shows only
     * where that blurred shape has alpha. For example, a 1000x800 bitmap with radius 50 keeps a
     * sharp core from (50,50) to (950,750), fading out toward the borders. Callers pass 50 or a
     * blur progress above 1, so the blur radius is never zero.
     */
    public static Bitmap createMaskedBitmap(Bitmap bitmap, int radius) {
        // New bitmap of the same size and config. It starts fully transparent, so everything
        // outside the blurred rectangle stays clear.
        Bitmap maskedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());

        Canvas canvas = new Canvas(maskedBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // NORMAL blurs both inside and outside the path edge. That gives a soft ramp of about
        // radius pixels centred on the inset border.
        paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));

        Path path = new Path();

        path.moveTo(radius, radius);
        path.lineTo(canvas.getWidth() - radius, radius);
        path.lineTo(canvas.getWidth() - radius, canvas.getHeight() - radius);
        path.lineTo(radius, canvas.getHeight() - radius);
        path.lineTo(radius, radius);

        path.close();
        canvas.drawPath(path, paint);
        // From here on, drawing keeps destination alpha and replaces its colour with the source,
        // so the rectangle already drawn acts as the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The bitmap is drawn a fifth of a pixel from the origin, so pixels sit almost exactly
        // where they were in the source.
        canvas.drawBitmap(bitmap, 0.2f, 0.2f, paint);
        return maskedBitmap;

    }

    StickerView editingItem;
    private StickerView pendingEditItem;

    /**
     * Refreshes the end time, the current time and the seekbar from the video view. Times are
     * rounded to whole seconds and split into fields. For example, 3725400 ms rounds to 3725 s,
     * giving 1 h, 2 min, 5 s and "1:02:05". 125000 ms gives 125 s and "02:05". Hours wrap at 24.
     */
    protected Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (startTimeText != null) {
                int duration = videoView.getDuration();
                int currentPosition = videoView.getCurrentPosition();

                if (endTimeText != null) {
                    int totalSeconds = Math.round(duration / 1000f);
                    long seconds = totalSeconds % 60;
                    long minutes = totalSeconds / 60 % 60;
                    long hours = totalSeconds / 3600 % 24;
                    if (hours > 0) {
                        endTimeText.setText(String.format(Locale.US, "%d:%02d:%02d",
                                hours, minutes, seconds));
                    } else {
                        endTimeText.setText(String.format(Locale.US, "%02d:%02d",
                                minutes, seconds));
                    }
                }
                // The position is shown only strictly between 0 and the duration. At 0 or at the
                // end, the seekbar and start text keep their last values.
                if (currentPosition > 0 && currentPosition < videoView.getDuration()) {
                    // Called in code, so the seekbar listener sees fromUser false and does not
                    // seek back into the video.
                    progressSeekBar.setProgress(currentPosition);
                    int currentSeconds = Math.round(currentPosition / 1000f);
                    long seconds = currentSeconds % 60;
                    long currentminutes = currentSeconds / 60 % 60;
                    long currenthours = currentSeconds / 3600 % 24;
                    if (currenthours > 0) {
                        startTimeText.setText(String.format(Locale.US, "%d:%02d:%02d",
                                currenthours, currentminutes, seconds));
                    } else {
                        startTimeText.setText(String.format(Locale.US, "%02d:%02d",
                                currentminutes, seconds));
                    }

                }

            }

            // The runnable always reschedules itself, so the loop stops only through
            // removeCallbacks.
            uiHandler.postDelayed(this, 200);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the static handler would keep running the runnable, and through it this
        // activity's views, after destruction.
        uiHandler.removeCallbacks(progressUpdater);
        try {
            retriever.release();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen window, and the screen is kept on while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_video);

        // The interstitial is requested at startup and again after each close. RenderVideoTask
        // shows it after a successful render if one is loaded.
        interstitialAd = new InterstitialAdLoader(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                loadAd();
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
        loadAd();

        // screenHeight later serves as the largest side a picked image is decoded to.
        displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        maskLayout = (RelativeLayout) findViewById(R.id.relative_mask);
        seekbarContainer = (LinearLayout) findViewById(R.id.relative_seekbar);
        timeLayout = (RelativeLayout) findViewById(R.id.relative_time);
        mainPanel = (RelativeLayout) findViewById(R.id.relative_above);
        overlayPanel = (RelativeLayout) findViewById(R.id.relative_above1);
        editLayout = (LinearLayout) findViewById(R.id.layout_edit);
        timePanel = (LinearLayout) findViewById(R.id.layout_time);
        seekbarPanel = (LinearLayout) findViewById(R.id.layout_seekbar);

        ffmpeg = FFmpeg.getInstance(getApplicationContext());
        videoView = (VideoView) findViewById(R.id.videoview);
        backButton = (ImageView) findViewById(R.id.img_back);
        playOverlayButton = (ImageView) findViewById(R.id.img_play_1);
        editButton = (LinearLayout) findViewById(R.id.img_edit);
        playButton = (ImageView) findViewById(R.id.img_play);
        doneButton = (ImageView) findViewById(R.id.img_done);
        startTimeText = (TextView) findViewById(R.id.tv_start);
        endTimeText = (TextView) findViewById(R.id.tv_end);
        progressSeekBar = (SeekBar) findViewById(R.id.seekbar);
        stickerButton = (LinearLayout) findViewById(R.id.img_sticker);
        textButton = (LinearLayout) findViewById(R.id.img_text);
        closeButton = (ImageView) findViewById(R.id.img_close);
        deleteButton = (ImageView) findViewById(R.id.img_delete);
        alphaSeekBar = (SeekBar) findViewById(R.id.seekbar_alpha);
        blurSeekBar = (SeekBar) findViewById(R.id.seekbar_blur);
        // Full-screen translucent progress dialog that the user cannot cancel. RenderVideoTask
        // shows it before a render. It is dismissed when ffmpeg finishes or succeeds, or when
        // another command is already running.
        progressDialog = new Dialog(this, android.R.style.Theme_Translucent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This sets the activity's own window, not the dialog's, to match the parent in both
        // directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        progressDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.dialog_create_video);
        try {
            // Handler for the asynchronous binary load. Only failure is handled; success does
            // nothing more here.
            LoadBinaryResponseHandler loadHandler = new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    super.onFailure();
                    showUnsupportedDialog();
                }
            };
            String cpuAbi = null;
            com.github.hiteshsondhi88.libffmpeg.Log.d("Build.CPU_ABI : " + Build.CPU_ABI);
            // pick the ffmpeg binary matching the device CPU
            CpuArch cpuArch;
            // x86 and x86_64 both use the x86 binary, and arm64-v8a uses the armeabi-v7a one.
            // armeabi-v7a is accepted only when ArmArchHelper approves the reported architecture.
            // Any other ABI is rejected with FFmpegNotSupportedException, which shows the
            // unsupported-device dialog.
            if (!Build.CPU_ABI.equals("x86") && !Build.CPU_ABI.equals("x86_64")) {
                if (Build.CPU_ABI.equals("armeabi-v7a")) {
                    if (ArmArchHelper.isARM_v7_CPU(new ArmArchHelper().cpuArchFromJNI())) {
                        cpuArch = CpuArch.ARMv7;
                    } else {
                        cpuArch = CpuArch.NONE;
                    }
                } else if (Build.CPU_ABI.equals("arm64-v8a")) {
                    cpuArch = CpuArch.ARMv7;
                } else {
                    cpuArch = CpuArch.NONE;
                }
            } else {
                cpuArch = CpuArch.x86;
            }
            // Turns the chosen architecture into the ABI folder name that
            // FFmpegLoadLibraryAsyncTask loads the binary from.
            switch (cpuArch) {
                case x86:
                    com.github.hiteshsondhi88.libffmpeg.Log.i("Loading FFmpeg for x86 CPU");
                    cpuAbi = "x86";
                    break;
                case ARMv7:
                    com.github.hiteshsondhi88.libffmpeg.Log.i("Loading FFmpeg for armv7 CPU");
                    cpuAbi = "armeabi-v7a";
                    break;
                case NONE:
                    throw new FFmpegNotSupportedException("Device not supported");
                default:
                    break;
            }
            // cpuAbi can still be null only through the default branch, so that case is rejected
            // the same way as NONE.
            if (TextUtils.isEmpty(cpuAbi)) {
                throw new FFmpegNotSupportedException("Device not supported");
            }
            // Loading runs asynchronously. A later failure arrives through the overridden
            // onFailure() above, which also shows the unsupported-device dialog.
            ffmpeg.ffmpegLoadLibraryAsyncTask = new FFmpegLoadLibraryAsyncTask(ffmpeg.context, cpuAbi, loadHandler);
            ffmpeg.ffmpegLoadLibraryAsyncTask.execute();
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedDialog();
        }
        // These static lists are replaced on every onCreate, so items from an earlier instance of
        // this activity are dropped.
        stickerViews = new ArrayList();
        spareViews = new ArrayList();
        imageMaskViews = new ArrayList();

        // The folders are created parent first, because mkdir makes only the last path component.
        // Its results are not checked, so a failed mkdir surfaces only when a file is later
        // written there.
        String extStorageDirectory = String.valueOf(Environment.getExternalStorageDirectory());
        String folderName = getResources().getString(R.string.app_folder);
        appFolder = new File(extStorageDirectory + "/" + folderName);

        if (!appFolder.exists()) {
            appFolder.mkdir();
        }

        videoDir = new File(appFolder, getResources().getString(R.string.my_video));
        if (!videoDir.exists()) {
            videoDir.mkdir();
        }

        imagesDir = new File(appFolder, getResources().getString(R.string.images));
        if (!imagesDir.exists()) {
            imagesDir.mkdir();
        }

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The video to edit arrives as the "path" extra. Without it, nothing plays and
            // videoFrame stays null.
            videoPath = bundle.getString("path");
            if (videoPath != null) {

                try {
                    // Failures are swallowed and leave videoFrame null, which later disables the
                    // done button's render.
                    retriever.setDataSource(videoPath);
                    videoFrame = retriever.getFrameAtTime();
                } catch (Exception e) {
                    // no preview frame available
                }
                final String finalVideoPath = videoPath;
                // The edit panel stays hidden until an image, text or sticker is added.
                overlayPanel.setVisibility(View.INVISIBLE);
                mainPanel.setVisibility(View.VISIBLE);

                // Playback starts 500 ms later, on the main thread, through a new Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playOverlayButton.setVisibility(View.GONE);
                        videoView.setVideoPath(finalVideoPath);
                        videoView.requestFocus();
                        videoView.start();
                        try {
                            // The frame is fetched a second time here, so a failure in the first
                            // attempt can still be made good.
                            retriever.setDataSource(finalVideoPath);
                            videoFrame = retriever.getFrameAtTime();
                        } catch (Exception e) {
                            // no preview frame available
                        }
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Playback restarts on prepare with looping on, so the video
                                // repeats until paused or stopped.
                                videoView.start();
                                mp.setLooping(true);
                                // The max is the duration in milliseconds, so progress equals the
                                // playback position in ms and can go straight to seekTo. The
                                // updater starts only once the duration is known, and runs as one
                                // loop however often the video is prepared.
                                progressSeekBar.setMax(videoView.getDuration());
                                uiHandler.removeCallbacks(progressUpdater);
                                uiHandler.postDelayed(progressUpdater, 200);

                            }

                        });
                        // A second safeguard for looping: completion restarts playback.
                        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                videoView.start();
                                mediaPlayer.setLooping(true);
                            }
                        });

                        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                                // Returning true marks the error as handled, so MediaPlayer does
                                // not go on to call the completion listener. The overlay button is
                                // shown only when the view still reports playing.
                                mediaPlayer.stop();
                                if (videoView.isPlaying()) {
                                    videoView.stopPlayback();
                                    playOverlayButton.setVisibility(View.VISIBLE);
                                }
                                return true;
                            }
                        });
                        // The pause icon is set only if the view already reports playing at this
                        // point. Otherwise the icons keep their layout defaults.
                        if (videoView.isPlaying()) {
                            playButton.setImageResource(R.drawable.ic_pause);
                            playOverlayButton.setImageResource(R.drawable.ic_pause);
                        }
                    }
                }, 500);
            }
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the container's child is removed. The view stays in imageMaskViews and
                // stays selected, so indices keep matching the SelectionState slots.
                if (selectedView !=null )
                    maskLayout.removeView(selectedView);

               // After a removal the container is sized to the video view again and centred. Every
               // add and delete path uses this same sizing.
               RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        videoView.getWidth(), videoView.getHeight());
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                maskLayout.setLayoutParams(params);
            }
        });

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. Because the max is the duration, progress is
                // already a millisecond position.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainPanel.setVisibility(View.VISIBLE);
                overlayPanel.setVisibility(View.INVISIBLE);
            }
        });

        // Returns to VideoListActivity with CLEAR_TOP, so activities above an existing instance of
        // it are closed, then finishes this one.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.stopPlayback();
                Intent backIntent = new Intent(EditVideoActivity.this, VideoListActivity.class);
                backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backIntent);
                finish();
            }
        });

        // Toggles playback and keeps both play buttons' icons in step. The overlay button hides
        // itself one second later.
        playOverlayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (videoView.isPlaying()) {
                    playOverlayButton.setImageResource(R.drawable.ic_play);
                    playButton.setImageResource(R.drawable.ic_play);

                    videoView.pause();
                } else {
                    videoView.start();
                    playButton.setImageResource(R.drawable.ic_pause);
                    playOverlayButton.setImageResource(R.drawable.ic_pause);
                }


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playOverlayButton.setVisibility(View.GONE);

                    }
                }, 1000);

            }
        });


        // The same toggle as the overlay button, without hiding anything.
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (videoView.isPlaying()) {
                    playButton.setImageResource(R.drawable.ic_play);
                    playOverlayButton.setImageResource(R.drawable.ic_play);
                    videoView.pause();
                } else {
                    videoView.start();
                    playButton.setImageResource(R.drawable.ic_pause);
                    playOverlayButton.setImageResource(R.drawable.ic_pause);
                }


            }
        });


        // Pauses playback and asks any app that returns image content to pick a picture. The
        // result comes back in onActivityResult as 101.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playButton.setImageResource(R.drawable.ic_play);
                        playOverlayButton.setImageResource(R.drawable.ic_play);
                    }
                }
                Runtime.getRuntime().gc();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Image"), 101);


            }
        });


        // Edit mode is turned off on the text and sticker items before the container is
        // snapshotted. The snapshot is the container's drawing cache at its on-screen size.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editingItem != null)
                    editingItem.setInEdit(false);
                if (pendingEditItem != null)
                    pendingEditItem.setInEdit(false);

                if (videoView != null) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.ic_play);
                    playOverlayButton.setImageResource(R.drawable.ic_play);
                }
                maskLayout.setDrawingCacheEnabled(true);
                maskLayout.buildDrawingCache();
                Bitmap bitmap = maskLayout.getDrawingCache();
                // With no drawing cache, or no first frame to take the video's size from, nothing
                // is saved and no render starts.
                if (bitmap != null && videoFrame != null) {
                    // Every render writes its snapshot to the same file name in imagesDir,
                    // replacing the previous one.
                    imagePath = imagesDir.getAbsolutePath()+"/0.jpg";
                    boolean saved = saveBitmap(imagePath, bitmap);
                    // The cache is dropped right after saving, so the next done press builds a
                    // fresh snapshot.
                    maskLayout.destroyDrawingCache();
                    if (saved)
                        new RenderVideoTask().execute();
                }

            }
        });

        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editingItem != null)
                    editingItem.setInEdit(false);
                if (pendingEditItem != null)
                    pendingEditItem.setInEdit(false);
            }
        });

        // Pauses playback and opens Stickers. The chosen sticker comes back as 808.
        stickerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playButton.setImageResource(R.drawable.ic_play);
                        playOverlayButton.setImageResource(R.drawable.ic_play);
                    }
                }

                Intent intent = new Intent(EditVideoActivity.this, Stickers.class);
                startActivityForResult(intent, 808);

            }
        });

        textButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both colour selections in SelectionState are reset to -1 before TextActivity
                // opens. Its result comes back as 565.
                SelectionState.selectColor = -1;
                SelectionState.selectColor1 = -1;

                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        playButton.setImageResource(R.drawable.ic_play);
                        playOverlayButton.setImageResource(R.drawable.ic_play);
                        videoView.pause();
                    }
                }

                Intent intent = new Intent(EditVideoActivity.this, TextActivity.class);
                startActivityForResult(intent, 565);
            }
        });

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch shows the overlay button with the icon for the current state for two
                // seconds. Returning false leaves the touch unconsumed.
                playOverlayButton.setVisibility(View.VISIBLE);
                if (videoView.isPlaying()) {
                    playOverlayButton.setImageResource(R.drawable.ic_pause);
                    playButton.setImageResource(R.drawable.ic_pause);

                } else {
                    playOverlayButton.setImageResource(R.drawable.ic_play);
                    playButton.setImageResource(R.drawable.ic_play);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playOverlayButton.setVisibility(View.GONE);
                    }
                }, 2000);
                return false;
            }
        });

        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (selectedView != null) {
                    selectedImageView = (ImageView) selectedView;
                    // Progress maps linearly to view alpha, with 75 as full opacity. For example,
                    // 30 gives 0.4 and 75 gives 1.0. Values of 0 and 1 are ignored, which keeps 0
                    // in alphaValues meaning unset.
                    float aValue = (float) progress / 75;
                    if (selectedImageView != null) {
                        if (progress > 1) {
                            selectedImageView.setAlpha(aValue);
                            SelectionState.alphaValues[currentIndex] = progress;
                        }

                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The secondary progress marks where the last drag ended.
                seekBar.setSecondaryProgress(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A threshold above 1 keeps the blur radius at least 2, matching the range the
                // alpha bar stores.
                if (progress > 1) {
                    if (selectedView != null) {
                        selectedImageView = (ImageView) selectedView;
                        Log.e("pos", currentIndex + "");
                        if (SelectionState.maskBitmaps.length != 0) {
                            // The blur is rebuilt from the unblurred mask in maskBitmaps, not from
                            // the image on screen, so moving the bar back and forth does not stack
                            // blurs.
                            selectedImageView.setImageBitmap(createMaskedBitmap(SelectionState.maskBitmaps[currentIndex], progress));
                            SelectionState.blurValues[currentIndex] = progress;
                        }
                    }
                }
            }
        });

        // A view keeps only one click listener, so this one replaces the listener set above. A
        // click on the container ends editing only for editingItem.
        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editingItem != null)
                    editingItem.setInEdit(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the image picker. The playback restart and panel reveal below run whatever the
        // result code.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (videoView != null) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.ic_play);
                    playOverlayButton.setImageResource(R.drawable.ic_play);
                }
                Uri uri = data.getData();
                // The resolved path is only checked for null. The image is actually read through
                // the content URI.
                imagePath = PathUtils.getPath(this, uri);

                Log.e("image_path", "" + imagePath);

                if (imagePath != null) {

                    Runtime.getRuntime().gc();
                    try {
                        int imageMaxSize = screenHeight;

                        InputStream in = getContentResolver().openInputStream(uri);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first pass reads only the dimensions, so no pixel memory is used for
                        // the full-size picture.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(in, null, options);

                        in.close();


                        int inSampleSize = 1;

                        final String[] ORIENTATION_COLUMN = {MediaStore.Images.Media.ORIENTATION};

                        Cursor orientationCursor = getContentResolver().query(uri, ORIENTATION_COLUMN, null,
                                null, null);
                        // -1 stands for unknown orientation, when the provider has no row or the
                        // cursor is null. In that case no rotation is applied.
                        int rotate = -1;
                        if (orientationCursor != null && orientationCursor.moveToFirst()) {
                            rotate = orientationCursor.getInt(orientationCursor.getColumnIndex(ORIENTATION_COLUMN[0]));
                        }
                        if (orientationCursor != null)
                            orientationCursor.close();
                        int imageWidth = 0;
                        int imageHeight = 0;
                        // Dimensions are swapped for quarter turns, so the size check uses the
                        // width and height as shown on screen.
                        if (rotate == 90 || rotate == 270) {
                            imageWidth = options.outHeight;
                            imageHeight = options.outWidth;
                        } else {
                            imageWidth = options.outWidth;
                            imageHeight = options.outHeight;
                        }

                        // The sample size is the larger side ratio, truncated. With screenHeight
                        // 1920, a 4000x3000 image gives max(2.08, 1.56), which becomes 2 and
                        // decodes at 2000x1500. A 2500-pixel side gives 1.30, which becomes 1 and
                        // decodes at full size. BitmapFactory rounds other values down to a power
                        // of two.
                        if (imageWidth > imageMaxSize || imageHeight > imageMaxSize) {
                            float myScale = Math.max(imageWidth / (float) imageMaxSize,
                                    imageHeight / (float) imageMaxSize);
                            inSampleSize = (int) myScale;
                        }

                        InputStream in1 = getContentResolver().openInputStream(uri);
                        options = new BitmapFactory.Options();
                        options.inSampleSize = inSampleSize;
                        Bitmap bmp = BitmapFactory.decodeStream(in1, null, options);
                        in1.close();
                        // The decoded bitmap is rotated into display orientation. A filtered copy
                        // replaces bmp.
                        if (rotate > 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotate);
                            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                        }
                        EditVideoActivity.croppedBitmap = bmp;
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        EditVideoActivity.croppedBitmap = null;
                    }
                    // CropActivity starts only with a decoded picture. Its result comes back as 202.
                    if (EditVideoActivity.croppedBitmap != null)
                        startActivityForResult(new Intent(this, CropActivity.class), 202);
                }
            }
            videoView.start();
            playButton.setImageResource(R.drawable.ic_pause);
            playOverlayButton.setImageResource(R.drawable.ic_pause);
            overlayPanel.setVisibility(View.VISIBLE);
        } else if (requestCode == 202) {


            // Result routed back from the crop step. The resultCode is not checked. A mask is
            // added only if ImageMaskActivity left a bitmap in its static field.
            if (requestCode == 202) {
                if (videoView != null) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.ic_play);
                    playOverlayButton.setImageResource(R.drawable.ic_play);
                }
                Bitmap bmp = null;
                if (ImageMaskActivity.maskedBitmap != null) {
                    // The unblurred mask is kept at slot imageCount for later blur changes. The
                    // on-screen copy gets the default radius of 50, matching the blur bar's
                    // default.
                    SelectionState.maskBitmaps[imageCount] = ImageMaskActivity.maskedBitmap;
                    imageCount++;
                    bmp = ImageMaskActivity.maskedBitmap;
                    final ImageView imageView = new ImageView(EditVideoActivity.this);
                    Bitmap maskedBitmap = createMaskedBitmap(bmp, 50);
                    // About 90 percent opacity, 230/255. API 16 and below use view alpha; newer
                    // versions use image alpha.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
                        imageView.setAlpha(230 / 255f);
                    else
                        imageView.setImageAlpha(230);
                    imageView.setOnTouchListener(new ImageTouchListener());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            videoView.getWidth(), videoView.getHeight());
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    maskLayout.setLayoutParams(params);
                    maskLayout.addView(imageView, params);
                    imageView.setImageBitmap(maskedBitmap);

                    imageMaskViews.add(imageView);

                    // Selects the new view and shows the overlay panel. A fresh slot stores 0, so
                    // the seekbars move to their defaults.
                    currentView(imageView);
                    // Clearing the static field keeps a later 202 result with no new mask from
                    // adding the same bitmap again.
                    ImageMaskActivity.maskedBitmap = null;
                }
            }
            overlayPanel.setVisibility(View.VISIBLE);
            videoView.start();
            playButton.setImageResource(R.drawable.ic_pause);
            playOverlayButton.setImageResource(R.drawable.ic_pause);
        } else if (requestCode == 565) {
            if (resultCode == RESULT_OK) {
                if (videoView != null) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.ic_play);
                }

                // The bitmap TextActivity produced becomes a movable StickerView.
                final StickerView stickerItem = new StickerView(this);
                stickerItem.setBitmap(TextActivity.resultBitmap);
                stickerItem.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDelete() {
                        stickerViews.remove(stickerItem);
                        maskLayout.removeView(stickerItem);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                videoView.getWidth(), videoView.getHeight());
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        maskLayout.setLayoutParams(params);
                    }

                    @Override
                    public void onEdit(StickerView item) {
                        // editingItem is non-null here, because adding this item already made it
                        // the editing item through selectEditingItem.
                        editingItem.setInEdit(false);
                        editingItem = item;
                        editingItem.setInEdit(true);
                    }

                    @Override
                    public void onTop(StickerView item) {
                        // Moves the item to the end of stickerViews, keeping the relative order of
                        // the others.
                        stickerViews.add(stickerViews.remove(stickerViews.indexOf(item)));
                    }
                });
                // The container's own LayoutParams object is resized to the video view and then
                // used for the new child as well.
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) maskLayout.getLayoutParams();
                p.width = videoView.getWidth();
                p.height = videoView.getHeight();
                p.addRule(RelativeLayout.CENTER_IN_PARENT);
                maskLayout.setLayoutParams(p);

                maskLayout.addView(stickerItem, p);
                stickerViews.add(stickerItem);
                selectEditingItem(stickerItem);
            }
            videoView.start();
            playButton.setImageResource(R.drawable.ic_pause);
            playOverlayButton.setImageResource(R.drawable.ic_pause);
            overlayPanel.setVisibility(View.VISIBLE);

        } else if (requestCode == 808) {
            if (resultCode == RESULT_OK) {
                if (videoView != null) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.ic_play);
                    playOverlayButton.setImageResource(R.drawable.ic_play);
                }

                final StickerView stickerItem = new StickerView(this);
                // The sticker bitmap is read from Stickers' static field and cleared after the
                // view is added.
                stickerItem.setBitmap(Stickers.stickerBitmap);
                stickerItem.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDelete() {
                        stickerViews.remove(stickerItem);
                        maskLayout.removeView(stickerItem);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                videoView.getWidth(), videoView.getHeight());
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        maskLayout.setLayoutParams(params);
                    }

                    @Override
                    public void onEdit(StickerView item) {
                        editingItem.setInEdit(false);
                        editingItem = item;
                        editingItem.setInEdit(true);
                    }

                    @Override
                    public void onTop(StickerView item) {
                        stickerViews.add(stickerViews.remove(stickerViews.indexOf(item)));
                    }
                });
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) maskLayout.getLayoutParams();
                p.width = videoView.getWidth();
                p.height = videoView.getHeight();
                p.addRule(RelativeLayout.CENTER_IN_PARENT);
                maskLayout.setLayoutParams(p);

                maskLayout.addView(stickerItem, p);
                stickerViews.add(stickerItem);
                selectEditingItem(stickerItem);
                Stickers.stickerBitmap = null;
            }
            videoView.start();
            playButton.setImageResource(R.drawable.ic_pause);
            playOverlayButton.setImageResource(R.drawable.ic_pause);
            overlayPanel.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Keeps at most one item in edit mode: the previous one is switched off before the new one is
     * switched on.
     */
    private void selectEditingItem(StickerView item) {
        if (editingItem != null)
            editingItem.setInEdit(false);
        editingItem = item;
        editingItem.setInEdit(true);
    }

    /**
     * Dialog the user cannot cancel. Pressing OK finishes this activity.
     */
    final void showUnsupportedDialog() {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("Device Not Suppoted")
                .setMessage(getString(R.string.device_not_supported_message))
                .setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                })
                .create()
                .show();

    }

    /**
     * Does the same as the back button: stops playback and returns to VideoListActivity with
     * CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        Runtime.getRuntime().gc();
        super.onBackPressed();
        videoView.stopPlayback();
        Intent backIntent = new Intent(EditVideoActivity.this, VideoListActivity.class);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backIntent);
        finish();
    }

    /**
     * One ad request is made at startup and another each time the listener's onAdClosed() fires.
     */
    final void loadAd() {
        AdRequestParams adRequest = new AdRequestParams.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }

    /**
     * Starts the ffmpeg render. The work does not happen in doInBackground. It builds the command
     * and starts the library's own FFmpegExecuteAsyncTask, whose handler receives progress,
     * dismisses the dialog and moves on to ShareActivity.
     */
    public final class RenderVideoTask extends AsyncTask<Void, Void, Void> {

        /**
         * This runs as soon as the command has been launched, not when rendering ends, so it has
         * nothing to do.
         */
        @Override
        protected final void onPostExecute(Void result){
            super.onPostExecute(result);
        }

        /**
         * Shows the blocking progress dialog on the UI thread before the command is launched.
         */
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Builds an ffmpeg argument list that overlays the snapshot on the video, re-encodes it
         * with libx264 and aac at 30 fps, and starts it. videoView.getDuration() is passed
         * unchanged as both -t values.
         */
        @Override
        protected final Void doInBackground(Void... params) {

            // The name is made unique by the current time in milliseconds and written to videoDir.
            outputPath = videoDir.getAbsolutePath() + "/Video_" + System.currentTimeMillis() + ".mp4";

            try {

                // One argument each, so videoPath and imagePath are passed whole, whatever they
                // hold. The overlay image is scaled to the size of videoFrame, so videoFrame must
                // be non-null here. A 1280x720 first frame gives
                // "[1]scale=1280:720:-1[b];[0:v][b]overlay".
                String[] command = {"-y", "-ss", "00:00:0", "-t", "" + videoView.getDuration(), "-i",
                        videoPath, "-i", imagePath, "-filter_complex", "[1]scale=" +
                        videoFrame.getWidth() + ":" +videoFrame.getHeight() +":-1[b];[0:v][b]overlay",
                        "-vcodec", "libx264", "-acodec", "aac", "-r", "30", "-t", "" + videoView.getDuration(),
                        "-strict", "experimental", "-preset", "ultrafast", outputPath};
                // Logs the arguments joined by spaces. Execution still uses the separate array
                // elements.
                Log.e("cmd", "" + TextUtils.join(" ", command));

                ExecuteBinaryResponseHandler renderHandler = new ExecuteBinaryResponseHandler() {
                    @Override
                    public void onStart() {
                        Log.e("Event ", "onStart");
                    }

                    @Override
                    public void onProgress(final String message) {
                        Log.e("Event ", "onProgress - " + message);
                    }

                    // Failure is only logged. The dialog closes through onFinish.
                    @Override
                    public void onFailure(final String message) {
                        Log.e("Event ", "onFailure - " + message);
                    }

                    // Makes the media scanner index the new file and opens ShareActivity with the
                    // output path in both extras. It shows the interstitial if one has loaded,
                    // then finishes this activity.
                    @Override
                    public void onSuccess(final String message) {
                        progressDialog.dismiss();
                        Log.e("Event ", "onSuccess - " + message);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outputPath))));
                        Intent intent = new Intent(EditVideoActivity.this,ShareActivity.class);
                        intent.putExtra(Intent.EXTRA_TEXT, outputPath);
                        intent.putExtra("videopath",outputPath);
                        startActivity(intent);
                        if (interstitialAd != null)
                            if (interstitialAd.delegate.isLoaded())
                                interstitialAd.delegate.show();
                        finish();
                    }

                    // Runs after success or failure, so the dialog is closed in both cases.
                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                        Log.e("Event ", "onFinish");
                    }
                };

                // The library allows one command at a time. If the previous process has not
                // completed, the exception is caught below and only the dialog is closed.
                if (ffmpeg.ffmpegExecuteAsyncTask != null && !Util.isProcessCompleted(ffmpeg.ffmpegExecuteAsyncTask.process)) {
                    throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
                }
                if (command.length == 0) {
                    throw new IllegalArgumentException("shell command cannot be empty");
                }
                // prepend the ffmpeg binary path to the arguments
                String[] binary = {FileUtils.getFFmpeg(ffmpeg.context)};
                String[] fullCommand = new String[command.length + 1];
                System.arraycopy(binary, 0, fullCommand, 0, 1);
                System.arraycopy(command, 0, fullCommand, 1, command.length);
                // Uses the FFmpeg instance's timeout and the handler above. Output arrives through
                // the handler callbacks.
                ffmpeg.ffmpegExecuteAsyncTask = new FFmpegExecuteAsyncTask(fullCommand, ffmpeg.timeout, renderHandler);
                ffmpeg.ffmpegExecuteAsyncTask.execute();

            } catch (FFmpegCommandAlreadyRunningException e) {
                // No render was started, so the dialog is closed here instead of in onFinish.
                progressDialog.dismiss();
                Log.e("exception", "" + e.toString());
            }
            return null;
        }
    }

}
