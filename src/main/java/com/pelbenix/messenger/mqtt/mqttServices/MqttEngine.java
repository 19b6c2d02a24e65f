/*
 * Takes start and stop work for an MQTT connection and forwards it to the ConnectionManager of the
 * account named in the intent. onHandleWork runs each queued intent in turn. It reads the optional
 * extras with fallbacks, then switches on the action. A start connects only when the user, the
 * contact and the token are all present, and a stop disconnects the given user.
 */
package com.pelbenix.messenger.mqtt.mqttServices;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import unnamed.AppUtils;
import unnamed.ConnectionManager;
import unnamed.UserContact;
import unnamed.UserThreadPool;

/*
Class to handle Mqtt actions -> start and stop Mqtt connections
current Account is used to recognise wich node of connections should do the required
action and should be checked while receving the intent
 */
public class MqttEngine extends JobIntentService {
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        if (intent != null) {
            int userId = intent.hasExtra("USER_ID")
                    ? intent.getExtras()
                    .getInt("USER_ID") : -1;
            UserContact contact = intent.hasExtra("CONTACT")
                    ?
                    (UserContact) intent.getSerializableExtra("CONTACT")
                    : null;
            String token = intent.hasExtra("TOKEN")
                    ? intent.getExtras()
                    .getString("TOKEN")
                    : "";
            // Defaults to true. When the extra is absent, the first test is already true. When it
            // is present, the stored value decides, so only an explicit false turns arrival
            // processing off.
            boolean isProccessArriveMessage = !intent.hasExtra("IS_PROCCESS_ARRIVE_MESSAGE") || intent.getExtras()
                    .getBoolean("IS_PROCCESS_ARRIVE_MESSAGE", true);

            String intentAction = intent.getAction();
            if (intentAction != null) {
                // Bundle.getInt returns 0 when CURRENT_ACCOUNT is missing, so the account defaults
                // to 0.
                int currentAccount = intent.getExtras()
                        .getInt("CURRENT_ACCOUNT");
                ConnectionManager connectionManager;
                switch (intentAction) {
                    case "Service.action.MQTTSTART":

                        // If any piece is missing (userId still -1, no contact, or an empty
                        // token), the connect is skipped without any signal.
                        if (contact != null && userId > 0 && !token.isEmpty()) {
                            connectionManager = ConnectionManager.getInstance(currentAccount);
                            ConnectionManager.getInstance(currentAccount);
                            connectionManager.connect(true, false, UserThreadPool.instance.executor, userId, contact, token, isProccessArriveMessage);
                        }
                        break;

                    case "Service.extra.MQTTSTOP":
                        connectionManager = ConnectionManager
                                .getInstance(currentAccount);
                        connectionManager.disconnect(userId);

                        break;

                    default:
                        new Exception("MqttEngine : Unknown Action");
                        Object logger = AppUtils.logger;
                        break;
                }
            }
        }

    }
}
