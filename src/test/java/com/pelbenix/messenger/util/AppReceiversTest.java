/*
 * Starts the app through MainActivity, then sends system and app broadcasts and checks how the
 * registered receivers update shared state: the screen-on flag, the network status, upload events
 * delivered to this test as a subscriber registered through getImageLoader, the authenticator
 * service binding, and notification quick replies that become chat messages. await polls each
 * condition while idling the main looper, because much of this work finishes asynchronously. start
 * logs account 0 in as user 7, and the reply topic later reflects that id.
 */
package com.pelbenix.messenger.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.gotev.uploadservice.UploadService;
import unnamed.AccountSession;
import unnamed.ChatroomManager;
import unnamed.NetworkState;
import unnamed.NetworkStatus;
import unnamed.ReceiverManager;
import unnamed.Subscribe;
import unnamed.UploadEvent;

/** The receivers the app registers (manifest and ReceiverManager) react to the actions they check. */
@RunWith(RobolectricTestRunner.class)
public class AppReceiversTest {
    private Context app;
    /**
     * Filled by onUpload while the test is registered with the image loader.
     */
    public final List<UploadEvent> uploads = new ArrayList<>();

    @Subscribe
    public void onUpload(UploadEvent event) {
        uploads.add(event);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 50 ms between checks, then
     * asserts the condition so that a timeout fails as an assertion.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void start() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        Robolectric.buildActivity(MainActivity.class).setup();
        app = SmsApp.appContext;
        // The later broadcasts rely on the screen receiver and the upload HTTP stack being set, so
        // the test waits for both.
        await(() -> ReceiverManager.getInstance().screenReceiver != null && UploadService.HTTP_STACK != null);
        // The quick-reply topic u/9/7 and the sender id 7 checked later come from this user id.
        AccountSession.getInstance(0).setUserId(7);
        AccountSession.getInstance(0).saveAuthToken("token7");
    }

    @Test
    public void screenNetworkUploadAndReplyBroadcasts() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        await(() -> !SmsApp.screenOn);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        await(() -> SmsApp.screenOn);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The first connectivity broadcast, with Robolectric's default active network, must read
        // as ONLINE; after the active network info is cleared, the next one must give OFFLINE with
        // lastNetType -1.
        await(() -> NetworkState.getInstance(0).status == NetworkStatus.ONLINE);
        org.robolectric.Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> NetworkState.getInstance(0).status == NetworkStatus.OFFLINE && NetworkState.getInstance(0).lastNetType == -1);

        SmsApp.getImageLoader().register(this);
        Intent upload = new Intent(UploadService.getActionBroadcast()).putExtra("id", "UserAvatar7,0");
        // Both broadcasts share the same upload id; the completed one is expected to map to status
        // 2 with its body, and the cancelled one to status 3.
        app.sendBroadcast(new Intent(upload).putExtra("status", "completed").putExtra("code", 200).putExtra("body", "{\"ok\":1}"));
        app.sendBroadcast(new Intent(upload).putExtra("status", "cancelled"));
        await(() -> uploads.size() == 2);
        assertEquals(2, uploads.get(0).status);
        assertEquals("{\"ok\":1}", uploads.get(0).responseBody);
        assertEquals(3, uploads.get(1).status);
        SmsApp.getImageLoader().unregister(this);

        // Binding with the authenticator intent must return a non-null binder.
        assertNotNull(Robolectric.setupService(AuthenticatorService.class).onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));

        // the notification's quick reply is sent into the chat as the account's message
        ChatroomModel chat = new ChatroomModel();
        chat.id = 41;
        chat.userId = 9;
        chat.lastMessage = new MessageModel();
        chat.lastMessage.serverId = 3;
        // Chat 41, with peer user 9, must be known to ChatroomManager before the reply arrives,
        // because the reply is checked as that chat's last message.
        ChatroomManager.getInstance(0).registerChatroom(chat);

        Intent reply = new Intent(app, ReplyMessageBroadcastReciever.class).setAction(ReceiverManager.getReplyServiceAction());
        // The chat id is put as a long extra; currentAccount 0 selects the account logged in
        // during start.
        reply.putExtra("Service.extra.CHATROOMID", 41L).putExtra("currentAccount", 0);
        Bundle text = new Bundle();
        text.putCharSequence("key_text_reply", "on my way");
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("key_text_reply").build()}, reply, text);
        app.sendBroadcast(reply);
        // The text appears as lastMessage first and the topic is filled in later, so the test
        // waits twice; the topic u/9/7 joins peer 9 and user 7.
        await(() -> "on my way".equals(ChatroomManager.getInstance(0).getChatroom(41).lastMessage.msgData));
        MessageModel sent = ChatroomManager.getInstance(0).getChatroom(41).lastMessage;
        await(() -> sent.topic != null);
        assertEquals("u/9/7", sent.topic);
        assertEquals(7, sent.from.id);
        // The sent message must have a positive id.
        assertFalse(sent.id <= 0);

        // a keyboard may give the reply as styled text, not a String
        android.text.SpannableString styled = new android.text.SpannableString("see you");
        styled.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, 3, 0);
        text.putCharSequence("key_text_reply", styled);
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("key_text_reply").build()}, reply, text);
        // Reusing the same reply intent with new results replaces the earlier text; the bold span
        // must still arrive as the plain text "see you".
        app.sendBroadcast(reply);
        await(() -> "see you".equals(ChatroomManager.getInstance(0).getChatroom(41).lastMessage.msgData));
    }
}
