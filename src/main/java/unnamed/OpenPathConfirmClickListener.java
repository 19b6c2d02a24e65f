package unnamed;

import android.content.DialogInterface;

public final class OpenPathConfirmClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogHelper owner;
    public final String path;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Opens the given path using the host's activity when the dialog button is clicked.
        AppUtils.openPath(this.owner.host.activity, this.path);
    }

    public OpenPathConfirmClickListener(ConfirmDialogHelper owner, String path) {

        this.owner = owner;
        this.path = path;
    }
}
