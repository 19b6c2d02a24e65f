package unnamed;

/** The state SharedLiveData publishes. */
public class SharedState {
}
