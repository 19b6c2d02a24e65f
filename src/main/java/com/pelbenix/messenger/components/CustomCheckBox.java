/*
 * AppCompat check box that adds one method to tint its box differently for the checked and
 * unchecked states.
 */
package com.pelbenix.messenger.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CustomCheckBox extends AppCompatCheckBox {
    public CustomCheckBox(Context context) {
        super(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Tints the box: the first colour when unchecked, the second when checked. */
    public void setCheckboxColor(int uncheckedColor, int checkedColor) {
        // A colour state list picks the first entry that matches, so the checked entry must come
        // before the empty catch-all. In the reverse order the box would always show
        // uncheckedColor.
        setButtonTintList(new android.content.res.ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{checkedColor, uncheckedColor}));
    }
}
