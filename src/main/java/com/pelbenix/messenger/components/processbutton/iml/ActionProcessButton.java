/*
 * A plain AppCompatButton subclass with the code and inflation constructors only; it adds no
 * behaviour of its own.
 */
package com.pelbenix.messenger.components.processbutton.iml;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ActionProcessButton extends AppCompatButton {
    public ActionProcessButton(Context context) {
        super(context);
    }

    public ActionProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
