/*
 * Watches the alias text field of a settings screen. While the user types, it can mirror the text
 * into the username label. After each edit it checks the trimmed text, enables or disables the
 * save button, recolours the counter and the field, and shows a localized count of used over
 * maximum characters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public class CharacterCountWatcher implements TextWatcher {
    public final SettingsFragment dialogHolder;

    public CharacterCountWatcher(SettingsFragment settingsFragment) {
        this.dialogHolder = settingsFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int oldCount, int newCount) {
        // The label is only mirrored once the holder's firstResume flag is set; before that, edits
        // leave the label unchanged.
        if (dialogHolder.firstResume) {
            dialogHolder.binding.usernameLabel.setText(ApiConfig.prefix + dialogHolder.binding.aliasInput.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is valid when minLength <= trimmed length <= maxLength and it has at most one
        // '.'; for example, "a.b.c" fails on its two dots whatever the limits are.
        if (AppConfig.getInstance().minLength <= editable.toString().trim().length() && editable.toString().trim().length() <= AppConfig.getInstance().maxLength && AppUtils.countChar(editable.toString().trim(), '.') <= 1) {
            dialogHolder.binding.saveButton.setEnabled(true);
            dialogHolder.binding.counterText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
            ThemeColors.tintEditText(dialogHolder.binding.aliasInput, ThemeColors.getColor("defaultSubTitle"));
        } else {
            dialogHolder.binding.saveButton.setEnabled(false);
            dialogHolder.binding.counterText.setTextColor(ThemeColors.getColor("errorTitle"));
            ThemeColors.tintEditText(dialogHolder.binding.aliasInput, ThemeColors.getColor("errorTitle"));
        }
        // The counter shows trimmed length over maxLength, so 7 characters with a maximum of 32
        // read "7/32" before the digits are localized.
        dialogHolder.binding.counterText.setText(AppUtils.localizeDigits(String.format(Locale.getDefault(), "%d/%d", new Object[]{Integer.valueOf(editable.toString().trim().length()), Integer.valueOf(AppConfig.getInstance().maxLength)})));
    }
}
