/*
 * Click handler for a row of a DialogListAdapter. It toggles the row item's value in the adapter's
 * selectedIds and, in selection mode, flips the row checkbox. If the adapter has a listener, it
 * then acts on the ChatSearchFragment behind it. In multi-select mode the fragment mirrors the
 * toggle and refreshes its title. With a chatroom id, it asks for confirmation in a dialog.
 * Otherwise, when the fragment must post an event, it removes the picker and contact list
 * fragments and opens a ComposeFragment for the chosen contact.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.List;

public final class SelectionClickListener implements View.OnClickListener {
    public final DialogListAdapter.DialogViewHolder holder;
    public final BaseItemBinding binding;
    @Override
    public final void onClick(View v) {
        DialogListAdapter.DialogViewHolder holder= this.holder;
        BaseItemBinding binding = this.binding;
        boolean isSelected;
        // The position is read again from the holder on every access, so it must still be a valid
        // index (not RecyclerView.NO_POSITION, -1), or items.get throws.
        if (((DialogListAdapter) holder.getBindingAdapter()).selectedIds.contains(((DialogListAdapter) holder.getBindingAdapter()).items.get(holder.getAdapterPosition()).value)) {
            List<Integer> list = ((DialogListAdapter) holder.getBindingAdapter()).selectedIds;
            // This removes by index from indexOf, so the int value is never taken as an index
            // itself. Since values are only added when absent, each one appears at most once.
            list.remove(list.indexOf(Integer.valueOf(((DialogListAdapter) holder.getBindingAdapter()).items.get(holder.getAdapterPosition()).value)));
            isSelected = false;
        } else {
            ((DialogListAdapter) holder.getBindingAdapter()).selectedIds.add(Integer.valueOf(((DialogListAdapter) holder.getBindingAdapter()).items.get(holder.getAdapterPosition()).value));
            // isSelected records the new state for the listener branch, because the adapter list
            // has already changed.
            isSelected = true;
        }
        // The checkbox is flipped from its own current state, not set from isSelected.
        if (((DialogListAdapter) holder.getBindingAdapter()).selectionMode)
            binding.checkbox.setChecked(!binding.checkbox.isChecked(), true);
        if (((DialogListAdapter) holder.getBindingAdapter()).listener != null) {
            ChatMember contact = ((DialogListAdapter) holder.getBindingAdapter()).items.get(holder.getAdapterPosition());
            // Unchecked cast: any non-null listener here must be a ChatSearchItemListener or
            // this throws.
            ChatSearchItemListener selectionListener = (ChatSearchItemListener) ((DialogListAdapter) holder.getBindingAdapter()).listener;
            ChatSearchFragment picker = selectionListener.fragment;
            // The modes are tried in order: multi-select first, then a positive chatRoomId, then
            // needToPostEvent. If none applies, only the adapter toggle happens.
            if (picker.isMultiSelect) {
                if (isSelected) {
                    picker.selectedIds.add(Integer.valueOf(contact.value));
                } else {
                    // Boxing the value makes the fragment's collection match by value, not by
                    // index.
                    picker.selectedIds.remove(Integer.valueOf(contact.value));
                }
                selectionListener.fragment.updateTitle();
            } else if (picker.chatRoomId > 0L) {
                String chatroomName = ChatroomManager.getInstance(BaseActivity.accountId).getChatroom(selectionListener.fragment.chatRoomId).getDisplayName(BaseActivity.accountId);
                MainActivity activity = selectionListener.fragment.activity;
                AlertDialog dialog = new AlertDialog(activity, 0);
                // The format string receives the contact's display name first and the chatroom's
                // display name second.
                dialog.message = String.format(LocaleHelper.getString(2131820859), ContactsController.getInstance(BaseActivity.accountId).getDisplayName(contact.value), chatroomName);
                dialog.negativeText = LocaleHelper.getString(2131821728);
                dialog.negativeListener = null;
                String positiveText = LocaleHelper.getString(2131822165);
                // The actual action waits in ConfirmSelectionClickListener until the positive
                // button is pressed; the negative button has no listener.
                ConfirmSelectionClickListener confirmListener = new ConfirmSelectionClickListener(selectionListener, contact);
                dialog.positiveText = positiveText;
                dialog.positiveListener = confirmListener;
                dialog.show();
            } else if (picker.needToPostEvent) {
                AppUtils.hideKeyboard(picker.getView());
                // Both fragments are looked up by their class's simple name as tag, and a missing
                // one is simply skipped.
                Fragment pickerFragment = selectionListener.fragment.activity.getSupportFragmentManager().findFragmentByTag(ChatSearchFragment.class.getSimpleName());
                if (pickerFragment != null) {
                    selectionListener.fragment.activity.removeFragment(pickerFragment);
                }
                Fragment listFragment = selectionListener.fragment.activity.getSupportFragmentManager().findFragmentByTag(ContactListFragment.class.getSimpleName());
                if (listFragment != null) {
                    selectionListener.fragment.activity.removeFragment(listFragment);
                }
                MainActivity activity = selectionListener.fragment.activity;
                int identifier = contact.value;
                // -1 means there is no message to show; the check below adds "messageToShow" only
                // for a real id.
                Long messageId = NavigationUtils.getMessageToShow(-1L, 0L);
                ComposeFragment composeFragment = new ComposeFragment();
                Bundle bundle = NavigationUtils.prepareArguments(activity, composeFragment, new Handler(), 200L);
                // chatRoomId 0 with identifier set to the contact value opens the compose screen
                // by contact rather than by an existing chatroom.
                bundle.putLong("chatRoomId", 0L);
                bundle.putInt("identifier", identifier);
                bundle.putBoolean("forward", false);
                bundle.putLong("contact_id", 0L);
                bundle.putString("playerAction", null);
                if (!TextUtils.isEmpty("")) {
                    bundle.putString("parent", "");
                }
                if (messageId.longValue() != -1L) {
                    bundle.putLong("messageToShow", messageId);
                }
                bundle.putBoolean("isSecretChat", false);
                composeFragment.setArguments(bundle);
                // The compose screen is added over android.R.id.content under the tag
                // "COMPOSE_TAG".
                activity.addFragment(android.R.id.content, composeFragment, "COMPOSE_TAG");
            }
        }
    }

    public SelectionClickListener(DialogListAdapter.DialogViewHolder holder, BaseItemBinding binding) {
        this.holder = holder;
        this.binding = binding;
    }
}
