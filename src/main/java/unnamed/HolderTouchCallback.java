/*
 * Handles gestures on a member row of a profile list. A long press offers to unblock the row's
 * user, after permission checks against the current account and chatroom. A single tap opens that
 * user's profile. Both paths require the adapter's listener to be a ChatState.ChatRowListener and
 * reach the hosting ChatState through it.
 */
package unnamed;

import android.content.Context;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public class HolderTouchCallback implements GestureClickHandler.ClickListener {
    public final ProfileRowsAdapter.AvatarHolder frame;

    public HolderTouchCallback(ProfileRowsAdapter.AvatarHolder frame) {
        this.frame = frame;
    }

    @Override
    public void onLongPress() {
        // Long press does nothing on the current user's own row.
        if (AccountSession.getInstance(frame.adapter.chatId).getUserId() != frame.chat.getUserId()) {
            // Non-owners must be chatroom admins, and the else binds to the inner if: an admin who
            // is not the owner still cannot act on another admin. The member index is the adapter
            // position minus memberStart. The owner skips both checks.
            if (ChatroomManager.getInstance(frame.adapter.chatId).currentChatroom.ownerId != AccountSession.getInstance(frame.adapter.chatId).getUserId())
                if (!frame.adapter.getChatroom().isAdmin) return;
                else if (frame.adapter.state.members.get(frame.getAdapterPosition() - frame.adapter.state.memberStart).isAdmin)
                    return;
            if (frame.adapter.listener != null) {
                int id = frame.chat.getUserId();
                ChatState.ChatRowListener listener = (ChatState.ChatRowListener) frame.adapter.listener;

                ChatState handler =  listener.chatState;
                String logKey = ChatState.TAG;

                try {
                    Context context = handler.getContext();
                    AlertDialog builder= new AlertDialog(context, 0);
                    builder.title = LocaleHelper.getString(R.string.unblock);
                    String confirmFormat = LocaleHelper.getString(R.string.unblock_confirm);
                    // The display name is looked up under BaseFragment.accountId, not under the
                    // adapter's chatId.
                    String confirmMessage = String.format(confirmFormat, ContactsController.getInstance(BaseFragment.accountId).getDisplayName(id));

                    builder.message = confirmMessage;
                    builder.negativeText = LocaleHelper.getString(R.string.cancel);
                    builder.negativeListener = null;
                    String unblockText = LocaleHelper.getString(R.string.unblock_toolbar);
                    // The positive button carries the ChatState and the user id to
                    // SetCountClickListener.
                    SetCountClickListener unblockListener = new SetCountClickListener(handler, id);
                    builder.positiveText = unblockText;
                    builder.positiveListener = unblockListener;
                    builder.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSingleTap() {
        // Taps are ignored without a listener and for whitelisted users.
        if (frame.adapter.listener != null && !ContactsController.getInstance(frame.adapter.chatId).isWhiteListed(frame.chat.getUserId())) {
            ProfileRowsAdapter.ItemClickCallback callback = frame.adapter.listener;
            // Despite its name, this holds the row user's id, and it is passed as both arguments
            // to openProfile.
            int chatId = frame.chat.getUserId();

            ChatState.ChatRowListener listener = (ChatState.ChatRowListener) callback;
            // Inside a ComposeFragment, the parent opens the profile; otherwise a new
            // ChatState is pushed.
            if (listener.chatState.getParentFragment() != null &&
                    listener.chatState.getParentFragment() instanceof ComposeFragment) {
                ((ComposeFragment) listener.chatState.getParentFragment()).openProfile(chatId, chatId);
            } else {
                listener.chatState.pushFragment(ChatState.newInstance(2, chatId), "Review Contact");
            }

        }
    }

    /**
     * Double taps are deliberately ignored.
     */
    @Override
    public void onDoubleTap() {

    }
}
