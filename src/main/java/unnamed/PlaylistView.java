package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * A player listener that shows the playlist: told of each added and removed track and refreshed when the
 * playlist is finished.
 */
public abstract class PlaylistView implements VoiceMessagePlayer.PlayerListener {
    public boolean finished;

    public abstract void addItem(MessageModel message, int position);

    public abstract void removeItem(int position);

    public abstract void refresh();
}
