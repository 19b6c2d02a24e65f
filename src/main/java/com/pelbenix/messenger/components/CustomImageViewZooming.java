/*
 * PhotoView subclass with two forwarding constructors and no added behaviour; zooming comes from
 * PhotoView.
 */
package com.pelbenix.messenger.components;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

public class CustomImageViewZooming extends PhotoView {
    public CustomImageViewZooming(Context context) {
        super(context);
    }

    public CustomImageViewZooming(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
