/*
 * Handles the answer to the avatar-signing request. On success it reads the upload url and key
 * from data.avatar and hands the picked file to AvatarUploader. Any parse error or failed request
 * refreshes the user through updater.updateUser() instead.
 */
package unnamed;

import org.json.JSONObject;

/** Answer of /sign/user/avatar.json (data.avatar{url, key}): uploads the picked file there; the result comes back as an UploadEvent tagged "UserAvatar". */
public final class AvatarUploadCallback implements ApiClient.ResponseCallback {
    public final UserProfileUpdater updater;
    public final String filePath;

    public AvatarUploadCallback(UserProfileUpdater updater, String filePath) {
        this.updater = updater;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(ApiResult result) {
        try {
            JSONObject avatar = new JSONObject(result.message).getJSONObject("data").getJSONObject("avatar");
            // The tag ends in ",<account>", which AvatarUploader splits off to choose the account
            // that gets the UploadEvent. For example, account 2 gives "UserAvatar2,2".
            new AvatarUploader("UserAvatar" + updater.accountId + "," + updater.accountId, avatar.getString("url"))
                    .upload(avatar.getString("key"), filePath);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing field or a body that isn't JSON lands here, so the user is refreshed
            // rather than left waiting for an upload that never starts.
            updater.updateUser();
        }
    }

    @Override
    public void onFailure(ApiResult result) {
        updater.updateUser();
    }
}
