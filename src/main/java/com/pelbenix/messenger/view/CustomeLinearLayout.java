/*
 * Caps the height this LinearLayout measures itself to at maxMeasuredSize pixels when that field
 * is positive, by rewriting the height measure spec before LinearLayout measures its children.
 * Width specs pass through unchanged.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CustomeLinearLayout extends LinearLayout {

    /**
     * Zero or less leaves measuring unchanged.
     */
    public int maxMeasuredSize = 0;

    public CustomeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomeLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxMeasuredSize > 0){
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            switch (heightMode) {
                case MeasureSpec.AT_MOST:
                    // A 1000px AT_MOST limit with cap 500 becomes AT_MOST 500; a 300px limit stays
                    // 300.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize < maxMeasuredSize ? heightSize : maxMeasuredSize, MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    // An unlimited height becomes an upper bound of the cap, so content can still
                    // be smaller.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxMeasuredSize, MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.EXACTLY:
                    // An exact size above the cap is cut to the cap, staying exact: 800 with cap
                    // 500 gives exactly 500.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize < maxMeasuredSize ? heightSize : maxMeasuredSize, MeasureSpec.EXACTLY);
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
