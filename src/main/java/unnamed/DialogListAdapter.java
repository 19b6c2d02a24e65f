/*
 * Shows chat members as RecyclerView rows, looking each row's contact up in ContactsController by
 * the member's value and filling in the title, an online or last-seen subtitle, the avatar and, in
 * selection mode, a checkbox. Binding stores the contact's user id in the row's view tag, and the
 * attach and detach callbacks read that tag to start or stop image-loader tracking; detach also
 * posts a chatroom remove for that id. The holder's main-thread EventBus handlers refresh the
 * title, subtitle or avatar when an event carries the bound user id.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogListAdapter extends RecyclerView.Adapter {


    public boolean selectionMode = false;

    public SelectionListener listener;
    public int accountId;
    /**
     * Holds member values, not positions; a row's checkbox is checked when its item's value is in
     * this list.
     */
    public List<Integer> selectedIds = new ArrayList<>();

    public List<ChatMember> items = new ArrayList<>();

    /**
     * The given list is kept as the backing list, so getItemCount and binding read whatever it
     * holds at the time.
     */
    public DialogListAdapter(int accountId, ChatSearchFragment chatSearchFragment, List<ChatMember> chatMembers, boolean isSelectionMode, SelectionListener selectionListener) {
        this.items = chatMembers;
        this.selectionMode = isSelectionMode;
        this.accountId = accountId;
        this.listener = selectionListener;

    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same row_member_add layout.
        BaseItemBinding binding = (BaseItemBinding) StringHelpers.inflateBinding(parent, R.layout.row_member_add, parent, false);

        return new DialogViewHolder(binding);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        DialogViewHolder dialogViewHolder = (DialogViewHolder) holder;
        // Relies on onBindViewHolder having set the tag to a user id before attach; only positive
        // ids, which are not chatrooms, are tracked.
        if((Integer)dialogViewHolder.itemView.getTag()>0){
            // The isTracked check keeps a holder from being registered twice when the same row is
            // attached again.
            if (!SmsApp.getImageLoader().isTracked(dialogViewHolder)) {
                SmsApp.getImageLoader().trackViewHolder(dialogViewHolder);
            }
        }



    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        DialogViewHolder dialogViewHolder = (DialogViewHolder) holder;
        // Mirrors the attach guard so only rows that could have been tracked are untracked and get
        // the chatroom remove posted.
        if((Integer)dialogViewHolder.itemView.getTag()>0) {
            ContactsController.getInstance(accountId).postChatroomRemove(
                    (Integer) dialogViewHolder.itemView.getTag(), null,
                    dialogViewHolder.itemView);

            if (SmsApp.getImageLoader().isTracked(holder)) {
                SmsApp.getImageLoader().untrackViewHolder(holder);
            }
        }


    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        final DialogViewHolder dialogViewHolder = (DialogViewHolder) holder;
        // The item's value is the key for the contact lookup, and the same value is matched
        // against selectedIds below.
        dialogViewHolder.dialog = ContactsController.getInstance(accountId).getContact(items.get(position).value);


        // This tag is the id that the attach and detach callbacks read.
        dialogViewHolder.itemView.setTag( dialogViewHolder.dialog.getUserId());

        // Kept on the holder so the avatar refresh handler can reuse it as a placeholder without
        // rebuilding it.
        dialogViewHolder.avatar =  TextDrawable.builder().build(
                AppUtils.getInitials(dialogViewHolder.dialog.getAvatarPath(accountId)),
                Color.parseColor(AppUtils.getColorHex(dialogViewHolder.dialog.getUserId())));

        if(selectionMode) {
            dialogViewHolder.binding.checkbox.setVisibility(View.VISIBLE);
            dialogViewHolder.binding.checkbox.setChecked(
                    selectedIds.contains(items.get(position).value), true);
        }else{
            dialogViewHolder.binding.checkbox.setVisibility(View.GONE);
        }





        dialogViewHolder.binding.title.setText(dialogViewHolder.dialog.getAvatarPath(accountId));
        // A negative user id marks a chatroom, so an id of -5 gets the Chatroom subtitle and no
        // presence text.
        if(dialogViewHolder.dialog.getUserId() < 0){
            dialogViewHolder.binding.subtitle.setText(LocaleHelper.getString(R.string.Chatroom));
        }else{
            // Status "now" or the account's own user id shows Online; anything else shows the
            // formatted expire time.
            if("now".equals(dialogViewHolder.dialog.getStatus())||(dialogViewHolder.dialog.getUserId() == AccountSession.getInstance(accountId).getUserId())){
                dialogViewHolder.binding.subtitle.setText(LocaleHelper.getString(R.string.Online));
            }else{
                dialogViewHolder.binding.subtitle.setText(
                        AppUtils.formatExpireTime(dialogViewHolder.dialog.getExpireTime()));
            }
        }



        // load user avatar.
        TextDrawable placeholder = TextDrawable.builder()
                .build(
                        AppUtils.getInitials(dialogViewHolder.dialog.getAvatarPath(accountId)),
                        Color.parseColor(AppUtils.getColorHex(dialogViewHolder.dialog.getUserId()))
                );
        // The request targets the row's avatar view, loads the contact's thumbnail and uses the
        // initials drawable until the image arrives.
        ImageLoader.ImageRequest target = new ImageLoader.ImageRequest<>(
                StringHelpers.loadDrawableRequest(
                        SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"),
                dialogViewHolder.binding.avatar);
        target.builder.load(dialogViewHolder.dialog.getAvatarThumb(accountId));
        target.getOptions().placeholder(placeholder);
        ImageLoader.load(target);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface SelectionListener {

    }

    /**
     * Declared as an inner class so the handlers and bind logic can read the adapter's accountId.
     */
    public class DialogViewHolder extends RecyclerView.ViewHolder {

        public final BaseItemBinding binding;
        public UserContact dialog;
        public TextDrawable avatar;

        public DialogViewHolder(BaseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.subtitle.setTypeface(FontManager.getTypeface(5));
            binding.title.setTypeface(FontManager.getTypeface(5));
            binding.title.setTextColor(ThemeColors.getColor("listTitle"));
            binding.subtitle.setTextColor(ThemeColors.getColor("listSubTitle"));
            // Listeners are attached once per holder and reused on every rebind, so they read the
            // holder and not a fixed position.
            binding.container.setOnClickListener(new SelectionClickListener(this, binding));





            binding.container.setOnLongClickListener(new DialogLongClickListener(this));

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(RangeInfo event) {
            // The event's length field is compared with the bound contact's user id; only a
            // matching row rewrites its title.
            if (event.length == dialog.getUserId()) {
                binding.title.setFutureText(dialog.getAvatarPath(accountId), false,new DialogTitleTextUpdater(this));
            }
        }
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(IntBoolHolder event) {
            // Events for the account's own user are ignored, so its row keeps the Online label set
            // during binding.
            if(AppUtils.isCurrentUser(accountId,event.value)){
                return;
            }
            if(event.value == dialog.getUserId()){
                binding.subtitle.setText("now".equalsIgnoreCase(dialog.getStatus()) ?
                        LocaleHelper.getString(R.string.Online) :
                        AppUtils.formatExpireTime(dialog.getExpireTime())
                        );
            }
        }
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(TimestampedIndex event) {
            // Only the row bound to the event's index reloads its avatar.
            if (event.index == dialog.getUserId()) {
                ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(
                        binding.avatar,
                        StringHelpers.loadDrawableRequest(
                                SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"),
                        null);
                builder.loadUrlWithToken(
                        dialog.getAvatarThumb(accountId),
                        null);
                builder.placeholderDrawable(avatar);
                // The cache is cleared before loading so that a changed thumbnail replaces the
                // cached image for this view.
                builder.clearCache();
                ImageLoader.load(builder.build());
            }
        }
    }
}
