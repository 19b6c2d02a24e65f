/*
 * Exposes setters for the cursor height and width that the parent edit text keeps, and each one
 * rebuilds the cursor drawable at once.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.util.AttributeSet;

import com.pelbenix.messenger.components.CustomEditText;

public class EditTextBoldCursor extends CustomEditText {
    public EditTextBoldCursor(Context context) {
        super(context);
    }

    public EditTextBoldCursor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCursorSize(int height) {
        cursorHeight = height;
        updateCursorDrawable();
    }

    public void setCursorWidth(float width) {
        cursorWidth = width;
        updateCursorDrawable();
    }
}
