/*
 * Acts as the DialogListAdapter selection listener for a ChatSearchFragment and declares no
 * methods of its own.
 */
package unnamed;

public final class ChatSearchItemListener implements DialogListAdapter.SelectionListener {
    public final ChatSearchFragment fragment;

    public ChatSearchItemListener(ChatSearchFragment fragment) {
        this.fragment = fragment;
    }
}
