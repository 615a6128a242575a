/*
 * Drives the T-shirt editor under Robolectric with native graphics, so brush strokes can be
 * checked pixel by pixel. open() stores a template with a given side in AdManager and builds the
 * activity. bindActivity() then picks up the canvas RelativeLayout, whose child 0 is the template
 * image and child 1 the PhotoEditorView holding added text and images. Tools are chosen by tapping
 * rows of two bars: rvConstraintTools for the main actions and rvConstraintTools2 for text
 * styling. Each tool's dialog or sheet is found through shown() and driven through its own views.
 * The tests cover margins per side, tool highlighting, styling, brush and eraser, image results,
 * undo and redo, deselection, and save, share and print.
 */
package studio.dorvedor.t_shirtdesignstudio.ui.tshirt_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import app.editor.AddTextDialog;
import app.editor.PropertiesDialog;
import manager.AdManager;
import model.CanvasTemplate;
import studio.dorvedor.t_shirtdesignstudio.R;
import studio.dorvedor.t_shirtdesignstudio.common.photoeditor.PhotoEditorView;
import studio.dorvedor.t_shirtdesignstudio.ui.cate_tshirt.ChooseImageActivity;
import textedit.OpacitySheetFragment;
import textedit.RotationSheetFragment;
import textedit.ShadowSheetFragment;
import textedit.TextAlignSheetFragment;
import textedit.TextFontSheetFragment;
import textedit.TextSizeSheetFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TshirtEditorActivityTest {
    /**
     * The controller is kept so a test can recreate the activity and then rebind the fields to the
     * new instance.
     */
    private ActivityController<TshirtEditorActivity> controller;
    private TshirtEditorActivity activity;
    private RelativeLayout canvas;
    private PhotoEditorView editor;

    private void open(String side) {
        // Every call replaces the selected template, so one test may open the editor several
        // times; only the side varies between calls.
        AdManager.getInstance().setSelectedTshirt(new CanvasTemplate(side, "Red", R.drawable.t_5));
        controller = Robolectric.buildActivity(TshirtEditorActivity.class).setup();
        bindActivity();
    }

    private void bindActivity() {
        activity = controller.get();
        idle();
        canvas = activity.findViewById(R.id.canvasView);
        // The cast relies on the canvas order: template image at index 0, editor at index 1.
        editor = (PhotoEditorView) canvas.getChildAt(1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tool(int bar, int position) {
        tapRow(activity.findViewById(bar), position);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        // Returns the first visible fragment of the requested type, skipping copies that are no
        // longer shown; null means no such sheet or dialog is open.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Off-screen rows have no holder, so the row is scrolled into view and layout is run
        // before the lookup.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void tapRow(View list, int position) {
        row((RecyclerView) list, position).itemView.performClick();
        idle();
    }

    private static void tapRow(View sheet, int listId, int position) {
        tapRow(sheet.findViewById(listId), position);
    }

    private static void seek(View sheet, int id, int progress) {
        ((SeekBar) sheet.findViewById(id)).setProgress(progress);
    }

    /** Types into the open text dialog, optionally picks colour and font rows, and taps Done. */
    private void typeText(String text, int colorRow, int fontRow) {
        // shown() returns null when no text dialog is open, so the text tool must have been tapped
        // before this helper is called.
        View dialog = shown(AddTextDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.add_text_edit_text)).setText(text);
        // A negative row index leaves that colour or font unchanged.
        if (colorRow >= 0) tapRow(dialog, R.id.add_text_color_picker_recycler_view, colorRow);
        if (fontRow >= 0) tapRow(dialog, R.id.chooseFont_recycle_view, fontRow);
        dialog.findViewById(R.id.add_text_done_tv).performClick();
        idle();
    }

    private TextView addText(String text) {
        tool(R.id.rvConstraintTools, 1);
        typeText(text, -1, -1);
        // A newly added text view is appended as the editor's last child.
        return (TextView) editor.getChildAt(editor.getChildCount() - 1);
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Sends one DOWN, ten evenly spaced MOVEs 1 ms apart, and one UP. For example, x from 20
        // to 200 moves through 38, 56 and so on up to 200. When start and end are equal, the
        // gesture acts as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    private static Bitmap render(View view) {
        // Draws the view into an ARGB bitmap of its own size; a pixel with alpha 0 means nothing
        // was painted there.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private int count(Class<?> type) {
        int n = 0;
        for (int i = 0; i < editor.getChildCount(); i++) {
            // isInstance also matches subclasses, so each count includes views derived from the
            // given type.
            if (type.isInstance(editor.getChildAt(i))) n++;
        }
        return n;
    }

    @Test
    public void templateLiesBehindTheEditorWithMarginsForPrintAreas() {
        // For side RNA1 the editor is inset by 26% of the canvas height at the top and 12% of it
        // at the left, truncated to int; a 1000 px canvas gives 260 and 120.
        open("RNA1");
        ImageView template = (ImageView) canvas.getChildAt(0);
        assertNotNull(template.getDrawable());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editor.getLayoutParams();
        assertEquals((int) (canvas.getHeight() * 0.26), params.topMargin);
        assertEquals((int) (canvas.getHeight() * 0.12), params.leftMargin);

        // FRONT gets no margin, and the editor spans the canvas width.
        open("FRONT");
        params = (RelativeLayout.LayoutParams) editor.getLayoutParams();
        assertEquals(0, params.topMargin);
        assertEquals(canvas.getWidth(), editor.getWidth());

        // A side that is equal to "BACK" but another String instance fills the canvas too.
        open(new String("BACK"));
        assertEquals(0, ((RelativeLayout.LayoutParams) editor.getLayoutParams()).topMargin);
    }

    private static void assertOnlySelectedToolIsRed(RecyclerView bar, int selected) {
        // Checks every laid-out row: only the row at the selected position has a red label, and
        // all others are white. Passing -1 expects every label to be white.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View row = bar.getChildAt(i);
            TextView label = row.findViewById(R.id.txtTool);
            assertEquals(bar.getChildAdapterPosition(row) == selected ? Color.RED : Color.WHITE,
                    label.getCurrentTextColor());
        }
    }

    @Test
    @Config(qualifiers = "w200dp")
    public void onlyTheTappedToolIsRedAfterItsRowsAreScrolledAndRebound() {
        open("NO");
        RecyclerView bar = activity.findViewById(R.id.rvConstraintTools2);
        assertOnlySelectedToolIsRed(bar, -1);
        tapRow(bar, 2);
        assertOnlySelectedToolIsRed(bar, 2);
        tapRow(bar, 6);
        assertOnlySelectedToolIsRed(bar, 6);
        tapRow(bar, 0);
        assertOnlySelectedToolIsRed(bar, 0);
        // Scrolling row 6 back into view must not bring back its old highlight; the selection
        // stays on row 0.
        row(bar, 6);
        assertOnlySelectedToolIsRed(bar, 0);

        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        // In the main bar, selecting row 5 after row 2 moves the highlight, and tapping row 2
        // again moves it back.
        tapRow(tools, 2);
        tapRow(tools, 5);
        assertOnlySelectedToolIsRed(tools, 5);
        tapRow(tools, 2);
        assertOnlySelectedToolIsRed(tools, 2);
        row(tools, 5);
        assertOnlySelectedToolIsRed(tools, 2);
    }

    @Test
    public void fontAndAlignSheetsRestoredAfterARecreationStyleTheText() {
        open("NO");
        tool(R.id.rvConstraintTools2, 3);
        tool(R.id.rvConstraintTools2, 4);
        // The font and align sheets are open when the activity is recreated. The restored sheets
        // must still style text that is added after recreation, and bindActivity() points the
        // fields at the new instance.
        controller.recreate();
        bindActivity();
        TextView text = addText("Again");

        View fonts = shown(TextFontSheetFragment.class).getView();
        // The row's label is captured before the tap so its typeface can be compared by identity
        // with the text's typeface.
        TextView row = row(fonts.findViewById(R.id.rvTextFont), 1).itemView.findViewById(R.id.txtFont);
        tapRow(fonts, R.id.rvTextFont, 1);
        assertSame(row.getTypeface(), text.getTypeface());
        shown(TextAlignSheetFragment.class).getView().findViewById(R.id.imgAlignRight).performClick();
        // Masking with HORIZONTAL_GRAVITY_MASK drops the vertical bits, so only the horizontal
        // alignment is compared.
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void brushSheetSetsTheBrushAndEraserErases() {
        open("NO");
        // Row 0 opens the brush properties sheet and hides the styling bar.
        tool(R.id.rvConstraintTools, 0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rvConstraintTools2).getVisibility());
        View sheet = shown(PropertiesDialog.class).getView();
        // Opacity 50 is expected to give about half alpha on the stroke (127, within 3). Size 40
        // makes the stroke reach 15 px from its centre line but not 30.
        seek(sheet, R.id.sbOpacity, 50);
        seek(sheet, R.id.sbSize, 40);
        tapRow(sheet, R.id.rvColors, 4);
        // Picking a colour row closes the sheet.
        assertNull(shown(PropertiesDialog.class));

        // A horizontal stroke along y = 100 from x = 20 to x = 200; the checked pixel (100, 100)
        // lies in the middle of it.
        drag(editor, 20, 100, 200, 100);
        Bitmap drawn = render(editor);
        int red = ContextCompat.getColor(activity, R.color.red_color_picker);
        int pixel = drawn.getPixel(100, 100);
        assertEquals(127, Color.alpha(pixel), 3);
        assertEquals(Color.red(red), Color.red(pixel), 3);
        assertTrue(Color.alpha(drawn.getPixel(100, 115)) > 100);
        assertEquals(0, Color.alpha(drawn.getPixel(100, 130)));

        // Row 2 is the eraser. A slightly longer drag along the same line must leave the centre
        // pixel fully transparent.
        tool(R.id.rvConstraintTools, 2);
        drag(editor, 10, 100, 210, 100);
        assertEquals(0, Color.alpha(render(editor).getPixel(100, 100)));
    }

    @Test
    public void textToolAddsTextAndATapEditsTheSameView() {
        open("NO");
        tool(R.id.rvConstraintTools, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvConstraintTools2).getVisibility());
        View dialog = shown(AddTextDialog.class).getView();
        RecyclerView fonts = dialog.findViewById(R.id.chooseFont_recycle_view);
        // The dialog's font list holds 19 + 5 rows.
        assertEquals(19 + 5, fonts.getAdapter().getItemCount());
        TextView fontRow = row(fonts, 3).itemView.findViewById(R.id.txtFont);
        // Colour row 0 is expected to give blue_color_picker, and font row 3 the typeface captured
        // just above.
        typeText("Hello", 0, 3);
        // The editor holds one child before any text is added, so the first added text is child 1.
        TextView text = (TextView) editor.getChildAt(1);
        assertEquals("Hello", text.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.blue_color_picker), text.getCurrentTextColor());
        assertSame(fontRow.getTypeface(), text.getTypeface());

        // The new text is selected, so a tap on it reopens the dialog prefilled.
        float x = text.getLeft() + text.getWidth() / 2f, y = text.getTop() + text.getHeight() / 2f;
        // A zero-length drag at the text's centre acts as a tap.
        drag(editor, x, y, x, y);
        EditText input = shown(AddTextDialog.class).getView().findViewById(R.id.add_text_edit_text);
        assertEquals("Hello", input.getText().toString());
        // Colour row 4 gives red_color_picker; passing -1 for the font leaves it unchanged.
        typeText("World", 4, -1);
        // The same TextView is edited in place and not replaced by a new one.
        assertSame(text, editor.getChildAt(1));
        assertEquals("World", text.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.red_color_picker), text.getCurrentTextColor());

        tool(R.id.rvConstraintTools, 1);
        // Confirming empty text adds no view, so the editor keeps its two children.
        typeText("", -1, -1);
        assertEquals(2, editor.getChildCount());
    }

    @Test
    public void subToolsStyleTheSelectedText() {
        open("NO");
        TextView text = addText("Style");

        tool(R.id.rvConstraintTools2, 0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The colour sub-tool opens an AlertDialog picker, and confirming it unchanged is expected
        // to make the text red.
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, text.getCurrentTextColor());

        tool(R.id.rvConstraintTools2, 1);
        seek(shown(TextSizeSheetFragment.class).getView(), R.id.sbTextSize, 50);
        // Size progress is applied in sp, so 50 becomes 50 × scaledDensity pixels, checked within
        // half a pixel.
        assertEquals(50f * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.5f);

        tool(R.id.rvConstraintTools2, 2);
        View rotation = shown(RotationSheetFragment.class).getView();
        // The three rotation bars set rotationX, rotationY and the in-plane rotation, one degree
        // per step of progress.
        seek(rotation, R.id.sbRotationX, 30);
        seek(rotation, R.id.sbRotationY, 40);
        seek(rotation, R.id.sbRotationZ, 50);
        assertEquals(30f, text.getRotationX(), 0f);
        assertEquals(40f, text.getRotationY(), 0f);
        assertEquals(50f, text.getRotation(), 0f);

        tool(R.id.rvConstraintTools2, 3);
        View fonts = shown(TextFontSheetFragment.class).getView();
        RecyclerView fontList = fonts.findViewById(R.id.rvTextFont);
        assertEquals(19 + 5, fontList.getAdapter().getItemCount());
        TextView row = row(fontList, 1).itemView.findViewById(R.id.txtFont);
        tapRow(fonts, R.id.rvTextFont, 1);
        assertSame(row.getTypeface(), text.getTypeface());

        tool(R.id.rvConstraintTools2, 4);
        shown(TextAlignSheetFragment.class).getView().findViewById(R.id.imgAlignRight).performClick();
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        tool(R.id.rvConstraintTools2, 5);
        seek(shown(OpacitySheetFragment.class).getView(), R.id.sbTextOpacity, 40);
        // Opacity progress is a percentage, so 40 gives an alpha of 0.4.
        assertEquals(0.4f, text.getAlpha(), 0.001f);

        tool(R.id.rvConstraintTools2, 6);
        View shadow = shown(ShadowSheetFragment.class).getView();
        // Shadow row 5 gives a black shadow, and the radius bar sets the radius directly: 10 gives
        // 10.
        tapRow(shadow, R.id.rvShadow, 5);
        seek(shadow, R.id.sbShadowRadius, 10);
        assertEquals(10f, text.getShadowRadius(), 0f);
        assertEquals(Color.BLACK, text.getShadowColor());
    }

    @Test
    public void galleryCameraAndStickerResultsAddImages() throws Exception {
        open("NO");
        ShadowActivity shadow = shadowOf(activity);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

        // Row 5 starts ACTION_IMAGE_CAPTURE for a result. A result bitmap in the "data" extra adds
        // the first ImageView.
        tool(R.id.rvConstraintTools, 5);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(1, count(ImageView.class));

        tool(R.id.rvConstraintTools, 3);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        Intent content = gallery.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(2, count(ImageView.class));

        tool(R.id.rvConstraintTools, 4);
        Intent sticker = shadow.getNextStartedActivityForResult().intent;
        // Row 4 starts ChooseImageActivity for a result. Robolectric does not launch it, so it is
        // built from the same intent.
        ChooseImageActivity chooser = Robolectric.buildActivity(ChooseImageActivity.class, sticker).setup().get();
        idle();
        RecyclerView grid = chooser.findViewById(R.id.recycleView_choose_image);
        // The chooser first lists 3 categories. Tapping row 1 shows that category's 6 images, and
        // tapping image row 3 finishes with cate_2_3 under the "ChooiseImage" extra.
        assertEquals(3, grid.getAdapter().getItemCount());
        tapRow(grid, R.id.recycleView_choose_image, 1);
        assertEquals(6, grid.getAdapter().getItemCount());
        tapRow(grid, R.id.recycleView_choose_image, 3);
        assertTrue(chooser.isFinishing());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(R.drawable.cate_2_3, result.getIntExtra("ChooiseImage", 0));
        // The chooser's result is handed back with its own result code, which adds the third
        // ImageView.
        shadow.receiveResult(sticker, shadowOf(chooser).getResultCode(), result);
        assertEquals(3, count(ImageView.class));
    }

    @Test
    public void undoRedoStepThroughItemsAndStrokes() {
        // Text is added first and the stroke second. Each undo removes the newest step (stroke,
        // then text), and each redo restores them in the reverse order.
        open("RNA1");
        addText("One");
        tool(R.id.rvConstraintTools, 0);
        drag(editor, 20, 60, 120, 60);
        // Pixel (70, 60) lies on the stroke drawn from x = 20 to x = 120 along y = 60.
        assertTrue(Color.alpha(render(editor).getPixel(70, 60)) > 0);
        View undo = activity.findViewById(R.id.imgUndo);
        View redo = activity.findViewById(R.id.imgRedo);

        undo.performClick();
        assertEquals(0, Color.alpha(render(editor).getPixel(70, 60)));
        assertEquals(1, count(TextView.class));
        undo.performClick();
        assertEquals(0, count(TextView.class));
        redo.performClick();
        assertEquals(1, count(TextView.class));
        redo.performClick();
        assertTrue(Color.alpha(render(editor).getPixel(70, 60)) > 0);
    }

    @Test
    public void touchOnEmptyCanvasClearsTheSelection() {
        open("RNA1");
        TextView text = addText("Framed");
        // A newly added text is selected and has a frame background; a tap at (3, 3) on the bare
        // canvas must clear it to null.
        assertNotNull(text.getBackground());
        drag(canvas, 3, 3, 3, 3);
        assertNull(text.getBackground());
    }

    @Test
    public void saveDialogSavesTshirtOrDesignAndPrintShares() throws Exception {
        open("RNA1");
        addText("Print me");
        // The save/share button opens a dialog with three rows: save T-shirt, save design and
        // close.
        activity.findViewById(R.id.imgSaveShare).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.lnSaveTshirt).performClick();
        idle();
        // Saving the T-shirt shows the toast, dismisses the dialog and makes one insert through
        // the content resolver.
        assertEquals("T-shirt Design Saved  gallery", ShadowToast.getTextOfLatestToast());
        assertTrue(!sheet.isShowing());
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());

        activity.findViewById(R.id.imgSaveShare).performClick();
        idle();
        // The toast is cleared so the loop waits for the design save's own toast, which arrives
        // asynchronously; it polls up to 100 times, 20 ms apart.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.lnSaveDesign).performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("T-shirt Design Saved  gallery", ShadowToast.getTextOfLatestToast());
        // The design save makes the second insert.
        assertEquals(2, shadowOf(activity.getContentResolver()).getInsertStatements().size());

        activity.findViewById(R.id.imgSaveShare).performClick();
        idle();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.lnClose).performClick();
        assertTrue(!sheet.isShowing());

        activity.findViewById(R.id.imgPrint).performClick();
        idle();
        // Print writes images/shared_image.png in the cache directory and sends it with
        // ACTION_SEND through a FileProvider URI under the app's authority.
        assertTrue(new File(activity.getCacheDir(), "images/shared_image.png").length() > 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("studio.dorvedor.t_shirtdesignstudio.fileprovider", uri.getAuthority());
        // Print also makes a third insert through the content resolver.
        assertEquals(3, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }
}
