/*
 * Adapts a compose attach delegate to the drawing callback: when a drawing is reported, its path
 * goes to the delegate's compose fragment, which sends it as an image.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeHandlerWrapper implements DoodleFragment.Callback2 {
    public final ComposeFragment.ComposeAttachDelegate handler;

    public ComposeHandlerWrapper(ComposeFragment.ComposeAttachDelegate handler) {
        this.handler = handler;
    }

    @Override
    public void onDraved(String path) {
        handler.composeFragment.sendImage(path);
    }

}
