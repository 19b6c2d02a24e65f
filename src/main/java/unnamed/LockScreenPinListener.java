/*
 * Compares the entered PIN with the stored lock password; a match unlocks, and a miss clears the
 * entry and shows the wrong-passcode error.
 */
package unnamed;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.view.pinlockview.PinLockView;

public final class LockScreenPinListener implements PinLockView.PinLockListener {
    public final LockScreenDialogFragment fragment;

    public LockScreenPinListener(LockScreenDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String pin) {
        // Uses exact, case-sensitive string equality, so a null lockPassword never matches.
        if (pin.equals(fragment.lockPassword)) {
            LockScreenDialogFragment.onUnlocked(fragment);
        } else {
            fragment.binding.pinLockView.resetPinLockView();
            LockScreenDialogFragment.showError(fragment, LocaleHelper.getString(R.string.wrong_passcode));
        }
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onPinChange(int pinLength, String intermediatePin) {
    }
}
