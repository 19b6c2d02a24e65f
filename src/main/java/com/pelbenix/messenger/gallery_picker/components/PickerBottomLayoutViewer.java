/*
 * Builds a bottom bar with a cancel text at the start, a done text at the end and a count label in
 * the center. The theme flag, fixed at construction, picks the background and the button text
 * colors. The count label starts hidden, and no method here changes anything after construction.
 * Callers work through the public fields.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The photo viewer's bottom bar: text cancel and done buttons and a selected-count label.
 */
public class PickerBottomLayoutViewer extends FrameLayout {
    /**
     * Public and final, so callers can read which theme the bar was built with.
     */
    public final boolean darkTheme;
    public final TextView cancelButton;
    public final TextView doneButton;
    public final TextView countTextView;

    public PickerBottomLayoutViewer(Context context) {
        this(context, true);
    }

    public PickerBottomLayoutViewer(Context context, boolean darkTheme) {
        super(context);
        this.darkTheme = darkTheme;
        // Dark means a near-black background with white button texts. Light means a white
        // background with blue button texts.
        setBackgroundColor(darkTheme ? 0xff1a1a1a : Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp converted once and shared by both buttons. At density 3 it is 60 px.
        int padding = (int) (20 * density);

        cancelButton = new TextView(context);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cancelButton.setTextColor(darkTheme ? Color.WHITE : 0xff19a7e8);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setPadding(padding, 0, padding, 0);
        cancelButton.setText(android.R.string.cancel);
        addView(cancelButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.START));

        doneButton = new TextView(context);
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        doneButton.setTextColor(darkTheme ? Color.WHITE : 0xff19a7e8);
        doneButton.setGravity(Gravity.CENTER);
        doneButton.setPadding(padding, 0, padding, 0);
        doneButton.setText(android.R.string.ok);
        addView(doneButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.END));

        countTextView = new TextView(context);
        countTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // White whatever the theme, so on the light background it needs a caller-set color or
        // backdrop to be readable.
        countTextView.setTextColor(Color.WHITE);
        countTextView.setGravity(Gravity.CENTER);
        countTextView.setVisibility(View.GONE);
        // Wraps its text and sits centered between the two buttons. It stays GONE until a caller
        // shows it.
        addView(countTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
