package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

public class SearchTextWatcher implements android.text.TextWatcher {

    public final unnamed.ChatListFragment2 fragment;

    public SearchTextWatcher(ChatListFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Searches only for non-empty text, so clearing the field starts no search.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.binding.searchEditText.getText() != null && !TextUtils.isEmpty(fragment.binding.searchEditText.getText()))
            fragment.searchPresenter.search(fragment.binding.searchEditText.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.length() >= 1){
            fragment.binding.emptyIcon.setVisibility(View.GONE);
            fragment.binding.clearIcon.setVisibility(View.VISIBLE);
        }else {
            fragment.binding.emptyIcon.setVisibility(View.VISIBLE);
            fragment.binding.clearIcon.setVisibility(View.GONE);
        }
    }
}
