/*
 * Makes an empty row whose height is size dp and whose width is whatever the parent gives, in
 * every measure mode.
 */
package com.pelbenix.messenger.gallery_picker.cells;

import android.content.Context;
import android.view.View;

/**
 * Empty gap between list sections; the caller sets its shadow background.
 */
public class ShadowSectionCell extends View {
    /**
     * Height in dp, read on each measure; changing it takes effect only at the next layout pass.
     */
    public int size = 12;

    public ShadowSectionCell(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (size * getResources().getDisplayMetrics().density);
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
