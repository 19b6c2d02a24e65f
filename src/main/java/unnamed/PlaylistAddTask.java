package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Hands a track added to the playlist to the playlist view on the UI thread.
 */
public final class PlaylistAddTask implements Runnable {
    public final PlaylistView view;
    public final MessageModel message;
    public final int position;

    public PlaylistAddTask(PlaylistView view, MessageModel message, int position) {
        this.view = view;
        this.message = message;
        this.position = position;
    }

    @Override
    public void run() {
        view.addItem(message, position);
    }
}
