/*
 * Click handler for a row of ContactPickerFragment that toggles the row's record in the fragment's
 * selectedUsers map and redraws that row.
 */
package unnamed;

import android.view.View;

/** A tap on a row selects or unselects that audio file (keyed by its media id). */
public final class ItemLayoutClickListener implements View.OnClickListener {
    public final ContactPickerFragment.ContactAdapter adapter;
    /**
     * Captured when the listener is created, so the record is looked up by the position the row
     * had at bind time.
     */
    public final int position;
    public final ContactPickerFragment.ContactAdapter.ContactViewHolder holder;

    public ItemLayoutClickListener(ContactPickerFragment.ContactAdapter adapter, int position, ContactPickerFragment.ContactAdapter.ContactViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ContactPickerFragment fragment = adapter.fragment();
        CachedFileRecord record = fragment.users.get(position);
        // Records are keyed by timestamp, so two records with equal timestamps share one entry,
        // and a click on either adds or removes it.
        if (fragment.selectedUsers.containsKey(record.timestamp)) {
            fragment.selectedUsers.remove(record.timestamp);
        } else {
            fragment.selectedUsers.put(record.timestamp, record);
        }
        // Only this row is rebound, so its selected state is redrawn without refreshing the whole
        // list.
        adapter.notifyItemChanged(position);
    }
}
