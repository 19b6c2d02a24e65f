package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Records the last loaded message on the fragment, cleared on failure, then forwards to an
 * optional listener.
 */
public class ChatMediaMessageListenerWrapper implements MessageController.MessageCallback {
  public final MessageController.MessageCallback listener;
  public final ChatMediaFragment owner;

  public ChatMediaMessageListenerWrapper(ChatMediaFragment fragment, MessageController.MessageCallback listener) {
    this.owner = fragment;
    this.listener = listener;
  }

  @Override
  public void onSuccess(MessageModel messageModel) {
    this.owner.message = messageModel;
    MessageController.MessageCallback l = this.listener;
    if (l != null) {
      l.onSuccess(messageModel);
    }
  }

  @Override
  public void onComplete(MessageModel messageModel) {
  }

  @Override
  public void onError(ApiResult resultHolder) {
    // Cleared so the fragment doesn't keep a stale message after a failed load.
    this.owner.message = null;
    MessageController.MessageCallback l = this.listener;
    if (l != null) {
      l.onError(resultHolder);
    }
  }
}
