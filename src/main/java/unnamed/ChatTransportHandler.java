package unnamed;

/**
 * A transfer queue listener that reports to the chat: the voice player's download listener.
 */
public interface ChatTransportHandler extends QueueHost.Listener, TransferTask {
}
