package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

public class ContactOpenComposeClickListener implements View.OnClickListener {
    public final ContactListAdapter fragmentHolder;
    public final UserContact item;

    public ContactOpenComposeClickListener(ContactListAdapter fragmentHolder, UserContact item) {
        this.fragmentHolder = fragmentHolder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard before the compose screen covers this one.
        AppUtils.hideKeyboard(fragmentHolder.fragment.getView());
        MainActivity mainActivity = (MainActivity) fragmentHolder.activity;
        int chatRoomId = item.getUserId();
        Long messageToShow = StringHelpers.boxLong(-1L, 0L);
        String text = "";

        ComposeFragment composeFragment = new ComposeFragment();
        Bundle bundle = StringHelpers.postDelayedBundle(mainActivity, composeFragment, new Handler(), 200L);
        bundle.putLong("chatRoomId", 0L);
        // The contact's user id goes in "identifier". "chatRoomId" stays 0.
        bundle.putInt("identifier", chatRoomId);
        bundle.putBoolean("forward", false);
        bundle.putLong("contact_id", 0L);
        bundle.putString("playerAction", null);
        // The parent text is added only when it is non-empty.
        if (!TextUtils.isEmpty(text)) {
            bundle.putString("parent", text);
        }
        // messageToShow is added only when it differs from -1.
        if (messageToShow != -1L) {
            bundle.putLong("messageToShow", messageToShow);
        }

        bundle.putBoolean("isSecretChat", false);

        composeFragment.setArguments(bundle);

        mainActivity.addFragment(android.R.id.content, composeFragment, "COMPOSE_TAG");

        // The current fragment is removed on the UI thread 100 ms after the compose fragment is
        // added.
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) fragmentHolder.activity).removeFragment(fragmentHolder.fragment);
            }
        }, 100L);
    }
}
