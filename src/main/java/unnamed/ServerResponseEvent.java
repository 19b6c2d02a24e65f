package unnamed;

/** The server refused a request; body is its JSON reply. */
public class ServerResponseEvent {
    public final String body;

    public ServerResponseEvent(String body) {
        this.body = body;
    }
}
