/*
 * Reruns the dialogs fragment's search with the search field's current text, and does nothing
 * while the fragment has no search item.
 */
package unnamed;

public final class ContactsSearchRunnable implements Runnable {
    public final DialogsFragment fragment;

    public ContactsSearchRunnable(DialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.searchItem != null) {
            fragment.onSearchTextChanged(fragment.searchItem.getSearchField().getText().toString());
        }
    }
}
