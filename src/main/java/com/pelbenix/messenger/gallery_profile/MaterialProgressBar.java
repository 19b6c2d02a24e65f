/*
 * A ProgressBar under its own type, with the constructors used from code and from layout XML; it
 * adds no behaviour.
 */
package com.pelbenix.messenger.gallery_profile;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ProgressBar;

public class MaterialProgressBar extends ProgressBar {
    public MaterialProgressBar(Context context) {
        super(context);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
