/*
 * Builds a search field in a frame: a single-line EditText with a search IME action, plus a clear
 * button. The field's text, editor-action and focus events go to helper listeners built with this
 * view. openSearch fades the view in and tells the SearchViewListener at once, and close empties
 * and hides it. submitQuery passes non-blank text to the OnQueryTextListener and closes the search
 * unless the listener reports the query handled. The searchOpen flag makes open and close act only
 * on a change of state.
 */
package com.pelbenix.messenger.materialSearchView;

import android.app.Activity;
import android.content.Context;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;

import java.util.Locale;

import unnamed.SearchEditorActionListener;
import unnamed.SearchFocusListener;
import unnamed.SearchTextWatcher;
import unnamed.SearchViewAnimationListener;
import unnamed.SearchViewHolder;

public class MaterialSearchView extends FrameLayout implements Filter.FilterListener {

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        default void onSearchViewAnimationEnd() {
        }
    }

    /**
     * Lets a listener implement onSearchViewOpened instead, because the default onSearchViewShown
     * forwards to it.
     */
    public interface OnSearchViewListener extends SearchViewListener {
        void onSearchViewOpened();

        default void onSearchViewShown() {
            onSearchViewOpened();
        }
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String query);

        void onSuggestionClick(String query);

        void onSuggestionsHidden();
    }

    public ListAdapter adapter;
    public final EditText searchTextView;
    public final EditText searchEditText;
    public final ImageView clearButton;
    public ProgressBar progressBar;
    public SpeechRecognizer speechRecognizer;
    public OnQueryTextListener queryTextListener;
    public SearchViewListener searchViewListener;
    public CharSequence oldQueryText;
    public boolean searchOpen;
    public boolean emptyState = true;
    public boolean suggestionsVisible = true;
    public boolean voiceSearch;
    public Locale voiceLocale;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchTextView = new EditText(context);
        // Both fields name the same EditText.
        searchEditText = searchTextView;
        searchTextView.setSingleLine(true);
        searchTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        clearButton = new ImageView(context);
        clearButton.setVisibility(View.GONE);
        // Setting null text empties the field.
        clearButton.setOnClickListener(v -> searchTextView.setText(null));
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        searchTextView.addTextChangedListener(new SearchTextWatcher(this));
        searchTextView.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchTextView.setOnFocusChangeListener(new SearchFocusListener(this));
    }

    public void setEmptyState(boolean empty) {
        emptyState = empty;
    }

    public void openSearch() {
        if (searchOpen) {
            return;
        }
        // Alpha starts at 0 so the animation fades the view in; the listener below is told before
        // the fade ends.
        searchOpen = true;
        setVisibility(View.VISIBLE);
        setAlpha(0f);
        ViewCompat.animate(this).alpha(1f).setListener(new SearchViewAnimationListener(new SearchViewHolder(this)));
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    public void close() {
        if (!searchOpen) {
            return;
        }
        // The text is cleared while searchOpen is still true, so the text watcher sees the empty
        // query before the view hides.
        searchTextView.setText(null);
        clearFocus();
        searchOpen = false;
        setVisibility(View.GONE);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    public void submitQuery() {
        CharSequence query = searchTextView.getText();
        // Null or whitespace-only text is ignored; "  " has trimmed length 0. With no listener, or
        // one returning false, the search closes; a listener returning true keeps it open.
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (queryTextListener == null || !queryTextListener.onQueryTextSubmit(query.toString())) {
                close();
            }
        }
    }

    public void setQuery(CharSequence query, boolean submit) {
        searchTextView.setText(query);
        if (query != null) {
            // Puts the cursor after the new text.
            searchTextView.setSelection(searchTextView.length());
        }
        if (submit) {
            submitQuery();
        }
    }

    public void setHintTextColor(int color) {
        searchTextView.setHintTextColor(color);
    }

    public void setVoiceSearch(Activity activity, boolean enabled, Locale locale) {
        // Voice search stays off on a device with no recognition service, whatever enabled says.
        voiceSearch = enabled && SpeechRecognizer.isRecognitionAvailable(activity);
        voiceLocale = locale;
    }

    public void setSuggestionsVisible(boolean visible) {
        suggestionsVisible = visible;
        // onSuggestionsHidden is called only when hiding, and only if a listener is set.
        if (!visible && queryTextListener != null) {
            queryTextListener.onSuggestionsHidden();
        }
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    @Override
    public void onFilterComplete(int count) {
        // Filter results set the flag directly, so zero matches clear it without calling
        // onSuggestionsHidden.
        suggestionsVisible = count > 0;
    }
}
