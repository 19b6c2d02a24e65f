package unnamed;

/**
 * Switches the lock screen from mode choice to setup for the chosen mode.
 */
public final class LockModeClickListener implements android.view.View.OnClickListener {
    public final String mode;
    public final LockScreenDialogFragment page;

    @Override
    public final void onClick(final android.view.View v) {
        final LockScreenDialogFragment page = this.page;
        final String mode = this.mode;
        // The mode is compared ignoring case; any other value shows only the setup container with
        // no input view.
        if ("PIN".equalsIgnoreCase(mode)) {
            page.binding.pinInputView.setVisibility(0);
            page.binding.pinConfirmView.setVisibility(0);
            page.binding.pinKeypadView.setVisibility(0);
        } else if ("PATTERN".equalsIgnoreCase(mode)) {
            page.binding.patternView.setVisibility(0);
        }
        // Visibility 0 shows a view and 8 removes it from layout, hiding the mode picker.
        page.binding.setupContainer.setVisibility(0);
        page.binding.modeTitleView.setVisibility(8);
        page.binding.pinOptionView.setVisibility(8);
        page.binding.patternOptionView.setVisibility(8);
        page.binding.modeDescriptionView.setVisibility(8);
    }

    public LockModeClickListener(LockScreenDialogFragment page, String mode) {
        this.page = page;
        this.mode = mode;
    }
}
