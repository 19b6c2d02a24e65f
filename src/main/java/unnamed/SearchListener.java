/*
 * Feeds chat-list search input to the owner's presenter filter. Typing filters by the entered
 * text, and collapsing the search clears the filter with an empty string. Filtering is skipped
 * while presenter is null, but each text change is still logged as an analytics event.
 */
package unnamed;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;

public class SearchListener extends ActionBarMenuItem.ActionBarMenuItemSearchListener {

    public final ChatListFragment2 owner;

    public SearchListener(ChatListFragment2 chatListFragment2) {
        owner = chatListFragment2;
    }

    @Override
    public void onSearchExpand() {
    }

    @Override
    public void onSearchCollapse() {
        if (owner.presenter != null) {
            owner.presenter.filter.filter("");
        }
    }

    @Override
    public void onTextChanged(CustomEditText editText) {
        if (owner.presenter != null) {
            owner.presenter.filter.filter(editText.getText().toString());
        }
        LayoutHelper.logEvent(AnalyticsEvent.main_add_search, editText.getText().toString());
    }
}
