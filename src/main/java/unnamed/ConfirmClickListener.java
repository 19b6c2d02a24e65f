/*
 * On dialog confirm, turns ads on for the current chatroom. It sends the ads config with true
 * through the command sender, then marks the current chatroom id as enabled in ChatroomManager.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public static final ConfirmClickListener INSTANCE = new ConfirmClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultIndex = EditGroupInfoFragment.DEFAULT_INDEX;
        try {
            int accountId = BaseFragment.accountId;
            ChatCommandSender.getInstance(accountId).sendAdsConfig(ChatroomManager.getInstance(accountId).currentChatroom, true);
            ChatroomManager.getInstance(BaseFragment.accountId).setAdsEnabled(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
