/*
 * Circle-clips a frame layout and keeps touches outside that circle from its children.
 * onSizeChanged derives the center and radius from the new size and passes them either to an oval
 * outline provider (API 21+, where the constructor turns outline clipping on) or to clipPath,
 * which dispatchDraw applies on older versions. onInterceptTouchEvent tests against the same
 * center and radius, which stay zero until the first size change.
 */
package com.pelbenix.messenger.demo.cell;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * FrameLayout clipped to a circle; touches outside the circle are intercepted instead of reaching the children.
 */
public class RoundFrameLayout extends FrameLayout {

    public final Path clipPath = new Path();
    public int centerX;
    public int centerY;
    public int radius;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }


    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
        }
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture for this layout's own onTouchEvent. With center (50,30)
        // and radius 30, a touch at (90,30) lies 40 away and is intercepted, while one at (60,40)
        // lies about 14 away and reaches the children.
        return Math.hypot(
                Math.abs(ev.getX() - centerX),
                Math.abs(ev.getY() - centerY)
        ) > radius;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = Math.round(w / 2f);
        centerY = Math.round(h / 2f);
        // The radius follows the shorter side, so the circle fits a non-square view. For w=101 and
        // h=60 the center is (51,30), since round(50.5)=51, and the radius is 30, so the oval
        // spans 21..81 by 0..60.
        radius = (int) Math.floor(Math.min(w, h) / 2f);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new CircleOutlineProvider(centerX, centerY, radius));
        } else {
            // Reset drops the circle for the previous size so only the current one clips.
            clipPath.reset();
            clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static class CircleOutlineProvider extends ViewOutlineProvider {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        /**
         * Converts center and radius into the bounding square that setOval expects.
         */
        public CircleOutlineProvider(int centerX, int centerY, int radius) {
            this.left = centerX - radius;
            this.top = centerY - radius;
            this.right = centerX + radius;
            this.bottom = centerY + radius;
        }


        @Override
        public void getOutline(View view, Outline outline) {
            outline.setOval(left, top, right, bottom);
        }
    }
}
