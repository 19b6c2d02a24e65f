/*
 * Runnable that opens the chat input screen: when run, it asks the host fragment's main activity
 * to add a new ChatInputController, built from the stored text, into the given container under the
 * controller's tag with four slide animations.
 */
package unnamed;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;

public final class ShowFragmentRunnable implements Runnable {
    public final ComposeFragment host;
    public final String sendTextServer;

    public ShowFragmentRunnable(ComposeFragment host, String sendTextServer) {
        this.host = host;
        this.sendTextServer = sendTextServer;
    }

    @Override
    public final void run() {
        this.host.mainActivity.addFragmentAnimated(16908290, ChatInputController.newInstance(this.sendTextServer), ChatInputController.tag, ChatInputController.tag, R.anim.slide_right_enter, R.anim.slide_left_exit, R.anim.slide_left_enter, R.anim.slide_right_exit);
    }
}
