package unnamed;

import android.text.Editable;

import java.util.List;
import java.util.Locale;

/**
 * Restarts a chatroom search. It resets the dialog's scroll listener, lowercases the query with
 * the default locale and trims leading zeros, and clears the manager's earlier results. It then
 * calls searchGroups with 1, the manager's current priority and the trimmed query, reporting to a
 * listener tied to the dialog.
 */
public final class ResetSearchTask implements Runnable {
    public final ChatroomSearchDialog owner;

    @Override
    public final void run() {
        ChatroomSearchDialog dialog = this.owner;
        dialog.scrollListener.resetState();
        String trim = "";
        Editable text = dialog.searchField.getText();
        // A null text leaves the query as the empty string.
        if(text != null) {
            // strip leading zeros, keeping a lone "0"
            trim = dialog.searchField.getText().toString().toLowerCase(Locale.getDefault()).replaceFirst("^0+(?!$)", "");
        }

        // Results are cleared in place before the new search starts.
        List searchResults = ChatroomManager.getInstance(dialog.accountId).searchResults;
        if(searchResults != null) {
            searchResults.clear();
        }

        ChatroomManager.getInstance(dialog.accountId).searchGroups(1, ChatroomManager.getInstance(dialog.accountId).priority, trim, new ListChangeListener(dialog));
    }

    public ResetSearchTask(ChatroomSearchDialog chatroomSearchDialog_) {
        super();
        this.owner = chatroomSearchDialog_;
    }
}
