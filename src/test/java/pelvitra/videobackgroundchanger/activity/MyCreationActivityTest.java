/*
 * Fills the app's output folder in external storage with files and checks what the creations
 * screen does with them: which are listed, in what order and with what sizes, opening and sharing
 * a video, a file removed behind the screen's back, and deleting through the confirmation dialog.
 * Lists are read through the list test's lay-out helper before rows are inspected.
 */
package pelvitra.videobackgroundchanger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import pelvitra.videobackgroundchanger.R;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    private File dir;

    @Before
    public void setUp() throws Exception {
        ShareActivityTest.forgetFileProviderRoots();
        // The folder the app writes its rendered videos to, which the screen lists.
        dir = new File(Environment.getExternalStorageDirectory(), "VideoBackgroundChanger/MyVideo");
    }

    private static RecyclerView list(MyCreationActivity activity) {
        return VideoListActivityTest.laidOut((RecyclerView) activity.findViewById(R.id.rv_mycreation));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the delete button of the first row, then the dialog's button. */
    private static void deleteFirst(MyCreationActivity activity, int button) {
        list(activity).getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void listsMp4FilesOverOneKbNewestNameFirstWithNameAndSize() throws Exception {
        VideoListActivityTest.makeFile(dir, "Video_1.mp4", 2048);
        VideoListActivityTest.makeFile(dir, "Video_3.MP4", 1536);
        VideoListActivityTest.makeFile(dir, "Video_2.mp4", 3 * 1024 * 1024 / 2);
        VideoListActivityTest.makeFile(dir, "Video_4.mp4", 1024);
        // Kept out: exactly 1024 bytes, which is not over 1 KB, and the .txt file; the upper-case
        // .MP4 counts.
        VideoListActivityTest.makeFile(dir, "Video_5.txt", 4096);
        RecyclerView list = list(Robolectric.setupActivity(MyCreationActivity.class));

        assertEquals(3, list.getChildCount());
        // Names come from Video_3 down to Video_1; 1536 bytes shows as 1.5 KB, 3*1024*1024/2 =
        // 1572864 bytes as 1.5 MB and 2048 bytes as 2 KB.
        String[][] rows = {{"Video_3.MP4", "1.5 KB"}, {"Video_2.mp4", "1.5 MB"}, {"Video_1.mp4", "2 KB"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(list.getChildAt(i), R.id.txtTitle));
            assertEquals(rows[i][1], text(list.getChildAt(i), R.id.img_size));
        }
    }

    @Test
    public void playsAndSharesAVideo() throws Exception {
        File video = VideoListActivityTest.makeFile(dir, "Video_1.mp4", 2048);
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        View row = list(activity).getChildAt(0);

        row.findViewById(R.id.iv_creationimage).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The thumbnail opens the file URI with a view intent for another app to handle.
        assertEquals(Uri.fromFile(video), view.getData());

        row.findViewById(R.id.imgShare).performClick();
        assertEquals("video/mp4", ShareActivityTest.sharedIntent(activity, "Video_1.mp4").getType());
    }

    @Test
    public void aVideoGoneFromOutsideTheAppStaysListedWithoutASize() throws Exception {
        File gone = VideoListActivityTest.makeFile(dir, "Video_2.mp4", 2048);
        VideoListActivityTest.makeFile(dir, "Video_1.mp4", 2048);
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);

        assertTrue(gone.delete());
        // Rebinding after the file is gone keeps its row; File.length() of a missing file is 0 and
        // the size text comes out empty, while the other row keeps 2 KB.
        activity.adapter.notifyDataSetChanged();
        RecyclerView list = list(activity);
        assertEquals(2, list.getChildCount());
        assertEquals("Video_2.mp4", text(list.getChildAt(0), R.id.txtTitle));
        assertEquals("", text(list.getChildAt(0), R.id.img_size));
        assertEquals("2 KB", text(list.getChildAt(1), R.id.img_size));
    }

    @Test
    public void deletesAfterTheDialogsOkAndSaysWhenNoneAreLeft() throws Exception {
        File first = VideoListActivityTest.makeFile(dir, "Video_2.mp4", 2048);
        File second = VideoListActivityTest.makeFile(dir, "Video_1.mp4", 2048);
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);

        // Cancel leaves both the file and its row.
        deleteFirst(activity, R.id.btnCancel);
        assertTrue(first.exists());
        assertEquals(2, list(activity).getChildCount());

        deleteFirst(activity, R.id.btnOk);
        assertFalse(first.exists());
        assertEquals(1, list(activity).getChildCount());
        assertEquals("Video_1.mp4", text(list(activity).getChildAt(0), R.id.txtTitle));
        // No toast while videos remain.
        assertEquals(0, ShadowToast.shownToastCount());

        deleteFirst(activity, R.id.btnOk);
        assertFalse(second.exists());
        assertEquals(0, list(activity).getChildCount());
        // Deleting the last one empties the list, and a toast says so.
        assertEquals("No Video Found..", ShadowToast.getTextOfLatestToast());
    }
}
