package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Compose page Message listener
 */
public class ComposeMessageRefreshListener implements MessageController.MessageCallback{
    public final ComposeFragment fragment;
    public ComposeMessageRefreshListener( ComposeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onSuccess( MessageModel m) {

    }

    @Override
    public void onComplete( MessageModel message) {
        // Updates are ignored once the fragment's view is gone, which avoids touching views that
        // have been torn down.
        if (fragment.getView() != null) {
            fragment.refreshMessage(true, message);
            fragment.refreshView();
        }
    }


    @Override
    public void onError(ApiResult error) {
    }
}
