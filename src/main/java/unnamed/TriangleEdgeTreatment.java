/*
 * Draws a pointed tip as two straight segments that meet above the given centre position.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class TriangleEdgeTreatment extends OverscrollHelper {
    public final float inset;

    public TriangleEdgeTreatment(float size) {
        // The stored inset is 0.001 smaller than the size passed in; it sets the length of each
        // leg of the tip.
        this.inset = size - 0.001f;
    }

    @Override
    public boolean isOverscrollEnabled() {
        return true;
    }

    @Override
    public void applyOverscroll(float length,
                            float center, float interpolation, @NonNull OverscrollTarget overscrollTarget) {
        // Both offsets come out equal to inset·√2/2, so each leg runs at 45 degrees and is inset
        // long. For example, inset 10 gives offsets of about 7.071, a tip at y ≈ -4.142 and end
        // points at y ≈ 2.929 with x = center ± 7.071.
        float sqrt = (float) ((((double) this.inset) * Math.sqrt(2.0d)) / 2.0d);
        float sqrt2 = (float) Math.sqrt(Math.pow((double) this.inset, 2.0d) - Math.pow((double) sqrt, 2.0d));
        overscrollTarget.moveTo(center - sqrt, (-((float) ((((double) this.inset) * Math.sqrt(2.0d)) - ((double) this.inset)))) + sqrt2);
        overscrollTarget.lineTo(center, (-((float) ((((double) this.inset) * Math.sqrt(2.0d)) - ((double) this.inset)))));
        overscrollTarget.lineTo(sqrt + center, (-((float) ((((double) this.inset) * Math.sqrt(2.0d)) - ((double) this.inset)))) + sqrt2);
    }
}
