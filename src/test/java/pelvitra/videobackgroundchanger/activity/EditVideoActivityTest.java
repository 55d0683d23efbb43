/*
 * Drives the video editor under Robolectric through its picture-overlay flow: preview playback and
 * time labels, the proportional video frame, picking a picture, cropping and masking it in the two
 * follow-up screens, and then adjusting, selecting, moving and deleting overlays. Static hand-off
 * state, the selection arrays and the mask screen's bitmap, is reset before each test. The editor
 * opens on a media path whose duration is registered with the media player shadow. Results of
 * started screens are fed back by hand with receiveResult, in the order pick, crop, mask, return.
 */
package pelvitra.videobackgroundchanger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import pelvitra.videobackgroundchanger.R;
import pelvitra.videobackgroundchanger.helper.MyApplication;
import pelvitra.videobackgroundchanger.view.ProportionalRelativeLayout;
import unnamed.SelectionState;

/**
 * Native graphics gives bitmaps real pixels, which the sameAs and getPixel checks below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditVideoActivityTest {
    /**
     * No file is written at this path; the media player shadow answers for it from the info
     * registered in setUp.
     */
    private String videoPath;
    /**
     * Kept so a test can take the editor through pause, stop and destroy.
     */
    private ActivityController<EditVideoActivity> controller;
    private EditVideoActivity editor;

    @Before
    public void setUp() {
        // SelectionState is static and outlives an editor; start every test from a clean slate.
        Arrays.fill(SelectionState.alphaValues, 0);
        Arrays.fill(SelectionState.blurValues, 0);
        // The masked bitmap reaches the editor through this static field, so it is cleared as
        // well.
        ImageMaskActivity.maskedBitmap = null;
        videoPath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4").getPath();
        // Duration 125400 ms with no preparation delay: 125.4 s is 2 min 5 s, which the end label
        // shows as 02:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoPath),
                new ShadowMediaPlayer.MediaInfo(125400, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditVideoActivity.class)
                .putExtra("path", videoPath);
        controller = Robolectric.buildActivity(EditVideoActivity.class, intent).setup();
        editor = controller.get();
        // Lets the editor's delayed start-up work run before any test looks at it.
        idle(500);
    }

    /**
     * Moves the main looper's clock forward by ms, running the tasks that fall due in that window.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException in
     * the caller, not here.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * Compares size, config and pixels of the shown drawable with a fresh decode of the resource;
     * a drawable that is not a BitmapDrawable throws instead of returning false.
     */
    private boolean shows(int id, int drawableId) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) view(editor, id)).getDrawable()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeResource(editor.getResources(), drawableId));
    }

    /** Dispatches one touch event at (x, y) of the view. */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A 400x300 opaque picture as a file URI, like a gallery pick. */
    private Uri picture() throws Exception {
        // PNG is lossless, so the red pixels come back unchanged; the crop test cuts 40 px off
        // each side and 30 px off top and bottom, leaving 320x240.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(editor.getCacheDir(), "pick.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /** img_edit, the chooser's result, and back the intent CropActivity was started with. */
    private ShadowActivity.IntentForResult pickPicture() throws Exception {
        ShadowActivity shadow = shadowOf(editor);
        view(editor, R.id.img_edit).performClick();
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(101, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Answering the chooser the way a gallery would makes the editor start the crop screen at
        // once, on request code 202.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(202, crop.requestCode);
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop request is returned because the mask screen's answer arrives under it.
        return crop;
    }

    /** Picks a picture and lets the mask screens answer with the given masked bitmap. */
    private ImageView addMask(Bitmap masked) throws Exception {
        ShadowActivity.IntentForResult crop = pickPicture();
        // Set before the answer arrives, since the editor reads the masked bitmap from this field
        // when the crop request returns OK.
        ImageMaskActivity.maskedBitmap = masked;
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The newest overlay is the last entry of the editor's static list.
        return (ImageView) EditVideoActivity.imageMaskViews.get(EditVideoActivity.imageMaskViews.size() - 1);
    }

    @Test
    public void previewPlaysPausesSeeksAndShowsTimes() throws Exception {
        VideoView video = view(editor, R.id.videoview);
        ShadowVideoView shadowVideo = shadowOf(video);
        assertEquals(videoPath, shadowVideo.getVideoPath());
        // The editor starts playback as soon as it opens.
        assertTrue(video.isPlaying());

        MediaPlayer player = new MediaPlayer();
        player.setDataSource(videoPath);
        player.prepare();
        // The prepared shadow player reports the registered 125400 ms, which is set on the
        // VideoView shadow and handed to the editor's prepared listener.
        shadowVideo.setDuration(player.getDuration());
        shadowVideo.getOnPreparedListener().onPrepared(player);
        SeekBar seekBar = view(editor, R.id.seekbar);
        assertEquals(125400, seekBar.getMax());
        idle(200);
        assertEquals("02:05", ((TextView) view(editor, R.id.tv_end)).getText().toString());

        view(editor, R.id.img_play).performClick();
        // A first click pauses and the button turns to play; a second resumes and both play
        // buttons show pause.
        assertFalse(video.isPlaying());
        assertTrue(shows(R.id.img_play, R.drawable.ic_play));
        view(editor, R.id.img_play).performClick();
        assertTrue(video.isPlaying());
        assertTrue(shows(R.id.img_play, R.drawable.ic_pause));
        assertTrue(shows(R.id.img_play_1, R.drawable.ic_pause));

        // A user move of the bar (here a key press) seeks the video to the bar's position.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // With a max of 125400 the platform's key step is max/20, 6270 ms, which the start label
        // shows as 00:06 once the updater has run.
        assertTrue(seekBar.getProgress() > 0);
        assertEquals(seekBar.getProgress(), video.getCurrentPosition());
        idle(200);
        assertEquals("00:06", ((TextView) view(editor, R.id.tv_start)).getText().toString());

        // Leaving the editor, even after a second prepare, leaves no time updater running.
        shadowVideo.getOnPreparedListener().onPrepared(player);
        controller.pause().stop().destroy();
        // The handler is static and outlives the editor, so a runnable left on it would keep
        // firing after destroy.
        assertFalse(EditVideoActivity.uiHandler.hasCallbacks(editor.progressUpdater));
    }

    @Test
    public void videoFrameNarrowerThanItsParentKeepsItsProportions() {
        ProportionalRelativeLayout frame = new ProportionalRelativeLayout(editor, null);
        float ratio = (float) MyApplication.defaultWidth / MyApplication.defaultHeight;
        frame.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        // The 300 px height cap decides here: the expected width comes from it and the default
        // ratio, rounded up, not from the 1000 px offered.
        assertEquals((int) Math.ceil(300 / ratio), frame.getMeasuredWidth());
    }

    @Test
    public void pickedPictureIsCutMaskedAndLaidOverTheVideo() throws Exception {
        ShadowActivity.IntentForResult cropRequest = pickPicture();

        // The crop screen is built from the very intent the editor sent, so it gets the picked
        // picture's URI.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropRequest.intent).setup().get();
        ImageView picture = view(crop, R.id.img_crop);
        // Drag from picture pixel (40,30) to (360,270), mapped to where they are on screen.
        float[] corners = {40, 30, 360, 270};
        // The image matrix maps picture pixels to view pixels, so the drag covers the same picture
        // area however the picture is scaled to fit.
        picture.getImageMatrix().mapPoints(corners);
        touch(picture, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        touch(picture, MotionEvent.ACTION_MOVE, corners[2], corners[3]);
        touch(picture, MotionEvent.ACTION_UP, corners[2], corners[3]);
        assertEquals(View.VISIBLE, view(crop, R.id.crop_rect).getVisibility());
        // Done hands the cut to the mask screen and finishes; the forward-result flag sends the
        // mask screen's answer to the editor rather than to the crop screen.
        view(crop, R.id.img_done).performClick();
        assertTrue(crop.isFinishing());
        Intent maskIntent = shadowOf(crop).getNextStartedActivity();
        assertEquals(ImageMaskActivity.class.getName(), maskIntent.getComponent().getClassName());
        assertTrue((maskIntent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        ImageMaskActivity mask = Robolectric.buildActivity(ImageMaskActivity.class, maskIntent).setup().get();
        // The cut is 360-40 = 320 by 270-30 = 240 picture pixels.
        assertEquals(320, mask.sourceBitmap.getWidth());
        assertEquals(240, mask.sourceBitmap.getHeight());
        RecyclerView masks = view(mask, R.id.recycler_mask);
        assertEquals(6, masks.getAdapter().getItemCount());
        // Choosing the first of the six masks shows the result and puts it in the static field.
        masks.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertSame(ImageMaskActivity.maskedBitmap,
                ((BitmapDrawable) mask.maskedImage.getDrawable()).getBitmap());
        view(mask, R.id.img_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(mask).getResultCode());

        // The forwarded answer arrives under the crop request code 202.
        shadowOf(editor).receiveResult(cropRequest.intent, Activity.RESULT_OK, null);
        assertEquals(1, EditVideoActivity.imageMaskViews.size());
        ImageView overlay = (ImageView) EditVideoActivity.imageMaskViews.get(0);
        assertSame(view(editor, R.id.relative_mask), overlay.getParent());
        Bitmap shown = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
        assertEquals(320, shown.getWidth());
        // Feathered: clear at the corner, all but clear along the border, opaque in the middle.
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertTrue(Color.alpha(shown.getPixel(160, 2)) < 16);
        assertTrue(Color.alpha(shown.getPixel(160, 120)) > 240);
        assertTrue(Color.red(shown.getPixel(160, 120)) > 240);
        // The editor takes the bitmap out of the static field once it has laid it over the video.
        assertNull(ImageMaskActivity.maskedBitmap);
    }

    @Test
    public void backOnTheCropScreenAddsNoMask() throws Exception {
        ShadowActivity.IntentForResult cropRequest = pickPicture();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropRequest.intent).setup().get();
        // Without a drawn rectangle done would pass on the whole picture; back passes nothing.
        view(crop, R.id.img_back).performClick();
        assertTrue(crop.isFinishing());
        // The crop screen's own result code is passed on, whatever back set it to.
        shadowOf(editor).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), null);
        assertTrue(EditVideoActivity.imageMaskViews.isEmpty());
    }

    @Test
    public void barsAdjustTheSelectedMaskAndTouchSelectsAndMoves() throws Exception {
        Bitmap firstMask = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        firstMask.eraseColor(Color.BLUE);
        Bitmap secondMask = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        secondMask.eraseColor(Color.GREEN);
        ImageView first = addMask(firstMask);
        SeekBar alpha = view(editor, R.id.seekbar_alpha);
        SeekBar blur = view(editor, R.id.seekbar_blur);

        // The bars act on the overlay just added, which addMask leaves selected.
        alpha.setProgress(30);
        assertEquals(0.4f, first.getAlpha(), 1e-6);
        assertEquals(30, SelectionState.alphaValues[0]);
        blur.setProgress(20);
        assertEquals(20, SelectionState.blurValues[0]);
        Bitmap blurred = ((BitmapDrawable) first.getDrawable()).getBitmap();
        // The shown bitmap matches the static helper's output for the original mask at level 20.
        assertTrue(blurred.sameAs(EditVideoActivity.createMaskedBitmap(firstMask, 20)));

        ImageView second = addMask(secondMask);
        // Adding the second mask selects it, and its blur bar starts at 50.
        assertEquals(50, blur.getProgress());
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        // Touching the first overlay selects it again, and the bars reload its stored 30 and 20.
        assertEquals(30, alpha.getProgress());
        assertEquals(20, blur.getProgress());
        touch(first, MotionEvent.ACTION_MOVE, 40, 35);
        // The move from (10,10) to (40,35) shifts only the touched overlay, by 30 and 25.
        assertEquals(30f, first.getTranslationX(), 1e-3);
        assertEquals(25f, first.getTranslationY(), 1e-3);
        assertEquals(0f, second.getTranslationX(), 1e-3);

        View maskLayout = view(editor, R.id.relative_mask);
        // Delete takes away the selected overlay, here the first.
        view(editor, R.id.img_delete).performClick();
        assertNull(first.getParent());
        assertSame(maskLayout, second.getParent());

        view(editor, R.id.img_close).performClick();
        assertEquals(View.INVISIBLE, view(editor, R.id.relative_above1).getVisibility());
    }
}
