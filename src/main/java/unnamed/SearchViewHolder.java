/*
 * Holds a search view reference to fulfil SearchViewHolder2; it defines no behavior of its own.
 */
package unnamed;

import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

public class SearchViewHolder implements SearchViewHolder2 {
    public final MaterialSearchView searchView;

    public SearchViewHolder(MaterialSearchView searchView) {
        this.searchView = searchView;
    }
}
