/*
 * An AppCompatTextView with the two standard constructors and no behaviour of its own added.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AnimateTextView extends AppCompatTextView {
    public AnimateTextView(Context context) {
        super(context);
    }

    public AnimateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
