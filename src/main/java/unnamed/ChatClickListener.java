/*
 * Opens the compose screen for the chat tapped in a message list by adding a ComposeFragment to
 * the activity under the tag COMPOSE_TAG. The chat comes from the adapter's items at the holder's
 * current layout position. Which of two argument sets the fragment gets depends on whether the row
 * is active and has a positive count.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

public final class ChatClickListener implements View.OnClickListener {
    public final MessageAdapter2.MessageViewHolder holder;

    public ChatClickListener(MessageAdapter2.MessageViewHolder messageViewHolder) {
        this.holder = messageViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Rows with a count of zero or less, or that are inactive, take this first branch; only
        // rows that are both active and have a positive count reach the second branch.
        if (this.holder.messageAdapter.items.get(this.holder.getLayoutPosition()).count <= 0 || !this.holder.messageAdapter.items.get(this.holder.getLayoutPosition()).active) {
            MessageAdapter2.MessageViewHolder messageViewHolder = this.holder;
            MainActivity mainActivity = messageViewHolder.messageAdapter.activity;
            long chatRoomId = messageViewHolder.messageAdapter.items.get(messageViewHolder.getLayoutPosition()).chatId;
            // Gets -1 as the default; when the result is -1, no messageToShow argument is added
            // below.
            Long l = NavigationUtils.getMessageToShow(-1L, chatRoomId);
            ComposeFragment composeFragment = new ComposeFragment();
            // Returns the Bundle that receives the arguments; the activity, the new fragment, a
            // fresh Handler and a 200 ms delay are passed in as well.
            Bundle bundle = StringHelpers.postDelayedBundle(mainActivity, composeFragment, new Handler(), 200);
            bundle.putLong("chatRoomId", chatRoomId);
            bundle.putInt("identifier", 0);
            bundle.putBoolean("forward", false);
            bundle.putLong("contact_id", 0);
            bundle.putString("playerAction", null);
            if (!TextUtils.isEmpty("")) {
                bundle.putString("parent", "");
            }
            if (l.longValue() != -1) {
                bundle.putLong("messageToShow", l.longValue());
            }
            bundle.putBoolean("isSecretChat", false);
            composeFragment.setArguments(bundle);
            // The fragment is added into container 16908290 only after its arguments are set.
            mainActivity.addFragment(16908290, composeFragment, "COMPOSE_TAG");
            return;
        }
        MessageAdapter2.MessageViewHolder messageViewHolder2 = this.holder;
        MainActivity mainActivity2 = messageViewHolder2.messageAdapter.activity;
        long chatRoomId = messageViewHolder2.messageAdapter.items.get(messageViewHolder2.getLayoutPosition()).chatId;
        Long l2 = -1L;
        // This branch hides the keyboard first and passes fewer arguments, with no contact_id,
        // playerAction or isSecretChat entries.
        AppUtils.hideKeyboard();
        ComposeFragment composeFragment2 = new ComposeFragment();
        // 200 ms later the other hidden chat screens are dropped, as prepareArguments does.
        new Handler().postDelayed(new ComposeFragmentCleaner(mainActivity2, composeFragment2), 200);
        Bundle bundle2 = new Bundle();
        bundle2.putLong("chatRoomId", chatRoomId);
        bundle2.putInt("identifier", 0);
        bundle2.putBoolean("forward", false);
        if (!TextUtils.isEmpty("")) {
            bundle2.putString("parent", "");
        }
        if (l2.longValue() != -1) {
            bundle2.putLong("messageToShow", l2.longValue());
        }
        composeFragment2.setArguments(bundle2);
        mainActivity2.addFragment(16908290, composeFragment2, "COMPOSE_TAG");
    }
}
