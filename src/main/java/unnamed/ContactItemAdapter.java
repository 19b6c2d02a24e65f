/*
 * Displays a list of ContactItem values as one-line text rows built by
 * ContactSearchAdapter.newRow, so these rows look the same as the dial-pad search rows.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Contacts a search found, one row each: a tap hands the contact on (ClearInputClickListener), a
 * long press copies it (SelectLongClickListener).
 */
public class ContactItemAdapter extends RecyclerView.Adapter<ContactItemAdapter.ContactsViewHolder> {
    /** Who the rows' taps are for; SearchContactsListener is the search screen's. */
    public interface Listener {
    }

    public final List<ContactItem> items;
    public final Listener listener;

    public ContactItemAdapter(List<ContactItem> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Wraps the single TextView that is both the row and its only content.
     */
    public static class Binding {
        public final TextView content;

        public Binding(TextView content) {
            this.content = content;
        }
    }

    public static class ContactsViewHolder extends RecyclerView.ViewHolder {
        public final Binding binding;

        public ContactsViewHolder(Binding binding) {
            super(binding.content);
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactsViewHolder(new Binding(ContactSearchAdapter.newRow(parent)));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactsViewHolder holder, int position) {
        holder.binding.content.setText(items.get(position).getValue());
        // Listeners are rebuilt on every bind, so a recycled row never keeps the position of the
        // item it showed before.
        holder.binding.content.setOnClickListener(new ClearInputClickListener(this, position));
        holder.binding.content.setOnLongClickListener(new SelectLongClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so the count follows later changes to it, though rows
        // redraw only when the adapter is notified.
        return items.size();
    }
}
