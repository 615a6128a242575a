package studio.dorvedor.t_shirtdesignstudio.common.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Records brush strokes as paths with their own paint and draws them. Eraser strokes use a CLEAR
 * paint; all strokes are drawn on an offscreen layer, so an eraser stroke clears the brush pixels
 * under it and nothing else (not the items or the template behind the editor).
 */
final class BrushDrawingView extends View {
    static final float DEFAULT_BRUSH_SIZE = 25f;
    private static final float MIN_ERASER_DP = 30f;

    interface StrokeListener {
        void onStrokeAdded(Stroke stroke);
    }

    static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private StrokeListener strokeListener;
    private Stroke current;
    private boolean currentMoved;
    private boolean drawingEnabled;
    private boolean eraser;
    private float brushSize = DEFAULT_BRUSH_SIZE;
    private int color = Color.BLACK;
    private int opacity = 100;

    BrushDrawingView(Context context) {
        super(context);
    }

    void setStrokeListener(StrokeListener listener) {
        strokeListener = listener;
    }

    boolean isDrawingEnabled() {
        return drawingEnabled;
    }

    void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    void setBrushColor(int color) {
        this.color = color;
    }

    void setBrushSize(float size) {
        brushSize = Math.max(0f, size);
    }

    void setOpacity(int opacity) {
        this.opacity = Math.max(0, Math.min(100, opacity));
    }

    void removeStroke(Stroke stroke) {
        strokes.remove(stroke);
        invalidate();
    }

    void restoreStroke(Stroke stroke) {
        strokes.add(stroke);
        invalidate();
    }

    // A fresh paint for each stroke, so later tool changes don't alter strokes already drawn.
    private Paint newPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        if (eraser) {
            // Wider than the brush and without anti-aliasing, so it clears stroke edges fully.
            float minWidth = MIN_ERASER_DP * getResources().getDisplayMetrics().density;
            p.setAntiAlias(false);
            p.setStrokeWidth(Math.max(brushSize * 2f, minWidth));
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            p.setColor(color);
            p.setAlpha(Color.alpha(color) * opacity / 100);
            p.setStrokeWidth(brushSize);
        }
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokes.isEmpty() || getWidth() <= 0 || getHeight() <= 0) return;
        // Offscreen layer: CLEAR strokes erase only what was drawn in this layer.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke s : strokes) {
            canvas.drawPath(s.path, s.paint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                currentMoved = false;
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) break;
                for (int h = 0; h < event.getHistorySize(); h++) {
                    current.path.lineTo(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                current.path.lineTo(x, y);
                currentMoved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (current == null) break;
                current.path.lineTo(x, y);
                // A tap leaves a dot: give the path a tiny segment so the round cap is drawn.
                if (!currentMoved) current.path.lineTo(x + 0.1f, y);
                Stroke done = current;
                current = null;
                if (strokeListener != null) strokeListener.onStrokeAdded(done);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (current != null) strokes.remove(current);
                current = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
