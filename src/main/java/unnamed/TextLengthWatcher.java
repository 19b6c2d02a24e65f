/*
 * Checks a settings text field as the user types. After each edit it clears the fragment's error
 * text when the input has 1 to 50 characters, and otherwise shows a fixed resource string from the
 * fragment.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Следит за длиной введенного текста.
 */
public class TextLengthWatcher implements TextWatcher {

    public final SettingsFragment fragment;

    public TextLengthWatcher(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The check needs only the final text, so this callback and onTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable editable) {
        // пустой текст или длиннее 50 символов - показать подсказку
        if(!TextUtils.isEmpty(editable)&&editable.length()<=50 ){
            fragment.binding.errorText.setText("");
        }else {
            fragment.binding.errorText.setText(fragment.getString(2131821426));
        }
    }
}
