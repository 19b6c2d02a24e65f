/*
 * Turns the text in a ComposeTagsFragment's tag input into a new chip, after hiding the keyboard
 * and checking the text length and the chip limit.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

public final class AddTagClickListener implements View.OnClickListener {
    public final ComposeTagsFragment fragment;

    @Override
    public final void onClick(View it) {
        Activity activity = this.fragment.getActivity();
        AppUtils.hideKeyboard(activity);
        if (!TextUtils.isEmpty(this.fragment.binding.tagInput.getText().toString())) {
            // The check counts the raw text, including any '#', and needs one character more than
            // minLength: with minLength 2, "abc" passes (3 - 1 = 2) while "ab" shows the length
            // toast.
            if (this.fragment.binding.tagInput.getText().toString().length() - 1 >= fragment.minLength) {
                if (this.fragment.binding.chipContainer.getChildCount() < fragment.maxTags) {
                    this.fragment.tagsChanged = true;
                    // Every '#' is stripped before the chip is made, and the input is cleared only
                    // after a chip has been added.
                    fragment.binding.chipContainer.addView(fragment.createChip(new ServiceEntry("",
                            fragment.binding.tagInput
                                    .getText()
                                    .toString()
                                    .replace("#", ""))));
                    fragment.binding.tagInput.setText("");
                } else {
                    AppUtils.toast(2131821621);
                }
            } else {
                AppUtils.toast(2131821663);
            }
        }
    }

    public AddTagClickListener(ComposeTagsFragment fragment) {

        this.fragment = fragment;
    }
}
