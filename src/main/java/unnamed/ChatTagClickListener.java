/*
 * Opens the chat that a clicked message belongs to, then dismisses the dialog held by the adapter.
 * The view's tag must be a MessageWithTime. If the message's account is not the selected one, the
 * listener switches the selected account and copies it into the static account ids of BaseFragment
 * and BaseActivity. It then reinitialises the main activity's content and adds a ComposeFragment
 * for the message's target id. For the selected account, a ComposeFragment is added only when the
 * message's chatroom differs from the one already open.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

public class ChatTagClickListener implements View.OnClickListener {
    /**
     * Supplies the MainActivity that receives the new fragment and the dialog that is dismissed
     * after every handled click.
     */
    public final LiveLocationDialog.LocationAdapter holder;

    public ChatTagClickListener(LiveLocationDialog.LocationAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Views whose tag is null or not a MessageWithTime are ignored, and the dialog stays open.
        if (view.getTag() == null || !(view.getTag() instanceof MessageWithTime)) {
            return;
        }
        MessageWithTime messageTag = (MessageWithTime) view.getTag();
        MessageModel message = messageTag.message;
        long tagId = message.to;
        int accountId = message.currentAccount;

        // Looked up before the account check, but only the same-account branch reads it, at
        // chatroom.chatroomId and chatroom.contactId.
        ChatroomModel chatroom = ChatroomManager.getInstance(accountId)
                .getChatroom(messageTag.message.to);
        if (AccountSession.getSelectedAccountIndex() != accountId) {
            // the message belongs to another account: switch to it before opening the chat
            MainActivity mainActivity = holder.activity;
            Long messageToShow = - 1L;
            // The selected index is written first so that the two static accountId fields read the
            // new value back; both are set before initContent rebuilds the screen for the new
            // account.
            AccountSession.setSelectedAccountIndex(accountId);
            BaseFragment.accountId = AccountSession.getSelectedAccountIndex();
            BaseActivity.accountId = AccountSession.getSelectedAccountIndex();
            mainActivity.initContent(true, false);
            String.valueOf(tagId);
            AppUtils.hideKeyboard();
            ComposeFragment composeFragment = new ComposeFragment();
            Handler mHandler = new Handler();
            // The bundle returned here is filled with the chat arguments and attached to
            // composeFragment before the fragment is added under COMPOSE_TAG.
            Bundle bundle2 = StringHelpers.postDelayedBundle(mainActivity, composeFragment, mHandler, 200);
            bundle2.putLong("chatRoomId", tagId);
            bundle2.putInt("identifier", 0);
            bundle2.putBoolean("forward", false);
            bundle2.putLong("contact_id", 0L);
            bundle2.putString("playerAction", null);
            if (!TextUtils.isEmpty("")) {
                bundle2.putString("parent", "");
            }
            if (messageToShow != -1) {
                bundle2.putLong("messageToShow", messageToShow);
            }
            bundle2.putBoolean("isSecretChat", false);
            composeFragment.setArguments(bundle2);
            mainActivity.addFragment(android.R.id.content, composeFragment, "COMPOSE_TAG");
        } else {
            // When the message's chatroom is already open, no fragment is added and the click only
            // closes the dialog.
            long oldChatroomId = ChatroomManager.getInstance(accountId).currentChatroomId;
            long currentChatroomId = chatroom.chatroomId;
            if (oldChatroomId != currentChatroomId) {
                MainActivity mainActivity = holder.activity;
                long contactId = chatroom.contactId;
                Long messageToShow = StringHelpers.boxLong(-1L, currentChatroomId);
                ComposeFragment composeFragment = new ComposeFragment();
                Handler mHandler = new Handler();
                Bundle bundle2 = StringHelpers.postDelayedBundle(mainActivity, composeFragment, mHandler, 200);
                bundle2.putLong("chatRoomId", currentChatroomId);
                bundle2.putInt("identifier", 0);
                bundle2.putBoolean("forward", false);
                bundle2.putLong("contact_id", contactId);
                bundle2.putString("playerAction", null);
                if (!TextUtils.isEmpty("")) {
                    bundle2.putString("parent", "");
                }
                if (messageToShow != -1L) {
                    bundle2.putLong("messageToShow", messageToShow.longValue());
                }
                bundle2.putBoolean("isSecretChat", false);
                composeFragment.setArguments(bundle2);
                mainActivity.addFragment(android.R.id.content, composeFragment, "COMPOSE_TAG");
            }
        }
        // Runs after both branches, including a click on the chat that is already open.
        holder.dialog.dismiss();
    }
}
