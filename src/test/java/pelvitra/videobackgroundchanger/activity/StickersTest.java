/*
 * Checks the sticker picker Stickers and the sticker layer of EditVideoActivity, drawing with
 * native graphics so that pixels can be read back from views. addSticker goes through the editor's
 * sticker button, taps a grid cell in a Stickers built from the recorded intent, and returns its
 * result to the editor; the picked image travels in the static Stickers.stickerBitmap, since the
 * result carries no data. The editor then keeps the StickerView in the static
 * EditVideoActivity.stickerViews list and as a child of maskLayout. tap sends a down, move and up
 * through EditVideoActivityTest.touch, and pixel renders a view to read one colour.
 */
package pelvitra.videobackgroundchanger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pelvitra.videobackgroundchanger.R;
import unnamed.StickerView;

/**
 * A sticker picked in Stickers shows over the video, moves, rises and is deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersTest {

    /**
     * Runs every task already queued on the main looper, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens Stickers from the editor, taps the sticker at position and hands the result back.
     */
    private static StickerView addSticker(EditVideoActivity editor, int position) {
        // The intent the editor records is used twice: to build Stickers and to route Stickers'
        // result back to the editor.
        editor.findViewById(R.id.img_sticker).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        Stickers stickers = Robolectric.buildActivity(Stickers.class, intent).setup().get();
        GridView grid = (GridView) stickers.findViewById(R.id.grid_stickers);
        // The position doubles as the item id; the click is what stores the chosen bitmap and
        // finishes Stickers.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Data is null, so the editor can only learn the sticker from Stickers.stickerBitmap.
        shadowOf(editor).receiveResult(intent, shadowOf(stickers).getResultCode(), null);
        idle();
        // The newest sticker is the last entry of the static list.
        return (StickerView) EditVideoActivity.stickerViews.get(EditVideoActivity.stickerViews.size() - 1);
    }

    private static void tap(View view, float x, float y, float toX, float toY) {
        // With the same start and end point the move has zero distance, so the sequence acts as a
        // plain tap.
        EditVideoActivityTest.touch(view, MotionEvent.ACTION_DOWN, x, y);
        EditVideoActivityTest.touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        EditVideoActivityTest.touch(view, MotionEvent.ACTION_UP, toX, toY);
        idle();
    }

    private static int pixel(View view, int x, int y) {
        // A new ARGB_8888 bitmap starts fully transparent, so any pixel the view does not paint
        // reads 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void aTapReturnsThatStickerAndBackReturnsNothing() {
        Stickers screen = Robolectric.buildActivity(Stickers.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.grid_stickers);
        // Cell 2 must hand back exactly the sticker_2 drawable, checked pixel by pixel with
        // sameAs.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertTrue(Stickers.stickerBitmap.sameAs(
                BitmapFactory.decodeResource(screen.getResources(), R.drawable.sticker_2)));

        // Clearing the static first makes the null check after back prove that cancelling stores
        // nothing.
        Stickers.stickerBitmap = null;
        Stickers again = Robolectric.buildActivity(Stickers.class).setup().get();
        again.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertNull(Stickers.stickerBitmap);
    }

    @Test
    public void stickersShowOverTheVideoMoveRiseAndDelete() {
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class).setup().get();
        StickerView first = addSticker(editor, 2);
        assertSame(editor.maskLayout, first.getParent());
        assertEquals(editor.videoView.getWidth(), first.getWidth());
        // These centre coordinates are used both for touches on maskLayout and for reading the
        // sticker's own pixels.
        int cx = first.getWidth() / 2, cy = first.getHeight() / 2;
        int colour = pixel(first, cx, cy);
        // A non-zero colour shows the sticker is drawn at its centre when added.
        assertNotEquals(0, colour);

        // A drag on the (round) sticker moves it; its old centre is then left bare.
        tap(editor.maskLayout, cx, cy, cx + 40, cy + 30);
        assertEquals(colour, pixel(first, cx + 40, cy + 30));
        assertEquals(0, pixel(first, cx, cy));

        // The second one lies on top; a touch on the part of the first it leaves free raises it.
        StickerView second = addSticker(editor, 2);
        // (cx + 80, cy + 30) is 40 px right of the first sticker's new centre; a tap there must
        // bring the first to the end of the list and of maskLayout's children.
        tap(editor.maskLayout, cx + 80, cy + 30, cx + 80, cy + 30);
        assertSame(first, EditVideoActivity.stickerViews.get(1));
        assertSame(first, editor.maskLayout.getChildAt(editor.maskLayout.getChildCount() - 1));
        // A tap with no movement must not shift it, so its centre colour is still at the moved
        // spot.
        assertEquals(colour, pixel(first, cx + 40, cy + 30));

        // Its delete handle (top-left corner, over the second sticker) removes only it.
        int half = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_2).getWidth() / 2;
        tap(editor.maskLayout, cx + 40 - half, cy + 30 - half, cx + 40 - half, cy + 30 - half);
        assertNull(first.getParent());
        assertEquals(1, EditVideoActivity.stickerViews.size());
        assertSame(editor.maskLayout, second.getParent());
    }
}
