/*
 * Wraps another ApiClient.ResponseCallback around an update of a media item. Failures pass
 * straight through, while success first applies the change locally on the UI thread and then
 * forwards the result. The local step sets the new caption when one was given. When syncContacts
 * is non-null, it also clears the account's database cache, copies thumbnail URLs into the current
 * user and queues an avatar update on the network thread. It then saves the item, posts an
 * EmptyMarker event and calls the wrapped onSuccess, in that order.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class ProfileUpdateCallback implements ApiClient.ResponseCallback {
    /**
     * May be null; both paths check it before forwarding.
     */
    public final ApiClient.ResponseCallback callback;
    public final GalleryManager account;
    public final MediaItem2 profile;
    public final String syncContacts;
    public final String displayName;

    public ProfileUpdateCallback(GalleryManager galleryManager,
            String displayName, MediaItem2 mediaItem2, String syncContacts, ApiClient.ResponseCallback responseCallback2) {
        this.account = galleryManager;
        this.displayName = displayName;
        this.profile = mediaItem2;
        this.syncContacts = syncContacts;
        this.callback = responseCallback2;
    }

    @Override
    public void onFailure(ApiResult resultHolder) {
        // The argument must be non-null, and the check runs even when there is no wrapped
        // callback.
        Preconditions2.checkParameter(resultHolder, "message");
        if (this.callback != null) {
            this.callback.onFailure(resultHolder);
        }
    }

    @Override
    public void onSuccess(final ApiResult resultHolder) {
        // All local changes run on the UI thread, and the wrapped onSuccess is called from there
        // too, not from the thread that delivered the reply.
        AppUtils.postOnUiThread(new Runnable() {
            @Override
            public final void run() {
                String newCaption = ProfileUpdateCallback.this.displayName;
                // A null name leaves the caption unchanged.
                if (newCaption != null) {
                    ProfileUpdateCallback.this.profile.caption = newCaption;
                }
                if (ProfileUpdateCallback.this.syncContacts != null) {
                    ChatDatabase.getInstance(ProfileUpdateCallback.this.account.getAccountId()).clearCache();
                    // The syncContacts string itself is what gets stored in isAvatar.
                    ProfileUpdateCallback.this.profile.isAvatar = ProfileUpdateCallback.this.syncContacts;
                    ContactsController instance = ContactsController.getInstance(ProfileUpdateCallback.this.account.getAccountId());
                    Preconditions2.checkExpression(instance, "ContactsController.getInstance(currentAccount)");
                    UserContact currentUser = instance.getCurrentUser();
                    MediaThumbnail mediaThumbnail = ProfileUpdateCallback.this.profile.owner;
                    Preconditions2.checkExpression(mediaThumbnail, "mProfileModel.thumbnails");
                    // The big thumbnail becomes the large avatar and the small one the medium
                    // avatar; a null owner makes the checks throw.
                    currentUser.setAvatarLarge(mediaThumbnail.big);
                    instance = ContactsController.getInstance(ProfileUpdateCallback.this.account.getAccountId());
                    Preconditions2.checkExpression(instance, "ContactsController.getInstance(currentAccount)");
                    currentUser = instance.getCurrentUser();
                    mediaThumbnail = ProfileUpdateCallback.this.profile.owner;
                    Preconditions2.checkExpression(mediaThumbnail, "mProfileModel.thumbnails");
                    currentUser.setAvatarMedium(mediaThumbnail.small);
                    ChatroomManager instance2 = ChatroomManager.getInstance(ProfileUpdateCallback.this.account.getAccountId());
                    AccountSession instance3 = AccountSession.getInstance(ProfileUpdateCallback.this.account.getAccountId());
                    Preconditions2.checkExpression(instance3, "UserConfig.getInstance(currentAccount)");
                    int userId = instance3.getUserId();
                    // Only the exact value "yes" sends avatar URLs; any other non-null value, such
                    // as "no", passes nulls to AvatarUpdateTask.
                    boolean isYes = "yes".equals(ProfileUpdateCallback.this.syncContacts);
                    String avatarUrl = null;
                    if (isYes) {
                        instance = ContactsController.getInstance(ProfileUpdateCallback.this.account.getAccountId());
                        Preconditions2.checkExpression(instance, "ContactsController.getInstance(currentAccount)");
                        avatarUrl = instance.getCurrentUser().getAvatarUrl(ProfileUpdateCallback.this.account.getAccountId());
                    }
                    String avatarThumb = null;
                    if ("yes".equals(ProfileUpdateCallback.this.syncContacts)) {
                        instance = ContactsController.getInstance(ProfileUpdateCallback.this.account.getAccountId());
                        Preconditions2.checkExpression(instance, "ContactsController.getInstance(currentAccount)");
                        avatarThumb = instance.getCurrentUser().getAvatarThumb(ProfileUpdateCallback.this.account.getAccountId());
                    }
                    // Queued with zero delay on the network thread, so it can run after the save
                    // and event below.
                    AppExecutors.networkThread.postDelayed(new AvatarUpdateTask(instance2, userId, avatarUrl, avatarThumb), 0L);
                }
                // The item is saved whether or not syncContacts was set.
                ChatDatabase.getInstance(ProfileUpdateCallback.this.account.getAccountId()).saveMediaItem(ProfileUpdateCallback.this.profile.toContentValues());
                SmsApp.postEventIfActive(ProfileUpdateCallback.this.account.getAccountId(), new EmptyMarker());
                ApiClient.ResponseCallback responseCallback = ProfileUpdateCallback.this.callback;
                if (responseCallback != null) {
                    responseCallback.onSuccess(resultHolder);
                }
            }
        }, 0L);
    }
}
