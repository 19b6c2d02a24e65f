package unnamed;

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
            page.binding.indicatorDots.setVisibility(0);
            page.binding.title.setVisibility(0);
            page.binding.pinLockView.setVisibility(0);
        } else if ("PATTERN".equalsIgnoreCase(mode)) {
            page.binding.patterLockView.setVisibility(0);
        }
        // Visibility 0 shows a view and 8 removes it from layout, hiding the fingerprint prompt.
        page.binding.backBtn.setVisibility(0);
        page.binding.fingerprintImg.setVisibility(8);
        page.binding.fingerprintText.setVisibility(8);
        page.binding.fingerprintSubText.setVisibility(8);
        page.binding.altUnlockBtn.setVisibility(8);
    }

    public LockModeClickListener(LockScreenDialogFragment page, String mode) {
        this.page = page;
        this.mode = mode;
    }
}
