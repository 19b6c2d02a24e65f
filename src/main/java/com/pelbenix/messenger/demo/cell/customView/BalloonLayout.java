/*
 * Caps the width of a chat bubble container. updateWidth works out a pixel cap from the screen
 * width and three flags, and onMeasure rewrites the incoming width spec with that cap before
 * LinearLayout measures the children. Both constructors call updateWidth. Calling it again later
 * replaces the flags and the cap, which take effect on the next measure pass. Exceptions thrown
 * while measuring or laying out children are printed and not propagated.
 */
package com.pelbenix.messenger.demo.cell.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;

import unnamed.AppUtils;

public class BalloonLayout extends LinearLayout {

    public boolean tail, wide, forwarded;
    public int maxWidth;
    /**
     * Fraction of the screen width used as the cap when AppUtils.isTablet() returns true. A change
     * only matters from the next updateWidth call.
     */
    public float scale = 0.90f;

    public BalloonLayout(@NonNull Context context, boolean forwarded) {
        super(context);
        this.forwarded = forwarded;
        this.tail = false;
        wide = false;
        updateWidth(false, wide, forwarded);
    }

    public BalloonLayout(@NonNull Context context, boolean tail, boolean wide) {
        super(context);
        this.tail = tail;
        this.wide = wide;
        forwarded = false;
        updateWidth(tail, wide, forwarded);
    }

    /**
     * Later steps override earlier ones: wide replaces any forwarded value, and tail only trims
     * when wide is false. Example on a 1080 px phone screen: plain gives 540, and tail makes that
     * 540 minus dp(20). Forwarded gives dpInt(320), minus dp(20) with tail. Wide gives 1080 minus
     * the distance_normal dimension, whatever the other flags are.
     */
    public final void updateWidth(boolean tail, boolean wide, boolean forwarded) {
        this.tail = tail;
        this.forwarded = forwarded;
        this.wide = wide;
        if (AppUtils.isTablet()) {
            maxWidth = Math.round(AppUtils.screenSize.x * scale);
        } else {
            maxWidth = Math.round(AppUtils.screenSize.x * (wide ? 0.9f : 0.5f));
        }
        if (forwarded)
            maxWidth = AppUtils.dpInt(320);
        if (wide) {
            int side = SmsApp.appContext.getResources().getDimensionPixelSize(R.dimen.distance_normal);
            maxWidth = AppUtils.screenSize.x - side;
        } else if (tail) {
            int side = AppUtils.dp(20);
            maxWidth -= side;
        }
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // For wide or forwarded bubbles the parent's limit is ignored and the cap is used as
            // it is, so the bubble can be measured wider than offered. Otherwise the smaller value
            // wins: offered 600 with a cap of 540 measures at most 540. UNSPECIFIED is turned into
            // AT_MOST the cap.
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec), widthSpec;
            switch (MeasureSpec.getMode(widthMeasureSpec)) {
                case MeasureSpec.AT_MOST:
                    if (wide || forwarded)
                        maxWidth = this.maxWidth;
                    else
                        maxWidth = Math.min(maxWidth, this.maxWidth);
                    widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.EXACTLY:
                    if (wide || forwarded)
                        maxWidth = this.maxWidth;
                    else
                        maxWidth = Math.min(maxWidth, this.maxWidth);
                    widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    widthSpec = MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.AT_MOST);
                    break;
                default:
                    widthSpec = widthMeasureSpec;
            }
            super.onMeasure(widthSpec, heightMeasureSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
