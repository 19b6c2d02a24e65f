/*
 * Binds one text row per contact, showing the contact's display name for the adapter's account.
 * The match range is the same for every row, so with numeric input the same character span is
 * coloured in each name that is long enough.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Contacts matching the dial pad input; for numeric input the matched span of the name is coloured.
 */
public class ContactSearchAdapter extends RecyclerView.Adapter<ContactSearchAdapter.Holder> {
    public final int accountId;
    public final List<UserContact> contacts;
    public final boolean numericSearch;
    public final int matchStart;
    public final int matchEnd;

    public ContactSearchAdapter(int accountId, List<UserContact> contacts, boolean numericSearch, int matchStart, int matchEnd) {
        this.accountId = accountId;
        this.contacts = contacts;
        this.numericSearch = numericSearch;
        this.matchStart = matchStart;
        this.matchEnd = matchEnd;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(newRow(parent));
    }

    /** A full-width one-line contact row; ContactItemAdapter's rows are the same. */
    public static TextView newRow(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(AppUtils.dp(16), AppUtils.dp(12), AppUtils.dp(16), AppUtils.dp(12));
        view.setTextColor(ThemeColors.getColor("defaultTitle"));
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String name = contacts.get(position).getDisplayName(accountId);
        // A null display name becomes empty, so SpannableString gets a value and the row shows
        // nothing.
        if (name == null) {
            name = "";
        }
        SpannableString text = new SpannableString(name);
        // The span is applied only when it fits. For "Bob" (length 3), a range of 0 to 2 colours
        // "Bo", while 1 to 4 or a negative start leaves the name plain, which avoids an
        // out-of-range setSpan.
        if (numericSearch && matchStart >= 0 && matchEnd > matchStart && matchEnd <= name.length()) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // edge.
            text.setSpan(new ForegroundColorSpan(ThemeColors.getColor("widgetActivate")), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.name.setText(text);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
