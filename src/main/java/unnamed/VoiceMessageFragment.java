package unnamed;

import android.widget.SeekBar;

import com.pelbenix.messenger.model.MessageModel;

/**
 * A screen that plays one voice message through VoiceMessagePlayer; its button
 * (CallButtonClickListener) starts the message, or pauses it and puts the controls back.
 */
public class VoiceMessageFragment extends BaseFragment {
    public boolean isPlaying;
    public MessageModel voiceMessage;
    public final PlayerController playerController = new PlayerController();

    /** The playback controls: whether it plays, and the position bar. */
    public class PlayerController {
        public SeekBar seekBar;

        /** Back to not playing, at the start. */
        public void reset() {
            isPlaying = false;
            if (seekBar != null) {
                seekBar.setProgress(0);
            }
        }
    }

    public PlayerController getPlayerController() {
        return playerController;
    }

    public MessageModel getVoiceMessage() {
        return voiceMessage;
    }
}
