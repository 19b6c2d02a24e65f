/*
 * A stateless click listener, shared through INSTANCE, that asks the voice message player
 * singleton to skip a track with the ">" argument.
 */
package unnamed;

import android.view.View;

public final class SendArrowClickListener implements View.OnClickListener {
    public static final SendArrowClickListener INSTANCE = new SendArrowClickListener();

    @Override
    public final void onClick(View view) {
        int state = PlayerPanel.state;
        VoiceMessagePlayer.getInstance().skipTrack(">");
    }
}
