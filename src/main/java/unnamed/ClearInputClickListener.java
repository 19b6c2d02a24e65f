/*
 * Click handler tied to one row of a ContactItemAdapter. It takes the adapter's item at the stored
 * position and posts a ContactEvent carrying that item's value on the contacts channel through
 * SmsApp. It then clears the search input of the fragment reached through the adapter's listener.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.pelbenix.messenger.app.SmsApp;

public final class ClearInputClickListener implements View.OnClickListener {
    public final ContactItemAdapter presenter;
    public final int position;

    public ClearInputClickListener(ContactItemAdapter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ContactItemAdapter presenter = this.presenter;
        int position = this.position;
        try {
            ContactItemAdapter.Listener listener = presenter.listener;
            ContactItem item = presenter.items.get(position);
            // The listener must be a SearchContactsListener. A different type, like a position
            // outside items, throws before anything is posted, and the catch below absorbs the
            // exception.
            SearchContactsListener searchListener = (SearchContactsListener) listener;
            SmsApp.postEvent(EventChannels.contacts, new ContactEvent(item.getValue()));
            EditText searchInput = searchListener.fragment.binding.searchInput;
            if (searchInput != null) {
                searchInput.setText("");
            }
        } catch (Exception e) {
            // The catch only reads AppUtils.sharedLock, so the click otherwise ends silently.
            Object lock = AppUtils.sharedLock;
        }
    }
}
