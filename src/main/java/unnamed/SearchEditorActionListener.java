/*
 * Editor action listener that submits the search view's query for any action id or key event, and
 * always reports the action as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MaterialSearchView searchView;

    public SearchEditorActionListener(MaterialSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        searchView.submitQuery();
        return true;
    }
}
