/*
 * Removes from a voice player's playlist the first item matching a message by recipient and server
 * id, under the playlist's lock. When the removed item is audio and a listener is set, a task
 * carrying the removed index is posted with zero delay.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import java.util.List;

public final class MessageRemovalTask implements Runnable {
	public final VoiceMessagePlayer player;
	public final MessageModel message;

	public MessageRemovalTask(final VoiceMessagePlayer voiceMessagePlayer, final MessageModel message) {
		this.player = voiceMessagePlayer;
		this.message = message;
	}

	@Override
	public final void run() {
		final VoiceMessagePlayer player = this.player;
		final MessageModel message = this.message;
		List<MessageModel> playlist = player.playlist;
		// The unlocked check only skips taking the lock when there is clearly nothing to remove.
		if (playlist != null && playlist.size() > 0) {
			synchronized (player.playlist) {
				final int size = player.playlist.size();
				int n2 = 0;
				while (n2 < size) {
					MessageModel item = player.playlist.get(n2);
					// Items match on both to and serverId. No other field is compared.
					if (item.to != message.to || item.serverId != message.serverId) {
						++n2;
						continue;
					}
					// Only removing an audio item notifies the listener with the removed index, as
					// only audio items were announced when queued (enqueue).
					if (player.isAudioMessage(item)) {
						player.playlist.remove(n2);
						VoiceMessagePlayer.PlayerListener listener = player.listener;
						if (listener != null) {
							// The listener must be a PlaylistView, or this cast throws
							// ClassCastException.
							final PlaylistView ym = (PlaylistView) listener;
							AppUtils.runDelayed(new PlaylistItemRemovedTask(ym, n2), 0L);
						}
					} else {
						player.playlist.remove(n2);
					}
					// Stops after the first match, so the size read before the loop is never used
					// after the list shrinks.
					break;
				}
			}
		}
	}
}
