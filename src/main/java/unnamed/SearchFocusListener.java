/*
 * When the watched view gains focus, hands focus to the MaterialSearchView's edit text, shows the
 * soft keyboard for it and opens the search; losing focus does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

public class SearchFocusListener implements View.OnFocusChangeListener {
    public final MaterialSearchView searchView;

    public SearchFocusListener(MaterialSearchView materialSearchView) {
        this.searchView = materialSearchView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            View mSearchSrcTextView = this.searchView.searchEditText;
            // Focus moves to the edit text first because showSoftInput acts on the focused view.
            mSearchSrcTextView.requestFocus();
            InputMethodManager imm = (InputMethodManager) mSearchSrcTextView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mSearchSrcTextView, 0);
            this.searchView.openSearch();
        }
    }
}
