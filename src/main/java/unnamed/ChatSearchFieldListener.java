/*
 * Feeds the action bar search field into ChatSearchFragment. Each text change reloads from offset
 * 0 with the typed text. Collapsing the search reloads from offset 0 with an empty query.
 */
package unnamed;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;

public final class ChatSearchFieldListener extends ActionBarMenuItem.ActionBarMenuItemSearchListener {
    public final ChatSearchFragment fragment;

    public ChatSearchFieldListener(ChatSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CustomEditText editText) {
        fragment.loadPage(0, editText.getText().toString());
    }

    @Override
    public void onSearchCollapse() {
        fragment.loadPage(0, "");
    }
}
