/*
 * Dialog button listener that closes the dialog and then, if the owning LocationHelper has a
 * resultCallback set, calls its onResolved.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
  public final LocationHelper owner;

  public DialogDismissListener(LocationHelper owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    LocationHelper owner = this.owner;
    dialog.dismiss();
    LocationHelper.PermissionCallback callback = owner.resultCallback;
    if (callback != null) {
      callback.onResolved();
    }
  }
}
