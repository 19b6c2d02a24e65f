/*
 * Click handler that copies the copy button's label followed by the alias input text to the
 * clipboard as one link string, then shows a link-copied toast.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;

public final class CopyClickListener implements View.OnClickListener {
    public final SettingsFragment holder;

    @Override
    public final void onClick(View v) {
        AppUtils.copyToClipboard(this.holder.binding.copyButton.getText().toString() + this.holder.binding.aliasInput.getText().toString());
        AppUtils.showToast(R.string.LinkCopied);
    }

    public CopyClickListener(SettingsFragment settingsFragment_) {
        super();
        this.holder = settingsFragment_;
    }
}
