/*
 * An AppCompatImageView under its own type, with the constructors used from code and from layout
 * XML; it adds no behaviour.
 */
package com.pelbenix.messenger.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MsgCircleImageView extends AppCompatImageView {
    public MsgCircleImageView(Context context) {
        super(context);
    }

    public MsgCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
