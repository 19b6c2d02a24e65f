package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Delays the search until typing pauses, and swaps the search icon for a clear button while there
 * is text.
 */
public class ChatInputSearchTextWatcher implements TextWatcher {

    public final ChatInputController owner;
    public final Handler handler;
    public final Runnable searchRunnable;

    public ChatInputSearchTextWatcher(ChatInputController owner, Handler handler, Runnable searchRunnable) {
        this.owner = owner;
        this.handler = handler;
        this.searchRunnable = searchRunnable;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Drops every pending callback on this handler, not only the search, so each keystroke
        // restarts the 500 ms wait.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(searchRunnable, 500);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Any single character shows the clear button; an empty field shows the search icon again.
        if (s.length() >= 1) {
            owner.binding.searchIcon.setVisibility(View.GONE);
            owner.binding.clearButton.setVisibility(View.VISIBLE);
        } else {
            owner.binding.searchIcon.setVisibility(View.VISIBLE);
            owner.binding.clearButton.setVisibility(View.GONE);
        }
    }
}
