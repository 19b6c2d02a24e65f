/*
 * Opens a chat with one fixed service when clicked from the notification settings screen. It looks
 * up the current account's chatroom for service id 8326. If a chatroom exists, a ComposeFragment
 * is built with an argument bundle naming that room and is added over the activity's content view.
 * Otherwise the main activity opens that service's page.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

import java.util.Locale;

public final class ComposeOpenClickListener implements View.OnClickListener {
    public final NotificationSettingsFragment2 host;

    public ComposeOpenClickListener(NotificationSettingsFragment2 notificationSettingsFragment2) {
        this.host = notificationSettingsFragment2;
    }

    @Override
    public final void onClick(View view) {
        NotificationSettingsFragment2 notificationSettingsFragment2 = this.host;
        long longId = ChatroomManager.getInstance(BaseFragment.accountId).findChatroom(ChatroomManager.LookupType.serviceId, Long.valueOf(8326L)).id;
        // A non-positive id means no chatroom was found for the service, so the code falls through
        // to open the service screen instead.
        if (longId > 0) {
            MainActivity mainActivity = notificationSettingsFragment2.mainActivity;
            Long messageToShow = StringHelpers.boxLong(-1L, longId);
            ComposeFragment composeFragment = new ComposeFragment();
            Bundle bundle = StringHelpers.postDelayedBundle(mainActivity, composeFragment, new Handler(), 200L);
            bundle.putLong("chatRoomId", longId);
            bundle.putInt("identifier", 0);
            bundle.putBoolean("forward", false);
            bundle.putLong("contact_id", 0L);
            bundle.putString("playerAction", null);
            if (!TextUtils.isEmpty("")) {
                bundle.putString("parent", "");
            }
            // -1 is treated as no target message, and in that case the key is left out of the
            // bundle.
            if (messageToShow.longValue() != -1) {
                bundle.putLong("messageToShow", messageToShow.longValue());
            }
            bundle.putBoolean("isSecretChat", false);
            composeFragment.setArguments(bundle);
            // The fragment is added under the tag COMPOSE_TAG, so it can be found by that tag
            // later.
            mainActivity.addFragment(android.R.id.content, composeFragment, "COMPOSE_TAG");
            return;
        }
        MainActivity mainActivity2 = notificationSettingsFragment2.mainActivity;
        String.format(Locale.US, "/modules/service_detail/%d.jsonp", 8326L);
        mainActivity2.openServiceFragment(8326L);
    }
}
