/*
 * Forwards edits of a search field either to a group picker's subscription filter or to a
 * MaterialSearchView; the constructor used decides which. For the view, it filters a Filterable
 * adapter, shows or hides the clear button and the empty state, and reports changed queries to the
 * view's listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

public class SearchTextWatcher implements TextWatcher {
    public final MaterialSearchView view;
    /** The group picker whose list this search narrows, when it watches that picker's field. */
    public final GroupFragment group;

    public SearchTextWatcher(MaterialSearchView view) {
        this.view = view;
        this.group = null;
    }

    public SearchTextWatcher(GroupFragment group) {
        this.view = null;
        this.group = group;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each constructor sets exactly one target; the group branch returns before any view code
        // runs, and nothing is filtered while subscription is null.
        if (group != null) {
            if (group.subscription != null) {
                group.subscription.filter(s);
            }
            return;
        }
        // The view is passed as the filter listener so it hears when filtering finishes.
        ListAdapter adapter = view.adapter;
        if (adapter != null && adapter instanceof Filterable) {
            ((Filterable) adapter).getFilter().filter(s, view);
        }

        // Visibility follows the field's current text rather than s.
        if (android.text.TextUtils.isEmpty(view.searchTextView.getText())) {
            view.clearButton.setVisibility(View.GONE);
            view.setEmptyState(true);
        } else {
            view.clearButton.setVisibility(View.VISIBLE);
            view.setEmptyState(false);
        }

        // Only a query that differs from the last one recorded reaches the listener; oldQueryText
        // is updated afterwards even when no listener is set.
        if (view.queryTextListener != null && !android.text.TextUtils.equals(s, view.oldQueryText)) {
            view.queryTextListener.onQueryTextChange(s.toString());
        }

        view.oldQueryText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
