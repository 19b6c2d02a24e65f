package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;

/**
 * Click listener for the header icon in MainActivity.
 * Switches the icon depending on the player state and plays the current message.
 */
public final class ToggleIconClickListener implements View.OnClickListener {
    public final MainActivity owner;

    public ToggleIconClickListener(final MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        final MainActivity owner = this.owner;
        // The icon shown reflects the state before play() is called.
        if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
            owner.headerLeftIcon.setImageDrawable(AppUtils.getDrawable(owner, 2131231598));
        } else {
            owner.headerLeftIcon.setImageDrawable(AppUtils.getDrawable(owner, 2131231589));
        }
        VoiceMessagePlayer.getInstance().play(VoiceMessagePlayer.getInstance().getCurrentMessage(), BaseActivity.accountId);
    }
}
