/*
 * Opens the call fragment in a SipCallActivity when a button is tapped, ignoring taps that come
 * too fast or while hanging up.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.call.activity.SipCallActivity;

public class SipCallClickListener implements View.OnClickListener {
	public final SipCallActivity activity;

	public SipCallClickListener(SipCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		long connectTime = SystemClock.elapsedRealtime();
		// Ignore clicks within a second of the previous one
		if ((connectTime - activity.timestamp) < 1000) {
			return;
		}
		// The timestamp moves only when a tap passes the check. With the last accepted tap at 5000
		// ms, a tap at 5600 is ignored and the timestamp stays 5000; a tap at 6100 is accepted.
		activity.timestamp = SystemClock.elapsedRealtime();

		// The timestamp is already updated here, so a tap refused during hang-up still starts a
		// new one-second window.
		if (activity.isHangingUp) {
			return;
		}

		activity.container.setVisibility(View.VISIBLE);
		activity.showFragment(R.id.call_frame,
				new CallFragment2(), CallFragment2.TAG);
	}

}
