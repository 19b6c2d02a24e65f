/*
 * Toggles voice-message playback on click. While the fragment reports it is playing, the shared
 * player is paused and the fragment's player controller is reset. Otherwise the fragment's voice
 * message starts playing for the current account.
 */
package unnamed;

import android.view.View;

public final class CallButtonClickListener implements View.OnClickListener {
    public final VoiceMessageFragment fragment;

    public CallButtonClickListener(VoiceMessageFragment voiceMessageFragment) {
        this.fragment = voiceMessageFragment;
    }

    @Override
    public final void onClick(View view) {
        VoiceMessageFragment voiceMessageFragment = this.fragment;
        if (voiceMessageFragment.isPlaying) {
            VoiceMessagePlayer.getInstance().pausePlayback();
            voiceMessageFragment.getPlayerController().reset();
            return;
        }
        VoiceMessagePlayer.getInstance().play(voiceMessageFragment.getVoiceMessage(), BaseFragment.accountId);
    }
}
