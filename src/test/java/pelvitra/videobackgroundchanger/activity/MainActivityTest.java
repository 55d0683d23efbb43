/*
 * Checks that the main screen asks for external storage read and write access only while it is not
 * granted, and that its two buttons open the video list and the creations screen.
 */
package pelvitra.videobackgroundchanger.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvitra.videobackgroundchanger.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Order matters, since assertArrayEquals compares the request element by element.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void buttonsOpenTheListAndMyCreationsAndStorageIsAskedFor() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        activity.findViewById(R.id.btn_start).performClick();
        // Each click is checked by the class name of the activity it started, through the list
        // test's shared helper.
        assertEquals(VideoListActivity.class.getName(), VideoListActivityTest.started(activity));
        activity.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(MyCreationActivity.class.getName(), VideoListActivityTest.started(activity));
    }

    @Test
    public void grantedPermissionsAreNotAskedAgain() {
        // Granting both before the screen starts leaves it nothing to request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
