package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search field watcher of ChatroomSearchDialog: each change cancels the pending search and starts
 * it again after a short pause in typing.
 */
public final class ChatroomSearchWatcher implements TextWatcher {
    public final Handler handler;
    public final Runnable searchTask;

    public ChatroomSearchWatcher(Handler handler, Runnable searchTask) {
        this.handler = handler;
        this.searchTask = searchTask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        handler.removeCallbacks(searchTask);
        handler.postDelayed(searchTask, 300L);
    }
}
