/*
 * Text view whose measured width comes from targetWidth, not from the width the parent offers. The
 * offered width mode is kept, except that UNSPECIFIED becomes AT_MOST, and the height spec passes
 * through unchanged. The draw and layout overrides only delegate to the superclass.
 */
package com.pelbenix.messenger.demo.cell.customView;

import android.content.Context;
import android.graphics.Canvas;

import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public class CustomTextView extends EmojiTextView2 {
    /**
     * Width in pixels used on the next measure pass. Assigning it does not request a new layout by
     * itself.
     */
    public int targetWidth;

    public CustomTextView(Context ctx, int targetWidth) {
        super(ctx);
        this.targetWidth = targetWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = canvas.getWidth();
        int h = canvas.getHeight();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the mode of the incoming width spec is used. For example, AT_MOST 900 with
        // targetWidth 400 is measured as AT_MOST 400.
        int measureHeight = MeasureSpec.getSize(widthMeasureSpec);
        int measureMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidth = this.targetWidth;
        switch (measureMode) {
            case MeasureSpec.AT_MOST:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.AT_MOST);
                break;
            case MeasureSpec.EXACTLY:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.UNSPECIFIED:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.AT_MOST);
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
