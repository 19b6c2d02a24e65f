package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

public class ComposeMessageListener implements MessageProgressListener
{
    public final ComposeRefreshHolder owner;

    public ComposeMessageListener(final ComposeRefreshHolder owner)
        { this.owner = owner; }

    /**
     * Refreshes state first, then changes the views only while the fragment has a view and input
     * items; otherwise the refresh is the only effect.
     */
    @Override
    public void onProgress(final ProgressType progressType, final int index, final int count, final boolean scroll)
    {
        final String tag = ComposeFragment.TAG;
        this.owner.outer.host.fragment.refreshState();
        if (this.owner.outer.host.fragment.getView() != null && this.owner.outer.host.fragment.inputState.items != null)
        {
            // INSERT_LOADING only turns loading on; every other type hides loading and then either
            // scrolls to the end or hands the index and count on.
            if (progressType == ProgressType.INSERT_LOADING)
                this.owner.outer.host.fragment.setLoading(true);
            else
            {
                this.owner.outer.host.fragment.hideLoading();
                if (scroll)
                    this.owner.outer.host.fragment.scrollToPosition(this.owner.outer.host.fragment.messageList, ScrollPosition.LAST);
                else
                    this.owner.outer.host.fragment.handleProgress(progressType, index, count);
            }
            // Runs on every path that gets past the view check, so the list ends at the last
            // position even when handleProgress ran just before.
            this.owner.outer.host.fragment.scrollToPosition(this.owner.outer.host.fragment.messageList, ScrollPosition.LAST);
            this.owner.outer.host.fragment.updateViews();
        }
    }

    @Override
    public void onProgressWithMessage(ProgressType progressType, int n, int n2, boolean b, MessageModel messageModel)
    {
        MessageActionHelper.onMessageAction(this, progressType, n, n2, b, messageModel);
    }
}
