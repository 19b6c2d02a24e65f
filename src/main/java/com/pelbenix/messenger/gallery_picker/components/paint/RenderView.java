/*
 * Turns finger touches into strokes on a Painting and shows the painting's bitmap. Each touch
 * point goes into the StrokeRenderer's three-slot controlPoints buffer. When that buffer fills, or
 * the finger lifts, smoothAndFlush is called and a redraw is queued behind the render thread's
 * pending work. The view draws renderTarget, which is the Painting's own bitmap. A Holder gets a
 * result bitmap by posting a task to the same thread and waiting on it.
 */
package com.pelbenix.messenger.gallery_picker.components.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Semaphore;

import unnamed.AppUtils;
import unnamed.Brush;
import unnamed.Painting;
import unnamed.RenderBitmapTask;
import unnamed.RenderViewReleaseTask;
import unnamed.Renderer;
import unnamed.StrokeRenderer;
import unnamed.Vector3;

/**
 * The paint screen's canvas: a finger drawn over it makes smoothed strokes (StrokeRenderer) that
 * its render thread paints into the painting, which the view shows.
 */
public class RenderView extends View {

    /**
     * The render thread: strokes are painted and the result read back on it.
     */
    public static class RenderThread extends HandlerThread {
        private Handler handler;

        /**
         * start() must come before getLooper(), which hands back the looper only once the thread
         * is running; the handler then runs every post on this thread in the order it was posted.
         */
        public RenderThread() {
            super("paint");
            start();
            handler = new Handler(getLooper());
        }

        public void postRunnable(Runnable runnable) {
            postRunnable(runnable, 0L);
        }

        public void postRunnable(Runnable runnable, long delay) {
            handler.postDelayed(runnable, delay);
        }
    }

    /**
     * Hands the drawing out as a bitmap (RenderBitmapTask).
     */
    public class Holder {
        public final RenderView renderView = RenderView.this;

        /**
         * Blocks the caller until a permit is released on a semaphore that starts with none; only
         * the posted task is handed it. It must not be called on the render thread, where the task
         * would queue behind this waiting call. If interrupted, the interrupt flag is set again
         * and whatever result[0] holds, possibly null, is returned.
         */
        public Bitmap getResultBitmap() {
            Bitmap[] result = new Bitmap[1];
            Semaphore done = new Semaphore(0);
            renderThread.postRunnable(new RenderBitmapTask(this, result, done));
            try {
                done.acquire();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return result[0];
        }
    }

    public RenderThread renderThread;
    public Renderer renderer;
    public Bitmap renderTarget;
    public final Painting painting;
    public final StrokeRenderer input;
    public int currentColor = Color.RED;
    public float currentWeight = 8f;
    public Brush currentBrush = new Brush();

    public RenderView(Context context, int width, int height) {
        super(context);
        // Built first because the Painting is given the thread; the StrokeRenderer comes last, as
        // it receives this view.
        renderThread = new RenderThread();
        painting = new Painting(width, height, renderThread);
        renderer = new Renderer(painting);
        renderTarget = painting.bitmap;
        input = new StrokeRenderer(this);
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public float getCurrentWeight() {
        return currentWeight;
    }

    public Brush getCurrentBrush() {
        return currentBrush;
    }

    public Painting getPainting() {
        return painting;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a render thread the gesture is refused, so none of its later events arrive.
        if (renderThread == null) {
            return false;
        }
        Vector3 point = new Vector3(event.getX(), event.getY(), 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new stroke starts from an empty buffer.
                input.pointCount = 0;
                input.startOfStroke = true;
                addPoint(point);
                return true;
            case MotionEvent.ACTION_MOVE:
                addPoint(point);
                return true;
            case MotionEvent.ACTION_UP:
                addPoint(point);
                input.smoothAndFlush(true);
                redrawAfterRender();
                return true;
            // Other actions are consumed but change nothing.
            default:
                return true;
        }
    }

    /**
     * From the empty buffer left by ACTION_DOWN, the first and second points only fill slots 0 and
     * 1. The third fills slot 2 and makes pointCount 3, which triggers a non-final smoothAndFlush
     * and a redraw. A buffer still at 3 when the next point arrives is flushed before that point
     * is written.
     */
    private void addPoint(Vector3 point) {
        if (input.pointCount == 3) {
            input.smoothAndFlush(false);
        }
        input.controlPoints[input.pointCount++] = point;
        if (input.pointCount == 3) {
            input.smoothAndFlush(false);
            redrawAfterRender();
        }
    }

    private void redrawAfterRender() {
        // The render thread runs posts in order, so the invalidate is issued only after everything
        // queued there before it has run. It then hops to the UI thread, the only thread where
        // invalidate may be called.
        renderThread.postRunnable(new Runnable() {
            @Override
            public void run() {
                AppUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 0L);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A recycled bitmap cannot be drawn, so the view stays blank until a live target exists;
        // the bitmap is drawn unscaled at the top-left corner.
        if (renderTarget != null && !renderTarget.isRecycled()) {
            canvas.drawBitmap(renderTarget, 0, 0, null);
        }
    }

    /**
     * Frees the view's drawing and ends its render thread (RenderViewReleaseTask).
     */
    public void shutdown() {
        if (renderThread != null) {
            // The release task runs right away on the calling thread, not posted to the render
            // thread.
            new RenderViewReleaseTask(this).run();
        }
    }
}
