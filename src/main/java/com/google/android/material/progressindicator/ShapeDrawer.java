/*
 * Declares an abstract drawer whose subclasses report a size and paint a progress-indicator shape
 * in three steps (background, foreground and label), using the spec held in a shared public field.
 */
package com.google.android.material.progressindicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.DrawableWithAnimatedVisibilityChange;

/**
 * Draws one indicator shape; elapsed and position are fractions from 0 to 1.
 */
public abstract class ShapeDrawer<S extends BaseProgressIndicatorSpec> {
    /**
     * Public and non-final, so it may be replaced after construction.
     */
    public S shape;

    /**
     * The constructor leaves this null until something assigns it.
     */
    public DrawableWithAnimatedVisibilityChange config;

    public ShapeDrawer(S shape) {
        this.shape = shape;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * The 0 to 1 range is only annotated; nothing here clamps elapsed.
     */
    public abstract void drawBackground(@NonNull Canvas canvas,
                                        @FloatRange(from = 0f, to = 1f) float elapsed);

    /**
     * @param currentColor indicator current color
     */
    public abstract void drawForeground(@NonNull Canvas canvas,
                                        @NonNull Paint paint,
                                        @FloatRange(from = 0f, to = 1f) float elapsed,
                                        @FloatRange(from = 0f, to = 1f) float position,
                                        @ColorInt int currentColor);

    /**
     * Unlike the other draw methods, this takes no elapsed fraction.
     */
    public abstract void drawLabel(@NonNull Canvas canvas, @NonNull Paint paint);
}
