package unnamed;

import android.view.View;

/**
 * Switches the lock screen from the fingerprint prompt to the input of the chosen lock type.
 */
public final class LockModeClickListener implements android.view.View.OnClickListener {
    public final String mode;
    public final LockScreenDialogFragment page;

    @Override
    public final void onClick(final android.view.View v) {
        final LockScreenDialogFragment page = this.page;
        final String mode = this.mode;
        // The mode is compared ignoring case; any other value shows only the back button with
        // no input view.
        if ("PIN".equalsIgnoreCase(mode)) {
            page.binding.indicatorDots.setVisibility(View.VISIBLE);
            page.binding.title.setVisibility(View.VISIBLE);
            page.binding.pinLockView.setVisibility(View.VISIBLE);
        } else if ("PATTERN".equalsIgnoreCase(mode)) {
            page.binding.patterLockView.setVisibility(View.VISIBLE);
        }
        // Visibility 0 shows a view and 8 removes it from layout, hiding the fingerprint prompt.
        page.binding.backBtn.setVisibility(View.VISIBLE);
        page.binding.fingerprintImg.setVisibility(View.GONE);
        page.binding.fingerprintText.setVisibility(View.GONE);
        page.binding.fingerprintSubText.setVisibility(View.GONE);
        page.binding.altUnlockBtn.setVisibility(View.GONE);
    }

    public LockModeClickListener(LockScreenDialogFragment page, String mode) {
        this.page = page;
        this.mode = mode;
    }
}
