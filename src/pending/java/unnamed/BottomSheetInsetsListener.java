/*
 * On each insets dispatch, copies the bottom mandatory system gesture inset into the bottom sheet
 * behavior's gestureInsetBottom. It then calls updatePeekHeight(false) and returns the insets
 * unchanged.
 */
package unnamed;

import com.google.android.material.internal.ViewUtils;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetInsetsListener implements WindowInsetsListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetInsetsListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding windowInsetsCompatCallback) {
        // The inset is stored before updatePeekHeight runs, so that call works from the current
        // value.
        this.behavior.gestureInsetBottom = windowInsetsCompat.getMandatorySystemGestureInsets().bottom;
        this.behavior.updatePeekHeight(false);
        return windowInsetsCompat;
    }
}
