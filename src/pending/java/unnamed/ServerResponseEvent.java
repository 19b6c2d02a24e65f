package unnamed;

/**
 * Event: a request failed; response is the server's reply body ({code, message, data}).
 */
public class ServerResponseEvent {
    public final String response;

    public ServerResponseEvent(String response) {
        this.response = response;
    }
}
