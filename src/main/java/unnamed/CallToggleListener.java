/*
 * Click handler that toggles the shared CallController: an active session is stopped and the
 * header call-bar indicator refreshed; otherwise a session is started with the host activity and
 * the current account.
 */
package unnamed;

import android.view.View;

public final class CallToggleListener implements View.OnClickListener {

    public final CallStatusFragment owner;

    public CallToggleListener(CallStatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CallStatusFragment owner = this.owner;
        if (CallController.getInstance().isActive()) {
            CallController.getInstance().stop();
            owner.binding.header.callBar.indicator.refresh();
        } else {
            CallController.getInstance().start(owner.getHostActivity(), BaseFragment.accountId);
        }
    }
}
