/*
 * Shows a padded 14 dp footnote text across the full width, and hides it when the text is empty.
 */
package com.pelbenix.messenger.gallery_picker.cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextInfoPrivacyCell extends FrameLayout {
    public final TextView textView;

    public TextInfoPrivacyCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        float density = context.getResources().getDisplayMetrics().density;
        // Sides get 21 dp, the top 10 dp and the bottom 17 dp, converted with the screen density.
        textView.setPadding((int) (21 * density), (int) (10 * density), (int) (21 * density), (int) (17 * density));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        // Null or empty text makes the TextView GONE, so it takes no space in the cell.
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
