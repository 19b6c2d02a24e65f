/*
 * NumberPicker subclass with two forwarding constructors and no added behaviour.
 */
package com.pelbenix.messenger.components;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.NumberPicker;

public class CustomNumberPicker extends NumberPicker {
    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
