package com.pelbenix.messenger.view.pinlockview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class IndicatorDots extends LinearLayout {
    public IndicatorDots(Context context) {
        super(context);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
