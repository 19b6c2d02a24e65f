/*
 * Scroll listener for an AlertDialog: on each scroll change it recomputes whether the top and
 * bottom shadows should show, then redraws the scroll view.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class DialogScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AlertDialog dialogHolder;

    public DialogScrollListener(AlertDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onScrollChanged() {
        AlertDialog dialogHolder = this.dialogHolder;
        AlertDialog alertDialog2 = dialogHolder;
        CustomTextView customTextView = alertDialog2.titleView;
        // The top shadow (index 0) shows only when a title view exists and the scroll offset has
        // passed the content's top; e.g. scrollY 40 with contentLayout top 0 shows it, and scrollY
        // 0 hides it.
        AlertDialog.setShadowVisible(alertDialog2, 0, (customTextView == null || alertDialog2.scrollView.getScrollY() <= alertDialog2.contentLayout.getTop()) ? false : true);
        AlertDialog alertDialog4 = dialogHolder;
        // The bottom shadow (index 1) shows while a button row exists and the visible bottom
        // (scrollY plus height) is above the content's bottom, meaning more content lies below.
        AlertDialog.setShadowVisible(alertDialog4, 1, alertDialog4.buttonLayout != null && alertDialog4.scrollView.getScrollY() + alertDialog4.scrollView.getHeight() < alertDialog4.contentLayout.getBottom());
        AlertDialog alertDialog5 = dialogHolder;
        alertDialog5.scrollView.invalidate();
    }
}
