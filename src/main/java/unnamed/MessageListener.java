/*
 * Handles message callbacks for a ComposeRefreshHolder. On success it refreshes the holder's
 * fragment with the model, but only while the fragment still has a view. Errors go to the
 * interface's default handling, and completion does nothing.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class MessageListener implements MessageController.MessageCallback {
    public final ComposeRefreshHolder parent;

    public MessageListener(ComposeRefreshHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(MessageModel model) {
        if (this.parent.fragment.getView() != null) {
            this.parent.fragment.refreshMessage(true, model);
        }
    }

    @Override
    public void onError(ApiResult result) {
        MessageController.MessageCallback.super.onError(result);
    }

    @Override
    public void onComplete(MessageModel model) {
    }

}
