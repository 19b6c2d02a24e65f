/*
 * A plain View with the two standard constructors and nothing added.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class MediaLineProgress extends View {
    public MediaLineProgress(Context context) {
        super(context);
    }

    public MediaLineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
