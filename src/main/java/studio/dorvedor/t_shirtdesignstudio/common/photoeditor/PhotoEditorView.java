package studio.dorvedor.t_shirtdesignstudio.common.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The editing area: a brush drawing view filling it (child 0), with text and image items added
 * above it by PhotoEditor.
 */
public class PhotoEditorView extends RelativeLayout {
    private final BrushDrawingView drawingView;
    private Runnable emptyTouchAction;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawingView = new BrushDrawingView(context);
        addView(drawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    BrushDrawingView getDrawingView() {
        return drawingView;
    }

    // Run when a touch lands on no item (used to clear the selection).
    void setEmptyTouchAction(Runnable action) {
        emptyTouchAction = action;
    }

    // In drawing mode every touch goes to the brush, even over items.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drawingView.isDrawingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawingView.isDrawingEnabled()) {
            MotionEvent local = MotionEvent.obtain(event);
            local.offsetLocation(getScrollX() - drawingView.getLeft(), getScrollY() - drawingView.getTop());
            boolean handled = drawingView.onTouchEvent(local);
            local.recycle();
            return handled;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && emptyTouchAction != null) {
            emptyTouchAction.run();
        }
        return true;
    }
}
