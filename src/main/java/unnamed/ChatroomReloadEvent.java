package unnamed;

public class ChatroomReloadEvent {
    public long chatroomId;
}
