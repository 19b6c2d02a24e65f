/*
 * Validates a group identifier while it is typed. Each edit enables or disables the create button,
 * sets the colours of the counter and the input, and refreshes a "length/max" counter. While
 * owner.autoFocus is set, it also mirrors the input into the link preview, prefixed with
 * ApiConfig.prefix.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public class CharCountWatcher implements TextWatcher {

    public CharCountWatcher(GroupCreateState owner) {
        this.owner = owner;
    }

    public final GroupCreateState owner;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (owner.autoFocus) {
            owner.binding.linkPrefixText.setText(ApiConfig.prefix + owner.binding.identifierInput.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed text is valid when its length lies between retryCount and maxLength
        // inclusive and it holds at most one '.'. For example, with bounds 5 and 32, "ab.c.d" (6
        // chars, two dots) is rejected.
        if (AppConfig.getInstance().retryCount > s.toString().trim().length() ||
                s.toString().trim().length() > AppConfig.getInstance().maxLength ||
                AppUtils.countChar(s.toString().trim(), '.') > 1) {
            owner.binding.createButton.setEnabled(false);
            owner.binding.counterText.setTextColor(ThemeColors.getColor("errorTitle"));
            ThemeColors.tintEditText(owner.binding.identifierInput, ThemeColors.getColor("errorTitle"));
        } else {
            owner.binding.createButton.setEnabled(true);
            owner.binding.counterText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
            ThemeColors.tintEditText(owner.binding.identifierInput, ThemeColors.getColor("defaultSubTitle"));
        }

        // The counter uses the trimmed length, for example "7/32", formatted in the default locale
        // and then passed through localizeDigits.
        owner.binding.counterText.setText(
                AppUtils.localizeDigits(String.format(Locale.getDefault(), "%d/%d",
                        s.toString().trim().length(), AppConfig.getInstance().maxLength))
        );
    }
}
