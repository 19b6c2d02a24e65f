package unnamed;

import android.content.Intent;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.SipCallActivity;
import com.pelbenix.messenger.call.model.MsgCallModel;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Runs a few seconds after an incoming SIP call was announced: if the call screen has not come
 * up by then, it is opened for the caller.
 */
public final class ScreenCheckTask implements Runnable {
    public final SignalingHandler handler;
    public final String[] topicParts;
    public final MsgCallModel callModel;
    public final MessageModel message;

    public ScreenCheckTask(SignalingHandler handler, String[] topicParts, MsgCallModel callModel, MessageModel message) {
        this.handler = handler;
        this.topicParts = topicParts;
        this.callModel = callModel;
        this.message = message;
    }

    @Override
    public final void run() {
        if (SipCallActivity.isActive()) {
            return;
        }
        Intent intent = new Intent(SmsApp.appContext, SipCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("currentAccount", handler.accountId);
        intent.putExtra("isInComingCall", true);
        intent.putExtra("CallFromNumber", callModel.getSenderUsername());
        intent.putExtra("currentUserId", message.from.id);
        SmsApp.appContext.startActivity(intent);
    }
}
