/*
 * Runnable that fills one adapter row with a contact: a title, a subtitle, and an avatar loaded
 * through Glide with a generated initials drawable as its placeholder. It reads the account id and
 * context from the adapter and writes into the holder's binding views. It then asks the adapter to
 * redraw the stored position. Nothing is touched when the contact is null.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;

public final class ChatItemUpdateTask implements Runnable {

    public ChatItemUpdateTask(
        BlockedUsersAdapter blockedUsersAdapter, UserContact userContact,
        BlockedUsersAdapter.Holder holder, int i) {
        this.adapter = blockedUsersAdapter;
        this.chatroom = userContact;
        this.holder = holder;
        this.position = i;
    }

    @Override
    public final void run() {
        // getClass() dereferences adapter, so a null adapter throws NullPointerException before
        // any other work.
        adapter.getClass();
        if (chatroom == null) {
            return;
        }
        TextDrawable cc;
        holder.binding.titleView.setText(chatroom.getAvatarPath(adapter.accountId));
        String message;
        // Subtitle choice: whitelisted contacts get a fixed localized string. Otherwise, an empty
        // display name with a non-blank username shows that username with an @ prefix, so username
        // sam becomes @sam. Any other case shows the display name.
        if (ContactsController.getInstance(adapter.accountId).isWhiteListed(chatroom.getUserId())) {
            message = LocaleHelper.getString(2131821125);
        } else {
            if (TextUtils.isEmpty(chatroom.getDisplayName(adapter.accountId)) && !AppUtils.isBlank(chatroom.getUsername())) {
                StringBuilder stringBuilder =
                    new StringBuilder().append("@");
                message = stringBuilder.append(chatroom.getUsername()).toString();
            } else {
                message = chatroom.getDisplayName(adapter.accountId);
            }
        }
        holder.binding.subtitleView.setText(message);
        // A non-zero user id picks a per-user color string, which Color.parseColor must accept or
        // it throws IllegalArgumentException. Id 0 falls back to the first entry of the context's
        // color array.
        if (chatroom.getUserId() != 0L) {
            String s = AppUtils.getUserColor(chatroom.getUserId());
            TextDrawable.TextDrawableBuilder textDrawableBuilder = TextDrawable.builder();
            String y;
            message = chatroom.getAvatarPath(adapter.accountId);
            y = AppUtils.getInitials(message);
            cc = ((TextDrawable.Builder) textDrawableBuilder).build(y, Color.parseColor(s));
        } else {
            TextDrawable.TextDrawableBuilder textDrawableBuilder = TextDrawable.builder();
            String y;
            message = chatroom.getAvatarPath(adapter.accountId);
            y = AppUtils.getInitials(message);
            int defaultColor = AppUtils.getColorArray(adapter.context)[0];
            cc = ((TextDrawable.Builder) textDrawableBuilder).build(y, defaultColor);
        }
        CustomImageView focusingView = holder.binding.avatarView;
        Preconditions2.checkNotNullParameter(focusingView, "view");
        BaseImageRequestBuilder requestBuilder =
            StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()");
        ImageLoader.ImageRequest imageRequest = new ImageLoader.ImageRequest<>(requestBuilder, focusingView);
        // The thumbnail is loaded center-cropped into the avatar view, with the initials drawable
        // as its placeholder.
        message = chatroom.getAvatarThumb(adapter.accountId);
        imageRequest.builder.load(message);
        imageRequest.builder.centerCrop();
        imageRequest.getOptions().placeholder(cc);
        imageRequest.builder.apply(imageRequest.getOptions());
        ImageLoader.load(imageRequest);
        // notifyItemChanged uses the position captured at construction.
        adapter.notifyItemChanged(position);
    }

    public final BlockedUsersAdapter adapter;
    public final UserContact chatroom;
    public final BlockedUsersAdapter.Holder holder;
    public final int position;
}
