/*
 * Runs ShareActivity under Robolectric against a real file. setUp first empties FileProvider's
 * cached roots, then writes a 2048-byte Video_1.mp4 under VideoBackgroundChanger/MyVideo in
 * external storage and passes its absolute path as the starting intent's EXTRA_TEXT. It then
 * builds the activity and runs the main looper for 500 ms, so work posted during start-up has run
 * before any test looks at it. The tests cover the player and its two time labels, the frame's
 * proportions, the share buttons and the done button. The share checks use sharedIntent, which
 * unwraps the chooser and checks its content URI.
 */
package pelvitra.videobackgroundchanger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import pelvitra.videobackgroundchanger.R;
import pelvitra.videobackgroundchanger.view.MyVideoView;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * The file written for each test; its absolute path is both the intent extra and the path the
     * player must be given.
     */
    private File video;
    private ShareActivity activity;

    /**
     * FileProvider keeps its roots in a static map for the whole process, while Robolectric gives
     * each test a new storage folder: the map is emptied so that the provider reads the new root.
     */
    static void forgetFileProviderRoots() throws Exception {
        // The private field is found by the name "sCache"; if the library names it differently,
        // getDeclaredField throws NoSuchFieldException and every setUp fails.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The SEND intent inside the chooser just started, after checking its stream is the provider's. */
    static Intent sharedIntent(Activity activity, String fileName) {
        // getNextStartedActivity takes the intent off the recorded queue, so each call checks a
        // different start and a second share needs a second click.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real SEND intent under EXTRA_INTENT, the way
        // Intent.createChooser wraps it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("pelvitra.videobackgroundchanger.provider", stream.getAuthority());
        // Only the end of the path is compared, because the provider puts its own root segment
        // before the file's folders.
        assertTrue(stream.getPath().endsWith("/VideoBackgroundChanger/MyVideo/" + fileName));
        return send;
    }

    @Before
    public void setUp() throws Exception {
        // This must happen before the activity exists, so that no URI is built from a root left by
        // an earlier test.
        forgetFileProviderRoots();
        // makeFile creates the folder if needed and fills the file with zero bytes; only its path
        // matters to the player.
        video = VideoListActivityTest.makeFile(
                new File(Environment.getExternalStorageDirectory(), "VideoBackgroundChanger/MyVideo"), "Video_1.mp4", 2048);
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, video.getAbsolutePath());
        activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // idleFor moves the paused clock forward 500 ms and runs every task posted or due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playButtonStartsAndPausesAndTimesFollowThePlayer() {
        MyVideoView player = (MyVideoView) activity.findViewById(R.id.videoView);
        ShadowVideoView shadowPlayer = shadowOf(player);
        assertEquals(video.getAbsolutePath(), shadowPlayer.getVideoPath());
        // 3725000 ms is 1 h 2 min 5 s, so the length label must read "01:02:05"; the 65000 ms
        // position is 1 min 5 s, shown as "01:05".
        shadowPlayer.setDuration(3725000);
        player.seekTo(65000);

        activity.findViewById(R.id.ivPlayPause).performClick();
        assertTrue(player.isPlaying());
        // 100 ms of idle time lets the label-update task run while the player is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("01:05", text(R.id.tvDuration1));
        assertEquals("01:02:05", text(R.id.tvDuration));

        // Paused, the labels stop following the player.
        activity.findViewById(R.id.ivPlayPause).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowPlayer.getCurrentVideoState());
        // Seeking to 70000 ms (01:10) and idling 300 ms while paused must leave the label at
        // 01:05, which shows updates stop on pause.
        player.seekTo(70000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("01:05", text(R.id.tvDuration1));
    }

    @Test
    public void videoFrameHasTheScreensProportionsTurnedSideways() {
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        View frame = activity.findViewById(R.id.list_item_video_clicker);
        // The short side over the long side, whatever the orientation; for a 480x800 screen the
        // ratio is 0.6, so a 400 px wide frame must be ceil(240.0) = 240 px high.
        float ratio = (float) Math.min(screen.widthPixels, screen.heightPixels)
                / Math.max(screen.widthPixels, screen.heightPixels);
        // A width of 0 would make the height check pass trivially, since ceil(0) is 0.
        assertTrue(frame.getWidth() > 0);
        assertEquals((int) Math.ceil(frame.getWidth() * ratio), frame.getHeight());
    }

    @Test
    public void appButtonsShareToTheAppOrAskToInstallIt() {
        // The three arrays are parallel: button id, package it targets, and app name used in the
        // toast.
        int[] ids = {R.id.ivFacebook, R.id.ivInsta, R.id.ivWhatsapp};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        String[] names = {"Facebook", "Instagram", "Whatsapp"};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // While the package is missing, a click starts nothing and only shows the install
            // toast.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals("Please Install " + names[i], ShadowToast.getTextOfLatestToast());

            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            // Registering the package with the shadow package manager makes the app count as
            // installed, so the next click shares with the SEND intent locked to that package.
            shadowOf(activity.getPackageManager()).installPackage(info);
            activity.findViewById(ids[i]).performClick();
            assertEquals(packages[i], sharedIntent(activity, "Video_1.mp4").getPackage());
        }

        activity.findViewById(R.id.ivMore).performClick();
        // The More button shares through the chooser with no package set, leaving the choice of
        // app open.
        assertNull(sharedIntent(activity, "Video_1.mp4").getPackage());
    }

    @Test
    public void doneReturnsOk() {
        activity.findViewById(R.id.icDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
