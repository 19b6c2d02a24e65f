package unnamed;

/**
 * A screen whose list PlaylistRefreshListener refreshes when a result comes in.
 */
public class RefreshableScreen {
    public final PlaylistView adapter;

    public RefreshableScreen(PlaylistView adapter) {
        this.adapter = adapter;
    }
}
