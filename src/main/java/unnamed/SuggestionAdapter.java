package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The "@" member and "#" hashtag suggestions offered while typing. MentionSearchTask reads the
 * typed token and sets what is asked for and which part of the text a picked row replaces.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.RowHolder> {
    public enum SuggestionType {MENTION, HASHTAG}

    public interface SuggestionListener {
        void onItemLongPress(int position, String id);

        /** Shows or hides the list; with isReload the shown list is rebuilt through reload(). */
        void setVisible(boolean show, boolean isReload);

        /** The picked row's text replaces the characters from start to end. */
        void onItemClick(int start, int end, String itemName);
    }

    public final int accountId;
    public final Context context;
    public final SuggestionListener listener;
    public final List<Object> searchResults = new ArrayList<>();
    public SuggestionType filterType = SuggestionType.MENTION;
    public String query = "";
    public String prefix = "";
    public int replaceStart;
    public int replaceEnd;
    public Runnable pendingSearch;

    public SuggestionAdapter(int accountId, Context context, SuggestionListener listener) {
        this.accountId = accountId;
        this.context = context;
        this.listener = listener;
    }

    /** Searches the token that ends with the count characters typed at start; a newer edit replaces a search not yet run. */
    public void scheduleSearch(String s, int start, int count) {
        if (pendingSearch != null) AppExecutors.searchQueue.cancel(pendingSearch);
        pendingSearch = new MentionSearchTask(accountId, s, start, start + count, this);
        AppExecutors.searchQueue.postDelayed(pendingSearch, 0L);
    }

    public void hideSuggestions() {
        if (pendingSearch != null) AppExecutors.searchQueue.cancel(pendingSearch);
        listener.setVisible(false, true);
    }

    /** Lists what is at hand: the open chat's members whose username starts as typed, or the hashtags of its loaded messages. */
    public void reload() {
        List<Object> found = new ArrayList<>();
        if (filterType == SuggestionType.HASHTAG) {
            Pattern hashtag = Pattern.compile("#\\w+");
            for (MessageModel message : new ArrayList<>(MessageController.getInstance(accountId).messages)) {
                Matcher tag = hashtag.matcher(message.msgData == null ? "" : message.msgData);
                while (tag.find())
                    if (tag.group().toLowerCase().startsWith(prefix.toLowerCase()) && !found.contains(tag.group())) found.add(tag.group());
            }
        } else {
            String typed = query.substring(1).toLowerCase();
            for (int id : new ArrayList<>(ChatMemberHolder.getInstance(accountId).members)) {
                UserContact contact = ContactsController.getInstance(accountId).getContact(id);
                if (contact != null && !TextUtils.isEmpty(contact.getUsername()) && contact.getUsername().toLowerCase().startsWith(typed)) found.add(new ChatMember(id));
            }
        }
        new SuggestionResultsUpdateTask(this, found).run();
    }

    /** The text a row puts into the input: "@username" or the hashtag. */
    public String textOf(int position) {
        Object item = searchResults.get(position);
        if (item instanceof ChatMember) return "@" + ContactsController.getInstance(accountId).getContact(((ChatMember) item).value).getUsername();
        return String.valueOf(item);
    }

    @Override
    public int getItemViewType(int position) {
        return searchResults.get(position) instanceof ChatMember ? 0 : 1;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType == 0 ? R.layout.mention_row_mention : R.layout.mention_row_hashtah, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Object item = searchResults.get(position);
        if (item instanceof ChatMember) {
            ImageTextItemBinding row = (ImageTextItemBinding) holder.binding;
            row.titleView.setText(ContactsController.getInstance(accountId).getDisplayName(((ChatMember) item).value) + "  " + textOf(position));
        } else ((TextView) holder.itemView.findViewById(R.id.userTxt)).setText(textOf(position));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(replaceStart, replaceEnd, textOf(holder.getAdapterPosition())));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongPress(holder.getAdapterPosition(), item instanceof ChatMember ? String.valueOf(((ChatMember) item).value) : String.valueOf(item));
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public RowHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
