/*
 * Shows the .mp4 videos saved in the app's video folder on external storage as a one-column list,
 * and lets the user play, share or delete each one. onCreate creates the app folder and its video
 * subfolder if they are absent, and fills the static videoPaths list through scanVideos. It then
 * hands that same list object to the adapter, which gets this activity as its ItemActionListener.
 * The three item callbacks each receive a position that indexes videoPaths. A banner ad is added
 * only when a network connection is active or being made.
 */
package pelvitra.videobackgroundchanger.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdRequestParams;
import unnamed.BannerAdSize;
import unnamed.BannerAdView;
import unnamed.VideoCreationAdapter;

import pelvitra.videobackgroundchanger.R;

public class MyCreationActivity extends AppCompatActivity implements VideoCreationAdapter.ItemActionListener {
    ImageView backButton;
    private File appFolder;

     VideoCreationAdapter adapter;
    private File videoFolder;
    /**
     * Static, so it outlives any one instance; the same list object is given to the adapter, and
     * deletions shrink it in place, shifting the positions of later entries.
     */
    public static ArrayList<String> videoPaths = new ArrayList<>();

    private FrameLayout adContainer;

    private BannerAdView adView;

    private Uri shareUri;

    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);

        adContainer = (FrameLayout) findViewById(R.id.banner_AdView);
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnectedOrConnecting; with no connection no ad view is created and the container
        // keeps its layout visibility.
        ConnectivityManager cm = (ConnectivityManager) MyCreationActivity.this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {

            adContainer.setVisibility(View.VISIBLE);
            this.adView = new BannerAdView(MyCreationActivity.this);
            adView.setAdSize(BannerAdSize.DEFAULT);
            adView.setAdUnitId(getResources().getString(R.string.admob_banner));
            AdRequestParams.Builder adRequest = new AdRequestParams.Builder();
            adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
            this.adContainer.addView(adView);
            this.adView.loadAd(adRequest.build());
        }



        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });

        // Cleared first because the list is static and scanVideos only appends, so a second visit
        // would otherwise list every video twice.
        videoPaths.clear();
        String root = Environment.getExternalStorageDirectory().toString();
        // The app folder sits directly under the external storage root and the video folder inside
        // it; mkdir creates a single level, so the parent has to exist before the child is made.
        appFolder = new File(root + "/" + getResources().getString(R.string.app_folder));
        if (!appFolder.exists()) {
            appFolder.mkdir();

        }
        videoFolder = new File(appFolder,getResources().getString(R.string.my_video));
        if (!videoFolder.exists()) {
            videoFolder.mkdir();

        }

        scanVideos(videoFolder);

        recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        recyclerView.setHasFixedSize(true);
        // A grid with a span count of 1 lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new VideoCreationAdapter(this, this,videoPaths);
        recyclerView.setAdapter(adapter);
    }


    // Collects the .mp4 files larger than 1 KB, newest name first.
    private static void scanVideos(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                String path = files[i].toString();
                long length = new File(path).length();
                Log.d("" + length, "" + length);
                // Files of 1024 bytes or less are logged and left out of the list.
                if (length <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (path.contains(".mp4") || path.contains(".MP4")) {
                    videoPaths.add(path);
                }
                System.out.println(path);
            }
            // All paths share the folder prefix, so sorting the full paths orders them by file
            // name, case-sensitively; reversing makes it descending, so v1.mp4 and v2.mp4 end up
            // as v2, v1.
            Collections.sort(videoPaths);
            Collections.reverse(videoPaths);
        } else {
            System.out.println("Empty Folder");
        }

    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent();
        File video = new File(videoPaths.get(position));
        Uri videoUri = Uri.fromFile(video);
        // Allows a file:// URI to be handed to the video player on API 24+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            try
            {
                // If the lookup or the call fails, the video goes out through FileProvider with
                // read permission instead.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                // The method is static, so it is invoked with a null receiver.
                m.invoke(null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // The authority is the package name plus .provider, which has to match a provider
                // declared by the app or getUriForFile throws.
                videoUri = FileProvider.getUriForFile(MyCreationActivity.this,
                        getApplicationContext().getPackageName() + ".provider", video);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(videoUri, "video/*");
        startActivity(intent);
    }

    @Override
    public final void onItemShare(int position) {

        // Sends the video with a text line built from the app name and the package name.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By " + ":" + " https://play.google.com/store/apps/details?id=" + getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareUri = FileProvider.getUriForFile(MyCreationActivity.this
                    ,getApplicationContext().getPackageName() + ".provider", new File(videoPaths.get(position)));

        } else {
            shareUri = Uri.fromFile(new File(videoPaths.get(position)));

        }

        intent.putExtra(Intent.EXTRA_STREAM,shareUri);




        // The chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(intent, "Share Video using"));
    }
    @Override
    public final void onItemDelete(final int position) {
        // Asks for confirmation in a dialog; nothing is deleted until btnOk is tapped, and
        // btnCancel only closes the dialog.
        final Dialog dialog = new Dialog(MyCreationActivity.this);
        dialog.setContentView(R.layout.dialog_delete);
        // Replaces the window's default background with a transparent one, so only the dialog
        // layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // The file is removed from disk only if it still exists, but the list entry is
                // dropped in either case, keeping the list and the adapter in step.
                File file = new File(videoPaths.get(position));
                if (file.exists()) {
                    file.delete();
                }

                videoPaths.remove(position);
                // Rebinds every row, so the positions handed out afterwards match the shortened
                // list.
                adapter.notifyDataSetChanged();
                if (videoPaths.size() == 0) {
                    Toast.makeText(MyCreationActivity.this, "No Video Found..", Toast.LENGTH_SHORT).show();
                }



                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               dialog.dismiss();
            }
        });
        dialog.show();
    }

}
