/*
 * Applies a picked country to the phone-number form: shows its name, writes its code and moves
 * focus to the number field.
 */
package unnamed;

public final class FormStateListener implements CountryPickListener {

    public final PhoneNumberFragment owner;

    public FormStateListener(PhoneNumberFragment owner) {
        this.owner = owner;
    }

    /**
     * Updates the UI with the provided country details.
     */
    @Override
    public final void onCountryPicked(CountryCode it) {
        PhoneNumberFragment owner = this.owner;
        try {
            // The code watcher is detached around setText so that writing the code does not
            // trigger it, then reattached afterwards.
            owner.binding.codeInput.removeTextChangedListener(owner.codeWatcher);
            owner.binding.numberInput.requestFocus();
            owner.binding.countryName.setText(it.name);
            owner.binding.codeInput.setText(it.code);
            owner.binding.codeInput.addTextChangedListener(owner.codeWatcher);
        } catch (Exception e) {
            Object logger = AppUtils.logger;
        }
    }
}
