/*
 * A ProgressBar with the two standard constructors and a show() that only makes it visible.
 */
package com.pelbenix.messenger.view.aviLoading;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
