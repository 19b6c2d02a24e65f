package unnamed;

import android.view.View;

public class ServiceLedClickListener implements View.OnClickListener {

    public final NotificationSettingsFragment owner;

    public ServiceLedClickListener(final NotificationSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        // The "serviceLed" key picks which LED color setting the dialog edits.
        NotificationSettingsFragment.showLedColorDialog(owner, "serviceLed");
    }
}
