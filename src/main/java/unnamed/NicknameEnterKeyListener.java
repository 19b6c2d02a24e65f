package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

/**
 * On Enter key-up, stores the trimmed input and shows a toast when it is empty or longer than 50
 * characters.
 */
public final class NicknameEnterKeyListener implements View.OnKeyListener {
    public final InputFormFragment inputFormFragment;

    public NicknameEnterKeyListener(InputFormFragment inputFomrFragment) {
        this.inputFormFragment = inputFomrFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        InputFormFragment inputFormFragment = this.inputFormFragment;

        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            inputFormFragment.binding.primaryEdit.clearFocus();
            inputFormFragment.nickname = String.valueOf(inputFormFragment.binding.primaryEdit.getText()).trim();

            if (TextUtils.isEmpty(inputFormFragment.nickname)) {
                AppUtils.showToast(LocaleHelper.getString(2131821205), 0);
            } else if (inputFormFragment.nickname.length() > 50) {
                AppUtils.showToast(LocaleHelper.getString(2131822124), 0);
            }
        }
        // Always returns false, so the key event is never consumed and default handling still
        // runs.
        return false;
    }
}
