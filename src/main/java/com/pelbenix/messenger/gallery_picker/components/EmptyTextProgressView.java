package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/** The empty view of a list that is still loading: a spinner in the middle, shown once setup is called. */
public class EmptyTextProgressView extends FrameLayout {
    public RadialProgressView progressView;

    public EmptyTextProgressView(Context context) {
        super(context);
    }

    public void setup() {
        if (progressView == null) {
            progressView = new RadialProgressView(getContext());
            addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
