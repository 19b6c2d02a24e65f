/*
 * Shows a list of MediaInfo rows tied to one user. onAttach reads the user id from the arguments.
 * onCreateView inflates the layout, builds the action bar and posts a CallLogLoader on the
 * background queue for that user's chatroom, with a ChatroomModelListener that wraps this
 * fragment. UserListAdapter binds each item into a row, choosing title, status text, avatar and
 * two tinted icons by whether the item is a phone contact, a URL or a contact found through its
 * sim slot. The icon is sized from screen height on creation and again on every configuration
 * change.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class UserListFragment extends BaseFragment {
    public static final String TAG = UserListFragment.class.getSimpleName();
    /**
     * Set in onCreateView; before that, updateIconSize fails and only prints the exception.
     */
    public ChatListBinding binding;
    /**
     * Set in onAttach; close and row inflation read it.
     */
    public MainActivity activity;
    /**
     * Stays 0 until onAttach parses the "user_id" argument; onCreateView finds the chatroom with
     * it.
     */
    public int userId = 0;
    public List<MediaInfo> items = new ArrayList<>();
    public UserListAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Makes iconView a square of half the display height on phones and a quarter on tablets; for a
     * 2000-pixel-high display that is 1000 or 500. Any failure is printed and leaves the size
     * unchanged.
     */
    public final void updateIconSize() {
        try {
            int size;
            if (AppUtils.isTablet()) {
                size = AppUtils.displaySize.y / 4;
            } else {
                size = AppUtils.displaySize.y / 2;
            }

            // Only the layout params change here, so the new size applies on the next layout pass.
            this.binding.iconView.getLayoutParams().height = size;
            this.binding.iconView.getLayoutParams().width = size;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pops the back stack of whichever manager holds this fragment: the parent's child manager
     * when nested, otherwise the activity's. A ComposeFragment parent gets onChildFragmentClosed
     * before the pop.
     */
    public void close() {
        if (this.getParentFragment() != null) {
            if (this.getParentFragment() instanceof ComposeFragment) {
                ((ComposeFragment) this.getParentFragment()).onChildFragmentClosed();
            }

            this.getParentFragment().getChildFragmentManager().popBackStack();
        } else {
            // Depends on activity having been set in onAttach.
            this.activity.getSupportFragmentManager().popBackStack();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.getArguments() != null) {
            // The id arrives as a decimal string; if it is missing or not numeric,
            // Integer.parseInt throws NumberFormatException.
            this.userId = Integer.parseInt(this.getArguments().getString("user_id"));
        }

        if (context instanceof Activity) {
            // The host Activity must be a MainActivity, or this cast throws ClassCastException.
            this.activity = (MainActivity) context;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the size, because the tablet check and the display height it reads can differ
        // after the change.
        this.updateIconSize();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the framework adds the returned root
        // itself.
        this.binding = (ChatListBinding) DataBindingUtil.inflate(inflater, 2131558527, container, false);
        // Must run before actionBar is used below; it needs activity, which onAttach set.
        createActionBar(this.activity);
        this.actionBar.setTitle(LocaleHelper.getString(2131820951));
        this.actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Item id -1 is the only one handled, and it closes this screen.
                if (id == -1) {
                    UserListFragment.this.close();
                }

            }
        });
        // Index 0 puts the action bar ahead of any views already in footer.
        this.binding.footer.addView(this.actionBar, 0);
        this.binding.footer.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        this.binding.titleView.setTextColor(ThemeColors.getColor("defaultTitle"));
        this.binding.titleView.setTypeface(FontManager.getTypeface(2));
        this.binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        // With no item animator, row changes appear without animation.
        this.binding.recyclerView.setItemAnimator(null);
        this.layoutManager = new WrapLinearLayoutManager(this.getActivity());
        CallNotificationManager manager = CallNotificationManager.getInstance(accountId);
        // The chatroom for userId is looked up synchronously here, before the background load is
        // posted with no delay.
        long chatroomId = ChatroomManager.getInstance(accountId).findChatroomByUserId(this.userId).id;
        ChatroomModelListener handler = new ChatroomModelListener(this);
        AppExecutors.backgroundQueue.postDelayed(new CallLogLoader(manager, chatroomId, handler), 0L);
        // Sized here as well, since onConfigurationChanged only covers later changes.
        this.updateIconSize();
        return binding.getRoot();
    }

    /**
     * Adapter over a MediaInfo list that it stores without copying, so changes the owner makes to
     * that list show only after a notify call. Each row is a UserViewHolder.
     */
    public class UserListAdapter extends RecyclerView.Adapter {
        /**
         * The same object as the enclosing UserListFragment.this.
         */
        public final UserListFragment fragment = UserListFragment.this;
        public List<MediaInfo> items;

        public UserListAdapter(List<MediaInfo> result) {
            this.items = result;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UserViewHolder viewHolder = (UserViewHolder) holder;
            MediaInfo item = this.items.get(position);
            String status = SmsApp.appContext.getString(2131820947);
            String title = LocaleHelper.getString(2131821125);
            LocaleHelper.getString(2131821125);
            TextDrawable.TextDrawableBuilder builder = TextDrawable.builder();
            // The default avatar is an empty-text drawable on the first avatar color.
            int defaultColor = Color.parseColor(AppUtils.getAvatarColor(0));
            TextDrawable avatarDrawable = ((TextDrawable.Builder) builder).build("", defaultColor);
            int color = ContextCompat.getColor(SmsApp.appContext, 2131099687);
            int directionIcon = 2131230824;
            int actionIcon = 2131231803;
            // Stays "-1" unless the contact branch finds a user with an avatar URL.
            String avatarUrl = "-1";
            if (item.isPhoneContact()) {
                title = item.phone;
                TextDrawable.TextDrawableBuilder numberBuilder = TextDrawable.builder();
                String number = item.phone;
                // Uses the last four digits as avatar letters; a number shorter than four is used
                // whole.
                String lastDigits = number.substring(Math.max(0, number.length() - 4));
                int numberColor = Color.parseColor(AppUtils.getAvatarColor(0));
                avatarDrawable = ((TextDrawable.Builder) numberBuilder).build(lastDigits, numberColor);
                directionIcon = 2131230820;
            } else if (item.hasUrl()) {
                title = item.url;
                TextDrawable.TextDrawableBuilder numberBuilder = TextDrawable.builder();
                String number = item.url;
                String lastDigits = number.substring(Math.max(0, number.length() - 4));
                int numberColor = Color.parseColor(AppUtils.getAvatarColor(0));
                avatarDrawable = ((TextDrawable.Builder) numberBuilder).build(lastDigits, numberColor);
            } else {
                // Otherwise the item is resolved to a cached contact through its sim slot for this
                // account.
                UserContact user = ContactsController.getInstance(accountId).getContact(item.getSimSlotFor(accountId));
                if (user != null) {
                    title = ContactsController.getInstance(accountId).getDisplayName(user.getUserId());
                    if (!TextUtils.isEmpty(user.getAvatarThumb(accountId))) {
                        user.getAvatarThumb(accountId);
                    }
                    avatarUrl = user.getAvatarUrl(accountId);
                    avatarDrawable = (TextDrawable) AppUtils.createLetterDrawable(title, AppUtils.getAvatarColor(user.getUserId()));
                } else if (item.getSimSlotFor(accountId) > 0) {
                    ContactsController.getInstance(accountId).getContactAsync(item.getSimSlotFor(accountId), null);
                }
                // Icons and status then depend on ownership: an item matching this account's sim,
                // one whose simSlot equals the current user's id, or neither.
                if (item.matchesSim(accountId)) {
                    // A size of 0 switches the tint color and the status string; video items use
                    // the other action icon either way.
                    if (item.size == 0L) {
                        color = ContextCompat.getColor(SmsApp.appContext, 2131099689);
                        status = SmsApp.appContext.getString(2131821665);
                        if (item.isVideo()) {
                            actionIcon = 2131231935;
                        }
                    } else if (item.isVideo()) {
                        actionIcon = 2131231935;
                    }
                    directionIcon = 2131230820;
                } else if (AccountSession.getInstance(accountId).getUserId() == item.simSlot) {
                    if (item.isVideo()) {
                        actionIcon = 2131231935;
                    }
                } else {
                    // Any other item gets the alternate direction icon with the default color and
                    // status.
                    directionIcon = 2131230820;
                }
            }
            // titleView carries the status string, while nameView below carries the title.
            viewHolder.binding.titleView.setText(status);
            viewHolder.binding.iconView.setImageResource(actionIcon);
            viewHolder.binding.iconView.setColorFilter(ThemeColors.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
            // setImageDrawable replaces the resource set just above, so the tinted drawable is
            // what shows.
            viewHolder.binding.iconView.setImageDrawable(AppUtils.getTintedDrawable(UserListFragment.this.getContext(), actionIcon, ThemeColors.getColor("defaultIcon")));
            viewHolder.binding.backgroundView.setImageResource(directionIcon);
            viewHolder.binding.backgroundView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            viewHolder.binding.backgroundView.setImageDrawable(AppUtils.getTintedDrawable(UserListFragment.this.getContext(), directionIcon, color));
            viewHolder.binding.timeView.setText(AppUtils.formatTime(item.duration));
            viewHolder.binding.nameView.setText(title);
            CustomImageView avatarView = viewHolder.binding.avatarView;
            // The request loads avatarUrl with a circle crop and uses avatarDrawable as
            // placeholder; ImageLoader.load starts it for avatarView.
            BaseImageRequestBuilder request = StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()");
            ImageLoader.ImageRequest loader = new ImageLoader.ImageRequest<>(request, avatarView);
            loader.builder.load(avatarUrl);
            loader.builder.circleCrop();
            loader.getOptions().placeholder(avatarDrawable);
            ImageLoader.load(loader);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the activity's inflater and does not attach to parent, since RecyclerView adds
            // the row; viewType is not read, so every row shares one layout.
            ChatListItemBinding binding = (ChatListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(UserListFragment.this.activity), 2131558584, parent, false);
            return new UserListFragment.UserListAdapter.UserViewHolder(binding);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            UserListFragment.UserListAdapter.UserViewHolder userViewHolder = (UserListFragment.UserListAdapter.UserViewHolder) holder;
            super.onViewAttachedToWindow(userViewHolder);

            try {
                MediaInfo file = this.items.get(userViewHolder.getLayoutPosition());
                if (file.getSimSlotFor(accountId) > 0) {
                    SubscriptionManager.getInstance(accountId).subscribe(AppUtils.wrapUserId(file.getSimSlotFor(accountId)));
                }

                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Applies colors, fonts, gravity and listeners once, when the holder is created;
         * onBindViewHolder sets only content, so recycled rows keep this styling.
         */
        public class UserViewHolder extends RecyclerView.ViewHolder {
            public static final int VIEW_TYPE = 0;
            /**
             * The enclosing adapter instance.
             */
            public final UserListAdapter adapter = UserListAdapter.this;
            public ChatListItemBinding binding;

            public UserViewHolder(ChatListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                binding.timeView.setTextColor(AppUtils.getColor(2131099732));
                binding.timeView.setTypeface(FontManager.getTypeface(5));
                binding.nameView.setTextColor(ThemeColors.getColor("listTitle"));
                // Name text aligns left for left-to-right locales and right otherwise.
                binding.nameView.setGravity(LocaleHelper.getInstance().isLtr ? Gravity.LEFT : Gravity.RIGHT);
                binding.nameView.setTypeface(FontManager.getTypeface(3));
                binding.titleView.setTypeface(FontManager.getTypeface(5));
                binding.titleView.setTextColor(AppUtils.getColor(2131099732));
                binding.dividerView.setBackgroundColor(ThemeColors.getColor("listDivider"));
                // The click and long-click listeners each receive this holder.
                binding.avatarView.setOnClickListener(new UserListAvatarClickListener(this));
                binding.avatarView.setOnLongClickListener(new ItemLongClickListener(this));
                binding.iconView.setOnClickListener(new IconClickListener(this));
            }
        }
    }
}
