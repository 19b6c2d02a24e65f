package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class InviteLinkClickListener implements View.OnClickListener {
    public final LinkPanel.LinkItem linkItem;

    public InviteLinkClickListener(LinkPanel.LinkItem linkItem) {
        this.linkItem = linkItem;
    }

    /**
     * Empty text is ignored; otherwise the typed text is appended to the link base URL and passed
     * on with the row position.
     */
    @Override
    public final void onClick(View view) {
        LinkPanel.LinkItem linkItem = this.linkItem;
        if (!TextUtils.isEmpty(linkItem.binding.editText.getText().toString())) {
            ((LinkPanelHost) linkItem.panel.callback).onRowClicked(ApiConfig.linkBaseUrl + linkItem.binding.editText.getText().toString(), linkItem.position);
        }
    }
}
