/*
 * Handles a choice from a three-item dialog for a chat row by passing the chosen index on to that
 * row's ChatState.
 */
package unnamed;

import android.content.DialogInterface;

public final class ProfileChoiceClickListener implements DialogInterface.OnClickListener {
    public final ChatState.ChatRowListener holder;
    
    public ProfileChoiceClickListener(final ChatState.ChatRowListener holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final ChatState.ChatRowListener holder = this.holder;
        // Choice 0 handles the user action, 1 prefers primary over fallback, and 2 applies
        // fallback only; other indexes do nothing.
        if (n != 0) {
            if (n != 1) {
                if (n == 2) {
                    final ChatState chatState = holder.chatState;
                    // Each apply call is guarded by its availability flag, so choosing an option
                    // that is not available does nothing.
                    if (chatState.fallbackAvailable) {
                        chatState.applyFallback();
                    }
                }
            }
            else {
                final ChatState chatState = holder.chatState;
                if (chatState.primaryAvailable) {
                    chatState.applyPrimary();
                }
                else if (chatState.fallbackAvailable) {
                    chatState.applyFallback();
                }
            }
        }
        else {
            final ChatState chatState = holder.chatState;
            // Passes the current account's user, looked up through userController with
            // BaseFragment.accountId, together with a localized string.
            ChatState.handleUserAction(chatState, chatState.userController.getUser(BaseFragment.accountId), LocaleHelper.getString(2131821762));
        }
    }
}
