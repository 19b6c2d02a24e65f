package unnamed;

/**
 * The contacts adapter's listener on a screen with a search box (GroupFragment's searchInput),
 * which a picked contact clears.
 */
public class SearchContactsListener implements ContactItemAdapter.Listener {
    public final GroupFragment fragment;

    public SearchContactsListener(GroupFragment fragment) {
        this.fragment = fragment;
    }
}
