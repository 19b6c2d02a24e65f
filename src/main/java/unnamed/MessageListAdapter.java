/*
 * Shows a list of contacts in a RecyclerView, one data-bound row per UserContact, and keeps each
 * row current through main-thread events. Each bind looks the contact up again in
 * ContactsController by the stored entry's user id. It then fills in the name, an online or
 * last-seen line, and an avatar whose initials drawable is the placeholder while the thumbnail
 * loads. The row's itemView tag carries the user id, which the attach and detach hooks read to
 * register the holder with the image loader and to notify ContactsController. Clicks on the row
 * and on the avatar go to the owning MainActivity.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListAdapter
        extends RecyclerView.Adapter {

    public MainActivity activity;
    public View view;
    public ItemListener listener;
    /** The contacts screen that lists these rows, when it made the adapter. */
    public DialogsFragment fragment;
    public int account;
    /**
     * Rows in display order; binding uses only each entry's user id.
     */
    public List<UserContact> messages = new ArrayList<>();

    public MessageListAdapter(int account, MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
        this.account = account;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;

        // The contact shown comes from ContactsController rather than from the list entry, so a
        // row reflects the controller's current data for that id.
        UserContact curMessage = ContactsController.getInstance(account).getContact(messages.get(position).getUserId());

        // Every row uses the single default view type.
        int currentViewType = MessageViewHolder.DEFAULT_TYPE;
        messageViewHolder.bindData(curMessage, currentViewType);
    }



    /**
     * Inflated against the parent with attachToRoot false; RecyclerView attaches the view itself.
     */
    @Override
    @SuppressLint("InflateParams")
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new view.

        ListItemBinding3 binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.list_item, parent, false);

        return new MessageViewHolder(binding);

    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // bindData must have set the tag before the holder is attached, because the tag is cast
        // straight to int.
        int id = (int) holder.itemView.getTag();
        // Only positive ids register with the image loader, and the isRegistered check keeps a
        // holder from being registered twice.
        if (id > 0)
        if (!SmsApp.getImageLoader().isRegistered(holder))
            SmsApp.getImageLoader().register(holder);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        int id = (int) holder.itemView.getTag();
        // For positive ids, detach undoes attach: the id and view go to
        // ContactsController.postChatroomRemove, and the holder is unregistered only if it was
        // registered.
        if (id > 0) {
            ContactsController.getInstance(account).postChatroomRemove((Integer) holder.itemView.getTag(), null, holder.itemView);
            if (SmsApp.getImageLoader().isRegistered(holder))
                SmsApp.getImageLoader().unregister(holder);
        }
    }


    /**
     * Holds one row's binding, its initials avatar and the contact it last bound. The click
     * listeners read message when clicked, so they act on the contact bound at that moment.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public ListItemBinding3 binding;
        public TextDrawable avatarDrawable;
        public UserContact message;

        public MessageViewHolder(ListItemBinding3 listItemBinding) {
            super(listItemBinding.getRoot());
            binding = listItemBinding;
            // Theme colours and typefaces are set once per holder, not on every bind.
            binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
            binding.title.setTypeface(FontManager.getTypeface(2));
            binding.title.setTextColor(ThemeColors.getColor("listTitle"));
            binding.subtitle.setTypeface(FontManager.getTypeface(5));
            binding.subtitle.setTextColor(ThemeColors.getColor("listSubTitle"));

            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.drawerListener.onDialogSelected(message.getUserId());
                }
            });

            binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openUserInfoFragment(message.getUserId());
                }
            });

            // A long press on the avatar does the same as a tap.
            binding.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    activity.openUserInfoFragment(message.getUserId());
                    return true;
                }
            });
        }

        void bindData(UserContact message, int entityViewType) {

            try {
                this.message = message;
                // The tag is rewritten on every bind, so a recycled row reports its new contact's
                // id to the attach and detach hooks.
                itemView.setTag(message.getUserId());
                // Positive ids get a colour derived from the id, so a contact keeps the same
                // avatar colour across binds; other ids take the first default avatar colour.
                if (this.message.getUserId() > 0) {
                    TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
                    String showName = AppUtils.getInitials(this.message.getAvatarPath(account));
                    int color = Color.parseColor(AppUtils.getAvatarColor(this.message.getUserId()));
                    avatarDrawable = builder.build(showName, color);
                } else {
                    TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
                    String showName = AppUtils.getInitials(this.message.getAvatarPath(account));
                    int color = AppUtils.getDefaultAvatarColors(activity)[0];
                    avatarDrawable = builder.build(showName, color);
                }
                binding.title.setText(this.message.getAvatarPath(account));
                binding.image.setVisibility(View.VISIBLE);
                // A contact counts as online when its status is "now" or AppUtils.isAlwaysOnline
                // says so; otherwise the subtitle shows the last-seen text built from
                // getExpireTime.
                if ("now".equals(this.message.getStatus()) || AppUtils.isAlwaysOnline(account, this.message.getUserId())) {
                    binding.subtitle.setText(SmsApp.appContext.getString(R.string.online));
                } else {
                    binding.subtitle.setText(AppUtils.formatLastSeen(this.message.getExpireTime()));
                }
                CustomImageView image = binding.image;
                BaseImageRequestBuilder drawableRequest = GlideManager.with(SmsApp.appContext).asDrawable();
                ImageLoader.ImageRequest imageRequest = new ImageLoader.ImageRequest<>(drawableRequest, image);
                // The initials drawable is shown until the thumbnail from getAvatarThumb loads.
                imageRequest.builder.load(this.message.getAvatarThumb(account));
                imageRequest.getOptions().transform(new SizeTransform(0, 0, 3));
                imageRequest.getOptions().placeholder(avatarDrawable);
                imageRequest.builder.apply(imageRequest.getOptions());
                ImageLoader.load(imageRequest);
            } catch (Exception e) {
                // Any failure while binding, such as a null contact, is logged, and the row keeps
                // whatever it was showing before.
                Object logger = AppUtils.LOGGER;
                Log.e("MessageListAdapter", "bindData failed", e);
            }

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(IntBoolHolder event) {
            // Always-online contacts are skipped because their subtitle stays online; other rows
            // refresh only when event.value equals their user id.
            if (AppUtils.isAlwaysOnline(account, event.value))
                return;
            if (message instanceof UserContact && event.value == message.getUserId())
                binding.subtitle.setText("now".equalsIgnoreCase(this.message.getStatus()) ? LocaleHelper.getString(R.string.online) : AppUtils.formatLastSeen(this.message.getExpireTime()));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(RangeInfo event) {
            // Refreshes the title only when event.length equals this row's user id.
            if (message instanceof UserContact && event.length == message.getUserId()) {
                binding.title.setText(this.message.getAvatarPath(account));
            }

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(TimestampedIndex event) {

            // A matching event reloads the avatar thumbnail with the initials placeholder, calling
            // clearCache on the request before it is loaded.
            if (event.index == message.getUserId()) {
                CustomImageView image = binding.image;
                ImageLoader.ImageRequestBuilder requestBuilder = new ImageLoader.ImageRequestBuilder<>(
                        image, StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
                requestBuilder.loadUrlWithToken(message.getAvatarThumb(account), null);
                requestBuilder.placeholderDrawable(avatarDrawable);
                requestBuilder.clearCache();
                ImageLoader.load(requestBuilder.build());
            }
        }


    }


    public interface ItemListener {

    }

}
