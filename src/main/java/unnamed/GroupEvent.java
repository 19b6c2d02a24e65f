package unnamed;

/** A change to a group or channel (type names the change, data its value) or an error reply matched by identifier. */
public class GroupEvent {
    public long chatId;
    public String type;
    public String data;
    public String identifier;
    public String error;

    public GroupEvent(long chatId) {
        this.chatId = chatId;
    }

    public GroupEvent(long chatId, String type, String data) {
        this.chatId = chatId;
        this.type = type;
        this.data = data;
    }
}
