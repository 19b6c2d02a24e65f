/*
 * Shows a row of round outline dots, one per PIN digit, and fills the first ones white as digits
 * arrive. initDots rebuilds the row for a count and then clears it; updateDot only recolours the
 * dots already there.
 */
package com.pelbenix.messenger.view.pinlockview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import android.widget.LinearLayout;

public class IndicatorDots extends LinearLayout {
    public IndicatorDots(Context context) {
        super(context);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDots(int count) {
        removeAllViews();
        // Each dot is 12 dp across with 6 dp on each side, so each one takes 24 dp of the row.
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        updateDot(0);
    }

    public void updateDot(int filled) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast relies on initDots giving every child a GradientDrawable background.
            GradientDrawable shape = (GradientDrawable) getChildAt(i).getBackground();
            shape.setColor(i < filled ? 0xFFFFFFFF : 0);
            // The density is cast to int before doubling, so a density of 2.75 gives a 4 px
            // stroke, not 5.
            shape.setStroke((int) getResources().getDisplayMetrics().density * 2, 0xFFFFFFFF);
        }
    }
}
