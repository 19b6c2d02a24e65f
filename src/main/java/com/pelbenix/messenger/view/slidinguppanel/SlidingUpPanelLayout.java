/*
 * A plain FrameLayout with the two standard view constructors, one for code and one for XML
 * inflation, and no behaviour of its own.
 */
package com.pelbenix.messenger.view.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {
    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
