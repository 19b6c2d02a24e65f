/*
 * Handles taps on a view owned by UpdatePresenter, but only while no account is enabled in
 * AccountSettings. Taps are counted in updatePresenter.step, and the tap that finds step at 10
 * opens a dialog for choosing the connection type, then resets step to 1. The dialog lists
 * WebSocket, Mqtt and server-chosen options and marks the one in effect. When a client exists, the
 * title also reports how the current address was chosen. Each tap that passes the account check
 * logs a main_versionGap_click event, and any exception resets the count.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.ArrayList;

public final class ServerAddressClickListener implements View.OnClickListener {
    public final UpdatePresenter serverChooser;

    public ServerAddressClickListener(UpdatePresenter updatePresenter) {
        this.serverChooser = updatePresenter;
    }

    @Override
    public final void onClick(View view) {
        UpdatePresenter updatePresenter = this.serverChooser;
        if (!AccountSettings.getInstance(updatePresenter.accountId).hasAnyEnabledAccount()) {
            try {
                // Starting from step 1, taps one to nine raise it to 10, and the tenth tap opens
                // the dialog.
                int step = updatePresenter.step;
                if (step == 10) {
                    ArrayList arrayList = new ArrayList<>();
                    String title = "";
                    // With a client, the labels say who chose the address and the title reports
                    // the current mode. Without one, plain labels are shown and the mark comes
                    // from the stored MQTT schema.
                    if (ConnectionManager.getInstance(updatePresenter.accountId).getClientForAccount(AccountSession.getInstance(updatePresenter.accountId).getUserId()) != null) {
                        String defaultScheme = ConnectionManager.getInstance(updatePresenter.accountId).getDefaultScheme();
                        String alertScheme = ConnectionManager.getInstance(updatePresenter.accountId).getAlertScheme();
                        arrayList.add(updatePresenter.new ServerOption("WebSocket (User Choose)"));
                        arrayList.add(updatePresenter.new ServerOption("Mqtt (User Choose)"));
                        arrayList.add(updatePresenter.new ServerOption("Server Choose (" + ConnectionManager.getInstance(updatePresenter.accountId).getSchemeLabel(ConnectionManager.getInstance(updatePresenter.accountId).getDefaultScheme()) + ")"));
                        switch (ConnectionManager.getInstance(updatePresenter.accountId).getServerChooser().ordinal()) {
                            case 0:
                                title = ConnectionManager.getInstance(updatePresenter.accountId).getSchemeLabel(defaultScheme) + " - The address has been chosen by the server.";
                                ((UpdatePresenter.ServerOption) arrayList.get(2)).selected = true;
                                break;
                            case 1:
                                title = ConnectionManager.getInstance(updatePresenter.accountId).getSchemeLabel(alertScheme) + " - The address has been chosen by the user.";
                                if ("ssl://".equalsIgnoreCase(alertScheme)) {
                                    ((UpdatePresenter.ServerOption) arrayList.get(1)).selected = true;
                                } else if ("wss://".equalsIgnoreCase(alertScheme)) {
                                    ((UpdatePresenter.ServerOption) arrayList.get(0)).selected = true;
                                } else {
                                    "tcp://".equalsIgnoreCase(alertScheme);
                                }
                                break;
                            case 2:
                                title = "WebSocket - The address has been forced by the application.";
                                ((UpdatePresenter.ServerOption) arrayList.get(0)).selected = true;
                                break;
                            case 3:
                                title = "Mqtt - The address has been forced by the application.";
                                ((UpdatePresenter.ServerOption) arrayList.get(1)).selected = true;
                                break;
                            case 4:
                                title = "TCP - The address has been forced by the application.";
                                break;
                            default:
                                break;
                        }
                        // The "Current : " prefix is added only when a case set a title, so an
                        // unmatched ordinal leaves the title empty.
                        if (!TextUtils.isEmpty(title)) {
                            title = "Current : " + title;
                        }
                    } else {
                        arrayList.add(updatePresenter.new ServerOption("WebSocket"));
                        arrayList.add(updatePresenter.new ServerOption("Mqtt"));
                        arrayList.add(updatePresenter.new ServerOption("Server Choose"));
                        if ("ssl://".equalsIgnoreCase(AccountSession.getInstance(updatePresenter.accountId).getMqttSchemaServer("ssl://"))) {
                            ((UpdatePresenter.ServerOption) arrayList.get(1)).selected = true;
                        } else {
                            ((UpdatePresenter.ServerOption) arrayList.get(0)).selected = true;
                        }
                    }

                    RecyclerView recyclerView = new RecyclerView(view.getContext());
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new WrapLinearLayoutManager(view.getContext()));
                    Context context = view.getContext();
                    AlertDialog serverChooserDialog = new AlertDialog(context, 0);
                    serverChooserDialog.title = title;
                    serverChooserDialog.customView = recyclerView;
                    // The option list is the dialog's custom view. Each choice goes to a
                    // ServerOptionListener that holds both the presenter and this dialog.
                    recyclerView.setAdapter(updatePresenter.new ItemAdapter(arrayList, new ServerOptionListener(updatePresenter, serverChooserDialog)));
                    serverChooserDialog.show();
                    // The count restarts after the dialog opens, so opening it again takes another
                    // full run of taps.
                    updatePresenter.step = 1;
                } else {
                    updatePresenter.step = step + 1;
                }
            } catch (Exception e) {
                // Any exception while building or showing the dialog also restarts the count.
                updatePresenter.step = 1;
            }
            LayoutHelper.logEvent(AnalyticsEvent.main_versionGap_click);
        }
    }
}
