/*
 * Blank spacer that fills the width it is offered and keeps a fixed height.
 */
package com.pelbenix.messenger.demo.cell;

import android.content.Context;
import android.widget.FrameLayout;

public class EmptyCell extends FrameLayout {
    public int height = 8;

    public EmptyCell(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height goes straight into an EXACTLY spec as pixels, 8 by default. The parent's width is
        // kept.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY));
    }

    public void setHeight(int height) {
        this.height = height;
        // requestLayout makes the new height take effect on the next measure pass.
        this.requestLayout();
    }
}
