/*
 * Passes on only the success callback that carries a MessageModel to the wrapped listener. The
 * other success callback and both failure callbacks are silently swallowed.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class DelegatingMessageCallback implements MessageController.MessageListener
{
    public final MessageController.MessageListener delegate;

    public DelegatingMessageCallback(final ChatCommandSender ignored, final MessageController.MessageListener delegate)
        { this.delegate = delegate; }

    @Override
    public void onSuccess(MessageModel messageModel, boolean b)
        { this.delegate.onSuccess(messageModel, b); }
    /**
     * Failures with a MessageModel are not forwarded to the delegate.
     */
    @Override
    public void onFailure(MessageModel messageModel, boolean b)
        {}
    @Override
    public void onFailure(MqttActionToken request, Throwable t)
        {}
    @Override
    public void onSuccess(MqttActionToken request)
        {}
}
