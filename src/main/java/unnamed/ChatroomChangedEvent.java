package unnamed;

public class ChatroomChangedEvent {
    public long chatroomId;
}
