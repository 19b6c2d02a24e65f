/*
 * Tracks screen state in SmsApp.screenOn from screen-off and screen-on broadcasts. On screen-on it
 * also calls AppUtils.onScreenOn, but only when ThemeColors.autoNightType is 1.
 */
package com.pelbenix.messenger.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelbenix.messenger.app.SmsApp;

import unnamed.AppUtils;
import unnamed.ThemeColors;

public class ScreenReceiver extends BroadcastReceiver {

    public final String tag = "ControllerMqttConnection";
    public static final int flags = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        String.valueOf(android.os.Process.myPid());
        // An action other than screen off or screen on leaves screenOn unchanged.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            SmsApp.screenOn = false;
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            if (ThemeColors.autoNightType == 1)
                AppUtils.onScreenOn(flags
                        , 0);
            SmsApp.screenOn = true;
        }
    }
}
