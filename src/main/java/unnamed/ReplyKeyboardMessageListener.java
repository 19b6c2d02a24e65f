package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

public class ReplyKeyboardMessageListener implements MessageController.MessageCallback {
    public final ComposeFragment fragment;

    public ReplyKeyboardMessageListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }

    @Override
    public void onSuccess(MessageModel messageModel) {
        // Skips the message once the fragment has no view, when its local id is -2, or when it has
        // no reply keyboard.
        if (this.fragment.getView() == null || messageModel.id == -2L || TextUtils.isEmpty(messageModel.replyKeyboard)) {
            return;
        }
        byte b = messageModel.type;
        // Only type codes 1 and 11 post the reply keyboard, with no delay, to the UI thread.
        if (b == 1 || b == 11) {
            AppUtils.runOnUiThread(new ReplyKeyboardTask(this, messageModel), 0L);
        }
    }

    @Override
    public void onComplete(MessageModel messageModel) {
    }

    @Override
    public void onError(ApiResult apiResult) {
        MessageController.MessageCallback.super.onError(apiResult);
    }
}
