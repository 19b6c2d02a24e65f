/*
 * Once the bottom-sheet dialog is shown, hands it to the web page dialog to adjust the sheet
 * height; the cast needs the shown dialog to be a BottomSheetDialog.
 */
package unnamed;

import android.content.DialogInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final WebPageDialog dialog;

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        WebPageDialog dialog = this.dialog;
        dialog.adjustSheetHeight((BottomSheetDialog) dialogInterface);
    }

    public DialogShowListener(WebPageDialog dialog) {
        this.dialog = dialog;
    }
}
