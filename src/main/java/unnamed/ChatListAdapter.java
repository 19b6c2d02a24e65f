/*
 * Binds a list of MediaInfo call entries to chat_list_item rows. onBindViewHolder picks a title,
 * icon, background tint, name and avatar for each entry, and onViewAttachedToWindow subscribes
 * through SubscriptionManager for the entry's slot when the row appears. items is read directly by
 * position and the adapter never notifies itself, so whoever changes the list must notify it. The
 * holder applies theme colors, fonts and click listeners once, when it is created.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter {

    public List<MediaInfo> items = new ArrayList<>();
    public int accountIndex;
    public MainActivity activity;

    public ChatListAdapter(int accountIndex, MainActivity activity) {
        this.activity = activity;
        this.accountIndex = accountIndex;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        MediaInfo info = items.get(position);
        // The defaults describe a missed call: red tint, missed-incoming icon, blue circle, the
        // localized "you" name and a blank letter avatar. The branches below override them.
        String displayTitle = SmsApp.appContext.getString(R.string.Missed_chats);
        String displayName = LocaleHelper.getString(R.string.you);
        LocaleHelper.getString(R.string.you);
        // Stays "-1" unless a found contact supplies an avatar URL; it is the source string handed
        // to the image loader.
        String userName = "-1";
        TextDrawable avatarDrawable = ((TextDrawable.Builder) TextDrawable.builder()).build("", Color.parseColor(AppUtils.getColorString(0)));
        int colorId = ContextCompat.getColor(SmsApp.appContext, R.color.red);
        int iconId = R.drawable.ic_call_missed_incoming_r_24dp;
        int backgroundId = R.drawable.ic_circle_180_blue_100;
        // Checks run in order: phone contact, then URL, then app contact. An entry that has both a
        // phone and a URL is therefore shown by its phone.
        if (info.isPhoneContact()) {
            displayName = info.phone;
            // Uses the last four characters; a phone shorter than four is used whole.
            avatarDrawable = ((TextDrawable.Builder) TextDrawable.builder()).build(info.phone.substring(Math.max(0, info.phone.length() - 4)), Color.parseColor(AppUtils.getColorString(0)));
            backgroundId = R.drawable.ic_circle_accent_30;
        } else if (info.hasUrl()) {
            displayName = info.url;
            // Same rule as the phone case, e.g. a URL ending in "x.com" yields the avatar text
            // ".com".
            avatarDrawable = ((TextDrawable.Builder) TextDrawable.builder()).build(info.url.substring(Math.max(0, info.url.length() - 4)), Color.parseColor(AppUtils.getColorString(0)));
        } else {
            // Looks up the contact for this account's slot. If none is found and the slot is
            // positive, an async fetch starts with no callback, so this bind keeps the default
            // name and avatar.
            UserContact contact = ContactsController.getInstance(accountIndex)
                    .getContact(info.getSimSlotFor(accountIndex));
            if (contact != null) {
                displayName = contact.getAvatarPath(accountIndex);
                if (!TextUtils.isEmpty(contact.getDisplayName(accountIndex))) {
                    contact.getDisplayName(accountIndex);
                }
                userName = contact.getAvatarUrl(accountIndex);
                avatarDrawable = (TextDrawable) AppUtils.createAvatarDrawable(displayName, AppUtils.getColorString(contact.getUserId()));
            } else if (info.getSimSlotFor(accountIndex) > 0) {
                ContactsController.getInstance(accountIndex).getContactAsync(info.getSimSlotFor(accountIndex), null);
            }
            // Entries matching this account's SIM switch to the accent circle. Zero size turns the
            // tint green with the incoming-call title, and video entries get the camera icon
            // either way.
            if (info.matchesSim(accountIndex)) {
                if (info.size == 0) {
                    colorId = ContextCompat.getColor(SmsApp.appContext, R.color.green);
                    displayTitle = SmsApp.appContext.getString(R.string.Incoming_call);
                    if (info.isVideo()) {
                        iconId = R.drawable.ic_videocam_blue_24dp;
                    }
                } else if (info.isVideo()) {
                    iconId = R.drawable.ic_videocam_blue_24dp;
                }
                backgroundId = R.drawable.ic_circle_accent_30;
            } else if (AccountSession.getInstance(accountIndex).getUserId() == info.simSlot) {
                if (info.isVideo()) {
                    iconId = R.drawable.ic_videocam_blue_24dp;
                }
            } else {
                // All other entries keep the missed-call look, but on the accent circle.
                backgroundId = R.drawable.ic_circle_accent_30;
            }
        }
        chatViewHolder.binding.titleView.setText(displayTitle);
        chatViewHolder.binding.iconView.setImageResource(iconId);
        chatViewHolder.binding.iconView.setColorFilter(ThemeColors.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
        // The tinted drawable replaces the image set just above, so the ThemeColors tint decides
        // the final icon color.
        chatViewHolder.binding.iconView.setImageDrawable(AppUtils.getTintedDrawable(activity, iconId, ThemeColors.getColor("defaultIcon")));
        chatViewHolder.binding.backgroundView.setImageResource(backgroundId);
        chatViewHolder.binding.backgroundView.setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
        // Likewise the background ends up as the drawable tinted with colorId.
        chatViewHolder.binding.backgroundView.setImageDrawable(AppUtils.getTintedDrawable(activity, backgroundId, colorId));
        chatViewHolder.binding.timeView.setText(AppUtils.formatTime(info.duration));
        chatViewHolder.binding.nameView.setText(displayName);
        CustomImageView avatarView = chatViewHolder.binding.avatarView;
        ImageLoader.ImageRequestBuilder loader = ImageLoader.ImageRequestBuilder.asDrawableForView(avatarView);
        loader.loadString(userName);
        loader.setDefaultOptions();
        loader.placeholderDrawable(avatarDrawable);
        // The avatar loads from userName, with avatarDrawable shown as the placeholder.
        ImageLoader.load(loader.build());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatViewHolder chatViewHolder = null;
        ChatListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.chat_list_item, parent, false);
        chatViewHolder = new ChatViewHolder( binding);
        return chatViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ChatViewHolder pHolder = (ChatViewHolder ) holder;
        super.onViewAttachedToWindow(pHolder);
        try {
            // The layout position can be stale or out of range after items changes; the resulting
            // exception is caught and printed so attaching never fails.
            MediaInfo info = items.get(pHolder.getLayoutPosition());
            if (info.getSimSlotFor(accountIndex) > 0) {
                SubscriptionManager.getInstance(accountIndex).subscribe(AppUtils.toSubscriptionKey(info.getSimSlotFor(accountIndex)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public final ChatListAdapter adapter = ChatListAdapter.this;

        public static final int VIEW_TYPE = 0;
        public ChatListItemBinding binding;

        @SuppressLint("RtlHardcoded")
        public ChatViewHolder( ChatListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.timeView.setTextColor(AppUtils.getColor(R.color.gray));
            binding.timeView.setTypeface(FontManager.getTypeface(5));
            binding.nameView.setTextColor(ThemeColors.getColor("listTitle"));
            // Name gravity mirrors the layout direction: LEFT in right-to-left locales, RIGHT
            // otherwise.
            binding.nameView.setGravity(LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT);
            binding.nameView.setTypeface(FontManager.getTypeface(2));
            binding.titleView.setTypeface(FontManager.getTypeface(5));
            binding.titleView.setTextColor(AppUtils.getColor(R.color.gray));
            binding.dividerView.setBackgroundColor(ThemeColors.getColor("listDivider"));
            // Each listener is given this holder, which also exposes the outer adapter through its
            // adapter field.
            binding.getRoot().setOnClickListener(new AdapterItemClickListener(this));
            binding.avatarView.setOnClickListener(new AvatarClickListener(this));
            binding.avatarView.setOnLongClickListener(new AvatarLongClickListener(this));
            binding.iconView.setOnClickListener(new IconClickListener(this));
        }
    }
}
