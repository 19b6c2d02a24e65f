/*
 * Passes message list updates to the ComposeFragment it was built with: onProgress adjusts the
 * fragment's list, layout listener, progress and loading flag, and onProgressWithMessage hands
 * every argument to MessageActionHelper along with this listener.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

public final class MessageListListener implements MessageProgressListener {
    public final ComposeFragment fragment;

    public MessageListListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }

    @Override // unnamed.MessageProgressListener
    public final void onProgress(MessageUpdateType updateType, int firstInsertedIndex, int lastInsertedPosition, boolean isToBottom) {
        ComposeFragment composeFragment = this.fragment;
        // Once the fragment has no view, only the loading flag is cleared.
        if (composeFragment.getView() == null) {
            composeFragment.setLoading(false);
        } else {
            // For a full update, a range insert or an insert at index 0, the layout listener is
            // removed before being added, so it is attached to the tertiary list only once.
            if (MessageUpdateType.UPDATEALL == updateType || MessageUpdateType.RANGE_INSERT == updateType || firstInsertedIndex == 0) {
                composeFragment.binding.tertiaryList.getViewTreeObserver().removeOnGlobalLayoutListener(composeFragment.globalLayoutListener);
                composeFragment.binding.tertiaryList.getViewTreeObserver().addOnGlobalLayoutListener(composeFragment.globalLayoutListener);
            }
            MessageUpdateType loading = MessageUpdateType.INSERT_LOADING;
            // INSERT_LOADING only shows progress and leaves loading set; any other type applies
            // the change and then clears loading.
            if (updateType == loading) {
                composeFragment.updateProgress(true);
            } else {
                composeFragment.updateProgress();
                composeFragment.applyUpdate(updateType, firstInsertedIndex, lastInsertedPosition);
                if (updateType != loading) {
                    composeFragment.setLoading(false);
                }
            }
        }
    }

    @Override // unnamed.MessageProgressListener
    public void onProgressWithMessage(MessageUpdateType updateType, int firstInsertedIndex, int lastInsertedPosition, boolean isToBottom, MessageModel msg) {
        MessageActionHelper.onMessageAction(this, updateType, firstInsertedIndex, lastInsertedPosition, isToBottom, msg);
    }
}
