package unnamed;

/** The client a session listener is made for. */
public class SyncClient {
}
