/*
 * Drawable that paints an overlay drawable centered on a base drawable. Each draw stretches the
 * base to the bounds, then places the overlay over the full bounds, at an override size or at its
 * intrinsic size, shifted by the offsets. Sizes come from the base unless overridden. State,
 * opacity, color filter and constant state come from the overlay alone, and alpha reaches both.
 * Overlay invalidation and scheduling calls are routed through this drawable to its own host.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class LayeredDrawable extends Drawable implements Drawable.Callback {
    public Drawable baseDrawable;
    /**
     * When true, the overlay fills the whole bounds, and both offsets and override sizes are
     * ignored.
     */
    public boolean fillBounds;
    public Drawable overlayDrawable;
    /**
     * Pixel shifts added to the centered overlay's position in either sizing mode.
     */
    public int overlayOffsetX;
    public int overlayOffsetY;
    /**
     * Fixed overlay size, used only when overrideWidth is non-zero.
     */
    public int overrideHeight;
    public int overrideWidth;
    /**
     * A value of 0 means the base drawable's size is used; any other value replaces both the
     * intrinsic and the minimum size.
     */
    public int intrinsicHeightOverride;
    public int intrinsicWidthOverride;

    public LayeredDrawable(Drawable baseDrawable, Drawable overlayDrawable) {
        this.baseDrawable = baseDrawable;
        this.overlayDrawable = overlayDrawable;
        // Registering as the overlay's callback lets its invalidations redraw this drawable; the
        // base gets no callback.
        overlayDrawable.setCallback(this);
    }

    public LayeredDrawable(Drawable baseDrawable, Drawable overlayDrawable, int overlayOffsetX, int overlayOffsetY) {
        this.baseDrawable = baseDrawable;
        this.overlayDrawable = overlayDrawable;
        this.overlayOffsetX = overlayOffsetX;
        this.overlayOffsetY = overlayOffsetY;
        overlayDrawable.setCallback(this);
    }

    public void draw(Canvas canvas) {
        this.baseDrawable.setBounds(getBounds());
        this.baseDrawable.draw(canvas);
        int left;
        if (this.fillBounds) {
            this.overlayDrawable.setBounds(getBounds());
        } else if (this.overrideWidth != 0) {
            // Centering example: bounds 0 to 100 wide, override 40 and offset 5 give left 50 - 20
            // + 5 = 35 and right 75.
            left = (getBounds().centerX() - (this.overrideWidth / 2)) + this.overlayOffsetX;
            int top = (getBounds().centerY() - (this.overrideHeight / 2)) + this.overlayOffsetY;
            this.overlayDrawable.setBounds(left, top, this.overrideWidth + left, this.overrideHeight + top);
        } else {
            left = (getBounds().centerX() - (this.overlayDrawable.getIntrinsicWidth() / 2)) + this.overlayOffsetX;
            int top = (getBounds().centerY() - (this.overlayDrawable.getIntrinsicHeight() / 2)) + this.overlayOffsetY;
            this.overlayDrawable.setBounds(left, top, this.overlayDrawable.getIntrinsicWidth() + left, this.overlayDrawable.getIntrinsicHeight() + top);
        }
        this.overlayDrawable.draw(canvas);
    }

    /**
     * Only the overlay's constant state is returned, so the base is not part of it.
     */
    public ConstantState getConstantState() {
        return this.overlayDrawable.getConstantState();
    }

    public int getIntrinsicHeight() {
        return this.intrinsicHeightOverride == 0 ? this.baseDrawable.getIntrinsicHeight() : this.intrinsicHeightOverride;
    }

    public int getIntrinsicWidth() {
        return this.intrinsicWidthOverride == 0 ? this.baseDrawable.getIntrinsicWidth() : this.intrinsicWidthOverride;
    }

    public int getMinimumHeight() {
        return this.intrinsicHeightOverride == 0 ? this.baseDrawable.getMinimumHeight() : this.intrinsicHeightOverride;
    }

    public int getMinimumWidth() {
        return this.intrinsicWidthOverride == 0 ? this.baseDrawable.getMinimumWidth() : this.intrinsicWidthOverride;
    }

    public int getOpacity() {
        return this.overlayDrawable.getOpacity();
    }

    public int[] getState() {
        return this.overlayDrawable.getState();
    }

    public void invalidateDrawable(@NonNull Drawable drawable) {
        invalidateSelf();
    }

    public boolean isStateful() {
        return this.overlayDrawable.isStateful();
    }

    public void jumpToCurrentState() {
        this.overlayDrawable.jumpToCurrentState();
    }

    public void scheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable, long when) {
        scheduleSelf(runnable, when);
    }

    public void setAlpha(int i) {
        // Alpha is applied to both layers, unlike the color filter, which reaches only the
        // overlay.
        this.overlayDrawable.setAlpha(i);
        this.baseDrawable.setAlpha(i);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.overlayDrawable.setColorFilter(colorFilter);
    }

    /**
     * Returns true whatever the overlay reports.
     */
    public boolean setState(int[] stateSet) {
        this.overlayDrawable.setState(stateSet);
        return true;
    }

    public void unscheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable) {
        unscheduleSelf(runnable);
    }

    public boolean onStateChange(int[] stateSet) {
        return true;
    }
}
