/*
 * Tests VideoListActivity and how the screens lead into one another: which files it lists from
 * VideoBackgroundChanger/Videos in external storage, the gallery pick, and back from the list and
 * from the editor. The package-level helpers makeFile, started and laidOut serve these tests and
 * others in the package. loadedList waits for the adapter, which is attached by a task that can
 * finish after setup, then lays the list out so its rows exist. assertOpensEditor checks that the
 * list hands a path to EditVideoActivity and finishes itself.
 */
package pelvitra.videobackgroundchanger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import pelvitra.videobackgroundchanger.R;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    /**
     * mkdirs ignores a folder that already exists; Files.write creates or overwrites the file with
     * the given number of zero bytes.
     */
    static File makeFile(File dir, String name, int bytes) throws IOException {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), new byte[bytes]).toFile();
    }

    static String started(Activity activity) {
        // Takes the next recorded start off the queue; with none recorded, getComponent is called
        // on null and throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Measures and lays the list out so that its rows exist as child views. */
    static RecyclerView laidOut(RecyclerView list) {
        // An exact 480x1600 px measure and layout let the RecyclerView build its rows without a
        // window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** Runs the main looper until the list task has attached its adapter (at most 5 s). */
    private static RecyclerView loadedList(VideoListActivity activity) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_video);
        // Up to 500 rounds of a real 10 ms sleep, 5 s in all: the sleep gives other threads time
        // to work, and idle runs what they posted to the main looper.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the list never loaded", list.getAdapter());
        return laidOut(list);
    }

    private static void assertOpensEditor(VideoListActivity activity, File video) {
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), editor.getStringExtra("path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsOnlyMp4FilesByNameAndATapOpensTheEditor() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "VideoBackgroundChanger/Videos");
        // Kept are b.mp4, clip.MP4 (upper-case extension), a.mp4 and B.mp4; notes.txt, a file
        // named just mp4 and c.mp4.jpg must be left out.
        for (String name : new String[]{"b.mp4", "notes.txt", "clip.MP4", "a.mp4", "mp4", "B.mp4", "c.mp4.jpg"}) {
            makeFile(dir, name, 10);
        }
        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        RecyclerView list = loadedList(activity);
        ArrayList<String> names = new ArrayList<>();
        for (String path : VideoListActivity.videoPaths) {
            names.add(new File(path).getName());
        }
        // The expected order is plain String order, where upper case sorts before lower case, so
        // B.mp4 comes first.
        assertEquals(Arrays.asList("B.mp4", "a.mp4", "b.mp4", "clip.MP4"), names);

        // Row 1 is a.mp4 in that order.
        list.getChildAt(1).performClick();
        assertOpensEditor(activity, new File(dir, "a.mp4"));
    }

    @Test
    public void galleryPickOpensTheEditorWithThePickedFile() throws Exception {
        File picked = makeFile(Environment.getExternalStorageDirectory(), "picked.mp4", 10);
        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        loadedList(activity);

        activity.findViewById(R.id.img_gallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery pick is started for result with request code 777, wrapped in a chooser
        // around a GET_CONTENT intent for video types.
        assertEquals(777, chooser.requestCode);
        Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("video/*", get.getType());

        // The result carries a file URI; the editor must receive the matching absolute path.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertOpensEditor(activity, picked);
    }

    @Test
    public void backFromTheListOpensMainActivity() throws Exception {
        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        loadedList(activity);
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromTheEditorOpensTheList() {
        // The path need not exist; the editor is still built and its back actions still lead to
        // the list.
        Intent intent = new Intent().putExtra("path", "/none.mp4");
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        editor.findViewById(R.id.img_back).performClick();
        assertEquals(VideoListActivity.class.getName(), started(editor));

        // A second editor is built so that the back key is checked separately from the back
        // button.
        editor = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        editor.onBackPressed();
        assertEquals(VideoListActivity.class.getName(), started(editor));
        assertTrue(editor.isFinishing());
    }
}
