/*
 * Wraps another OverscrollHelper and forwards both overridden calls. applyOverscroll's vertical
 * offset is first reduced by a fixed amount. For example, with verticalOffset 10, a call with 25
 * reaches the delegate as 15.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class OffsetEdgeTreatment extends OverscrollHelper {

    @NonNull public final OverscrollHelper delegate;
    public final float verticalOffset;

    public OffsetEdgeTreatment(@NonNull OverscrollHelper delegate, float verticalOffset) {
        this.delegate = delegate;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public boolean isOverscrollEnabled() {
        return delegate.isOverscrollEnabled();
    }

    @Override
    public void applyOverscroll(float horizontalOffset, float verticalOffset, float interpolation, @NonNull OverscrollTarget target) {
        delegate.applyOverscroll(
                horizontalOffset, verticalOffset - this.verticalOffset, interpolation, target);
    }
}
