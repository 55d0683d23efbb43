/*
 * Lists the .mp4 files from the default-videos folder inside the app's folder on external storage
 * as a three-column grid, and also lets the user pick a video from any app through a content
 * chooser. VideoLoadTask scans the folder off the main thread into the static videoPaths list
 * behind a non-cancelable progress dialog, and the adapter is created only after the scan ends. A
 * picked video is turned into a path and passed to EditVideoActivity under the key path, and an
 * interstitial ad is shown if one has loaded. The ad listener loads a new ad after each close, and
 * both back routes lead to MainActivity.
 */
package pelvitra.videobackgroundchanger.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdEventListener;
import unnamed.AdRequestParams;
import unnamed.CaseAwareNameComparator;
import unnamed.InterstitialAdLoader;
import unnamed.PathUtils;
import unnamed.VideoListAdapter;

import pelvitra.videobackgroundchanger.R;

public class VideoListActivity extends AppCompatActivity {

    /**
     * Static and shared with the adapter; each scan clears it before filling it again.
     */
    public static ArrayList<String> videoPaths = new ArrayList<>();

    private InterstitialAdLoader interstitialAd;

    ImageView backButton;

    File[] files;

    DisplayMetrics displayMetrics;


    int screenHeight, screenWidth;

    RecyclerView recyclerView;

    String appFolderName, defaultVideosFolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_list);
        // Keeps the screen on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);




        interstitialAd = new InterstitialAdLoader(VideoListActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new AdEventListener() {
            @Override
            public final void onAdClosed() {
                // Loads the next ad as soon as one is closed, so a later showInterstitialAd can
                // find it ready.
                loadInterstitialAd();
            }

            @Override
            public final void onAdOpened() {
            }

            @Override
            public final void onAdLeftApplication() {
            }
        });
        loadInterstitialAd();

        displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        appFolderName = getResources().getString(R.string.app_folder);
        defaultVideosFolder = getResources().getString(R.string.default_videos);

        recyclerView = (RecyclerView) findViewById(R.id.rcv_video);
        backButton = (ImageView) findViewById(R.id.img_back);
        galleryButton = (TextView) findViewById(R.id.img_gallery);

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {

            }
        }, 1000L);

        // doInBackground runs on a worker thread, while onPreExecute and onPostExecute run on the
        // main thread around it.
        new VideoLoadTask().execute();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent in = new Intent(VideoListActivity.this, MainActivity.class);
                // An existing MainActivity is brought forward and the activities above it are
                // cleared.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent galleryIntent = new Intent();
                galleryIntent.setType("video/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 777 is the one onActivityResult checks for.
                startActivityForResult(Intent.createChooser(galleryIntent, "Select Video"), 777);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 777 is handled; a cancelled chooser gives
        // another result code and nothing happens.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            Log.e("print", "onActivityResult: " + data.getData());
            // The picked content URI is turned into a path string, which EditVideoActivity
            // receives under the key path.
            String path = PathUtils.getPath(this,data.getData());
            Intent intent = new Intent(this, EditVideoActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
            showInterstitialAd();


            // Finishing after the editor starts removes the list from the back stack, so leaving
            // the editor does not return here.
            finish();
        }
    }
    TextView galleryButton;
    /**
     * super already finishes this activity; MainActivity is then brought forward the same way the
     * back button does it.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent in = new Intent(this, MainActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();

    }

    /**
     * The adapter is built in onPostExecute, after the worker has finished filling videoPaths, and
     * the dialog covers the screen until then.
     */
    public final class VideoLoadTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        public VideoLoadTask() {
        }

        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            recyclerView.setAdapter(new VideoListAdapter(VideoListActivity.this,videoPaths));
            recyclerView.setLayoutManager(new GridLayoutManager(VideoListActivity.this, 3));
        }

        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(VideoListActivity.this);
            progressDialog.setMessage("Loading Music");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected final Void doInBackground(Void... params) {
            // Resolves to the external storage root, then the app folder name, then the
            // default-videos folder name.
            File folder = new File(Environment.getExternalStorageDirectory(), appFolderName + "/" + defaultVideosFolder);
            Log.e("file", folder.getAbsolutePath());

            videoPaths.clear();
            // A missing folder or a plain file leaves the list empty; listFiles also returns null
            // on an I/O error, and the task then ends with the list already cleared.
            if (folder.isDirectory()) {
                files = folder.listFiles();
                if (files == null) {
                    return null;
                }
                // The listing is ordered with defaultComparator before filtering, and the list
                // keeps that order.
                Arrays.sort(files, CaseAwareNameComparator.defaultComparator);

                for (int i = 0; i < files.length; i++) {
                    String name = files[i].getName();
                    int dot = name.lastIndexOf(".");
                    // Files without an extension are skipped.
                    if (dot < 0) {
                        continue;
                    }
                    // The extension runs from the last dot and is compared case-insensitively:
                    // clip.final.MP4 yields .MP4 and is kept, while a.mp4.bak yields .bak and is
                    // skipped.
                    String extension = name.substring(dot);
                    if (extension.toLowerCase().equals(".mp4")) {
                        videoPaths.add(files[i].getAbsolutePath());
                    }
                }
            }
            return null;
        }
    }
    final void loadInterstitialAd(){
        // Each load gets a freshly built request.
        AdRequestParams adRequest = new AdRequestParams.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    public final void showInterstitialAd(){
        // Shows the ad only once its load has finished; otherwise nothing happens and the caller
        // carries on.
        if (interstitialAd != null && interstitialAd.delegate.isLoaded()){

            interstitialAd.delegate.show();

        }
    }
}
