package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * ChatroomSearchDialog's edit button: closes the dialog and opens the pending message's chatroom,
 * where its text is edited.
 */
public final class EditClickListener implements View.OnClickListener {
    public final ChatroomSearchDialog dialog;

    public EditClickListener(ChatroomSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.chatroom != null && dialog.activity instanceof MainActivity) {
            ((MainActivity) dialog.activity).showHideComposeFragment(dialog.chatroom.id, dialog.chatroom.identifier, true);
        }
    }
}
