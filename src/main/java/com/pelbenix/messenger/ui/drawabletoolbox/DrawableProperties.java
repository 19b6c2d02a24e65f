/*
 * Plain mutable defaults, read and written as public fields; nothing here checks the values or how
 * they combine.
 */
package com.pelbenix.messenger.ui.drawabletoolbox;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/** The settings a DrawableBuilder turns into a GradientDrawable. */
public class DrawableProperties {
    public int shape = GradientDrawable.RECTANGLE;
    /**
     * These -1 sizes and the 3 and 9 ratios are the values GradientDrawable's own ring state
     * starts with.
     */
    public int innerRadius = -1;
    public float innerRadiusRatio = 3f;
    public int thickness = -1;
    public float thicknessRatio = 9f;
    public boolean useLevelForShape = true;

    /**
     * All radii start at 0, which gives square corners.
     */
    public int cornerRadius = 0;
    public int topLeftRadius = 0;
    public int topRightRadius = 0;
    public int bottomRightRadius = 0;
    public int bottomLeftRadius = 0;

    public boolean useGradient = false;
    public int gradientType = GradientDrawable.LINEAR_GRADIENT;
    public int angle = 0;
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public boolean useCenterColor = false;
    public int startColor = Color.WHITE;
    /**
     * Null means no centre colour has been set; useCenterColor is a separate switch.
     */
    public Integer centerColor = null;
    public int endColor = Color.BLACK;
    public int gradientRadiusType = 0;
    public float gradientRadius = 0.5f;
    public boolean useLevel = false;

    public int width = -1;
    public int height = -1;

    public int solidColor = Color.TRANSPARENT;
    public ColorStateList solidColorStateList = null;

    public int strokeWidth = 0;
    public int strokeColor = Color.DKGRAY;
    public ColorStateList strokeColorStateList = null;
    public float dashWidth = 0f;
    public float dashGap = 0f;

    public boolean useRipple = false;
    public int rippleColor = Color.GRAY;
    public ColorStateList rippleColorStateList = null;
    public int rippleRadius = -1;

    public boolean usePadding = false;
    /**
     * An empty Rect, so padding is zero on every side until it is set.
     */
    public Rect padding = new Rect();
}
