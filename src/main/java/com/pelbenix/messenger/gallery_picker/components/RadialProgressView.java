/*
 * Turns ProgressCircular into an indeterminate spinner at construction and maps setProgressColor
 * onto its rim color.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;

import com.pelbenix.messenger.components.ProgressCircular;

public class RadialProgressView extends ProgressCircular {
    public RadialProgressView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public void setProgressColor(int color) {
        setRimColor(color);
    }
}
