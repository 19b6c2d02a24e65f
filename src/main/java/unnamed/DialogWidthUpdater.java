/*
 * Resizes an AlertDialog's window when run. The width is the smaller of the display width less a
 * margin and a cap chosen by device kind, plus the dialog's horizontal padding.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Window;
import android.view.WindowManager;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class DialogWidthUpdater implements Runnable {
    public final AlertDialog dialog;

    public DialogWidthUpdater(AlertDialog layout) {
        this.dialog = layout;
    }

    @Override
    public final void run() {
        int maxWidth;
        AlertDialog layout = this.dialog;
        // Also records the current display width on the dialog as screenWidth.
        int availableWidth = layout.screenWidth = AppUtils.displaySize.x;
        availableWidth -= AppUtils.dp(56.0f);
        boolean tablet = AppUtils.isTablet();
        // Caps: AppUtils.dp(446) for a landscape tablet, AppUtils.dp(496) for a portrait tablet,
        // AppUtils.dp(356) otherwise.
        if (tablet) {
            boolean landscape = AppUtils.isLandscape();
            if (landscape) {
                maxWidth = AppUtils.dp(446.0f);
            } else {
                maxWidth = AppUtils.dp(496.0f);
            }
        } else {
            maxWidth = AppUtils.dp(356.0f);
        }
        Window window = layout.getWindow();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Starts from a copy of the current attributes so that only width changes when they are
        // set back.
        layoutParams.copyFrom(attributes);
        int width = Math.min(maxWidth, availableWidth);
        Rect padding = layout.padding;
        // Example: content width 900 with padding left 20 and right 20 gives a window width of
        // 940.
        layoutParams.width = width + padding.left + padding.right;
        window.setAttributes(layoutParams);
    }
}
