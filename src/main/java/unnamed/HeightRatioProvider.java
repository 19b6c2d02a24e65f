/*
 * Corner size that scales with the shape's height. getCornerSize multiplies the stored ratio by
 * the bounds height, so a ratio of 0.5 on a 40-pixel-tall rectangle gives 20. Equality compares
 * ratios with ==, so a NaN ratio equals only its own instance. The hash boxes the ratio into a
 * one-element array.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

public final class HeightRatioProvider implements CornerSize {

    public final float heightRatio;

    public HeightRatioProvider(@FloatRange(from = 0f, to = 1f) float heightRatio) {
        this.heightRatio = heightRatio;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        return heightRatio * bounds.height();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeightRatioProvider)) {
            return false;
        }
        HeightRatioProvider that = (HeightRatioProvider) o;
        return heightRatio == that.heightRatio;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {heightRatio});
    }
}
