/*
 * Builds a 96dp tall, full-width row holding one centred TextView. The TextView shows a localised
 * string in the theme's "defaultSubTitle" colour.
 */
package com.pelbenix.messenger.gallery_profile;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.LocaleHelper;
import unnamed.ThemeColors;

/**
 * The row of a list that has nothing to show: the given text, centred.
 */
public class NoContentView extends FrameLayout {
    public final TextView textView;

    public NoContentView(Context context, int textResId) {
        super(context);
        // Height is 96dp converted to pixels and cut to an int, e.g. 192 px at density 2.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (96 * context.getResources().getDisplayMetrics().density)));
        textView = new TextView(context);
        textView.setTextColor(ThemeColors.getColor("defaultSubTitle"));
        textView.setText(LocaleHelper.getString(textResId));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
