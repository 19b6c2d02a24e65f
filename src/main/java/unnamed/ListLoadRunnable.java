/*
 * Reloads a voice-message player's playlist for one chat from the account's ChatDatabase. It then
 * recomputes the player's current index against the new list and, if a callback was given, hands
 * it the new list. The runnable writes the player's playlist field directly.
 */
package unnamed;

public final class ListLoadRunnable implements Runnable {
    public final VoiceMessagePlayer owner;
    public final long chatId;
    public final VoiceMessagePlayer.PlaylistCallback callback;

    public ListLoadRunnable(VoiceMessagePlayer owner, long chatId, VoiceMessagePlayer.PlaylistCallback callback) {
        this.owner = owner;
        this.chatId = chatId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        VoiceMessagePlayer voiceMessagePlayer = owner;
        long chatId2 = chatId;
        VoiceMessagePlayer.PlaylistCallback callback2 = callback;
        voiceMessagePlayer.playlist.size();
        // Clearing the old list before the field is reassigned also empties that list object for
        // any other code still holding a reference to it.
        voiceMessagePlayer.playlist.clear();
        voiceMessagePlayer.playlist = ChatDatabase.getInstance(voiceMessagePlayer.accountId).getVoiceMessages(chatId2);
        voiceMessagePlayer.playlist.size();
        // The index is recomputed only after the new list is in place, because it refers to
        // positions in that list.
        voiceMessagePlayer.findCurrentIndex();
        // A null callback simply skips the notification; the playlist is replaced either way.
        if (callback2 != null) {
            callback2.onPlaylistChanged(voiceMessagePlayer.playlist);
        }
    }
}
