/*
 * Drives PhotoEditor through a PhotoEditorView with synthetic touches and records each listener
 * callback as a short string. The tests check the order of undo and redo, how taps select items,
 * which item the style setters reach, and what the saved bitmap holds. JUnit builds a new instance
 * for each test, so every test starts with an empty view, editor and event list.
 */
package studio.dorvedor.t_shirtdesignstudio.common.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    private final PhotoEditorView view = new PhotoEditorView(RuntimeEnvironment.getApplication());
    private final PhotoEditor editor = new PhotoEditor.PhotoEditorBuilder(view.getContext(), view).build();
    private final List<String> events = new ArrayList<>();

    {
        // Registered in an initializer so it is in place before any test body runs. Each event
        // reads as its kind, then the item's name and any number, such as "layer TEXT 2".
        editor.setOnPhotoEditorListener(new PhotoEditorListener() {
            public void onItemDeleted(EditorItem item) { events.add("deleted " + item); }
            public void onItemChanged(EditorItem item, int count) { events.add("changed " + item + " " + count); }
            public void onLayerChanged(EditorItem item, int layer) { events.add("layer " + item + " " + layer); }
            public void onItemCleared(EditorItem item) { events.add("cleared " + item); }
            public void openTextInput(View v, String text, int colour, Typeface typeface) { events.add("edit " + text); }
            public void onNothingSelected() { events.add("nothing"); }
        });
    }

    /**
     * Gives the view a 300 by 300 size. Without this it has zero size, which is why the first save
     * in the bitmap test fails.
     */
    private void layout() {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }

    /**
     * Draws a left-to-right stroke along row y from x 20 to 280. It is sent to the container,
     * whose intercept hands it to the brush while drawing mode is on.
     */
    private void stroke(float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 150, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, 280, y, 0));
    }

    /**
     * Sent straight to the item view in its own coordinates, so the parent's intercept and
     * empty-touch handling are bypassed.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private Bitmap save() {
        // An array lets the anonymous callback hand the bitmap back; the method returns null
        // unless saveAsBitmap calls back before returning.
        Bitmap[] out = new Bitmap[1];
        editor.saveAsBitmap(new SaveCallback() {
            public void onBitmapReady(Bitmap bitmap) { out[0] = bitmap; }
            public void onFailure(Exception exception) { events.add("failed"); }
        });
        return out[0];
    }

    @Test
    public void undoAndRedoFollowTheOrderOfAdditions() {
        layout();
        assertFalse(editor.undo());
        editor.addText("a", Color.BLACK, null);
        editor.addImage(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        editor.setBrushDrawingMode(true);
        stroke(150);
        events.clear();
        assertTrue(editor.undo());
        assertTrue(editor.undo());
        assertTrue(editor.undo());
        // Undo removes the newest addition first, whatever its kind.
        assertEquals(List.of("deleted BRUSH_DRAWING", "deleted IMAGE", "deleted TEXT"), events);
        assertEquals(1, view.getChildCount());
        assertTrue(editor.redo());
        assertEquals("a", ((TextView) view.getChildAt(1)).getText().toString());
        editor.addImage(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Adding an item after undos discards the redo history, so redo fails even though two
        // undone items remain.
        assertFalse(editor.redo());
    }

    @Test
    public void tapsSelectItemsAndOnlyTextStylesApplyToText() {
        editor.addText("t", Color.BLACK, null);
        TextView text = (TextView) view.getChildAt(1);
        editor.addImage(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        ImageView image = (ImageView) view.getChildAt(2);
        layout();
        events.clear();

        tap(text);
        // The image, selected when it was added, is cleared first; then the text moves to the top,
        // at child index 2.
        assertEquals(List.of("cleared IMAGE", "layer TEXT 2"), events);
        assertNotNull(text.getBackground());
        assertNull(image.getBackground());
        tap(text);
        assertEquals("edit t", events.get(2));

        tap(image);
        editor.setTextColor(Color.RED);
        editor.setTextOpacity(10);
        editor.setRotationZ(45);
        // With the image selected, the text colour and opacity setters leave the text alone, while
        // rotation reaches the image.
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertEquals(1f, text.getAlpha(), 0f);
        assertEquals(45f, image.getRotation(), 0f);

        events.clear();
        editor.clearSelection();
        assertEquals(List.of("cleared IMAGE", "nothing"), events);
        assertNull(image.getBackground());
    }

    @Test
    public void savedBitmapHoldsStrokesWithoutFramesOrBorder() {
        save();
        // Before layout the view has no size, so saving reports failure and produces no bitmap.
        assertEquals(List.of("failed"), events);

        layout();
        view.setBackground(new ColorDrawable(Color.GRAY));
        editor.setBrushColor(Color.BLUE);
        editor.setBrushSize(10);
        editor.setBrushDrawingMode(true);
        stroke(100);
        editor.brushEraser();
        stroke(100);
        // The eraser stroke over the blue one leaves this pixel transparent, so the grey view
        // background is not part of the saved image either.
        assertEquals(0, Color.alpha(save().getPixel(150, 100)));
        editor.undo();
        editor.addText("framed", Color.BLACK, null);
        layout();
        Bitmap saved = save();
        assertEquals(Color.BLUE, saved.getPixel(150, 100));
        TextView text = (TextView) view.getChildAt(1);
        // One pixel inside the selected text's left edge stays transparent, so the selection frame
        // is left out of the save; the last check shows the frame is put back afterwards.
        assertEquals(0, Color.alpha(saved.getPixel(text.getLeft() + 1, text.getTop() + text.getHeight() / 2)));
        assertEquals(0, Color.alpha(saved.getPixel(2, 2)));
        assertNotNull(text.getBackground());
    }
}
