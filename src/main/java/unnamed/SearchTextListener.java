/*
 * Forwards action-bar search events to a ContactListFragment, calling its filterContacts with the
 * current text. Each forward is skipped while the fragment's contactsAdapter is null. Collapsing
 * the search does nothing.
 */
package unnamed;

import android.text.Editable;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;

public final class SearchTextListener extends ActionBarMenuItem.ActionBarMenuItemSearchListener {
    public final ContactListFragment host;

    public SearchTextListener(ContactListFragment contactListFragment) {
        this.host = contactListFragment;
    }

    @Override
    public void onSearchExpand() {
        // The adapter check prevents filtering before the list exists. Expanding the search
        // filters with an empty string.
        if (this.host.contactsAdapter != null) {
            this.host.filterContacts("");
        }
    }

    @Override
    public void onSearchCollapse() {
    }

    @Override
    public void onTextChanged(CustomEditText editText) {
        if (this.host.contactsAdapter != null) {
            ContactListFragment contactListFragment = this.host;
            Editable text;
            if (editText != null) {
                text = editText.getText();
            } else {
                text = null;
            }
            // String.valueOf turns the Editable into a plain String before it is passed to the
            // fragment.
            contactListFragment.filterContacts(String.valueOf(text));
        }
    }
}
