package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Issue 15: the main screen's add button opens the new-message screen, which lists the contacts; its new-channel option opens the channel screen. */
@Config(instrumentedPackages = "unnamed.newchatsocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class NewChatSocialTest extends SocialStart {
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.isShown();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void addButtonListsContactsAndOpensTheChannelScreen() throws Exception {
        String replyA = login("15550901", "Ann");
        login("15550902", "Bob");
        call("POST", "/contact.json", data(replyA).get("token").getAsString(), "mobile=15550902");
        MainActivity activity = start(replyA);
        await("Bob is among the app's contacts", () -> ContactsController.getInstance(0).getContactList(true, false, new java.util.ArrayList<>()).stream().anyMatch(c -> "Bob".equals(c.getNickname())));

        assertTrue("the add button shows on the chat list", activity.actionButton.isShown());
        activity.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        ChatListFragment2 screen = (ChatListFragment2) activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment2.TAG);
        assertNotNull("the new-message screen opened", screen);
        await("the contact is listed", () -> { // the user scrolls to the list's end
            androidx.recyclerview.widget.RecyclerView list = screen.binding.recyclerView;
            if (list.getAdapter() != null) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper();
            return shows(list, "Bob");
        });

        screen.binding.content.performClick(); // the new-channel option
        ShadowLooper.idleMainLooper();
        SettingsFragment channel = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getSimpleName());
        assertNotNull("the channel screen opened", channel);
        assertTrue("its name field shows", channel.binding.nameInput.isShown());
    }
}
