/*
 * On click, shows the voice player when a voice message is actively playing. Otherwise it opens a
 * ComposeFragment for the chat of the player's current message, added over android.R.id.content
 * with the tag "COMPOSE_TAG".
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

public final class OpenComposeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
            activity.showPlayer();
            return;
        }
        // The current message's to field serves as the chat room id.
        long id = VoiceMessagePlayer.getInstance().getCurrentMessage().to;

        Long messageId = StringHelpers.boxLong(-1L, id);
        ComposeFragment composeFragment = new ComposeFragment();
        Bundle args = StringHelpers.postDelayedBundle(activity, composeFragment, new Handler(), 200L);
        args.putLong("chatRoomId", id);
        args.putInt("identifier", 0);
        args.putBoolean("forward", false);
        args.putLong("contact_id", 0L);
        args.putString("playerAction", null);
        if (!TextUtils.isEmpty(""))
            args.putString("parent", "");
        // messageToShow is added only when messageId differs from -1; the comparison unboxes the
        // Long.
        if (messageId != -1L)
            args.putLong("messageToShow", messageId);
        args.putBoolean("isSecretChat", false);
        // Arguments must be set before addFragment so the fragment finds them when it is created.
        composeFragment.setArguments(args);
        activity.addFragment(android.R.id.content, composeFragment, "COMPOSE_TAG");

    }

    public OpenComposeClickListener(MainActivity activity) {
        this.activity = activity;
    }


}
