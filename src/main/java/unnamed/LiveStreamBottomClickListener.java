package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.LiveStreamActivity;

/**
 * A tap on the bottom bar moves the focus to the message field and opens the keyboard.
 */
public final class LiveStreamBottomClickListener implements View.OnClickListener {
    public final LiveStreamActivity activity;

    public LiveStreamBottomClickListener(LiveStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.binding.messageInput.requestFocus();
        AppUtils.showKeyboard(activity);
    }
}
