package unnamed;

public class ChatUpdateEvent {
}
