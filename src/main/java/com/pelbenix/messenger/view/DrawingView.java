/*
 * Freehand drawing surface. Each touch from down to up becomes a Stroke, which holds its own Path
 * and a Paint built from the brush or eraser settings at that moment. onDraw replays every stroke
 * into an offscreen layer, so eraser strokes drawn in CLEAR mode wipe earlier strokes without
 * wiping what super.onDraw drew beneath them. Starting a stroke empties undonePaths and sets
 * changed. clearPending makes the next draw drop all strokes.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {

    /**
     * Pairs a path with the paint fixed when the stroke began, so later colour or size changes
     * leave strokes already drawn as they were.
     */
    public static class Stroke {
        public final Path path = new Path();
        public final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    /**
     * Drawing order: later strokes paint over earlier ones, and an eraser stroke clears only what
     * was drawn before it.
     */
    public final List<Stroke> paths = new ArrayList<>();
    /**
     * Emptied whenever a new stroke starts, so whatever it holds can't follow strokes added after
     * it.
     */
    public final List<Stroke> undonePaths = new ArrayList<>();
    /**
     * Takes effect on the next onDraw, not when it is set; the strokes stay in paths until the
     * view redraws.
     */
    public boolean clearPending;
    public boolean changed;
    private boolean eraser;
    private int color = Color.BLACK;
    private int sizeBrush = 10;
    private int sizeEraser = 30;
    private Stroke current;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    // true paints with the brush, false erases: the brush button passes true, the eraser false.
    public void setPaintWithEraser(boolean paint) {
        this.eraser = !paint;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSizeBrish(int size) {
        sizeBrush = size;
    }

    public int getSizeBrush() {
        return sizeBrush;
    }

    public void setSizeEraser(int size) {
        sizeEraser = size;
    }

    public int getSizeEraser() {
        return sizeEraser;
    }

    /**
     * Reads eraser, color and the two sizes at the moment a stroke starts. The eraser paint takes
     * sizeEraser and no colour, because CLEAR ignores colour.
     */
    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraser) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(sizeEraser);
        } else {
            paint.setColor(color);
            paint.setStrokeWidth(sizeBrush);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clear runs only while drawing, so a caller that sets clearPending must also
        // invalidate the view for the strokes to go.
        if (clearPending) {
            clearPending = false;
            paths.clear();
            changed = true;
        }
        // Strokes are composed into a transparent layer: CLEAR turns layer pixels transparent, and
        // the layer is then blended onto the canvas, so the background stays visible under erased
        // areas.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : paths)
            canvas.drawPath(stroke.path, stroke.paint);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                // The stroke is added on touch down, so it shows while the finger is still moving.
                paths.add(current);
                undonePaths.clear();
                changed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke in progress (no preceding down, or after an up) is not
                // consumed and causes no redraw.
                if (current == null)
                    return false;
                current.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel add the last point and end the stroke; moves after that are
                // ignored until the next down.
                if (current != null)
                    current.path.lineTo(x, y);
                current = null;
                break;
            default:
                // Other actions, such as a second finger's pointer events, are not consumed and
                // cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
