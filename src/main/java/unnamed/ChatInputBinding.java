/*
 * Inflates the chat picker layout and looks up its views once, so code can reach them through
 * final fields: the search input with its icon and clear button, a status line and the chat list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;

/**
 * The views of the chat picker (ChatInputController): the search field with its icon and clear
 * button, a status line and the list of chats.
 */
public class ChatInputBinding {
    public final View root;
    public final EditText searchInput;
    public final ImageView searchIcon;
    public final ImageView clearButton;
    public final TextView statusView;
    public final RecyclerView recyclerView;

    /**
     * Each field is found by id under root. An id missing from the layout leaves that field null.
     */
    public ChatInputBinding(View root) {
        this.root = root;
        this.searchInput = root.findViewById(R.id.chat_input_search);
        this.searchIcon = root.findViewById(R.id.chat_input_search_icon);
        this.clearButton = root.findViewById(R.id.chat_input_clear);
        this.statusView = root.findViewById(R.id.chat_input_status);
        this.recyclerView = root.findViewById(R.id.chat_input_list);
    }

    public static ChatInputBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // Passing false uses the container only for layout params. The caller attaches root to a
        // parent itself.
        return new ChatInputBinding(inflater.inflate(R.layout.fragment_chat_input, container, false));
    }
}
