/*
 * Builds a section title row with a fixed height from a bold, single-line title and, only when
 * text2 is set, a smaller end-aligned second text. All sizes are given in dp and converted once
 * with the screen density in the constructor.
 */
package com.pelbenix.messenger.gallery_picker.cells;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Section title row, with an optional second text at the end (for example a counter).
 */
public class HeaderCell extends FrameLayout {
    public final TextView textView;
    public TextView textView2;
    /**
     * Pixel height that onMeasure forces, which is topMargin plus 25 dp; for example topMargin 15
     * at density 2 gives 80 px.
     */
    public final int height;

    public HeaderCell(Context context, boolean dialog, int padding, int topMargin, boolean text2) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        height = (int) ((topMargin + 25) * density);
        int side = (int) (padding * density);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.START | Gravity.TOP);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP);
        params.setMargins(side, (int) (topMargin * density), side, 0);
        addView(textView, params);
        // Without text2, textView2 stays null, so getTextView2 returns null and setText2 does
        // nothing.
        if (text2) {
            textView2 = new TextView(context);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView2.setGravity(Gravity.END | Gravity.TOP);
            LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
            // The second text sits 2 dp lower than the title, which lines up the smaller 13 dp
            // text with the 15 dp title.
            params2.setMargins(side, (int) ((topMargin + 2) * density), side, 0);
            addView(textView2, params2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec from the parent is ignored, so the row is always the constructor height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText2(CharSequence text) {
        if (textView2 != null) {
            textView2.setText(text);
        }
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getTextView2() {
        return textView2;
    }
}
