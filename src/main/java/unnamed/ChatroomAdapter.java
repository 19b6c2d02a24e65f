/*
 * Shows one account's chatrooms as avatar cells sized to fit a column layout. Loading runs through
 * ChatroomManager off the main thread, and NotifyChatroomsRunnable hands the list back. Each bind
 * sizes the cell from screen width and the account settings, then sets an unread badge, an
 * optional name and an avatar with an initials placeholder. View holders carry @Subscribe handlers
 * that redraw the badge, avatar or name in place when an event's ids match their row. Holders are
 * registered with the shared image loader when attached, and on detach rows with a positive tag
 * are passed to ContactsController.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatroomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until the first load is delivered; getItemCount reports 0 until then.
     */
    public List<ChatroomModel> chatrooms;
    public int accountId;
    public MainActivity activity;

    public ChatroomAdapter(int account, MainActivity activity, ChatListFragment frg) {
        this.activity = activity;
        accountId = account;
        presenter = frg;
        refreshChatrooms();
    }

    public ChatListFragment presenter;


    /**
     * Loading runs on the global queue; the result is assigned together with the notify, posted to
     * the main thread through a zero-delay runnable.
     */
    public void refreshChatrooms() {
        ChatroomManager chatroomManager = ChatroomManager.getInstance(accountId);
        ChatroomManager.ChatroomListener listener = new ChatroomManager.ChatroomListener() {
            // Id-only results are ignored; only the full models update the adapter.
            @Override
            public void onIdsLoaded(List<Long> ids) {
            }

            @Override
            public void onChatroomsLoaded(List<ChatroomModel> chatroomList) {
                AppUtils.runDelayed(new NotifyChatroomsRunnable(ChatroomAdapter.this, chatroomList), 0);
            }
        };
        AppExecutors.globalQueue.postDelayed(new LoadChatroomsRunnable(chatroomManager, listener), 0);

    }

    /**
     * These margins are recomputed on every bind and shared by all cells, so they always reflect
     * the settings read in the latest bind.
     */
    public int itemMarginHorizontal;
    public int itemMarginBottom;

    @Override
    public int getItemCount() {
        return null != chatrooms ? chatrooms.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final ChatroomModel chatroom = chatrooms.get(position);
        // Per-column width in dp used to work out how many columns fit: 55 when
        // isInAppSoundEnabled is on, otherwise 50.
        int orientation;
        if (AccountSettings.getInstance(accountId).isInAppSoundEnabled()) {
            orientation = 55;
            itemMarginHorizontal = AppUtils.dp(1);
            itemMarginBottom = 0;
        } else {
            orientation = 50;
            itemMarginHorizontal = AppUtils.dp(0.5f);
            // With isInAppSoundEnabled off, the bottom margin is 0.5dp when
            // isAutoDownloadMobileEnabled is on, and 4dp otherwise.
            if (AccountSettings.getInstance(accountId).isAutoDownloadMobileEnabled())
                itemMarginBottom = AppUtils.dp(0.5f);
            else
                itemMarginBottom = AppUtils.dp(4);
        }

        final DisplayMetrics metrics = SmsApp.appContext.getResources().getDisplayMetrics();
        // Screen width in dp divided by the column width, truncated; for 1080px at density 3 this
        // gives 360dp / 55 = 6.54, so 6 columns.
        final int numberOfColumns = (int) (metrics.widthPixels / metrics.density / orientation);
        // The cell takes an equal share of the screen width, 1080 / 6 = 180px in the example, but
        // never less than the item_book_image dimension.
        int itemWidth = (int) ((metrics.widthPixels / numberOfColumns < SmsApp.appContext.getResources().getDimension(R.dimen.item_book_image)) ? SmsApp.appContext.getResources().getDimension(R.dimen.item_book_image) : metrics.widthPixels / numberOfColumns);

        // Cells are 75dp tall when names are shown (isInAppSoundEnabled on) and 55dp otherwise.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, AppUtils.dp(AccountSettings.getInstance(accountId).isInAppSoundEnabled() ? 75 : 55));
        lp.gravity = Gravity.CENTER;
        lp.setMargins(itemMarginHorizontal, 0, itemMarginHorizontal, itemMarginBottom);

        ((ChatroomViewHolder) holder).binding.itemContainer.setLayoutParams(lp);
        BadgeDrawable drawable = new BadgeDrawable.Builder()
                .setTextColor(AppUtils.getColor(R.color.white))
                .setBorderWidth(AppUtils.dp(1))
                .setTextTypeface(FontManager.getTypeface(5))
                .setBackgroundColor(AppUtils.getColor(R.color.badge))
                .setText(String.valueOf(chatroom.unreadCount))
                .setShape(new OvalShape())
                .build();
        // The chatroom id is stored as an int tag so onViewDetachedFromWindow can find which
        // chatroom the recycled view showed.
        holder.itemView.setTag((int) chatroom.chatroomId);

        // The badge is built for every row but only shown when the unread count is nonzero.
        if (chatroom.unreadCount != 0) {
            ((ChatroomViewHolder) holder).binding.badgeView.setVisibility(View.VISIBLE);
            ((ChatroomViewHolder) holder).binding.badgeView.setImageDrawable(drawable);

        } else {
            ((ChatroomViewHolder) holder).binding.badgeView.setVisibility(View.GONE);
        }

        if (AccountSettings.getInstance(accountId).isInAppSoundEnabled()) {
            ((ChatroomViewHolder) holder).binding.nameView.setVisibility(View.VISIBLE);
            ((ChatroomViewHolder) holder).binding.nameView.setText(chatroom.getDisplayName(accountId));
        } else
            ((ChatroomViewHolder) holder).binding.nameView.setVisibility(View.GONE);

        // Initials are drawn on the chatroom's own color; Color.parseColor throws
        // IllegalArgumentException if getColor returns a string it cannot parse.
        TextDrawable drawableAvatar = TextDrawable.builder()
                .setTypeface(FontManager.getTypeface(3))
                .build(AppUtils.getInitials(chatroom.getDisplayName(accountId)), Color.parseColor(chatroom.getColor()));
        CustomImageView imgView = ((ChatroomViewHolder) holder).binding.avatarView;
        BaseImageRequestBuilder request = StringHelpers.loadDrawableRequest(SmsApp.appContext,
                "Glide.with(SmsApp.applicationContext).asDrawable()");
        ImageLoader.ImageRequest imageRequest = new ImageLoader.ImageRequest<>(request, imgView);
        // The avatar path is loaded whether or not it is empty; the initials drawable is what
        // shows when there is no image.
        imageRequest.builder.load(chatroom.getAvatarPath(accountId));
        // Every avatar request uses the initials drawable as its placeholder.
        imageRequest.getOptions().placeholder(drawableAvatar);

        // The options, including the placeholder, must be set before they are applied to the
        // builder, or the placeholder would not take effect.
        imageRequest.builder.apply(imageRequest.getOptions());
        StringHelpers.applyRequestOptions(imageRequest, (BaseImageRequestBuilder) imageRequest.builder, imageRequest);

    }

    /**
     * Any change to the account settings reloads the whole list, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountSettingsChangedEvent n) {
        refreshChatrooms();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItemBindingB binding = (BaseItemBindingB) StringHelpers.inflateBinding(parent, R.layout.base_item_b, parent, false);
        return new ChatroomViewHolder(binding);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The check keeps a holder from being registered twice when it is attached again after a
        // detach.
        if (!SmsApp.getImageLoader().containsViewHolder(holder)) {
            SmsApp.getImageLoader().addViewHolder(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Integer viewTag = (Integer) holder.itemView.getTag();
        // Only positive chatroom ids are reported, together with the holder, to
        // ContactsController.
        if (viewTag > 0) {
            ContactsController.getInstance(accountId).postChatroomRemove(viewTag, null, holder);
        }
    }


    /**
     * Inner class, so its handlers read the adapter's current chatrooms list and accountId instead
     * of keeping their own copy.
     */
    public class ChatroomViewHolder extends RecyclerView.ViewHolder {
        public final ChatroomAdapter adapter = ChatroomAdapter.this;
        public BaseItemBindingB binding;

        public ChatroomViewHolder(BaseItemBindingB listItemBinding) {
            super(listItemBinding.getRoot());
            binding = listItemBinding;
            binding.nameView.setTextColor(ThemeColors.getColor("listTitle"));
            binding.nameView.setTypeface(FontManager.getTypeface(2));
            // Tap and long-press on the avatar are handled by listeners that receive this holder.
            binding.avatarView.setOnClickListener(new ChatroomAvatarClickListener(this));
            binding.avatarView.setOnLongClickListener(new ChatroomLongClickListener(this));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(UserIdEvent k) {
            try {
                if (getLayoutPosition() >= 0 && chatrooms.get(getLayoutPosition()).userId == k.userId) {
                    if (chatrooms.get(getLayoutPosition()).unreadCount > 0) {
                        BadgeDrawable drawable = new BadgeDrawable.Builder()
                                .setTextColor(AppUtils.getColor(R.color.white))
                                .setBorderWidth(AppUtils.dp(1))
                                .setTextTypeface(FontManager.getTypeface(5))
                                .setBackgroundColor(AppUtils.getColor(R.color.badge))
                                .setText(String.valueOf(chatrooms.get(getLayoutPosition()).unreadCount))
                                .setShape(new OvalShape())
                                .build();
                        binding.badgeView.setVisibility(View.VISIBLE);
                        binding.badgeView.setImageDrawable(drawable);
                    } else
                        binding.badgeView.setVisibility(View.GONE);
                }
            } catch (Exception ignore) {
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(TimestampedIndex zz) {
            try {
                if (getLayoutPosition() >= 0 && (chatrooms.get(getLayoutPosition()).userId == zz.timestamp || chatrooms.get(getLayoutPosition()).chatroomId == zz.index)) {
                    // With a stored avatar path only the image is reloaded; without one the
                    // initials placeholder is attached so the cell still shows something.
                    if (!TextUtils.isEmpty(chatrooms.get(getLayoutPosition()).getAvatarPath(accountId))) {
                        CustomImageView customImageView = binding.avatarView;
                        BaseImageRequestBuilder request = GlideManager.with(SmsApp.appContext).asDrawable();
                        ImageLoader.ImageRequestBuilder requestBuilder = new ImageLoader.ImageRequestBuilder<>(customImageView, request, null);
                        requestBuilder.loadUrlWithToken(chatrooms.get(getLayoutPosition()).getAvatarPath(accountId), null);
                        requestBuilder.clearCache();
                        ImageLoader.load(requestBuilder.build());
                    } else {
                        TextDrawable drawableAvatar = TextDrawable.builder()
                                .setTypeface(FontManager.getTypeface(3))
                                .build(AppUtils.getInitials(chatrooms.get(getLayoutPosition()).getDisplayName(accountId)), Color.parseColor(chatrooms.get(getLayoutPosition()).getColor()));
                        CustomImageView customImageView2 = binding.avatarView;
                        BaseImageRequestBuilder request = GlideManager.with(SmsApp.appContext).asDrawable();
                        ImageLoader.ImageRequestBuilder requestBuilder = new ImageLoader.ImageRequestBuilder<>(customImageView2, request, null);
                        requestBuilder.loadUrlWithToken(chatrooms.get(getLayoutPosition()).getAvatarPath(accountId), null);
                        requestBuilder.clearCache();
                        requestBuilder.request.getOptions().placeholder(drawableAvatar);
                        ImageLoader.load(requestBuilder.build());
                    }
                }
            } catch (Exception ignore) {
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(RangeInfo k) {
            try {
                if (getLayoutPosition() >= 0 && (chatrooms.get(getLayoutPosition()).userId == k.offset || chatrooms.get(getLayoutPosition()).chatroomId == k.length)) {
                    if (AccountSettings.getInstance(accountId).isInAppSoundEnabled()) {
                        binding.nameView.setVisibility(View.VISIBLE);
                        binding.nameView.setText(chatrooms.get(getLayoutPosition()).getDisplayName(accountId));
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }
}
