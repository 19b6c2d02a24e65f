/*
 * Drives the public search screen from its search field. Each edit that leaves text in the field
 * calls the presenter's search at once, with no delay. The field's emptiness also decides whether
 * the empty-state image or the clear button is shown.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

public class ChatSearchTextWatcher implements android.text.TextWatcher {

    public final PublicSearchFragment fragment;

    public ChatSearchTextWatcher(PublicSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Searches only for non-empty text, so clearing the field starts no search.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Reads the fragment's own edit text rather than the Editable passed in, and starts one
        // search for each edit.
        if (fragment.binding.searchView.searchEditText.getText() != null && !TextUtils.isEmpty(fragment.binding.searchView.searchEditText.getText()))
            fragment.searchPresenter.search(fragment.binding.searchView.searchEditText.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // One character is enough to hide the empty image and show the clear button; deleting the
        // last character brings both back.
        if (s.length() >= 1){
            fragment.binding.emptyImage.setVisibility(View.GONE);
            fragment.binding.searchView.clearButton.setVisibility(View.VISIBLE);
        }else {
            fragment.binding.emptyImage.setVisibility(View.VISIBLE);
            fragment.binding.searchView.clearButton.setVisibility(View.GONE);
        }
    }
}
