/*
 * Binds the signed-in account's avatar, display name, mobile number and status to views of the
 * main activity. The views are public fields assigned from outside, and each loader checks its
 * view for null, so calls made before assignment do nothing. The avatar's pixel size is fixed once
 * in the constructor. EventBus subscribers refresh the text on the main thread, and for the
 * current user the avatar too; the status goes out through statusLiveData rather than through a
 * view.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.ui.widget.MsgCircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileAvatarHolder {

    public int accountId;
    public int avatarSize;
    public MainActivity activity;
    public MutableLiveData<String> statusLiveData = new MutableLiveData<>();

    public ProfileAvatarHolder(int accountId, MainActivity activity) {
        this.accountId = accountId;
        this.activity = activity;
        AccountSettings.getInstance(accountId);
        float dp;
        // With any enabled account the size is 260 dp; otherwise the largeAvatar config chooses
        // between 300 dp and 260 dp before conversion to pixels.
        if (AccountSettings.hasAnyEnabledAccount()) {
            dp = 260.0F;
        } else {
            dp = AppConfig.getInstance().largeAvatar ? 300.0F : 260.0F;
        }
        avatarSize = AppUtils.dpToPx(dp);
    }

    public MsgCircleImageView avatarView;
    public CustomTextView nameView;
    public CustomTextView titleView;
    public AlertDialog dialog;


    //load profile image
    public void loadAvatar() {
        MsgCircleImageView view = avatarView;
        if (view != null) {
            ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(view, StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
            // An empty or null avatar URL loads the built-in resource directly; otherwise the URL
            // loads, with that same resource shown as a placeholder while it fetches.
            if (TextUtils.isEmpty(ContactsController.getInstance(accountId).getCurrentUser().getAvatarUrl(accountId))) {
                builder.loadResourceId(2131230997);
            } else {
                builder.loadUrlWithToken(ContactsController.getInstance(accountId).getCurrentUser().getAvatarUrl(accountId), null);
                builder.placeholder(2131230997);
            }
            // The circle crop applies to both branches because it is set on the shared request
            // options before build.
            builder.request.getOptions().circleCrop();
            ImageLoader.load(builder.build());
        }
    }

    //update name and phone number
    public void updateUserInfo() {
        // Each view is written only when its value is non-empty, so an empty name or mobile number
        // keeps the text already shown; titleView gets the display name and nameView the mobile
        // number.
        if (titleView != null && !TextUtils.isEmpty(ContactsController.getInstance(accountId).getCurrentUser().getDisplayName(accountId)))
            titleView.setText(ContactsController.getInstance(accountId).getCurrentUser().getDisplayName(accountId));
        if (nameView != null && !TextUtils.isEmpty(AccountSession.getInstance(accountId).getMobile()))
            nameView.setText(AccountSession.getInstance(accountId).getMobile());
        // postValue hands the status to observers on the main thread, so this method can be called
        // from any thread.
        statusLiveData.postValue(ContactsController.getInstance(accountId).getCurrentUser().getStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimestampedIndex event) {
        // Only events whose index equals the current user's id trigger a reload, so the avatar is
        // not refetched for other users.
        if (event.index == AccountSession.getInstance(accountId).getUserId()) {
            updateUserInfo();
            loadAvatar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RangeInfo event) {
        updateUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextCodePair event) {
        updateUserInfo();
    }
}
