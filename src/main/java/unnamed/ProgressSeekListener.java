/*
 * Keeps a voice message's seek bar in step with the shared VoiceMessagePlayer while the user drags
 * it. Touch start stops the player's progress updates if this cell's message is the one playing.
 * Touch stop stores the bar's position on the message, then either restarts polling and seeks the
 * live player, or applies the stored position to the bar.
 */
package unnamed;

import android.widget.SeekBar;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ProgressHolder holder;

    public ProgressSeekListener(final ProgressHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only the message the player currently holds, matched by id, touches the player.
        if (VoiceMessagePlayer.getInstance().getCurrentMessage().id ==
                holder.cell.message.id) {
            if (holder.cell.message.isDownloaded && VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                VoiceMessagePlayer.getInstance().getPosition();
                VoiceMessagePlayer.getInstance().stopProgressUpdates();
            }
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Stored before branching, so both branches read the same value.
        holder.cell.message.mediaSeek = holder.progressBar.getProgress();
        if (VoiceMessagePlayer.getInstance().getCurrentMessage().id ==
                holder.cell.message.id
                && holder.cell.message.isDownloaded && VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
            float percentage = seekBar.getProgress();
            VoiceMessagePlayer.getInstance().startProgressPolling();
            VoiceMessagePlayer.getInstance().seekTo(percentage);
        } else {
            seekBar.getProgress();
            if (VoiceMessagePlayer.getInstance().getCurrentMessage().id == holder.cell.message.id) {
                // Reached when this message is current but not downloaded or not actively playing.
                VoiceMessagePlayer.getInstance().seekTo((int) holder.cell.message.mediaSeek);
            }
            holder.progressBar.setProgress((int) holder.cell.message.mediaSeek);
        }

    }
}
