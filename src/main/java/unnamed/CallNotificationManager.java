/*
 * Turns call messages into MediaInfo records per account. handleMessage parses the message JSON
 * and routes it to handleRtcCall when its "type" contains "rtc", otherwise to handleCall. Both
 * copy the model's fields, read sentFlag and simSlot from a slash-separated topic, post a
 * MediaInfoStoreTask to AppExecutors.queue, post a CallEvent and may request the matching contact.
 * handleSipCall takes a shorter path that reads only the SIP user name.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallNotificationManager {
    public int accountId;

    public CallNotificationManager(int account) {
        accountId = account;
    }

    /**
     * Holds one lazily created instance per account index; an index outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static volatile CallNotificationManager[] instances = new CallNotificationManager[3];

    public static CallNotificationManager getInstance(int num) {
        // Checks once without locking, then again under the class lock, so threads racing on an
        // empty slot end up sharing one instance.
        CallNotificationManager localInstance = instances[num];
        if (localInstance == null) {
            synchronized (CallNotificationManager.class) {
                localInstance = instances[num];
                if (localInstance == null)
                    instances[num] = localInstance = new CallNotificationManager(num);
            }
        }
        return localInstance;
    }

    public interface CallsCallback {
        void onCallsLoaded(List<MediaInfo> callList);
    }

    public void handleMessage(MessageModel model) {
        try {
            // getString throws JSONException when "type" is missing, and unparsable msgData throws
            // the same, so both cases fall through to handleCall.
            JSONObject object = new JSONObject(model.msgData);
            if (object.getString("type") != null && object.getString("type").contains("rtc")) {
                getInstance(accountId).handleRtcCall(model);
            } else {
                getInstance(accountId).handleCall(model);
            }
        } catch (JSONException ex) {
            getInstance(accountId).handleCall(model);
        }
    }

    public void handleSipCall(MessageModel model) {
        MediaInfo callInfo = new MediaInfo();
        try {
            // The message date goes into duration, as in the other handlers; the phone is set only
            // when "from" is a JSON object carrying a non-null "sip_username".
            callInfo.duration = model.date;
            if (!TextUtils.isEmpty(model.msgData)) {
                JSONObject object = new JSONObject(model.msgData);
                if (object.has("from") && !object.isNull("from") && object.get("from") instanceof JSONObject) {
                    JSONObject from = object.getJSONObject("from");
                    if (from.has("sip_username") && !from.isNull("sip_username"))
                        callInfo.phone = from.getString("sip_username");
                }
            }
            AppExecutors.queue.postDelayed(new PendingMessageTask(this, callInfo), 0L);
            SmsApp.postEventIfActive(accountId, new CallEvent());
        } catch (Exception ex) {
            // Any failure, including a JSON parse error, skips both posts.
            ex.printStackTrace();
        }
    }

    public final void handleRtcCall(MessageModel model) {
        MediaInfo info = new MediaInfo();
        try {
            info.startTime = model.serverId;
            info.endTime = model.to;
            info.duration = model.date;
            info.phone = model.from.name;
            info.name = model.from.username;

            if (!TextUtils.isEmpty(model.topic)) {
                // For a topic such as "a/1/2", index 1 gives sentFlag 1 and index 2 gives simSlot
                // 2; fewer than three parts or a non-numeric part throws and is caught below.
                String[] splits = model.topic.split("/");
                info.sentFlag = Integer.parseInt(splits[1]);
                info.simSlot = Integer.parseInt(splits[2]);
            }

            if (!TextUtils.isEmpty(model.msgData)) {
                JSONObject object = new JSONObject(model.msgData);

                // A "pass" method returns before anything is stored or posted.
                if (object.has("method") && !object.isNull("method") && object.getString("method").equalsIgnoreCase("pass")) {
                    return;
                }

                if (object.has("method") && !object.isNull("method") && object.getString("method").equalsIgnoreCase("video")) {
                    info.type = "video";
                } else {
                    info.type = "audio";
                }


                // A call whose JSON has no non-null "topic" is dropped. When the JSON has one, its
                // values set sentFlag and simSlot only if the model's own topic is empty.
                if (!TextUtils.isEmpty(model.topic) || !object.has("topic") || object.isNull("topic")) {
                    if (!object.has("topic") || object.isNull("topic")) {
                        return;
                    }
                } else {
                    String topic = object.getString("topic");
                    String[] splits = topic.split("/");
                    info.sentFlag = Integer.parseInt(splits[1]);
                    info.simSlot = Integer.parseInt(splits[2]);
                }
            }
        } catch (Exception e) {
            // A caught exception is only printed; the partly filled info is still stored and
            // announced below.
            e.printStackTrace();
        }


        Runnable runnable = new MediaInfoStoreTask(this, info);
        AppExecutors.queue.postDelayed(
                runnable, 0L);

        SmsApp.postEventIfActive(accountId, new CallEvent());
        // Only a positive getSimSlotFor result triggers the asynchronous contact lookup.
        if (info.getSimSlotFor(accountId) > 0)
            ContactsController.getInstance(accountId).getContactAsync(info.getSimSlotFor(accountId), null);
    }

    public final void handleCall(MessageModel model) {
        MediaInfo info = new MediaInfo();
        try {
            info.startTime = model.serverId;
            info.endTime = model.to;
            info.duration = model.date;
            info.phone = model.from.name;
            info.name = model.from.username;
            if (!TextUtils.isEmpty(model.topic)) {
                String[] splits = model.topic.split("/");
                info.sentFlag = Integer.parseInt(splits[1]);
                info.simSlot = Integer.parseInt(splits[2]);
            }
            if (!TextUtils.isEmpty(model.msgData)) {
                JSONObject object = new JSONObject(model.msgData);

                if (object.has("method") && !object.isNull("method") && object.getString("method").equalsIgnoreCase("pass")) {
                    return;
                }

                // Unlike handleRtcCall, the type comes straight from the JSON "type" field and
                // stays unset when that field is missing or null.
                if (object.has("type") && !object.isNull("type")) {
                    info.type = object.getString("type");
                }

                // Same topic rule as handleRtcCall: the JSON topic fills the fields only when the
                // model has no topic, and a missing JSON topic drops the call.
                if (TextUtils.isEmpty(model.topic) && object.has("topic") && !object.isNull("topic")) {
                    String topic = object.getString("topic");
                    String[] splits = topic.split("/");
                    info.sentFlag = Integer.parseInt(splits[1]);
                    info.simSlot = Integer.parseInt(splits[2]);
                } else if (!object.has("topic") || object.isNull("topic")) {
                    return;
                }
                // A receiver is kept as the url only while sentFlag is still 0, for instance when
                // no topic was parsed or a topic carried 0 at index 1.
                if (info.sentFlag == 0 && object.has("receiver") && !object.isNull("receiver")) {
                    info.url = object.getString("receiver");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Runnable runnable = new MediaInfoStoreTask(this, info);
        AppExecutors.queue.postDelayed(
                runnable, 0L);
        SmsApp.postEventIfActive(accountId, new CallEvent());
        if (info.getSimSlotFor(accountId) > 0)
            ContactsController.getInstance(accountId).getContactAsync(info.getSimSlotFor(accountId), null);
    }
}
