/*
 * Submits the link typed into an input row. When the field is not empty, ApiConfig.linkPrefix plus
 * the text is passed, together with the row position, to the owner's callback, which is cast to
 * GroupSettingsFragment.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class SendTextClickListener
    implements android.view.View.OnClickListener {

    public final LinkPanel.InputHolder holder;

    public SendTextClickListener(LinkPanel.InputHolder inputHolder) {
        holder = inputHolder;
    }

    @Override
    public final void onClick(View view) {
        // isEmpty checks only the length, so input made only of spaces is still sent.
        if (!TextUtils.isEmpty(holder.binding.inputField.getText().toString())) {
            ((GroupSettingsFragment) holder.owner.callback).onRowClicked(ApiConfig.linkPrefix + holder.binding.inputField.getText().toString(), holder.position);
        }
    }
}
