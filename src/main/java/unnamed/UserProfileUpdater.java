/*
 * Updates the signed-in user's profile on the server and applies the server's reply locally. The
 * constructor starts the work immediately. Name, username or description updates call updateUser
 * at once, while saveAvatarAndName first registers this object as an image-loader subscriber and
 * uploads the avatar. onEventMainThread then waits for the matching upload event and calls
 * updateUser, adding the avatar if the upload succeeded. updateUser posts the accumulated params
 * map. On success it copies each returned field onto the current user, posts change events and
 * saves the contact. notifyOnResult gates every analytics call.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileUpdater {
    public final ApiClient client;
    public final Map<String, String> params;
    public final boolean notifyOnResult;
    /**
     * Both constructors set this field, and the three-argument one sets it again to the same value
     * after delegating.
     */
    public int accountId;

    public UserProfileUpdater(int accountId, UserUpdateType updateType, String... values) {
        // Delegating with notifyOnResult false means updates made through this constructor log no
        // analytics events.
        this(accountId, false, updateType, values);
        this.accountId = accountId;
    }

    public UserProfileUpdater(int accountId, boolean notifyOnResult, UserUpdateType updateType, String... values) {
        this.accountId = accountId;
        // params and client must exist before the switch, because each branch uses them straight
        // away.
        params = new HashMap<>();
        client = new ApiClient(accountId);
        this.notifyOnResult = notifyOnResult;
        switch (updateType) {
            case desc:
                params.put("description", values[0]);
                updateUser();
                break;
            case renameOnly:
                params.put("nickname", values[0]);
                // A referrer is added only when exactly three values are given and the third is
                // non-empty. For example, {"Ann", "", "42"} adds referrer_id 42, while {"Ann",
                // "x"} adds none.
                if (values.length == 3 && !TextUtils.isEmpty(values[2]))
                    params.put("referrer_id", values[2]);

                updateUser();
                break;
            case userNameOnly:
                params.put("username", values[0]);
                updateUser();
                break;
            case saveAvatarAndName:
                params.put("nickname", values[0]);
                if (values.length == 3 && !TextUtils.isEmpty(values[2]))
                    params.put("referrer_id", values[2]);

                // This branch reads values[1], so at least two values are required; the other
                // branches need only values[0].
                String file = values[1];
                // Registration happens before the upload request, so the upload event can reach
                // onEventMainThread. The guard keeps the same object from registering twice.
                if (!SmsApp.getImageLoader().isRegistered(this))
                    SmsApp.getImageLoader().register(this);
                // The nickname and referrer are not sent here; they wait in params until
                // onEventMainThread calls updateUser.
                client.request(ApiConfig.baseUrl + "/sign/user/avatar.json",
                        0,
                        new AvatarUploadCallback(this, file));
                break;
        }
    }

    public enum UserUpdateType {
        renameOnly,
        userNameOnly,
        saveAvatarAndName,
        desc
    }

    public final void updateUser() {
        // The whole params map is sent, including any avatar entry added after the upload.
        client.requestWithParams(ApiConfig.baseUrl + "/user/update.json",
                2,
                params,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(ApiResult result) {
                        // Failures reach the UI only as a ServerResponseEvent that carries the
                        // server's message.
                        SmsApp.postEventIfActive(accountId, new ServerResponseEvent(result.message));
                        if (notifyOnResult)
                            LayoutHelper.logEvent(AnalyticsEvent.reg_nickname_failed, TextUtils.isEmpty(result.message) ? "null" : result.message);
                    }

                    @Override
                    public void onSuccess(ApiResult result) {
                        try {
                            // The reply must contain a data object; without one, a JSONException
                            // jumps to the catch below, and nothing is applied or saved.
                            JSONObject data = new JSONObject(result.message).getJSONObject("data");
                            // Each field is applied only when its key is present and not JSON
                            // null; absent keys leave the current user unchanged.
                            if (data.has("username") && !data.isNull("username")) {
                                ContactsController.getInstance(accountId).getCurrentUser().setUsername(data.getString("username"));
                                SmsApp.postEventIfActive(accountId, new TextCodePair(AccountSession.getInstance(accountId).getUserId(), ContactsController.getInstance(accountId).getCurrentUser().getUsername()));
                            }
                            if (data.has("nickname") && !data.isNull("nickname")) {
                                ContactsController.getInstance(accountId).getCurrentUser().setNickname(data.getString("nickname"));
                                // The event carries the id of the chatroom found for the user's
                                // own id, together with that id.
                                SmsApp.postEventIfActive(accountId, new RangeInfo(ChatroomManager.getInstance(accountId).findChatroomByUserId(AccountSession.getInstance(accountId).getUserId()).id, AccountSession.getInstance(accountId).getUserId()));
                                if (notifyOnResult)
                                    LayoutHelper.logEvent(AnalyticsEvent.reg_nickname_success, data.getString("nickname"));
                            }
                            if (data.has("description") && !data.isNull("description")) {
                                ContactsController.getInstance(accountId).getCurrentUser().setDescription(data.getString("description"));
                                SmsApp.postEventIfActive(accountId, new ChatSubtitleEvent(AccountSession.getInstance(accountId).getUserId(), ContactsController.getInstance(accountId).getCurrentUser().getDescription()));
                            }
                            // Applies the 512 and 128 keys that are present.
                            if (data.has("avatars")) {
                                // The 512 and 128 avatar sizes are read independently, so a reply
                                // with only one size updates only that size.
                                if (data.getJSONObject("avatars").has("512"))
                                    ContactsController.getInstance(accountId).getCurrentUser().setAvatarLarge(data.getJSONObject("avatars").getString("512"));
                                if (data.getJSONObject("avatars").has("128"))
                                    ContactsController.getInstance(accountId).getCurrentUser().setAvatarMedium(data.getJSONObject("avatars").getString("128"));
                                SmsApp.postEvent(new TimestampedIndex(ChatroomManager.getInstance(accountId).findChatroomByUserId(AccountSession.getInstance(accountId).getUserId()).id, AccountSession.getInstance(accountId).getUserId()));
                            }
                            // The contact is saved even when the reply held none of the known
                            // keys.
                            ContactsController.getInstance(accountId).saveContact(ContactsController.getInstance(accountId).getCurrentUser());
                        } catch (Exception e) {
                            // An exception stops the remaining steps. Fields already set on the
                            // current user stay changed in memory but are not saved.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread; only events for this object's avatar upload are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadEvent event) {
        try {
            // Events from other uploads return early and leave this object registered, so it keeps
            // waiting for its own.
            if (event.uploadId == null || !event.uploadId.startsWith("UserAvatar")) return;

            // upload failed
            if (event.status == 1) {
                Object unused = AppUtils.logTag;
                if (notifyOnResult)
                    LayoutHelper.logEvent(AnalyticsEvent.upload_image_Failed, TextUtils.isEmpty(event.toString()) ? "null" : event.toString());
                // Unregisters on failure too, so later upload events are not handled here.
                if (SmsApp.getImageLoader().isRegistered(this))
                    SmsApp.getImageLoader().unregister(this);
                // After a failed upload the profile is still updated, sending the nickname and
                // referrer without an avatar.
                updateUser();
            // upload finished
            } else if (event.status == 2) {
                if (notifyOnResult)
                    LayoutHelper.logEvent(AnalyticsEvent.upload_image_success);
                if (SmsApp.getImageLoader().isRegistered(this))
                    SmsApp.getImageLoader().unregister(this);
                JSONObject object = null;
                // result stays 0 if parsing fails, so a malformed response skips updateUser and
                // the nickname is never sent.
                int result = 0;
                try {
                    object = new JSONObject(event.responseBody).getJSONObject("data");
                    result = object.getInt("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For example, data {"result":1,...} makes result 1, and the whole data object,
                // serialised as a string, becomes the avatar parameter.
                if (result > 0) {
                    // save avatar
                    params.put("avatar", object.toString());
                    updateUser();
                }
            }
        } catch (Exception e) {
            // Statuses other than 1 and 2 match neither branch, so the object stays registered and
            // waits for a later event.
            e.printStackTrace();
        }
    }

}
