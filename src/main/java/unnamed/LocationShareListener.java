package unnamed;

/**
 * Receives the location data of a new live-location sharing, built for the duration picked on the
 * map screen.
 */
public interface LocationShareListener {
    void onShare(LocationData locationData);
}
