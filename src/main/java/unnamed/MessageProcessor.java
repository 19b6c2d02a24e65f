package unnamed;

/**
 * Prepares incoming messages for display (MessageProcessTask) for an account's message
 * controller, its session.
 */
public class MessageProcessor {
    public MessageController session;
}
