/*
 * Listener for a compose screen that reacts to action-token results and to list progress updates.
 * One constructor sets only owner and the other sets only fragment and model. onProgress reads
 * owner's fragment, while the token callbacks read fragment and model, so each instance serves one
 * of those two paths.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

public class ComposeMessageListener implements MessageController.MessageListener, MessageProgressListener {

    public final ComposeFragment fragment;
    public final MessageModel model;
    public final ComposeRefreshHolder owner;

    public ComposeMessageListener(final ComposeRefreshHolder owner) {
        this.fragment = null;
        this.model = null;
        this.owner = owner;
    }

    public ComposeMessageListener(ComposeFragment fragment, MessageModel model) {
        this.fragment = fragment;
        this.model = model;
        this.owner = null;
    }

    @Override
    public void onSuccess(MessageModel message, boolean isFinal) {

    }

    @Override
    public void onFailure(MessageModel message, boolean isUndo) {

    }

    @Override
    public void onSuccess(MqttActionToken request) {
        try {
            // The send task is posted only while the fragment still has a view, and any exception
            // raised here is swallowed.
            if (fragment.getView() != null) {
                AppUtils.runOnUiThread(new MessageSendTask(this, model), 0L);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable throwable) {
        ComposeFragment.onMessageFailure(fragment, model);
    }

    @Override
    public void onProgress(final MessageUpdateType progressType, final int index, final int count, final boolean scroll)
    {
        final String tag = ComposeFragment.TAG;
        // State is refreshed on every call, even when the view or message list is missing and
        // nothing else runs.
        this.owner.fragment.refreshState();
        if (this.owner.fragment.getView() != null && this.owner.fragment.messages != null)
        {
            // A loading insert turns the loading indicator on. Any other update hides it and then
            // either scrolls to the end or lets handleProgress apply the change at index and
            // count.
            if (progressType == MessageUpdateType.INSERT_LOADING)
                this.owner.fragment.setLoading(true);
            else
            {
                this.owner.fragment.hideLoading();
                if (scroll)
                    this.owner.fragment.scrollToPosition(this.owner.fragment.listView, ScrollPosition.LAST);
                else
                    this.owner.fragment.handleProgress(progressType, index, count);
            }
            // Runs on every path that gets past the view check, except when handleProgress ran
            // just before and set the position itself.
            if (progressType == MessageUpdateType.INSERT_LOADING || scroll)
                this.owner.fragment.scrollToPosition(this.owner.fragment.listView, ScrollPosition.LAST);
            this.owner.fragment.updateViews();
        }
    }

    @Override
    public void onProgressWithMessage(MessageUpdateType progressType, int n, int n2, boolean b, MessageModel messageModel)
    {
        // Handling is delegated, passing this listener along with all arguments.
        MessageActionHelper.onMessageAction(this, progressType, n, n2, b, messageModel);
    }
}
