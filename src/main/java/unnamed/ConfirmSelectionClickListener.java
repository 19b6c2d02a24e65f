package unnamed;

import android.content.DialogInterface;

/**
 * Positive button of the "add contact to chatroom" confirmation: records the chosen contact in the
 * picker's selection and closes the picker.
 */
public final class ConfirmSelectionClickListener implements DialogInterface.OnClickListener {
    public final ChatSearchItemListener selectionListener;
    public final ChatMember contact;

    public ConfirmSelectionClickListener(ChatSearchItemListener selectionListener, ChatMember contact) {
        this.selectionListener = selectionListener;
        this.contact = contact;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatSearchFragment fragment = selectionListener.fragment;
        if (!fragment.selectedIds.contains(contact.value)) {
            fragment.selectedIds.add(contact.value);
        }
        fragment.popFragment();
    }
}
