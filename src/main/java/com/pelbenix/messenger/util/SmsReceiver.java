/*
 * Pulls a verification code out of incoming SMS text and posts it as an SmsCodeEvent through
 * SmsApp.getImageLoader(). onReceive acts only while a pending account has no auth token. SMS
 * Retriever broadcasts are decoded from their status extra, and any other intent is read as raw
 * SMS PDUs by handleSmsIntent. Both paths share extractCode.
 */
package com.pelbenix.messenger.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.google.android.gms.common.api.Status;

import unnamed.AccountSession;
import unnamed.SmsCodeEvent;
import unnamed.SmsRetrieverHelper;

/**
 * receive sms from base station by this broadcast receiver
 */

public class SmsReceiver extends BroadcastReceiver {


    /**
     * Removes every <#> marker, takes the first line, and returns the text between its first and
     * second colon. For example, "<#> Code: 12345\nxyz" gives " 12345", keeping the leading space.
     * A line without a colon, or null input, returns an empty string.
     */
    public final String extractCode(String input) {

        try {
            input = input.replace("<#>", "");
            final String battCode = input.split("\\n")[0];
            return battCode.split(":")[1];
        } catch (Exception err) {
            return "";
        }
    }

    public final void handleSmsIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        SmsMessage[] msgs;
        // From KitKat the platform helper parses the PDUs. Earlier versions decode the pdus extra
        // by hand and leave an empty array if that fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            msgs = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        } else {
            msgs = new SmsMessage[0];
            try {
                Object[] pdus = (Object[]) bundle.get("pdus");
                msgs = new SmsMessage[pdus.length];
                for (int i = 0; i < msgs.length; i++) {
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }
            } catch (Exception err) {
            }
        }
        StringBuilder bodyText = new StringBuilder();
        for (SmsMessage msg : msgs) {
            bodyText.append(msg.getMessageBody());
        }
        final String code = extractCode(bodyText.toString());
        // An empty code, which comes from a first line without a colon, means nothing is posted.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        SmsApp.getImageLoader().post(new SmsCodeEvent(code));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs only while pendingAccountIndex is non-negative and that account has no auth token
        // yet.
        if (AccountSession.pendingAccountIndex >= 0 &&
                TextUtils.isEmpty(AccountSession.getInstance(AccountSession.pendingAccountIndex).getAuthToken())) {
            try {
                if (intent.getAction() != null &&
                        "com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                    intent.getAction();
                    if (!SmsRetrieverHelper.isStarted()) {
                        return;
                    }
                    Bundle extras = intent.getExtras();
                    if (extras == null)
                        return;

                    Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                    // Status code 0 posts the code taken from the message extra, 15 stops the
                    // retriever, and any other code is ignored. Unlike handleSmsIntent, this path
                    // posts the code even when it is empty.
                    switch (status.getStatusCode()) {
                        case 0: // success
                            String messageText = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                            final String code = extractCode(messageText);

                            SmsApp.getImageLoader().post(new SmsCodeEvent(code));
                            break;
                        case 15: // timeout
                            SmsRetrieverHelper.stop();
                            break;
                    }
                } else {
                    handleSmsIntent(intent);
                }
            } catch (Exception err) {
                err.toString();
            }
        }
    }
}
