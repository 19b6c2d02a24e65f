package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/**
 * A row of the connection-type chooser was tapped. Rows in ServerAddressClickListener's order:
 * 0 is WebSocket chosen by the user, 1 is Mqtt chosen by the user, 2 leaves the choice to the
 * server. The choice is stored for the account and the chooser dialog closes.
 */
public final class ServerOptionListener implements DialogInterface.OnClickListener {
    public final UpdatePresenter presenter;
    public final AlertDialog dialog;

    public ServerOptionListener(UpdatePresenter presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface unused, int position) {
        ConnectionManager connectionManager = ConnectionManager.getInstance(presenter.accountId);
        if (position == 0 || position == 1) {
            connectionManager.setSslAlertSchema(position == 1);
            connectionManager.setSchemaChooser(TransportMode.USER_CHOOSE);
        } else if (position == 2) {
            connectionManager.setSchemaChooser(TransportMode.SERVER_CHOOSE);
        }
        dialog.dismiss();
    }
}
