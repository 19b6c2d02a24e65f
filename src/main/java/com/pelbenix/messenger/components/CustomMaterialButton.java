/*
 * MaterialButton subclass that only forwards two constructors and adds no behaviour.
 */
package com.pelbenix.messenger.components;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

public class CustomMaterialButton extends MaterialButton {
    public CustomMaterialButton(Context context) {
        super(context);
    }

    public CustomMaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
