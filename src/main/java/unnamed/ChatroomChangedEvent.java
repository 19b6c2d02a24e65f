package unnamed;

public class ChatroomChangedEvent {
    public long chatroomId;

    public ChatroomChangedEvent() {
    }

    public ChatroomChangedEvent(long chatroomId) {
        this.chatroomId = chatroomId;
    }
}
