/*
 * A FrameLayout under its own type, with the constructors used from code and from layout XML; it
 * adds no behaviour.
 */
package com.pelbenix.messenger.tooltip;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    public BubbleLayout(Context context) {
        super(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
