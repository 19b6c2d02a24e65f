/*
 * Styles each child of a RadioGroup as one segment of a joined control. updateSegmentBackgrounds
 * picks the end, middle or single backgrounds by position and layout direction, and overlaps
 * neighbours by the stroke width. styleButton builds the text colors and the checked and unchecked
 * backgrounds from the tint colors. Styling runs once after inflation and again whenever a tint
 * color changes.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import unnamed.AppUtils;
import unnamed.LocaleHelper;

public class SegmentedGroup extends RadioGroup {

	/**
	 * Only tintCheckedColor gets a value here; tintColor is set in the constructors from a color
	 * resource.
	 */
	public int tintColor, tintCheckedColor = -1;
	/**
	 * One dip converted to pixels and truncated to an int, so a density of 2.75 gives 2.
	 */
	public int strokeWidth;
	public int firstBackgroundRes;
	public int lastBackgroundRes;
	public int firstCheckedBackgroundRes;
	public int lastCheckedBackgroundRes;
	
	/**
	 * Field initializers run after the RadioGroup super constructor, so resources is ready when
	 * the constructor bodies use it.
	 */
	public Resources resources = getResources();

	public SegmentedGroup(Context context) {
		super(context);

		tintColor = resources.getColor(2131100017);
		strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				1, resources.getDisplayMetrics());
	}

	public SegmentedGroup(Context context, AttributeSet attrs) {
		super(context, attrs);

        tintColor = resources.getColor(2131100017);
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, resources.getDisplayMetrics());
    }
	
	public final void updateSegmentBackgrounds() {
        // In RTL the first and last children swap resource pairs, so child 0 gets what the last
        // child gets in LTR, and the reverse.
        if(LocaleHelper.getInstance().isRtl){
            firstBackgroundRes = 2131231847;
            firstCheckedBackgroundRes = 2131231851;
            lastBackgroundRes = 2131231849;
            lastCheckedBackgroundRes = 2131231853;

        }
        else{
            firstBackgroundRes = 2131231849;
            firstCheckedBackgroundRes = 2131231853;
            lastBackgroundRes = 2131231847;
            lastCheckedBackgroundRes = 2131231851;

        }

        // With three children, child 0 gets the first pair and a margin, child 1 the middle pair
        // and a margin, and child 2 the last pair with no margin. A single child gets the
        // single-segment pair, and zero children are left alone.
        int count = super.getChildCount();
		if (count > 1) {
            View v = getChildAt(0);
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) v.getLayoutParams();
            // The new params copy only width, height and weight, so any other margins or gravity
            // on the child are dropped. The negative right margin makes its stroke overlap the
            // next segment.
            RadioGroup.LayoutParams params2 = new RadioGroup.LayoutParams(params.width, params.height, params.weight);
            params2.setMargins(0, 0, -strokeWidth, 0);
            v.setLayoutParams(params2);
			styleButton(getChildAt(0), firstBackgroundRes, firstCheckedBackgroundRes);

			// Middle segments overlap their neighbour by the stroke width.
			for (int i = 1; i < count - 1; i++) {
				styleButton(getChildAt(i), 2131231848, 2131231852);


                View v2 = getChildAt(i);
                RadioGroup.LayoutParams params3 = (RadioGroup.LayoutParams) v2.getLayoutParams();
                RadioGroup.LayoutParams params4 = new RadioGroup.LayoutParams(params3.width, params3.height, params3.weight);
                params4.setMargins(0, 0, -strokeWidth, 0);
                v2.setLayoutParams(params4);
            }

            styleButton(getChildAt(count - 1), lastBackgroundRes, lastCheckedBackgroundRes);
        } else if (count == 1) {
            styleButton(getChildAt(0), 2131231846, 2131231850);
        }
	}

	/**
	 * Each child passed here must be a Button, and both resources must load as GradientDrawable,
	 * or the casts throw ClassCastException.
	 */
	public final void styleButton(View v, int unchecked, int checked) {
        // States are matched in order: pressed shows gray, unpressed and unchecked shows
        // tintColor, and unpressed and checked shows tintCheckedColor.
        ColorStateList colorStateList = new ColorStateList(
                new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { -android.R.attr.state_pressed, -android.R.attr.state_checked}, new int[] { -android.R.attr.state_pressed,  android.R.attr.state_checked}},
                new int[] { Color.GRAY, tintColor, tintCheckedColor}
        );
        ((Button) v).setTextColor(colorStateList);


        // mutate gives this button its own drawable instances, so recoloring them does not change
        // other users of the same resource.
        Drawable drawableChecked = AppUtils.getDrawable(getContext(), unchecked).mutate();
        Drawable drawableUnChecked = AppUtils.getDrawable(getContext(), checked).mutate();

        ((GradientDrawable) drawableChecked).setColor(tintColor);

        ((GradientDrawable) drawableUnChecked).setStroke(strokeWidth,tintColor);



            // The drawable from the first resource argument, filled with tintColor, is shown when
            // checked. The one from the second argument, stroked with tintColor, is shown when not
            // checked.
            StateListDrawable background = new StateListDrawable();

            background.addState(new int[] { -android.R.attr.state_checked }, drawableUnChecked);
            background.addState(new int[] { android.R.attr.state_checked }, drawableChecked);

        v.setBackground(background);

    }

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the XML children are attached, so the child count and the casts see the
		// inflated buttons.
		updateSegmentBackgrounds();

	}

	/**
	 * Restyles every child immediately with the new tint.
	 */
	public void setTintColor(int tintColor) {
		this.tintColor = tintColor;
		updateSegmentBackgrounds();
	}
	public void setTintColor(int tintColor, int tintCheckedColor) {
		this.tintColor = tintColor;
		this.tintCheckedColor = tintCheckedColor;
		updateSegmentBackgrounds();
	}

}
