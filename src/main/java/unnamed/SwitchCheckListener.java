/*
 * Reacts to a switch in a dialog row. Turning the switch on tells the group settings callback that
 * the row at this position expanded. Turning it off hides the row's panel.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogController.DialogHolder holder;

    public SwitchCheckListener(DialogController.DialogHolder dialogHolder) {
        this.holder = dialogHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DialogController.DialogHolder dialogHolder = this.holder;
        if (isChecked) {
            ((GroupSettingsFragment) dialogHolder.controller.callback).onExpandChanged(true, dialogHolder.position);
            // This applies only when the row's check box is also checked. That check box is always
            // unchecked before returning.
            if (dialogHolder.binding.checkBox.isChecked()) {
                // The panel is shown only if the account's current chatroom is both unmuted and
                // pinned.
                if (!ChatroomManager.getInstance(dialogHolder.controller.accountId).currentChatroom.muted && ChatroomManager.getInstance(dialogHolder.controller.accountId).currentChatroom.isPinned) {
                    dialogHolder.binding.panel.setVisibility(View.VISIBLE);
                }
                dialogHolder.binding.checkBox.setChecked(false);
                return;
            }
            return;
        }
        // Hiding uses GONE, so the panel takes no layout space.
        dialogHolder.binding.panel.setVisibility(View.GONE);
    }
}
