/*
 * Sends one change to a group's settings, uploading an avatar image first when there is one. The
 * enum constructor builds params from an update type and its values, with values[0] the group id;
 * the map constructor sends a map the caller built. Plain updates go straight to submitUpdate. An
 * avatar goes through uploadAvatar, which gets an upload url and key, registers this object so
 * onEventMainThread receives upload events, and starts the upload; that handler then adds the
 * avatar data to params and submits. Description, tags and category from a successful reply are
 * stored locally.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupUpdateRequest {
    public final String groupId;
    public final Map<String, String> params;
    public final ApiClient client;
    public int accountId;

    public GroupUpdateRequest(int account, GroupUpdateType type, String... values) {
        groupId = values[0];
        accountId = account;
        params = new HashMap<>();
        client = new ApiClient(account);
        // The checks follow the enum order: 0 saveAvatar, 1 removeAvatar, 2 renameOnly, 3
        // description, 5 setTags, 6 setCategory.
        int ordinal = type.ordinal();

        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 5) {
                            if (ordinal == 6) {
                                params.put("category_id", values[1]);
                                submitUpdate();
                            }
                        } else {
                            params.put("tags", values[1]);
                            submitUpdate();
                        }
                    } else {
                        params.put("description", values[1]);
                        submitUpdate();
                    }

                } else {

                    // renameOnly reads the new name from values[2] and also sends the group id as
                    // id, so values[1] is not read here.
                    params.put("name", values[2]);
                    params.put("id", values[0]);
                    submitUpdate();
                }
            } else {
                // Removal is sent as an empty avatar value.
                params.put("avatar", "");
                submitUpdate();
            }
        } else {

            // values[1] is the local image path; nothing is submitted until the upload event
            // arrives.
            uploadAvatar(values[1]);
        }
    }

    public GroupUpdateRequest(int account, Map<String, String> requestParams, String... values) {

        groupId = values[0];
        // Because params is the caller's map itself, the avatar value added after an upload also
        // lands in that map.
        params = requestParams;
        accountId = account;
        client = new ApiClient(account);
        GroupUpdateType symbol = GroupUpdateType.setTags;

        // The params map is the caller's own map and is sent as given, including any updateAvatar
        // key. With an avatar the update goes out once, from the upload event, with the avatar
        // added: sent at once as well, it was still in flight at times when the upload ended, and
        // ApiClient drops a request to the same URL while one is in flight, so the avatar was lost.
        if (requestParams.containsKey("updateAvatar")) {
            this.uploadAvatar(requestParams.get("updateAvatar"));
        } else {
            submitUpdate();
        }
    }

    public final void uploadAvatar(String filePath) {
        // First asks the server for an upload slot; the reply's data.avatar holds the url to
        // upload to and the key to send with the file.
        String url = StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl, "/sign/group/avatar.json");
        client.request(url, 0, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResult response) {
                try {
                    JSONObject json = new JSONObject(response.message);
                    JSONObject data = json.getJSONObject("data");
                    data = data.getJSONObject("avatar");
                    String uploadUrl = data.getString("url");
                    String uploadKey = data.getString("key");

                    GroupUpdateRequest request = GroupUpdateRequest.this;
                    request.getClass();
                    if (!SmsApp.getImageLoader().isRegistered(request)) {
                        SmsApp.getImageLoader().register(request);
                    }

                    ApiClient apiClient = client;
                    // onEventMainThread rebuilds this same tag to pick out its own uploads; for
                    // example, group 42 on account 1 gives GroupAvatar42,1.
                    String groupAvatarTag = "GroupAvatar" + groupId + "," + accountId;
                    // If the account is no longer active, no upload starts and no update is
                    // submitted.
                    if (AppUtils.isAccountActive(apiClient.accountId)) {
                        new AvatarUploader(groupAvatarTag, uploadUrl).upload(uploadKey, filePath);
                    }
                } catch (JSONException e) {
                    Object tag = AppUtils.TAG;
                }
            }

            @Override
            public void onFailure(ApiResult response) {
                if (response.exception != null) {
                    Object tag = AppUtils.TAG;
                }
            }
        });
    }

    public final void submitUpdate() {
        // For example, group 42 is sent to baseUrl followed by /group/42.json.
        String url = StringHelpers.appendTwo(new StringBuilder().append(ApiConfig.baseUrl).append("/group/"), groupId, ".json");

        client.requestWithParams(url, 2, params, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                try {
                    String response = result.message;
                    JSONObject e = new JSONObject(result.message);
                    Map<String, String> requestParams = GroupUpdateRequest.this.params;

                    // Only keys that were sent are applied back. For description, tags and
                    // category_id, matched ignoring case, the reply's data field is read as text
                    // and parsed again, and the new value is stored for the group; keys such as
                    // name or avatar change nothing locally.
                    if (requestParams != null) {
                        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                            JSONObject data;
                            if ("description".equalsIgnoreCase(entry.getKey())) {
                                data = new JSONObject(e.getString("data"));
                                // groupId must be a decimal number here; Long.parseLong throws
                                // NumberFormatException otherwise, and the JSONException handler
                                // does not catch that.
                                ChatroomManager.getInstance(GroupUpdateRequest.this.accountId).setDescription(Long.parseLong(GroupUpdateRequest.this.groupId), data.getString("description"), true);
                            } else if ("tags".equalsIgnoreCase(entry.getKey())) {
                                data = new JSONObject(e.getString("data"));
                                ChatroomManager.getInstance(GroupUpdateRequest.this.accountId).setTags(Long.parseLong(GroupUpdateRequest.this.groupId), data.getString("tags"), true);
                            } else if ("category_id".equalsIgnoreCase(entry.getKey())) {
                                data = new JSONObject(e.getString("data"));
                                // The category is read from the reply's category field, not
                                // category_id.
                                ChatroomManager.getInstance(GroupUpdateRequest.this.accountId).setCategory(Long.parseLong(GroupUpdateRequest.this.groupId), data.getString("category"), true);
                            }
                        }
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(ApiResult result) {
            }
        });
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(UploadEvent event) {
        try {
            // This handler runs for every upload event, so events whose id does not match this
            // group's tag, ignoring case, are skipped.
            if (("GroupAvatar" + groupId + "," + accountId).equalsIgnoreCase(event.uploadId)) {
                // On status 2 the object stops listening and, if data.result is positive, sends
                // the whole data object as the avatar value. Status 1 only stops listening. Any
                // other status leaves it registered for later events.
                switch (event.status) {
                    case 2:
                        if (SmsApp.getImageLoader().isRegistered(this)) {
                            SmsApp.getImageLoader().unregister(this);
                        }

                        try {
                            JSONObject data = new JSONObject(event.responseBody).getJSONObject("data");
                            if (data.getInt("result") > 0) {
                                params.put("avatar", data.toString());
                                submitUpdate();
                            }
                        } catch (JSONException e) {
                            Object parseTag = AppUtils.TAG;
                        }
                        break;
                    case 1:
                        String errorText = "(4---1) error=" + event.exception;
                        Object errorTag = AppUtils.TAG;
                        if (SmsApp.getImageLoader().isRegistered(this)) {
                            SmsApp.getImageLoader().unregister(this);
                        }
                    default:
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The constructor branches on ordinal, so reordering or inserting constants changes which
     * update is sent.
     */
    public enum GroupUpdateType {
        saveAvatar,
        removeAvatar,
        renameOnly,
        description,
        saveAvatarAndName,
        setTags,
        setCategory
    }
}
