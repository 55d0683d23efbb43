/*
 * Plays one finished video, whose file path arrives as the EXTRA_TEXT string of the starting
 * intent, and offers buttons to share it to Facebook, Instagram, WhatsApp or any app through a
 * chooser. A tap on the video, on its clicker overlay or on the play/pause button toggles
 * playback. MyVideoView reports back through showControls and hideControls, which fade the
 * play/pause button and stop or restart the progress loop. That loop is progressUpdater, a
 * Runnable posted on handler every 100 ms while completed is false, which copies the player
 * position into the seek bar and the two time labels. Completion, seek-bar touches and onDestroy
 * take it off the handler.
 */
package pelvitra.videobackgroundchanger.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import unnamed.AdRequestParams;
import unnamed.BannerAdSize;
import unnamed.BannerAdView;

import pelvitra.videobackgroundchanger.R;
import pelvitra.videobackgroundchanger.view.MyVideoView;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MyVideoView.PlayPauseListener {
    private Uri shareUri;
    private File videoFile;

    private ImageView doneButton;


    private FrameLayout adContainer;

    private BannerAdView adView;

    String videoPath;

    MyVideoView videoView;

    SeekBar seekBar;

    /**
     * Set when playback reaches the end and cleared when play is pressed again; while it is true,
     * progressUpdater stops rescheduling itself.
     */
    boolean completed;

    TextView currentTimeView;
    TextView durationView;

    Handler handler = new Handler();

    /**
     * Each run reads the player position in milliseconds, writes it to both labels and to the seek
     * bar, and posts itself again 100 ms later; only removeCallbacks or completed ends the chain.
     */
    Runnable progressUpdater = new Runnable() {
        public final void run() {
            if (!completed) {
                seekPosition = videoView.getCurrentPosition();
                elapsedMs += 100L;
                currentTimeView.setText(formatTime(videoView.getCurrentPosition()));
                durationView.setText(formatTime(videoView.getDuration()));
                seekBar.setProgress(seekPosition);
                handler.postDelayed(this, 100L);
            }
        }
    };

    ImageView playPauseButton;


    private Long elapsedMs = 0L;
    private int seekPosition;


    // Formats milliseconds as mm:ss, or hh:mm:ss from one hour on.
    @SuppressLint({"DefaultLocale"})
    public static String formatTime(long ms) {
        // Anything under one second, negative values included, prints 00:00.
        if (ms < 1000L) {
            return String.format("%02d:%02d", 0,  0);
        } else {
            // 65000 ms gives 65 s, h 0, mins 1, secs 5, so 01:05; 3725000 ms gives 3725 s, h 1,
            // mins 125 / 60 = 2, secs 5, so 01:02:05.
            long seconds = ms / 1000;
            long h = seconds / 3600;
            long mins = (seconds % 3600) / 60;
            long secs = seconds % 60;
            if (h == 0L) {
                return String.format("%02d:%02d", mins, secs);
            } else {
                return String.format("%02d:%02d:%02d", h, mins, secs);
            }
        }
    }

    /**
     * Both onCreateView overloads only delegate to the superclass.
     */
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);

        adContainer = (FrameLayout) findViewById(R.id.banner_AdView);
        ConnectivityManager cm = (ConnectivityManager) ShareActivity.this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when nothing is connected; without a connection no banner
        // view is created.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {

            adContainer.setVisibility(View.VISIBLE);
            this.adView = new BannerAdView(ShareActivity.this);
            adView.setAdSize(BannerAdSize.DEFAULT);
            adView.setAdUnitId(getResources().getString(R.string.admob_banner));
            AdRequestParams.Builder adRequest = new AdRequestParams.Builder();
            adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
            this.adContainer.addView(adView);
            this.adView.loadAd(adRequest.build());

        }



        // The video's location comes as a plain file path string under EXTRA_TEXT, not as a URI.
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        videoView = (MyVideoView) findViewById(R.id.videoView);
        currentTimeView = (TextView) findViewById(R.id.tvDuration1);
        durationView = (TextView) findViewById(R.id.tvDuration);
        playPauseButton = (ImageView) findViewById(R.id.ivPlayPause);
        seekBar = (SeekBar) findViewById(R.id.sbVideo);
        doneButton = (ImageView) findViewById(R.id.icDone);


        doneButton.setOnClickListener(this);

        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        // Every share action uses videoFile; the intent has to carry the extra, since new File
        // throws NullPointerException on a null path.
        videoFile = new File(videoPath);

        (new Handler()).postDelayed(new Runnable() {
            public final void run() {
                // The path is set 500 ms after onCreate, by which time the prepared, completion
                // and play/pause listeners below are already attached.
                videoView.setVideoPath(videoPath);
            }
        }, 500L);

      videoView.setOnPlayPauseListner(this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public final void onPrepared(MediaPlayer mediaPlayer) {
                try {
                    mediaPlayer.seekTo(100);
                    // The seek bar's range becomes 0 to the duration in milliseconds, the same
                    // unit that progressUpdater writes and seekTo reads.
                    seekBar.setMax(mediaPlayer.getDuration());

                    currentTimeView.setText(formatTime(mediaPlayer.getCurrentPosition()));
                    durationView.setText(formatTime(mediaPlayer.getDuration()));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
        });

        // These three ids, with videoView and ivPlayPause, all reach the same play/pause toggle in
        // onClick.
        findViewById(R.id.list_item_video_clicker).setOnClickListener(this);
        findViewById(R.id.ivFacebook).setOnClickListener(this);
        findViewById(R.id.ivWhatsapp).setOnClickListener(this);
        findViewById(R.id.ivInsta).setOnClickListener(this);
        findViewById(R.id.ivMore).setOnClickListener(this);
        videoView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {

                // completed stops progressUpdater from rescheduling even if a run is already
                // queued; both labels then show the full duration and the play/pause button fades
                // in.
                completed = true;
                handler.removeCallbacks(progressUpdater);
                currentTimeView.setText(formatTime(mp.getDuration()));
                durationView.setText(formatTime(mp.getDuration()));
                if (handler != null && progressUpdater != null) {
                    handler.removeCallbacks(progressUpdater);
                }
                Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeInAnimation.setDuration(500L);
                // fillAfter keeps the button at full opacity once the fade has ended.
                fadeInAnimation.setFillAfter(true);
                playPauseButton.startAnimation(fadeInAnimation);
                fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation a) {
                        playPauseButton.setVisibility(View.VISIBLE);
                    }
                    public void onAnimationRepeat(Animation a) {
                    }
                    public void onAnimationEnd(Animation a) {
                    }
                });

            }
        });

    }
    /**
     * Pauses playback whenever the activity leaves the foreground; onResume does not start it
     * again.
     */
    public void onPause() {
        super.onPause();
        videoView.pause();

    }

    @Override
    public final void showControls() {
        if (handler != null && progressUpdater != null) {
            handler.removeCallbacks(progressUpdater);
        }
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500L);
        fadeInAnimation.setFillAfter(true);
        playPauseButton.startAnimation(fadeInAnimation);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                 @Override
                                                 public void onAnimationStart(Animation a) {
                                                     playPauseButton.setVisibility(View.VISIBLE);
                                                 }

                                                 public void onAnimationRepeat(Animation a) {

                                                 }

                                                 public void onAnimationEnd(Animation a) {

                                                 }
                                             }
        );
    }

    @Override
    public final void hideControls() {
        // Restarts the progress loop, then fades the button out; it stays VISIBLE while the fade
        // runs and becomes INVISIBLE only when the fade ends.
        restartProgressUpdates();

        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500L);
        fadeOutAnimation.setFillAfter(true);
        playPauseButton.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                  @Override
                                                  public void onAnimationStart(Animation a) {
                                                      playPauseButton.setVisibility(View.VISIBLE);
                                                  }

                                                  public void onAnimationRepeat(Animation a) {
                                                  }

                                                  public void onAnimationEnd(Animation a) {
                                                      playPauseButton.setVisibility(View.INVISIBLE);
                                                  }
                                              }
        );

    }

    private void restartProgressUpdates() {
        try {
            // Removing first leaves at most one queued progressUpdater, so repeated calls don't
            // stack loops that each post every 100 ms.
            handler.removeCallbacks(progressUpdater);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.postDelayed(progressUpdater, 100L);
    }



    /**
     * Dispatches on the clicked view's id: the app-specific share buttons go through shareToApp,
     * ivMore shares to any app, and the video, its overlay and the button toggle playback.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icDone:
                // Goes through onBackPressed so the caller receives RESULT_OK.
                onBackPressed();
                break;
            case R.id.ivFacebook:
                shareToApp("com.facebook.katana", "Facebook");

                break;
            case R.id.ivInsta:
                shareToApp("com.instagram.android", "Instagram");

                break;
            case R.id.ivMore:

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shareUri = FileProvider.getUriForFile(ShareActivity.this
                            ,getApplicationContext().getPackageName() + ".provider", videoFile);

                } else {
                    shareUri = Uri.fromFile(videoFile);

                }
                intent.putExtra(Intent.EXTRA_STREAM,shareUri);

                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By " + ":" + " https://play.google.com/store/apps/details?id=" + this.getPackageName());
                startActivity(Intent.createChooser(intent, "Share Video"));

                break;
            case R.id.ivPlayPause:
            case R.id.list_item_video_clicker:
            case R.id.videoView:
                if(videoView.isPlaying()) {
                    videoView.pause();
                } else{
                    // Starting clears completed so that progressUpdater keeps rescheduling once
                    // hideControls restarts it.
                    videoView.start();
                    completed = false;
                }

                break;
            case R.id.ivWhatsapp:
                shareToApp("com.whatsapp", "Whatsapp");
                break;
            default:
                break;
        }
    }
    /**
     * Targets one app by package name: setPackage limits the chooser to that app's share targets,
     * and if the package is not installed, only a toast naming the app is shown.
     */
    private void shareToApp(String appPackageName, String appName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareUri = FileProvider.getUriForFile(ShareActivity.this
                    ,getApplicationContext().getPackageName() + ".provider", videoFile);

        } else {
            shareUri = Uri.fromFile(videoFile);

        }

        shareIntent.putExtra(Intent.EXTRA_STREAM,shareUri);
        shareIntent.setType("video/mp4");
        if (isPackageInstalled(appPackageName, this)) {
            shareIntent.setPackage(appPackageName);
            startActivity(Intent.createChooser(shareIntent, "Share Video"));

        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Progress changes, the user's own included, are not acted on until the touch ends in
     * onStopTrackingTouch.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the loop so it doesn't move the thumb while the user drags it.
        handler.removeCallbacks(progressUpdater);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        int progress = seekBar.getProgress();
        int duration = videoView.getDuration();
        double fraction = progress / 100.0D;
        double durationSeconds = duration / 1000;
        seekPosition = (int) (fraction * durationSeconds) * 1000;
        // The bar's progress is in milliseconds because its max is the duration, so it is passed
        // to seekTo as is.
        videoView.seekTo(seekBar.getProgress());
        // The loop restarts only while playing; a paused video keeps the thumb where the user left
        // it.
        if (videoView.isPlaying()) {
            restartProgressUpdates();
        }

    }
    public void onDestroy() {
        // Playback is stopped and any queued progressUpdater removed before destruction, so no
        // later run reads the released view.
        videoView.stopPlayback();
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }
    private static boolean isPackageInstalled(String packagename, Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false; the extra detail that GET_ACTIVITIES asks for goes unused.
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {

      // Hands RESULT_OK to a caller that started this activity with startActivityForResult.
      setResult(RESULT_OK);
        finish();


    }

    public void onResume() {
        super.onResume();

    }
}
