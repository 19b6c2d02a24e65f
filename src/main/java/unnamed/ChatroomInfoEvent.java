package unnamed;

public class ChatroomInfoEvent {
    public int userId;
}
