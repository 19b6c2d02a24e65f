/*
 * Routes fingerprint authentication events to the lock screen dialog. Each callback reaches the
 * dialog's host through holder.callback cast to HostedBinderBase. Errors, failures and help events
 * become LockScreenDialogFragment.showError calls with a message. Success calls
 * LockScreenDialogFragment.onUnlocked.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

import com.pelbenix.messenger.app.SmsApp;

import java.security.Signature;

/**
 * Assumes the holder is an AuthenticationCallbackWrapper whose callback is a HostedBinderBase.
 * Anything else throws ClassCastException.
 */
public final class AuthenticationAdapter extends FingerprintManager.AuthenticationCallback {
    public final AuthenticationCallbackWrapper holder;

    public AuthenticationAdapter(AuthenticationCallbackWrapper holder) {
        this.holder = holder;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // The system-supplied error text is shown as is, with no lookup of errorCode.
        LockScreenDialogFragment.showError(((HostedBinderBase) holder.callback).host, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        // A failed attempt shows a fixed string resource, the same one that unknown help codes
        // fall back to.
        LockScreenDialogFragment.showError(((HostedBinderBase) holder.callback).host,
                SmsApp.appContext.getString(2131821335));
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        HostedBinderBase callback = (HostedBinderBase) holder.callback;
        // Known help codes get their own message, the rest fall back to the generic one
        String message;
        // The system's helpString is not used; only helpCode picks the text, so for example
        // helpCode 4 shows the same message as a failed attempt.
        switch (helpCode) {
            case 1:
                message = SmsApp.appContext.getString(2131821336);
                break;
            case 2:
                message = SmsApp.appContext.getString(2131821337);
                break;
            case 3:
                message = SmsApp.appContext.getString(2131821338);
                break;
            case 5:
                message = SmsApp.appContext.getString(2131821339);
                break;
            default:
                message = SmsApp.appContext.getString(2131821335);
                break;
        }
        LockScreenDialogFragment.showError(callback.host, message);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        AuthenticationCallbackWrapper session = this.holder;
        FingerprintManager.CryptoObject cryptoObject = result.getCryptoObject();
        CryptoHolder wrapper = null;
        // The result is wrapped from the first non-null part of the CryptoObject, in the order
        // cipher, signature, mac; if there is no crypto object or all three are null, wrapper
        // stays null.
        if (cryptoObject != null) {
            if (cryptoObject.getCipher() != null) {
                wrapper = new CryptoHolder(cryptoObject.getCipher());
            } else if (cryptoObject.getSignature() != null) {
                wrapper = new CryptoHolder(cryptoObject.getSignature());
            } else if (cryptoObject.getMac() != null) {
                wrapper = new CryptoHolder(cryptoObject.getMac());
            }
        }
        FingerprintHelper.AuthenticationCallback callback = session.callback;
        if (wrapper != null && wrapper.cipher == null) {
            Signature signature = wrapper.signature;
        }
        // The unlock happens whether or not a crypto object came back with the result.
        LockScreenDialogFragment.onUnlocked(((HostedBinderBase) callback).host);
    }
}
