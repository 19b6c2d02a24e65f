package unnamed;

/**
 * Tells the playlist view on the UI thread which position a removed track held.
 */
public final class PlaylistItemRemovedTask implements Runnable {
    public final PlaylistView view;
    public final int position;

    public PlaylistItemRemovedTask(PlaylistView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        view.removeItem(position);
    }
}
