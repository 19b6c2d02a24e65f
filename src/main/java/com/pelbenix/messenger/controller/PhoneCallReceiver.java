/*
 * Turns telephony broadcasts into call-start and call-end callbacks that subclasses override. An
 * outgoing-call broadcast only stores the dialed number. A phone-state broadcast is mapped to 0, 1
 * or 2 and compared with the last state, so only changes reach the callbacks. The state, flag and
 * number are static, so every receiver instance shares them.
 */
package com.pelbenix.messenger.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public abstract class PhoneCallReceiver extends BroadcastReceiver {

    // 0 = idle, 1 = ringing, 2 = off-hook
    public static int callState = 0;
    /**
     * Set true when the phone rings and false when it goes off-hook without ringing first. It is
     * passed as the incoming flag to onCallEnded.
     */
    public static boolean callActive = false;
    public static String phoneNumber;

    @Override
    public void onReceive(Context context, Intent intent) {

        int newState = 0;
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            phoneNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
            return;
        }

        String stateStr = intent.getExtras().getString("state");
        final String incomingNumber = intent.getExtras().getString("incoming_number");

        // An unrecognized state string leaves newState at 0, so it is handled like idle.
        if (stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

            newState = 0;
        } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            newState = 2;
        } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            newState = 1;
        }


        // Duplicate broadcasts of the same state return here without firing any callback.
        if (this.callState == newState) {
            return;
        }


        switch (newState) {
            case 0:
                onCallEnded(phoneNumber, callActive);
                break;
            case 1:
                callActive = true;
                phoneNumber = incomingNumber;
                onCallStarted(incomingNumber, true, false);
                break;
            case 2:
                // Off-hook straight after ringing is the ringing call being answered. From any
                // other state it is an outgoing call that uses the number saved from
                // NEW_OUTGOING_CALL.
                if (this.callState != 1) {
                    callActive = false;
                    onCallStarted(phoneNumber, false, false);
                } else {
                    onCallStarted(phoneNumber, true, true);
                }
                break;
        }
        // Recording the state only after the callbacks lets the off-hook branch above still see
        // the previous state.
        this.callState = newState;
    }

    public void onCallStarted(String number, boolean incoming, boolean missed) {
    }

    public void onCallEnded(String number, boolean incoming) {
    }

}
