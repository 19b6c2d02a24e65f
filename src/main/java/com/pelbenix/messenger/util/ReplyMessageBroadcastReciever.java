/*
 * Handles a reply typed into a notification. It checks the intent action against
 * ReceiverManager.replyServiceAction and reads the typed text from RemoteInput. It then reloads
 * accounts, marks the chatroom read, reports the last message as seen, and finally sends the text
 * as a new message. The chatroom id and account index come from intent extras, and each lookup
 * goes through ChatroomManager for that account.
 */
package com.pelbenix.messenger.util;

import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import unnamed.ChatCommandSender;
import unnamed.ChatroomManager;
import unnamed.MessageController;
import unnamed.ReceiverManager;

/**
 * ReplyMessageBroadcastReciever handles quick action in notification.
 *
 */

public class ReplyMessageBroadcastReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent != null && intent.getAction() != null) {
            // The expected action is filled in on first use, and later calls reuse whatever value
            // ReceiverManager then holds.
            if (ReceiverManager.replyServiceAction == null) {
                ReceiverManager.replyServiceAction = "im.medad.messenger.ReplyMessageService";
            }

            if (!ReceiverManager.replyServiceAction.equalsIgnoreCase(intent.getAction()))
                return;
        }
        else
            return;

        Bundle messageBundle = null;
        // RemoteInput results exist only from API level 20; on older devices messageBundle stays
        // null and the reply text stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
            messageBundle = RemoteInput.getResultsFromIntent(intent);

        SmsApp.instance.reloadAccounts();

        // Missing extras give a chatroom id of -1 and an account index of 0.
        long chatroomId = intent.getLongExtra("Service.extra.CHATROOMID", -1);
        int currentAccount = intent.getIntExtra("currentAccount", 0);

        String replyResult = "";

        if (messageBundle != null)
            replyResult = messageBundle.getCharSequence("key_text_reply") != null ? messageBundle.getCharSequence("key_text_reply").toString() : null;

        ChatroomManager.getInstance(currentAccount).markReadAsync(chatroomId, ChatroomManager.getInstance(currentAccount).getChatroom(chatroomId).lastMessage.serverId);
        // One-to-one chats send a view command and a seen status, ignoring any exception; groups
        // instead send a viewed event carrying the chatroom's lastReadId.
        if (!ChatroomManager.getInstance(currentAccount).getChatroom(chatroomId).isGroup) {
            try {
                ChatCommandSender.getInstance(currentAccount).viewMessage(String.valueOf(ChatroomManager.getInstance(currentAccount).getChatroom(chatroomId).lastMessage.serverId), ChatroomManager.getInstance(currentAccount).getChatroom(chatroomId).viewType, chatroomId);
                MessageController.getInstance(currentAccount).sendSeenStatus(chatroomId, ChatroomManager.getInstance(currentAccount).getChatroom(chatroomId).lastMessage.serverId, (int) chatroomId, ChatroomManager.getInstance(currentAccount).getChatroom(chatroomId).isGroup);
            }
            catch (Exception ignore) { }
        }
        else
            ChatCommandSender.getInstance(currentAccount).sendViewedEvent(String.valueOf(ChatroomManager.getInstance(currentAccount).getChatroom(chatroomId).lastMessage.serverId), String.valueOf(ChatroomManager.getInstance(currentAccount).getChatroom(chatroomId).lastReadId));

        MessageController.getInstance(currentAccount).sendNewMessage(chatroomId, "msgText", replyResult, null, null, new MessageModel(), 0, "", false, null, null);
    }
}
