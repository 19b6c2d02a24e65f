package unnamed;

import android.view.View;

public class ChatLedClickListener implements View.OnClickListener {

    public final NotificationSettingsFragment owner;

    public ChatLedClickListener(final NotificationSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        // The "chatLed" key picks which LED color setting the dialog edits.
        NotificationSettingsFragment.showLedColorDialog(owner, "chatLed");
    }
}
