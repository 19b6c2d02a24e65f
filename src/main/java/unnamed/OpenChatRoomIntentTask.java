/*
 * Opens the compose screen for the chatroom given by the intent's chatRoomId extra, then clears
 * the activity's intent. Both branches close the keyboard, build a ComposeFragment, post a
 * ComposeFragmentCleaner 200 ms later, fill an argument bundle and add the fragment over
 * android.R.id.content under COMPOSE_TAG. A room with unread messages gets chatRoomId, identifier
 * and forward. Otherwise contact_id 0, a null playerAction and isSecretChat false are added as
 * well.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

public final class OpenChatRoomIntentTask implements Runnable {
    public OpenChatRoomIntentTask(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public final MainActivity activity;
    public final Intent intent;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        Intent intent = this.intent;
        // getClass() throws a NullPointerException if activity is null.
        activity.getClass();
        // A chat the app does not hold yet (the sync at connect brings it in) opens as one
        // without unread messages.
        com.pelbenix.messenger.model.ChatroomModel chatroom = ChatroomManager.getInstance(BaseActivity.accountId)
                .getChatroom(intent.getLongExtra("chatRoomId", 0));
        int unreadCount = chatroom == null ? 0 : chatroom.unreadCount;
        if (unreadCount > 0) {
            // parent stays empty and messageId stays -1, so the parent and messageToShow arguments
            // are never added in this branch.
            String parent = "";
            long messageId = -1L;
            long chatRoomId = intent.getLongExtra("chatRoomId", 0);
            AppUtils.closeSoftInput();
            ComposeFragment composeFragment = new ComposeFragment();
            new Handler()
                    .postDelayed(
                            new ComposeFragmentCleaner(activity, composeFragment),
                            200);
            Bundle arg = new Bundle();
            arg.putLong("chatRoomId", chatRoomId);
            arg.putInt("identifier", 0);
            // forward defaults to false when the intent lacks that extra.
            arg.putBoolean("forward", intent.getBooleanExtra("forward", false));
            if (!TextUtils.isEmpty(parent)) {
                arg.putString("parent", parent);
            }
            if (messageId != -1) {
                arg.putLong("messageToShow", messageId);
            }
            composeFragment.setArguments(arg);
            activity.addFragment(
                    android.R.id.content,
                    composeFragment,
                    "COMPOSE_TAG");
            // Afterwards getIntent returns null for this activity.
            activity.setIntent(null);
            return;
        }
        String parent = "";
        long messageId = -1L;
        long chatRoomId = intent.getLongExtra("chatRoomId", 0);
        String.valueOf(chatRoomId);
        AppUtils.closeSoftInput();
        ComposeFragment fragment = new ComposeFragment();
        // Posts the same 200 ms cleaner; the arguments go into a new bundle.
        new Handler().postDelayed(new ComposeFragmentCleaner(activity, fragment), 200L);
        Bundle arg = new Bundle();
        arg.putLong("chatRoomId", chatRoomId);
        arg.putInt("identifier", 0);
        arg.putBoolean("forward", intent.getBooleanExtra("forward", false));
        arg.putLong("contact_id", 0L);
        arg.putString("playerAction", null);
        if (!TextUtils.isEmpty(parent)) {
            arg.putString("parent", parent);
        }
        if (messageId != -1) {
            arg.putLong("messageToShow", messageId);
        }
        arg.putBoolean("isSecretChat", false);
        fragment.setArguments(arg);
        activity.addFragment(
                android.R.id.content, fragment, "COMPOSE_TAG");
        activity.setIntent(null);
    }
}
