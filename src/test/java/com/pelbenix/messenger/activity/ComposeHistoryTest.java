package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.TextView;

import com.pelbenix.messenger.demo.cell.ConversationCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ChatListFragment;
import unnamed.ChatroomManager;

/** A chat written while the app was off comes in with the sync at connect and is listed; its row opens it with its history from the server, and drags up bring its oldest lines; after Back alone its row keeps its newest text, and a chat read loses its unread badge; a line from the server shows its time, its digits whole. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composehistorytest") // own sandbox: ApiConfig loads after the server starts
public class ComposeHistoryTest extends ComposeTestSupport {
    @Test
    public void rowOpensChatWithItsHistory() throws Exception {
        accounts();
        for (int i = 1; i <= 30; i++) {
            peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":" + i + "\",\"data\":\"" + line(i) + "\"}");
            peerGets("msgText");
        }
        ActivityController<MainActivity> app = startApp();
        ChatListFragment list = (ChatListFragment) app.get().getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName());
        // The chat can be listed (from a message delivered at connect) before the sync's answer gives it its last message.
        await("the sync lists the chat", () -> list.chatAdapter.getItemCount() == 1 && row(list) != null && row(list).chatroom.lastMessage != null
                && row(list).chatroom.lastMessage.serverId == 30);
        assertEquals(b.get("userId").getAsLong(), row(list).chatroom.userId);
        await("the row shows the chat's last message", () -> shows(list.chatRecyclerView, line(30)));
        ComposeFragment chat = tapRow(app, row(list).chatroom.id);
        await("the history shows, not only the newest line", () -> cell(chat, line(30)) != null && cell(chat, line(29)) != null && chat.messageAdapter.getItemCount() > 20);
        await("a synced line shows its time on its time line, not its words", () -> shown(cell(chat, line(30)).timeView)
                && cell(chat, line(30)).timeView.getText().toString().matches("\\d\\d:\\d\\d"));
        TextView time = cell(chat, line(30)).timeView;
        Rect digits = new Rect();
        time.getPaint().getTextBounds(time.getText().toString(), 0, time.length(), digits);
        assertTrue("the time's digits show whole on their line", time.getBaseline() + digits.top >= 0 && time.getBaseline() + digits.bottom <= time.getHeight());
        await("drags to the top bring the oldest lines", () -> {
            drag(chat.listView, chat.listView.getHeight() / 2); // the finger drags the lines down, bringing older ones
            return cell(chat, line(1)) != null && shown(cell(chat, line(1)));
        });
        leave(app, chat);
        await("after Back the row shows the newest line", () -> row(list) != null && line(30).contentEquals(row(list).messageView.getText()));

        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":31\",\"data\":\"" + line(31) + "\"}");
        await("the new line shows in the row with its unread badge", () -> row(list) != null && line(31).contentEquals(row(list).messageView.getText()) && shown(row(list).badgeView));
        ComposeFragment again = tapRow(app, row(list).chatroom.id);
        await("the new line shows in the chat", () -> cell(again, line(31)) != null && shown(cell(again, line(31))));
        leave(app, again);
        await("the chat read, after Back its row shows the new line and no unread badge", () -> row(list) != null && line(31).contentEquals(row(list).messageView.getText()) && !shown(row(list).badgeView));
    }

    static String line(int i) {
        return String.format("Bob line %02d", i);
    }

    /** The chat's row, once it shows. */
    static ConversationCell row(ChatListFragment list) {
        return list.chatRecyclerView.getChildAt(0) instanceof ConversationCell && shown(list.chatRecyclerView.getChildAt(0)) ? (ConversationCell) list.chatRecyclerView.getChildAt(0) : null;
    }
}
