/*
 * Tests TextActivity in native graphics mode, from the text dialog shown at start through the
 * style tools to the bitmap the editor shows as a sticker. start resets the static SelectionState
 * fields before building the activity, so that each test begins with nothing selected and no blur.
 * enter types into the latest dialog and presses OK. open clicks a tool and returns the panel or
 * row it shows. marked reads the check mark of a cell in a RecyclerView row. The last test passes
 * the static TextActivity.resultBitmap into a new EditVideoActivity.
 */
package pelvitra.videobackgroundchanger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pelvitra.videobackgroundchanger.R;
import pelvitra.videobackgroundchanger.view.HorizontalListView;
import unnamed.SelectionState;
import unnamed.StickerView;

/**
 * Styled text, from TextActivity's dialog through its tools to the sticker in the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {
    private TextActivity activity;

    @Before
    public void start() {
        // -1 stands for no selection; the tests expect the indexes back at -1 after None or back.
        SelectionState.selectedHighlightIndex = -1;
        SelectionState.selectedBackgroundIndex = -1;
        SelectionState.blurType = 0;
        activity = Robolectric.buildActivity(TextActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog enter(String text) {
        // The dialog is the most recent one shown; after a refused empty entry it stays open, so a
        // later call fills the same dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_add)).setText(text);
        dialog.findViewById(R.id.img_ok).performClick();
        idle();
        return dialog;
    }

    private View open(int tool, int row) {
        activity.findViewById(tool).performClick();
        idle();
        return activity.findViewById(row);
    }

    private static boolean marked(RecyclerView row, int position) {
        // findViewByPosition only finds cells that are laid out; a visible img1 inside the cell is
        // the selection mark.
        View cell = row.getLayoutManager().findViewByPosition(position);
        return cell.findViewById(R.id.img1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void emptyTextIsRefusedAndOkSetsTheText() {
        // An empty entry gets the add-text-first toast and the dialog stays open.
        Dialog dialog = enter("");
        assertEquals(activity.getString(R.string.add_text_first), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The tools refuse too while there is no text.
        assertEquals(View.GONE, open(R.id.img_font_color, R.id.relative_color).getVisibility());

        enter("Hello");
        assertFalse(dialog.isShowing());
        assertEquals("Hello", activity.textView.getText().toString());
    }

    @Test
    public void dragsScrollThePaletteAndATapOnPosition50UsesC61() {
        enter("Hello");
        HorizontalListView palette = (HorizontalListView) open(R.id.img_font_color, R.id.hlvColor);
        // The first cell's width is used as the step for every cell, so the cells must share one
        // width.
        int cell = palette.getChildAt(0).getWidth();
        float y = palette.getHeight() / 2f;
        // Each stroke scrolls five cells; strokes are drags, not taps.
        for (int i = 0; i < 10; i++) {
            EditVideoActivityTest.touch(palette, MotionEvent.ACTION_DOWN, 6 * cell, y);
            EditVideoActivityTest.touch(palette, MotionEvent.ACTION_MOVE, cell, y);
            EditVideoActivityTest.touch(palette, MotionEvent.ACTION_UP, cell, y);
            idle();
        }
        // The drags must not pick a colour, so the text keeps its default black.
        assertEquals(Color.BLACK, activity.textView.getCurrentTextColor());

        // A tap half a cell in lands on the leftmost visible cell, position 50, whose colour is
        // resource c61.
        EditVideoActivityTest.touch(palette, MotionEvent.ACTION_DOWN, cell / 2f, y);
        EditVideoActivityTest.touch(palette, MotionEvent.ACTION_UP, cell / 2f, y);
        idle();
        assertEquals(activity.getResources().getInteger(R.integer.c61),
                activity.textView.getCurrentTextColor());
        // Only the tapped cell shows the swatch mark; its neighbour keeps it hidden.
        assertEquals(View.VISIBLE,
                palette.getChildAt(0).findViewById(R.id.img_swatch_mark).getVisibility());
        assertEquals(View.GONE,
                palette.getChildAt(1).findViewById(R.id.img_swatch_mark).getVisibility());
    }

    @Test
    public void fontSizeShadowAndOuterBlurTakeEffect() {
        enter("Hello");
        // The width of "Hello" before any font is chosen, used to detect a typeface change.
        float plainWidth = activity.textView.getPaint().measureText("Hello");
        RecyclerView fonts = (RecyclerView) activity.findViewById(R.id.rcv_style);
        // The second font cell must change the measured width by more than 0.5 px.
        fonts.getChildAt(1).performClick();
        assertNotEquals(plainWidth, activity.textView.getPaint().measureText("Hello"), 0.5f);

        ((SeekBar) open(R.id.img_font_size, R.id.seekbar_size)).setProgress(10);
        assertEquals(35 * activity.getResources().getDisplayMetrics().scaledDensity,
                activity.textView.getTextSize(), 0.01f);

        ((SeekBar) open(R.id.img_shadow, R.id.seekbar_shadow)).setProgress(30);
        assertEquals(15f, activity.textView.getShadowDy(), 0f);

        // The outer-blur choice sets blurType to 2, puts a BlurMaskFilter on the paint and leaves
        // the shadow radius at 0.
        open(R.id.img_blur, R.id.layout_outer).performClick();
        assertEquals(2, SelectionState.blurType);
        assertTrue(activity.textView.getPaint().getMaskFilter() instanceof BlurMaskFilter);
        assertEquals(0f, activity.textView.getShadowRadius(), 0f);
    }

    @Test
    public void patternAndBackgroundAreClearedByNoneAndByBack() {
        enter("Hello");
        RecyclerView patterns = (RecyclerView) open(R.id.img_pattern, R.id.rcv_pattern);
        // Picking pattern 2 puts a BitmapShader on the paint, marks the cell and hides the None
        // marker.
        patterns.getChildAt(2).performClick();
        idle();
        assertTrue(activity.textView.getPaint().getShader() instanceof BitmapShader);
        assertTrue(marked(patterns, 2));
        assertEquals(View.GONE, activity.patternImageSelected.getVisibility());
        // The None item removes the shader, unmarks cell 2 and shows its own marker again.
        activity.findViewById(R.id.img_pattern_0).performClick();
        idle();
        assertNull(activity.textView.getPaint().getShader());
        assertFalse(marked(patterns, 2));
        assertEquals(View.VISIBLE, activity.patternImageSelected.getVisibility());
        // A pattern is left chosen so that the back button below has a selection to clear.
        patterns.getChildAt(1).performClick();

        RecyclerView backgrounds = (RecyclerView) open(R.id.img_bg, R.id.rcv_bg);
        backgrounds.getChildAt(3).performClick();
        idle();
        // The shadow drawable records which resource it came from, proving background cell 3 set
        // bg_3.
        assertEquals(R.drawable.bg_3, shadowOf(activity.textView.getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.img_bg_0).performClick();
        // The None background leaves a transparent ColorDrawable and resets the background index.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) activity.textView.getBackground()).getColor());
        assertEquals(-1, SelectionState.selectedBackgroundIndex);

        backgrounds.getChildAt(1).performClick();
        idle();
        assertTrue(marked(backgrounds, 1));
        // Back must clear both selection indexes, unmark the cells and finish with
        // RESULT_CANCELED.
        activity.findViewById(R.id.img_back).performClick();
        idle();
        assertEquals(-1, SelectionState.selectedHighlightIndex);
        assertEquals(-1, SelectionState.selectedBackgroundIndex);
        assertFalse(marked(backgrounds, 1));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void doneGivesTheTextBitmapThatTheEditorShowsAsASticker() {
        enter("Hello");
        activity.findViewById(R.id.img_done).performClick();
        // The rendered text is passed through the static resultBitmap, sized exactly to the
        // TextView.
        Bitmap text = TextActivity.resultBitmap;
        assertEquals(activity.textView.getWidth(), text.getWidth());
        assertEquals(activity.textView.getHeight(), text.getHeight());
        // More than 50 non-transparent pixels shows the text was actually drawn into the bitmap.
        assertTrue(drawnPixels(text) > 50);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class).setup().get();
        editor.findViewById(R.id.img_text).performClick();
        // Data is null, so the editor can take the text only from TextActivity.resultBitmap.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, null);
        idle();
        StickerView sticker = (StickerView) EditVideoActivity.stickerViews.get(0);
        assertSame(editor.maskLayout, sticker.getParent());
        Bitmap shown = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(shown));
        // The sticker must draw at least as many visible pixels as the text bitmap holds.
        assertTrue(drawnPixels(shown) >= drawnPixels(text));
    }

    /**
     * Counts pixels with any alpha above 0, reading every pixel once, width times height.
     */
    private static int drawnPixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += Color.alpha(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return count;
    }
}
