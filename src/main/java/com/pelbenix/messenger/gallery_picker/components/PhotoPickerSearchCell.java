/*
 * Builds a horizontal row of two equal-width text buttons, Web at index 0 and GIF at index 1.
 * Clicks pass that index to the delegate set through setDelegate.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The album list's search row: two buttons (web images, GIFs) that tell the delegate which was
 * pressed (0 or 1); shown only when search is allowed.
 */
public class PhotoPickerSearchCell extends LinearLayout {

    public interface SearchDelegate {
        void didPressedSearchButton(int index);
    }

    private SearchDelegate delegate;

    public PhotoPickerSearchCell(Context context, boolean allowGifs) {
        super(context);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        for (int a = 0; a < 2; a++) {
            // Copied into a final local so each click lambda keeps its own button's index rather
            // than the loop variable.
            final int index = a;
            TextView button = new TextView(context);
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(0xff1a1a1a);
            button.setGravity(Gravity.CENTER);
            button.setText(a == 0 ? "Web" : "GIF");
            button.setOnClickListener(v -> {
                // Taps made before a delegate is set are dropped.
                if (delegate != null) {
                    delegate.didPressedSearchButton(index);
                }
            });
            // INVISIBLE rather than GONE keeps the hidden GIF button's weight, so the Web button
            // still takes only half the row.
            if (a == 1 && !allowGifs) {
                button.setVisibility(INVISIBLE);
            }
            // Width 0 with weight 1 splits the row equally. The 48dp height is turned into pixels
            // by hand, so density 2 gives 96 px.
            addView(button, new LayoutParams(0, (int) (48 * density), 1f));
        }
    }

    public void setDelegate(SearchDelegate delegate) {
        this.delegate = delegate;
    }
}
