/*
 * Applies message-list progress events to the fragment held by owner, keeping its loading
 * indicators in step with list changes.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class MessageLoadListener implements MessageProgressListener {
    public final FragmentHolder owner;

    public MessageLoadListener(FragmentHolder fragmentHolder) {
        this.owner = fragmentHolder;
    }

    @Override // unnamed.MessageProgressListener
    public void onProgress(MessageUpdateType changeType, int first, int count, boolean byUser) {
        // Once the fragment has no view, only the loading state is cleared and the event is
        // dropped.
        if (this.owner.fragment.getView() == null) {
            this.owner.fragment.setLoading(false);
            return;
        }
        MessageUpdateType insertLoading = MessageUpdateType.INSERT_LOADING;
        // INSERT_LOADING only shows the insert-loading indicator and leaves the loading state as
        // it is.
        if (changeType == insertLoading) {
            this.owner.fragment.showInsertLoading(true);
            return;
        }
        // Every other change removes that indicator first, applies count items starting at first,
        // and then clears the loading state.
        this.owner.fragment.removeInsertLoading();
        this.owner.fragment.applyListChange(changeType, first, count);
        if (changeType != insertLoading) {
            this.owner.fragment.setLoading(false);
        }
    }

    @Override // unnamed.MessageProgressListener
    public void onProgressWithMessage(MessageUpdateType changeType, int first, int count, boolean byUser, MessageModel messageModel) {
        // Events that carry a message are handed to MessageActionHelper together with this
        // listener.
        MessageActionHelper.onMessageAction(this, changeType, first, count, byUser, messageModel);
    }
}
