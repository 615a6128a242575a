/*
 * Turns calls from the editor screen and touches into changes on a PhotoEditorView: strokes go to
 * its BrushDrawingView, and text and images become child views centred in it. Every finished
 * stroke and every added item is appended to one history list, and undo and redo move entries
 * between that list and a redo list; any new addition empties the redo list. At most one item is
 * selected at a time, and the text styling and rotation calls act only on it. Instances come from
 * PhotoEditorBuilder, and the listener, when set, hears of additions, changes, deletions,
 * selection changes and layer moves.
 */
package studio.dorvedor.t_shirtdesignstudio.common.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.editor.FontItem;

/**
 * Does all the design work on a PhotoEditorView: brush strokes and eraser, text and image items
 * (drag, pinch to scale, tap to select), text styling, undo/redo and capture to a bitmap.
 * Each text item is a TextView and each image item an ImageView, added directly to the editor
 * view; the selection frame is the item's background.
 */
public class PhotoEditor {
    /**
     * Starting size of new text items, in sp.
     */
    private static final float DEFAULT_TEXT_SP = 30f;
    /**
     * Bounds on the pinch scale, applied to both axes: an item can shrink to one fifth of its
     * unscaled size or grow tenfold.
     */
    private static final float MIN_SCALE = 0.2f;
    private static final float MAX_SCALE = 10f;

    private final Context context;
    private final PhotoEditorView editorView;
    private final BrushDrawingView drawingView;
    private final boolean textScalable;
    /**
     * Pixels per dp, read once here and used by dp() for padding and frame sizes.
     */
    private final float density;
    /**
     * Distance in pixels a finger must travel before a touch counts as a drag instead of a tap.
     */
    private final int touchSlop;
    private PhotoEditorListener listener;
    /**
     * The one item showing the selection frame, or null.
     */
    private View selected;
    // Added strokes (BrushDrawingView.Stroke) and items (View), oldest first.
    private final List<Object> history = new ArrayList<>();
    /**
     * Entries taken off history by undo, newest last. addToHistory empties it, so redo can only
     * restore what was undone since the last addition.
     */
    private final List<Object> redoStack = new ArrayList<>();

    private PhotoEditor(PhotoEditorBuilder builder) {
        context = builder.context;
        editorView = builder.editorView;
        textScalable = builder.textScalable;
        drawingView = editorView.getDrawingView();
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A stroke is reported once its finger goes up, so each stroke is one history entry and
        // undo removes a whole stroke at a time.
        drawingView.setStrokeListener(new BrushDrawingView.StrokeListener() {
            @Override
            public void onStrokeAdded(BrushDrawingView.Stroke stroke) {
                addToHistory(stroke, EditorItem.BRUSH_DRAWING);
            }
        });
        // When the editor view runs this action, the selection is cleared and the listener is told
        // nothing is selected.
        editorView.setEmptyTouchAction(new Runnable() {
            @Override
            public void run() {
                clearSelection();
            }
        });
    }

    public void setOnPhotoEditorListener(PhotoEditorListener listener) {
        this.listener = listener;
    }

    // ---- Brush ----

    // True: touches on the editor draw strokes (and eraser mode ends). False: touches reach items.
    public void setBrushDrawingMode(boolean enabled) {
        drawingView.setDrawingEnabled(enabled);
        // Eraser mode is always reset here, so brushEraser must be called again to erase after
        // switching modes.
        drawingView.setEraser(false);
    }

    public void setBrushColor(int color) {
        drawingView.setBrushColor(color);
    }

    public void setBrushSize(float size) {
        drawingView.setBrushSize(size);
    }

    // 0-100; the brush alpha becomes opacity * 255 / 100.
    public void setOpacity(int opacity) {
        drawingView.setOpacity(opacity);
    }

    // Touches now erase drawn strokes.
    public void brushEraser() {
        // Drawing must be on as well, because the drawing view ignores touches when it is off.
        drawingView.setDrawingEnabled(true);
        drawingView.setEraser(true);
    }

    // ---- Items ----

    public void addText(String text, int colour, Typeface typeface) {
        TextView textView = new TextView(context);
        // Null text gives an empty item instead of failing.
        textView.setText(text == null ? "" : text);
        textView.setTextColor(colour);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SP);
        textView.setGravity(Gravity.CENTER);
        // A null typeface leaves the TextView's default one.
        if (typeface != null) textView.setTypeface(typeface);
        addItem(textView);
    }

    public void addImage(Bitmap bitmap) {
        if (bitmap == null) return;
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        // Large pictures start at most half the editor's size (or the screen's before layout).
        int w = editorView.getWidth();
        int h = editorView.getHeight();
        if (w <= 0 || h <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            w = dm.widthPixels;
            h = dm.heightPixels;
        }
        // The max width and height only take effect with adjustViewBounds on, which keeps the
        // aspect ratio. For example, a 1080 x 1920 editor limits a picture to 540 x 960; Math.max
        // keeps each limit at least 1 px.
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(Math.max(1, w / 2));
        imageView.setMaxHeight(Math.max(1, h / 2));
        addItem(imageView);
    }

    // The view is the one passed to openTextInput.
    public void editText(View view, String text, int colour) {
        if (!(view instanceof TextView)) return;
        TextView textView = (TextView) view;
        textView.setText(text == null ? "" : text);
        textView.setTextColor(colour);
        // Only a change is reported with the current history size; editing adds no history entry,
        // so undo cannot revert it.
        notifyChanged(EditorItem.TEXT);
    }

    // A null typeface keeps the current one.
    public void editTextWithFont(View view, Typeface typeface, String text, int colour) {
        // The font is set first so that the listener, called from editText, hears of the change
        // once everything is applied.
        if (view instanceof TextView && typeface != null) ((TextView) view).setTypeface(typeface);
        editText(view, text, colour);
    }

    private void addItem(View item) {
        // Touches must reach the items, not the brush.
        setBrushDrawingMode(false);
        // Padding of 8 dp on each side leaves room between the content and the dashed frame drawn
        // as the background.
        int pad = dp(8);
        item.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Every item starts centred; dragging changes only its translation, never these layout
        // params.
        editorView.addView(item, params);
        item.setOnTouchListener(new ItemTouchListener(item));
        // Not brought to front and no layer change reported: a newly added child is already last
        // in the list and drawn on top.
        select(item, false);
        addToHistory(item, kindOf(item));
    }

    // ---- Selection ----

    public void clearSelection() {
        // The listener hears onNothingSelected even when nothing was selected.
        if (selected != null) deselect();
        if (listener != null) listener.onNothingSelected();
    }

    // Hides the selection frame (before a capture) by deselecting.
    public void clearHelperBox() {
        // Only the selected item ever carries a frame.
        if (selected != null) deselect();
    }

    private void select(View item, boolean bringToFront) {
        // Switching to another item deselects the old one first, which fires onItemCleared for it.
        if (selected != null && selected != item) deselect();
        selected = item;
        showFrame(item, true);
        // Moving the item to the end of the child list draws it above the others; the index
        // reported is its new position.
        if (bringToFront) {
            item.bringToFront();
            editorView.invalidate();
            if (listener != null) listener.onLayerChanged(kindOf(item), editorView.indexOfChild(item));
        }
    }

    private void deselect() {
        View old = selected;
        selected = null;
        showFrame(old, false);
        if (listener != null) listener.onItemCleared(kindOf(old));
    }

    private void onItemTapped(View item) {
        // The first tap selects and raises an item. A second tap on the selected text item asks
        // the listener to open text input with its current text, colour and typeface; a second tap
        // on an image does nothing.
        if (item != selected) {
            select(item, true);
        } else if (item instanceof TextView && listener != null) {
            TextView textView = (TextView) item;
            listener.openTextInput(textView, textView.getText().toString(),
                    textView.getCurrentTextColor(), textView.getTypeface());
        }
    }

    private void showFrame(View item, boolean show) {
        // The padding is saved and put back after setBackground, so the item keeps its padding
        // whatever the background change does to it.
        int l = item.getPaddingLeft(), t = item.getPaddingTop();
        int r = item.getPaddingRight(), b = item.getPaddingBottom();
        if (show) {
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.TRANSPARENT);
            frame.setStroke(dp(2), Color.GRAY, dp(6), dp(3));
            frame.setCornerRadius(dp(4));
            item.setBackground(frame);
        } else {
            item.setBackground(null);
        }
        item.setPadding(l, t, r, b);
    }

    // ---- Styling of the selected text ----

    private TextView selectedText() {
        // Text styling does nothing when no item or an image is selected.
        return selected instanceof TextView ? (TextView) selected : null;
    }

    public void setTextColor(int color) {
        TextView tv = selectedText();
        if (tv != null) tv.setTextColor(color);
    }

    // Size in sp.
    public void setTextSize(float size) {
        TextView tv = selectedText();
        if (tv != null) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextFont(FontItem font) {
        TextView tv = selectedText();
        if (tv != null && font != null && font.typeface != null) tv.setTypeface(font.typeface);
    }

    // 0-100.
    public void setTextOpacity(int opacity) {
        TextView tv = selectedText();
        // Clamped to 0-100 and mapped to view alpha, e.g. 40 gives 0.4. The whole view fades, its
        // frame included.
        if (tv != null) tv.setAlpha(Math.max(0, Math.min(100, opacity)) / 100f);
    }

    public void setTextShadow(float radius, float dx, float dy, int colour) {
        TextView tv = selectedText();
        // A radius of 0 removes the shadow.
        if (tv != null) tv.setShadowLayer(radius, dx, dy, colour);
    }

    // A Gravity value.
    public void setTextAlign(int gravity) {
        TextView tv = selectedText();
        if (tv != null) tv.setGravity(gravity);
    }

    // ---- Rotation of the selected item ----

    public void setRotationX(float degrees) {
        // Rotations are absolute angles, not added to the current one; X and Y tilt the view in 3D
        // about its pivot and Z turns it in the plane.
        if (selected != null) selected.setRotationX(degrees);
    }

    public void setRotationY(float degrees) {
        if (selected != null) selected.setRotationY(degrees);
    }

    public void setRotationZ(float degrees) {
        if (selected != null) selected.setRotation(degrees);
    }

    // ---- Undo / redo ----

    private void addToHistory(Object thing, EditorItem kind) {
        history.add(thing);
        redoStack.clear();
        notifyChanged(kind);
    }

    private void notifyChanged(EditorItem kind) {
        // The count passed is the number of undoable entries, strokes and items together.
        if (listener != null) listener.onItemChanged(kind, history.size());
    }

    public boolean undo() {
        if (history.isEmpty()) return false;
        Object last = history.remove(history.size() - 1);
        redoStack.add(last);
        EditorItem kind;
        if (last instanceof View) {
            View item = (View) last;
            // An undone selected item loses its frame and selection without onItemCleared; the
            // listener gets onItemDeleted instead.
            if (item == selected) {
                selected = null;
                showFrame(item, false);
            }
            // The view object itself is kept on the redo list, so redo puts back the same view
            // with its text, style, scale and position.
            editorView.removeView(item);
            kind = kindOf(item);
        } else {
            drawingView.removeStroke((BrushDrawingView.Stroke) last);
            kind = EditorItem.BRUSH_DRAWING;
        }
        if (listener != null) listener.onItemDeleted(kind);
        return true;
    }

    public boolean redo() {
        if (redoStack.isEmpty()) return false;
        Object thing = redoStack.remove(redoStack.size() - 1);
        history.add(thing);
        EditorItem kind;
        if (thing instanceof View) {
            View item = (View) thing;
            // Added at the end of the child list, so a redone item is drawn above the others; it
            // is not reselected.
            editorView.addView(item); // keeps its layout params
            kind = kindOf(item);
        } else {
            drawingView.restoreStroke((BrushDrawingView.Stroke) thing);
            kind = EditorItem.BRUSH_DRAWING;
        }
        // Redo reports onItemChanged with the new history size, not an event of its own.
        notifyChanged(kind);
        return true;
    }

    // ---- Capture ----

    // Renders strokes and items (no frames, no background) on the calling thread.
    public void saveAsBitmap(SaveCallback callback) {
        int w = editorView.getWidth();
        int h = editorView.getHeight();
        // Failure goes through the callback, not an exception, when the view has no size yet.
        if (w <= 0 || h <= 0) {
            callback.onFailure(new IllegalStateException("Editor view is not laid out"));
            return;
        }
        // The frame and the editor background are hidden only for the draw and restored in
        // finally, even when drawing throws.
        View frameOwner = selected;
        Drawable background = editorView.getBackground();
        Bitmap bitmap;
        try {
            if (frameOwner != null) showFrame(frameOwner, false);
            editorView.setBackground(null);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            editorView.draw(new Canvas(bitmap));
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        } finally {
            editorView.setBackground(background);
            // The frame comes back only if the same item is still the selection.
            if (frameOwner != null && frameOwner == selected) showFrame(frameOwner, true);
        }
        // Runs after the finally block, so the frame and background are already back when the
        // callback gets the bitmap.
        callback.onBitmapReady(bitmap);
    }

    // ---- Helpers ----

    private EditorItem kindOf(View item) {
        // Anything that is not a TextView counts as an image.
        return item instanceof TextView ? EditorItem.TEXT : EditorItem.IMAGE;
    }

    private int dp(float value) {
        // Rounded to the nearest pixel: at density 2.75, dp(2) is 5.5, which rounds to 6.
        return Math.round(value * density);
    }

    /**
     * One finger drags an item, two fingers scale it (images, and text when scalable), and a touch
     * that goes up without moving past the touch slop is a tap.
     */
    private class ItemTouchListener implements View.OnTouchListener {
        private final View item;
        private float downRawX, downRawY, startTx, startTy, startDist, startScale;
        private boolean moved, multi, reanchor;

        ItemTouchListener(View item) {
            this.item = item;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While brush mode is on, items return false and leave the touch unconsumed.
            if (drawingView.isDrawingEnabled()) return false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The raw position of the first pointer doesn't depend on the item's transform.
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startTx = item.getTranslationX();
                    startTy = item.getTranslationY();
                    moved = false;
                    multi = false;
                    reanchor = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    multi = true;
                    // A second finger fixes the starting distance and scale; later moves scale
                    // relative to these.
                    startDist = spacing(event);
                    startScale = item.getScaleX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() >= 2) {
                        if (canScale() && startDist > 0f) {
                            // Scale follows the ratio of finger distances: starting at scale 1.0
                            // with fingers 200 px apart, moving them to 300 px apart gives 1.5.
                            // The result is clamped to 0.2-10.
                            float s = startScale * spacing(event) / startDist;
                            s = Math.max(MIN_SCALE, Math.min(MAX_SCALE, s));
                            item.setScaleX(s);
                            item.setScaleY(s);
                        }
                        break;
                    }
                    if (reanchor) {
                        // A finger went up: carry on dragging from the one still down.
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        startTx = item.getTranslationX();
                        startTy = item.getTranslationY();
                        reanchor = false;
                    }
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    // Movement under the touch slop is ignored, so slight jitter during a tap
                    // neither moves the item nor cancels the tap.
                    if (!moved && Math.hypot(dx, dy) > touchSlop) moved = true;
                    if (moved) {
                        // The new translation is the start translation plus the finger's raw
                        // offset, so the item keeps its place relative to the finger.
                        item.setTranslationX(startTx + dx);
                        item.setTranslationY(startTy + dy);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // After any finger lifts, the next one-finger move restarts the drag from the
                    // remaining finger, and setting moved keeps the final up from counting as a
                    // tap.
                    reanchor = true;
                    moved = true;
                    // With three or more fingers down, at least two remain after one lifts, so the
                    // scale baseline is reset to avoid a jump.
                    if (event.getPointerCount() > 2) {
                        startDist = spacing(event);
                        startScale = item.getScaleX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap is an up with no drag and no second finger at any point in the
                    // gesture.
                    if (!moved && !multi) onItemTapped(item);
                    break;
                default:
                    break;
            }
            // Every event is consumed, so the whole gesture stays with this item.
            return true;
        }

        private boolean canScale() {
            // Images always scale; text scales only when the builder allows it.
            return textScalable || !(item instanceof TextView);
        }

        // Pointer distance in parent space: local distance times the item's current scale.
        private float spacing(MotionEvent event) {
            // Returning 0 disables scaling, through the startDist > 0 check in onTouch.
            if (event.getPointerCount() < 2) return 0f;
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.hypot(dx, dy) * item.getScaleX();
        }
    }

    /**
     * Builds a PhotoEditor for a PhotoEditorView.
     */
    public static class PhotoEditorBuilder {
        private final Context context;
        private final PhotoEditorView editorView;
        /**
         * Text items can be scaled unless setTextScalable(false) is called.
         */
        private boolean textScalable = true;

        public PhotoEditorBuilder(Context context, PhotoEditorView editorView) {
            this.context = context;
            this.editorView = editorView;
        }

        // Whether text items can be scaled with two fingers.
        public PhotoEditorBuilder setTextScalable(boolean textScalable) {
            this.textScalable = textScalable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
