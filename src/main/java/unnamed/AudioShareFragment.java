package unnamed;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.model.MessageModel;

/**
 * The audio that the music player shows, for sharing it (ShareAudioClickListener): the playing
 * message's file, and a pause of its playback.
 */
public class AudioShareFragment extends Fragment {

    public static class AudioState {
        public final String audioPath;

        public AudioState(String audioPath) {
            this.audioPath = audioPath;
        }

        public void pausePlayback() {
            VoiceMessagePlayer.getInstance().pausePlayback();
        }
    }

    public AudioState getAudioState() {
        MessageModel message = VoiceMessagePlayer.getInstance().getCurrentMessage();
        return new AudioState(message == null ? null : message.uri);
    }
}
