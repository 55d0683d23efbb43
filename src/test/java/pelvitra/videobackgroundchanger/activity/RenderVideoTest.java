/*
 * Renders for real on the host: ffmpeg makes a two-second 160x120 test clip and its first frame,
 * and the editor is given that frame and the probed duration, since Robolectric decodes no media.
 * Done is pressed with the main looper paused, and the test idles it by hand until the render task
 * finishes. The output is then checked with ffprobe for size and length, and by comparing raw
 * first frames for the red sticker. Further tests cover a file that is not video, a missing first
 * frame, the render spinner restarting, and a CPU with no binary.
 */
package pelvitra.videobackgroundchanger.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import pelvitra.videobackgroundchanger.R;
import pelvitra.videobackgroundchanger.view.SpinView;

/**
 * Done renders the overlays over the video with the ffmpeg binary from the assets (which hands
 * on to the host's ffmpeg) and opens ShareActivity with the new file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class RenderVideoTest {

    /**
     * Each test's input files live here and are removed after it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The app's output folder, where a finished render must appear.
     */
    private final File videoDir =
            new File(Environment.getExternalStorageDirectory(), "VideoBackgroundChanger/MyVideo");

    private static byte[] run(String... command) throws Exception {
        // Only standard output is read; it is drained before waitFor so that a large result, such
        // as a raw frame, cannot fill the pipe and stall the process.
        Process process = new ProcessBuilder(command).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // A nonzero exit fails the test, naming the command.
        assertEquals("exit of " + String.join(" ", command), 0, process.waitFor());
        return out.toByteArray();
    }

    private static String probe(String path, String entries) throws Exception {
        // csv=p=0 prints just the values, comma separated, so fields split on commas in the order
        // asked.
        return new String(run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                entries, "-of", "csv=p=0", path)).trim();
    }

    private static byte[] firstFrame(String path) throws Exception {
        // rgb24 gives three bytes per pixel, red first, so a 160x120 frame is 57600 bytes.
        return run("ffmpeg", "-v", "error", "-i", path, "-frames:v", "1", "-f", "rawvideo",
                "-pix_fmt", "rgb24", "-");
    }

    /**
     * Starts the editor on the video. Robolectric decodes no media, so the test tells it what a
     * phone would report: the first frame (the retriever shadow's getFrameAtTime() looks up time
     * 1) and, once the VideoView shadow has the file, its duration in milliseconds.
     */
    private EditVideoActivity startEditor(File video, Bitmap frame, int durationMs) {
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, frame);
        Intent intent = new Intent().putExtra("path", video.getAbsolutePath());
        EditVideoActivity activity =
                Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        // Lets the editor's delayed start-up work run, including handing the path to the
        // VideoView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(video.getAbsolutePath(), shadowOf(activity.videoView).getVideoPath());
        shadowOf(activity.videoView).setDuration(durationMs);
        return activity;
    }

    /**
     * Presses done and idles the main looper until the render task has reported its end.
     */
    private void render(EditVideoActivity activity) throws Exception {
        activity.findViewById(R.id.img_done).performClick();
        assertTrue(activity.progressDialog.isShowing());
        // A 90 s wall-clock limit, since the render runs a real process on another thread.
        long end = System.currentTimeMillis() + 90000;
        // The task field is null until done has started the render, so both states are waited out.
        while (activity.ffmpeg.ffmpegExecuteAsyncTask == null || activity.ffmpeg.ffmpegExecuteAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            assertTrue("render did not end in time", System.currentTimeMillis() < end);
            // Sleeping gives the background task real time; idling then runs what it posted to the
            // paused main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void doneRendersTheStickerOverTheVideoAndOpensShare() throws Exception {
        File video = tmp.newFile("input.mp4");
        File frameFile = new File(tmp.getRoot(), "frame.png");
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=30",
                "-pix_fmt", "yuv420p", video.getAbsolutePath());
        run("ffmpeg", "-y", "-v", "error", "-i", video.getAbsolutePath(), "-frames:v", "1",
                frameFile.getAbsolutePath());
        // ffprobe gives seconds as text, for instance 2.000000, which becomes 2000 ms.
        int durationMs = Math.round(Float.parseFloat(probe(video.getAbsolutePath(), "format=duration")) * 1000);
        byte[] png = Files.readAllBytes(frameFile.toPath());
        EditVideoActivity activity = startEditor(video, BitmapFactory.decodeByteArray(png, 0, png.length), durationMs);

        // The sticker screen's bitmap is handed over through this static field, so it is set
        // before that screen's answer arrives.
        Stickers.stickerBitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Stickers.stickerBitmap.eraseColor(Color.RED);
        activity.findViewById(R.id.img_sticker).performClick();
        Intent stickers = shadowOf(activity).getNextStartedActivity();
        assertEquals(Stickers.class.getName(), stickers.getComponent().getClassName());
        shadowOf(activity).receiveResult(stickers, Activity.RESULT_OK, new Intent());
        // Runs what the result handling posted, so the sticker is in place before done.
        shadowOf(Looper.getMainLooper()).idle();

        render(activity);

        // The snapshot of the overlay layer is PNG data, whatever its name says.
        byte[] snapshot = Files.readAllBytes(new File(activity.imagesDir, "0.jpg").toPath());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(snapshot, 4));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String output = share.getStringExtra("videopath");
        assertEquals(output, share.getStringExtra(Intent.EXTRA_TEXT));
        File outputFile = new File(output);
        assertEquals(videoDir.getAbsoluteFile(), outputFile.getParentFile().getAbsoluteFile());
        assertTrue(outputFile.getName(), outputFile.getName().matches("Video_\\d+\\.mp4"));
        assertTrue(activity.isFinishing());
        assertFalse(activity.progressDialog.isShowing());
        // The render dialog's spinner got the sizes and colour its layout sets.
        SpinView spin = (SpinView) activity.progressDialog.findViewById(R.id.spin_view);
        float dp = activity.getResources().getDisplayMetrics().density;
        assertEquals(24 * dp, spin.getRadius(), 0.01);
        assertEquals(8 * dp, spin.getLineWidth(), 0.01);
        assertEquals(Color.WHITE, spin.getColor());
        assertEquals(12, spin.getLines());

        String[] stream = probe(output, "stream=width,height,duration").split(",");
        assertEquals("160", stream[0]);
        assertEquals("120", stream[1]);
        assertEquals(durationMs / 1000.0, Double.parseDouble(stream[2]), 0.1);
        // The red sticker shows in the picture: many pixels differ clearly from the input's.
        byte[] before = firstFrame(video.getAbsolutePath());
        byte[] after = firstFrame(output);
        int changed = 0;
        // Bytes come in red, green, blue triples.
        for (int i = 0; i < before.length; i += 3) {
            int red = (after[i] & 0xff) - (before[i] & 0xff);
            int rest = (before[i + 1] & 0xff) + (before[i + 2] & 0xff) - (after[i + 1] & 0xff) - (after[i + 2] & 0xff);
            // A pixel counts when the rise in red plus the fall in green and blue tops 150; grey
            // 128,128,128 turned pure red scores 127 + 256 = 383.
            if (red + rest > 150) {
                changed++;
            }
        }
        // More than 100 of the 19200 pixels must pass.
        assertTrue("pixels reddened: " + changed, changed > 100);
    }

    @Test
    public void aFailedRenderClosesTheDialogAndStaysInTheEditor() throws Exception {
        File notVideo = tmp.newFile("broken.mp4");
        // Text under a video name makes the host's ffmpeg fail.
        Files.write(notVideo.toPath(), "not a video".getBytes());
        EditVideoActivity activity = startEditor(notVideo,
                Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888), 2000);
        // Counted before rendering, to show that a failed run leaves no new file behind.
        int before = videoDir.list().length;

        render(activity);

        assertFalse(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(before, videoDir.list().length);
    }

    @Test
    public void withoutAFirstFrameDoneStartsNoRender() throws Exception {
        // No frame is registered for this empty file, so the editor has no first frame.
        Intent intent = new Intent().putExtra("path", tmp.newFile("unreadable.mp4").getAbsolutePath());
        EditVideoActivity activity = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        activity.findViewById(R.id.img_done).performClick();
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theRenderSpinnerTurnsAgainWhenItsDialogIsShownAgain() throws Exception {
        // No path is given; only the render dialog is used here.
        EditVideoActivity activity = Robolectric.buildActivity(EditVideoActivity.class).setup().get();
        SpinView spin = (SpinView) activity.progressDialog.findViewById(R.id.spin_view);
        // Shown, then dismissed: the spinner is detached and its thread quits.
        activity.progressDialog.show();
        spinFor(spin, 100);
        activity.progressDialog.dismiss();
        spinFor(spin, 100);
        activity.progressDialog.show();
        // After being shown again, the spinner's frame count keeps rising.
        int frame = spinFor(spin, 100);
        assertTrue(spinFor(spin, 100) > frame);
    }

    /** Lets the clock run for ms and the spinner's thread tick, and returns its frame count. */
    private static int spinFor(SpinView spin, long ms) throws Exception {
        // Advances the looper clock, then gives the spinner's own thread 200 ms of real time and
        // runs what it posted; the frame counter is a private field read by reflection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return ReflectionHelpers.getField(spin, "frame");
    }

    @Test
    public void aCpuWithoutBinaryShowsDeviceNotSupported() {
        String abi = Build.CPU_ABI;
        // This ABI has no binary, so the editor shows the not-supported dialog on start.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "mips");
        try {
            EditVideoActivity activity = Robolectric.buildActivity(EditVideoActivity.class).setup().get();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.device_not_supported_message),
                    shadowOf(dialog).getMessage().toString());
        } finally {
            // Build fields are static and shared by later tests in the same run, so the real ABI
            // is put back even when an assertion fails.
            ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);
        }
    }
}
