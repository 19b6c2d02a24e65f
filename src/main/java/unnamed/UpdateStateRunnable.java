/*
 * Refreshes the header text and checkbox in HostActivity's switch binding from
 * ThemeColors.autoNightType.
 */
package unnamed;

public final class UpdateStateRunnable implements Runnable {
    public final HostActivity hostActivity;

    public UpdateStateRunnable(HostActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void run() {
        HostActivity hostActivity = this.hostActivity;
        String string;
        int mode = ThemeColors.autoNightType;
        // Mode 0 shows its own header string and unchecks the box; mode 1 and any other value each
        // get a different string and check the box.
        if (mode == 0) {
            hostActivity.binding.switchBinding.header.setText(LocaleHelper.getString(2131820572));
            hostActivity.binding.switchBinding.checkbox.setChecked(false);
            // jumpDrawablesToCurrentState shows the new checked state at once instead of animating
            // to it.
            hostActivity.binding.switchBinding.checkbox.jumpDrawablesToCurrentState();
            return;
        }
        if (mode == 1) {
            string = LocaleHelper.getString(2131820570);
        } else {
            string = LocaleHelper.getString(2131820562);
        }
        hostActivity.binding.switchBinding.header.setText(string);
        hostActivity.binding.switchBinding.checkbox.setChecked(true);
        hostActivity.binding.switchBinding.checkbox.jumpDrawablesToCurrentState();
    }
}
