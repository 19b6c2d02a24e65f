/*
 * Draws a row of equal rounded bars across the view's padded width, centred vertically, in the
 * wave colour. The chunk size, spacing, radius, minimum height and colour setters each store their
 * value and call invalidate, so the row is redrawn.
 */
package com.pelbenix.messenger.util.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import unnamed.PageCallback;

public class AudioWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The same rectangle is reused for each bar, so onDraw allocates nothing.
     */
    private final RectF chunk = new RectF();
    private int chunkWidth;
    private int chunkHeight;
    private int chunkRadius;
    private int chunkSpacing;
    private int minChunkHeight;
    private boolean expansionAnimated = true;
    private PageCallback onProgressListener;

    public AudioWaveView(Context context) {
        super(context);
    }

    public void setChunkWidth(int chunkWidth) {
        this.chunkWidth = chunkWidth;
        invalidate();
    }

    public void setChunkHeight(int chunkHeight) {
        this.chunkHeight = chunkHeight;
        invalidate();
    }

    public void setChunkRadius(int chunkRadius) {
        this.chunkRadius = chunkRadius;
        invalidate();
    }

    public void setChunkSpacing(int chunkSpacing) {
        this.chunkSpacing = chunkSpacing;
        invalidate();
    }

    public void setMinChunkHeight(int minChunkHeight) {
        this.minChunkHeight = minChunkHeight;
        invalidate();
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setExpansionAnimated(boolean expansionAnimated) {
        this.expansionAnimated = expansionAnimated;
    }

    public void setOnProgressListener(PageCallback listener) {
        this.onProgressListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int step = chunkWidth + chunkSpacing;
        // A step of 0 or less would never move x forward, so in that case nothing is drawn.
        if (step <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Every bar is minChunkHeight tall, and at least 1 px.
        float half = Math.max(minChunkHeight, 1) / 2f;
        // A bar is placed only while it fits whole before the right padding. Width 800, no
        // padding, chunkWidth 4 and spacing 2 give bars at x = 0, 6, …, 792, which is 133 bars in
        // all. The loop stops there because 798 + 4 passes 800.
        for (int x = getPaddingLeft(); x + chunkWidth <= getWidth() - getPaddingRight(); x += step) {
            chunk.set(x, centerY - half, x + chunkWidth, centerY + half);
            canvas.drawRoundRect(chunk, chunkRadius, chunkRadius, paint);
        }
    }

    private float progress;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    private byte[] scaledData;

    public void setScaledData(byte[] scaledData) {
        this.scaledData = scaledData;
        invalidate();
    }
}
