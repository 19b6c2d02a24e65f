/*
 * EditText whose cursor is rebuilt as a solid drawable from cursorColor and cursorWidth whenever
 * setCursorColor is called.
 */
package com.pelbenix.messenger.components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    protected int cursorColor = 0xff5ea9e6;
    protected float cursorWidth = 2.0f;
    protected int cursorHeight;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCursorColor(int color) {
        cursorColor = color;
        updateCursorDrawable();
    }

    /**
     * setTextCursorDrawable exists only from Android Q, so on older versions the colour is stored
     * but never applied.
     */
    protected void updateCursorDrawable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            return;
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(cursorColor);
        float density = getResources().getDisplayMetrics().density;
        // The width converts dp to pixels and rounds up, e.g. 2 dp at density 2.75 gives 6 px. A
        // height of -1 leaves the drawable without a set height.
        cursor.setSize((int) Math.ceil(cursorWidth * density), cursorHeight > 0 ? cursorHeight : -1);
        setTextCursorDrawable(cursor);
    }
}
