/*
 * Builds a bottom bar from code-created views: a cancel text pinned to the start, a done group
 * pinned to the end, and a centered icon button that starts hidden. The done group is a horizontal
 * LinearLayout that ends up holding, from left to right, the secondary badge, the count badge and
 * the done text. Both badges start hidden. updateSelectedCount is the only method that changes
 * state after construction. It shows or hides the count badge, recolors the done text and, only
 * when its disable flag is set, switches the done group on or off. The theme chosen at
 * construction decides the normal text colors.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The picker's bottom bar: cancel on the left, done with a count badge on the right, and an
 * optional icon action button (hidden until a caller shows it).
 */
public class PickerBottomLayout extends FrameLayout {
    public final TextView cancelButton;
    public final LinearLayout doneButton;
    public final TextView doneButtonTextView;
    public final TextView doneButtonBadgeTextView;
    public final ImageView actionButton;
    public final TextView secondaryBadgeView;
    /**
     * Kept so updateSelectedCount can restore the theme's normal done color after greying it out.
     */
    private final boolean darkTheme;

    public PickerBottomLayout(Context context) {
        this(context, true);
    }

    /** A light bar (darkTheme false) is white with blue cancel and done texts. */
    public PickerBottomLayout(Context context, boolean darkTheme) {
        super(context);
        this.darkTheme = darkTheme;
        setBackgroundColor(darkTheme ? 0xff1a1a1a : Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;

        cancelButton = new TextView(context);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cancelButton.setTextColor(darkTheme ? Color.WHITE : 0xff19a7e8);
        cancelButton.setGravity(Gravity.CENTER);
        // 29dp of horizontal padding on each side widens the touch area. At density 2 that is 58
        // px.
        cancelButton.setPadding((int) (29 * density), 0, (int) (29 * density), 0);
        cancelButton.setText(android.R.string.cancel);
        addView(cancelButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.START));

        // A LinearLayout rather than a single TextView, so the badges sit inline before the done
        // text and the whole group takes the click.
        doneButton = new LinearLayout(context);
        doneButton.setOrientation(LinearLayout.HORIZONTAL);
        doneButton.setGravity(Gravity.CENTER_VERTICAL);
        doneButton.setPadding((int) (29 * density), 0, (int) (29 * density), 0);
        addView(doneButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.END));

        doneButtonBadgeTextView = new TextView(context);
        doneButtonBadgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        doneButtonBadgeTextView.setTextColor(Color.WHITE);
        doneButtonBadgeTextView.setGravity(Gravity.CENTER);
        // Oval background for the count badge. With its minimum width equal to its 23dp height, a
        // one-digit count shows as a circle and longer counts stretch it into a pill.
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(0xff5ea8ed);
        doneButtonBadgeTextView.setBackground(badge);
        doneButtonBadgeTextView.setMinWidth((int) (23 * density));
        doneButtonBadgeTextView.setVisibility(View.GONE);
        doneButton.addView(doneButtonBadgeTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (23 * density)));

        doneButtonTextView = new TextView(context);
        doneButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        doneButtonTextView.setTextColor(darkTheme ? Color.WHITE : 0xff19a7e8);
        doneButtonTextView.setGravity(Gravity.CENTER);
        // Spacing between the done text and any compound drawable a caller sets on it.
        doneButtonTextView.setCompoundDrawablePadding((int) (8 * density));
        doneButtonTextView.setText(android.R.string.ok);
        doneButton.addView(doneButtonTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        secondaryBadgeView = new TextView(context);
        secondaryBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        secondaryBadgeView.setTextColor(Color.WHITE);
        secondaryBadgeView.setGravity(Gravity.CENTER);
        // Gets its own mutated copy of the badge drawable, so changing one badge's background
        // leaves the other's alone.
        secondaryBadgeView.setBackground(badge.getConstantState().newDrawable().mutate());
        secondaryBadgeView.setMinWidth((int) (23 * density));
        secondaryBadgeView.setVisibility(View.GONE);
        // Inserted at index 0, so it sits before the count badge, which was added earlier.
        doneButton.addView(secondaryBadgeView, 0, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (23 * density)));

        actionButton = new ImageView(context);
        actionButton.setScaleType(ImageView.ScaleType.CENTER);
        actionButton.setVisibility(View.GONE);
        // Centered in the bar, 48dp wide and full height, and it stays GONE until a caller makes
        // it visible.
        addView(actionButton, new LayoutParams((int) (48 * density), LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Shows the count in the badge (hidden at 0); with disable set, done is off while nothing is
     * selected.
     */
    public void updateSelectedCount(int count, boolean disable) {
        // Example: updateSelectedCount(0, true) hides the badge, greys the text and disables done.
        // updateSelectedCount(0, false) hides the badge and restores the theme color, but leaves
        // the enabled state as it was.
        if (count == 0) {
            doneButtonBadgeTextView.setVisibility(View.GONE);
            if (disable) {
                doneButtonTextView.setTextColor(0xff999999);
                doneButton.setEnabled(false);
            } else {
                doneButtonTextView.setTextColor(darkTheme ? Color.WHITE : 0xff19a7e8);
            }
        } else {
            doneButtonBadgeTextView.setVisibility(View.VISIBLE);
            doneButtonBadgeTextView.setText(String.valueOf(count));
            doneButtonTextView.setTextColor(darkTheme ? Color.WHITE : 0xff19a7e8);
            if (disable) {
                // The enabled state is touched only when disable is set. Example:
                // updateSelectedCount(3, true) shows "3", restores the color and enables done.
                doneButton.setEnabled(true);
            }
        }
    }
}
