/*
 * Lays out a single-line title and a square icon slot in one 40dp-high frame. setText fills the
 * title and shows or hides the icon, and setOnIconClickListener attaches a click handler to the
 * icon alone.
 */
package com.pelbenix.messenger.demo.cell;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A sticker pack's title row in the sticker grid, with an optional icon at the end (shown only
 * when setText gets an icon resource).
 */
public class StickerSetNameCell extends FrameLayout {
    public final TextView textView;
    public final ImageView iconView;

    public StickerSetNameCell(Context context) {
        super(context);
        // Every size below is a dp value multiplied by this density and truncated; at density 2,
        // 40dp becomes 80px.
        float density = context.getResources().getDisplayMetrics().density;
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density), Gravity.TOP);
        textParams.leftMargin = textParams.rightMargin = (int) (16 * density);
        addView(textView, textParams);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden from the start, so a cell that is never given an icon shows none.
        iconView.setVisibility(GONE);
        addView(iconView, new LayoutParams((int) (40 * density), (int) (40 * density), Gravity.TOP | Gravity.END));
    }

    public void setText(CharSequence text, int iconResId) {
        textView.setText(text);
        // A resource id of 0 means no icon, so a reused cell rebound without one hides the
        // previous icon instead of keeping it.
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void setOnIconClickListener(View.OnClickListener listener) {
        iconView.setOnClickListener(listener);
    }
}
