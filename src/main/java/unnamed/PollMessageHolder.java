/*
 * Mutable holder of a message id, a chat id and a PollModel, all public fields set by the
 * constructor.
 */
package unnamed;

import com.pelbenix.messenger.model.PollModel;

public class PollMessageHolder {
    public long messageId;
    public long chatId;
    public PollModel poll;

    public PollMessageHolder(long messageId, long chatId, PollModel poll) {
        this.messageId = messageId;
        this.chatId = chatId;
        this.poll = poll;
    }
}
