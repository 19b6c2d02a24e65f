/*
 * Limits a ScrollView's measured height to maxHeight, where -1 means no limit.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewWithMaxHeight extends ScrollView {

    public int maxHeight = -1;


    public ScrollViewWithMaxHeight(Context context) {
        super(context);
    }

    /**
     * If the parent offers 800 and maxHeight is 500, the view is measured AT_MOST 500 and its
     * layout params height becomes 500.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int h = MeasureSpec.getSize(heightMeasureSpec);
            if (maxHeight != -1 && h > maxHeight)
                h = maxHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
            getLayoutParams().height = h;
        } catch (Exception e) {

        } finally {
            // Any exception in the capping is swallowed, and super.onMeasure still runs with
            // whatever spec had been reached.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Takes effect on the next measure pass, because no layout is requested here.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
