/*
 * Click handler for a link panel input row that prefixes the entered text with
 * ApiConfig.linkBaseUrl and passes the link and row position to the owning GroupSettingsFragment.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class InviteLinkClickListener implements View.OnClickListener {
    public final LinkPanel.InputHolder linkItem;

    public InviteLinkClickListener(LinkPanel.InputHolder linkItem) {
        this.linkItem = linkItem;
    }

    @Override
    public final void onClick(View view) {
        LinkPanel.InputHolder linkItem = this.linkItem;
        // Empty text is ignored; the cast throws ClassCastException unless the owner's callback is
        // a GroupSettingsFragment.
        if (!TextUtils.isEmpty(linkItem.binding.inputField.getText().toString())) {
            ((GroupSettingsFragment) linkItem.owner.callback).onRowClicked(ApiConfig.linkBaseUrl + linkItem.binding.inputField.getText().toString(), linkItem.position);
        }
    }
}
