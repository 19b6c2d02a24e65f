/*
 * Image view of a fixed pixel size, given at construction, that can clip its top two corners to a
 * radius while drawing. onMeasure forces the stored width and height into the specs. onDraw builds
 * a rounded clip path from the view's current size. When the current bitmap has been recycled,
 * onDraw skips drawing and notifies the RecycleListener so the owner can supply a new image.
 */
package com.pelbenix.messenger.demo.cell.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import unnamed.AppUtils;

public class CustomImageView extends com.pelbenix.messenger.components.CustomImageView {


    public final int height, width;
    public final boolean rounded;
    public final float radius;
    public final RecycleListener recycleListener;

    public CustomImageView(Context context, int width, int height, float radius, boolean rounded, RecycleListener recycleListener) {
        super(context);
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.rounded = rounded;
        this.recycleListener = recycleListener;
    }

    /**
     * Path.addRoundRect reads the array as x and y radius pairs for top-left, top-right,
     * bottom-right and bottom-left. Corners whose flag is false keep radius 0 and stay square. The
     * rectangle comes from getWidth and getHeight, so it is empty before layout.
     */
    public final Path buildRoundedPath(float roundness, boolean left_top, boolean right_top, boolean right_bottom, boolean left_bottom) {
        final Path path = new Path();
        final float[] cornerRadius = new float[8];
        if (left_top) {
            cornerRadius[0] = roundness;
            cornerRadius[1] = roundness;
        }

        if (right_top) {
            cornerRadius[2] = roundness;
            cornerRadius[3] = roundness;
        }

        if (right_bottom) {
            cornerRadius[4] = roundness;
            cornerRadius[5] = roundness;
        }

        if (left_bottom) {
            cornerRadius[6] = roundness;
            cornerRadius[7] = roundness;
        }
        path.addRoundRect(new RectF(0, 0, this.getWidth(), this.getHeight()), cornerRadius, Path.Direction.CW);
        return path;
    }


    @Override
    public void onDraw(Canvas canvas) {
        try {
            // A recycled bitmap can't be drawn; let the listener reload it instead
            if (getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) getDrawable()).getBitmap().isRecycled()) {
                if (recycleListener != null)
                    recycleListener.onRecycled();
                return;
            }
            // When AppUtils.isTablet() is false and rounded is true, the image is drawn unclipped.
            // Every other combination clips the top-left and top-right corners to radius.
            if (!AppUtils.isTablet() && rounded) {
                super.onDraw(canvas);
                return;
            }
            canvas.clipPath(buildRoundedPath(radius, true, true, false, false));
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError(e);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec's mode is taken from the width spec's mode, and both sizes come from the
        // constructor, so the sizes the parent offers are discarded.
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.AT_MOST);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.AT_MOST);
                break;
            case MeasureSpec.EXACTLY:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY);
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Fired from onDraw each time a recycled bitmap is found, so it can run on every draw until
     * the drawable is replaced.
     */
    public interface RecycleListener {
        void onRecycled();
    }
}
