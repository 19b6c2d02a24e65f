/*
 * LiveData observer that copies each status string it receives onto the SIP call screen's status
 * text.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.pelbenix.messenger.call.activity.SipCallActivity;

/**
 * Shows each call state message on the SIP call screen.
 */
public final class CallStateObserver implements Observer<String> {
    public final SipCallActivity activity;

    public CallStateObserver(SipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        // Null or empty messages are dropped, and nothing happens while the screen's statusText is
        // null.
        if (!TextUtils.isEmpty(message) && activity.statusText != null) {
            activity.statusText.setText(message);
        }
    }
}
