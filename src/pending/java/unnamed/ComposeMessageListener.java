package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

public class ComposeMessageListener implements MessageController.MessageListener {

    public final ComposeFragment fragment;
    public final MessageModel model;

    public ComposeMessageListener(ComposeFragment fragment, MessageModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onModelUpdated(MessageModel message, boolean isFinal) {

    }

    @Override
    public void onModelRemoved(MessageModel message, boolean isUndo) {

    }

    /**
     * The UI update runs only while the fragment still has a view. Any exception while posting it
     * is dropped.
     */
    @Override
    public void onSuccess(Request2 request) {
        try {
            if (fragment.getView() != null) {
                AppUtils.runOnUiThread(new MessageSendTask(this, model), 0L);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Request2 request, Throwable throwable) {
        // Failures are passed on without checking for a view.
        ComposeFragment.onMessageFailure(fragment, model);
    }

}
