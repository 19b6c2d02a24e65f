/*
 * Confirms and ends the tapped device session. The row position is read at tap time and checked
 * against fragment.sessions. On OK, the account's connection is checked, and terminateDevice is
 * sent with that session's id and a ViewResultCallback for the position. With no connection a
 * toast appears instead, and any exception thrown while sending is shown as a toast.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/**
 * Asks before ending the clicked session; on confirm the device is terminated and
 * ViewResultCallback drops its row.
 */
public final class SessionItemClickListener implements View.OnClickListener {
    public final SessionsFragment.SessionsAdapter.SessionViewHolder holder;

    public SessionItemClickListener(SessionsFragment.SessionsAdapter.SessionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A negative position means the holder is not bound to a row. Such taps, and positions
        // past the end of the list, are ignored.
        final int position = holder.getAdapterPosition();
        final SessionsFragment fragment = holder.fragment();
        if (position < 0 || fragment.sessions == null || position >= fragment.sessions.size()) {
            return;
        }
        AlertDialog dialog = new AlertDialog(fragment.activity, 0);
        dialog.message = LocaleHelper.getString(R.string.terminate_session_confirm);
        dialog.negativeText = LocaleHelper.getString(R.string.cancel);
        dialog.negativeListener = null;
        dialog.positiveText = LocaleHelper.getString(R.string.ok);
        dialog.positiveListener = (d, which) -> {
            if (!AppUtils.isConnected(BaseFragment.accountId)) {
                AppUtils.showToast(LocaleHelper.getString(2131821743), 0);
                return;
            }
            try {
                // The session is looked up by the position captured at tap time when OK is
                // pressed, and an exception from that lookup or from the send ends in the toast
                // below.
                ChatCommandSender.getInstance(BaseFragment.accountId).terminateDevice(fragment.sessions.get(position).id, new ViewResultCallback(fragment, position));
            } catch (Exception e) {
                AppUtils.showToast(e.toString(), 0);
            }
        };
        dialog.show();
    }
}
