package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

public final class MessageSendTask implements Runnable {
    public final SendCallback presenter;
    public final MessageModel message;

    public MessageSendTask(SendCallback presenter, MessageModel message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public final void run() {
        SendCallback presenter = this.presenter;
        MessageModel message = this.message;
        // Nothing is updated once the fragment's view is gone. Otherwise the default status is set
        // first, then the message is shown, then the views refresh.
        if(presenter.fragment.getView() != null) {
            ComposeFragment fragment = presenter.fragment;
            ComposeStatus status = ComposeStatus.defaultStatus;
            String tag = ComposeFragment.TAG;
            fragment.setStatus(status);
            ComposeFragment.showMessage(presenter.fragment, message);
            presenter.fragment.updateViews();
        }

    }
}
