package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/** Hands a resend notice on to the wrapped listener, on the thread it was posted to. */
public final class ListenerNotifyTask implements Runnable {
    public final MessageListenerWrapper wrapper;
    public final MessageModel message;
    public final MessageActionListener listener;

    public ListenerNotifyTask(MessageListenerWrapper wrapper, MessageModel message, MessageActionListener listener) {
        this.wrapper = wrapper;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onMessageResend(message);
        }
    }
}
