/*
 * When a BottomSheetDialog is shown, makes the list at least half the screen tall, or the sheet's
 * current height if that is larger. It then sets the sheet's peek height to half the display on
 * tablets and 60 percent otherwise. Any exception, including a failed cast, is printed and
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelbenix.messenger.R;

public final class ExpandSheetOnShowListener implements DialogInterface.OnShowListener
{
    public final RecyclerView list;

    public ExpandSheetOnShowListener(final RecyclerView list) {
        this.list = list;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        BottomSheetBehavior from;
        int n;
        try {
            final FrameLayout frameLayout = (FrameLayout)((BottomSheetDialog)dialogInterface).findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                // Example: a screen height of 2000 and a sheet height of 800 give a minimum of
                // max(1000, 800) = 1000.
                this.list.setMinimumHeight(Math.max(AppUtils.screenSize.y / 2, frameLayout.getHeight()));
            }
            // If frameLayout is null, this call throws, the catch below handles it, and the peek
            // height stays unchanged.
            from = BottomSheetBehavior.from(frameLayout);
            if (AppUtils.isTablet()) {
                n = AppUtils.displaySize.y / 2;
            }
            else {
                // Example: a display height of 2000 gives a peek height of 1200 here, or 1000 on a
                // tablet.
                n = (int)(AppUtils.displaySize.y * 0.6);
            }
            from.setPeekHeight(n);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
