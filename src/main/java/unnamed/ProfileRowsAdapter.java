package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.model.ChatroomModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adapter for a chat-info list whose layout is driven entirely by the row indices held in
 * ChatState; every row field there must be a distinct position, or -1/out of range when the row is
 * absent, because each position is matched against them by equality.
 */
public class ProfileRowsAdapter extends RecyclerView.Adapter {

    public int position;
    public long sourceId;
    public ItemClickCallback listener;
    public int chatId;
    public UserContact chat;
    public ChatState state;

    /**
     * Full constructor, used when the list shows a specific contact; chat must be set before any
     * name, description or bio row is bound, since those rows dereference it.
     */
    public ProfileRowsAdapter(int chatId, ChatState state, int position, long sourceId, UserContact user) {
        this.chatId = chatId;
        this.state = state;
        this.chat = user;
        this.position = position;
        this.sourceId = sourceId;
    }

    /**
     * Leaves chat null and position 0, so the state passed here must not expose nameRow,
     * descriptionRow or bioRow.
     */
    public ProfileRowsAdapter(int chatId, ChatState state, long sourceId) {
        this.chatId = chatId;
        this.state = state;
        this.sourceId = sourceId;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the shared state, so it must be recomputed and the adapter
        // notified whenever rows are added or removed there.
        return state.rowCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The order of these checks matters: if two row fields held the same index, the first
        // matching group decides the view type. Type 0 has no holder in onCreateViewHolder, so
        // every position below rowCount must fall into one of these groups.
        if (position == state.joinLinkRow || position == state.inviteRow || position == state.muteRow || position == state.nameRow || position == state.descriptionRow || position == state.titleRow) {
            return 1;
        } else if (position == state.actionRowA || position == state.actionRowB || position == state.dangerRow || position == state.activeRow || position == state.leaveRow || position == state.deleteRow) {
            return 2;
        } else if (position == state.ownerRow || position == state.adminsRow) {
            return 3;
        } else if (position == state.shadowRowTop || position == state.shadowRowA || position == state.shadowRowB || position == state.shadowRowC || position == state.shadowRowLast) {
            return 4;
        } else if (position >= state.memberStart && position < state.memberEnd) {
            return 5;
        } else if (position == state.progressTopRow || position == state.progressBottomRow) {
            return 6;
        } else if (position == state.usernameRow || position == state.bioRow) {
            return 7;
        } else if (position == state.headerRow) {
            return 8;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        // The view type stored in the holder decides the cast below, so each case must match the
        // holder class created for that type in onCreateViewHolder.
        switch (((BaseHolder) h).getItemViewType()) {
            case 1: {
                ItemHolder holder = (ItemHolder) h;
                if (position == state.muteRow) {
                    holder.bindChat(state.muteText, LocaleHelper.getString(2131822077), 2131231430, position);
                } else if (position == state.inviteRow) {
                    holder.bindChat(state.inviteText, LocaleHelper.getString(2131820961), 2131231431, position);
                } else if (position == state.joinLinkRow) {
                    // Chats with type 2 link by their own link value; all others by the invite link
                    // of their join hash, as the app's link handling opens it.
                    holder.bindChat(getChatroom().chatType == 2 ?
                                    ApiConfig.baseUrl + "/" + getChatroom().link :
                                    ApiConfig.linkBaseUrl + getChatroom().hash
                    , LocaleHelper.getString(2131821571), 2131231952, position);
                } else if (position == state.descriptionRow) {
                    String text = chat.getUsername();
                    // When there is no username, the row shows a placeholder text in place of the
                    // value and swaps its label as well.
                    String label = LocaleHelper.getString(TextUtils.isEmpty(chat.getUsername()) ? 2131821204 : 2131822121);
                    holder.bindChat(TextUtils.isEmpty(chat.getUsername()) ? LocaleHelper.getString(2131822121) : text, label,
                            2131230825, state.descriptionRow);
                } else if (position == state.nameRow) {
                    holder.bindChat(chat.getDisplayName(chatId), LocaleHelper.getString(2131821667), 2131231357, state.nameRow);
                } else if (position == state.titleRow) {
                    holder.bindChat(getChatroom().link, LocaleHelper.getString(2131821404), 2131230825, state.titleRow);
                }
                break;
            }
            case 2: {
                ActionHolder holder = (ActionHolder) h;
                if (position == state.actionRowA) {
                    holder.bindAction(LocaleHelper.getString(2131822031), 2131230819, position);
                } else if (position == state.actionRowB) {
                    holder.bindAction(LocaleHelper.getString(2131821172), 2131231455, position);
                } else if (position == state.dangerRow) {
                    holder.bindAction(LocaleHelper.getString(2131821920), 2131230919, position);
                } else if (position == state.activeRow) {
                    holder.bindAction(LocaleHelper.getString(2131820867), 2131231448, position);
                } else if (position == state.leaveRow) {
                    holder.bindAction(LocaleHelper.getString(2131820951), 2131231808, position);
                } else if (position == state.deleteRow) {
                    holder.bindAction(LocaleHelper.getString(2131821712), 2131231477, position);
                }
                break;
            }
            case 3: {
                CheckHolder holder = (CheckHolder) h;
                if (position == state.ownerRow) {
                    holder.bindCheck(LocaleHelper.getString(2131821759), ChatroomManager.getInstance(chatId).currentChatroom.isOwner,
                            2131231575, position);
                } else if (position == state.adminsRow) {
                    holder.bindCheck(LocaleHelper.getString(2131821759), ChatroomManager.getInstance(chatId).findChatroomByUserId(this.position).isOwner,
                            2131231575, position);
                }
                break;
            }
            case 5: {
                // Repeats the range check so a stale position can never index past the member
                // list.
                if (position >= state.memberStart && position < state.memberEnd) {
                    // Members are resolved through the contacts cache; an unknown user leaves the
                    // row unbound and it keeps whatever the recycled view showed before.
                    UserContact user = ContactsController.getInstance(chatId).getContact(state.members.get(position - state.memberStart).userId);
                    if (user != null) {
                        AvatarHolder holder = (AvatarHolder) h;
                        holder.chat = user;
                        // Positive user ids get a colour derived from the id; other ids share a
                        // fixed light grey placeholder.
                        if (user.getUserId() > 0) {
                            holder.avatar = ((TextDrawable.Builder) TextDrawable.builder()).build(AppUtils.getInitials(ContactsController.getInstance(chatId).getDisplayName(user.getUserId())),
                                    Color.parseColor(AppUtils.getHexColor(user.getUserId())));

                        } else {
                            holder.avatar = ((TextDrawable.Builder) TextDrawable.builder())
                                    .build(AppUtils.getInitials(ContactsController.getInstance(chatId).getDisplayName(user.getUserId()))
                                            , Color.parseColor("#dddddd"));
                        }
                        // The placeholder avatar has to be assigned before loading, because
                        // loadAvatar passes it to the image request.
                        holder.loadAvatar();
                        holder.binding.nameText.setFutureText(ContactsController.getInstance(chatId).getDisplayName(user.getUserId()), false, new AvatarNameCallback(holder));
                        // The current account is always shown with the "online" text, whatever its
                        // stored status says.
                        if (!"now".equals(user.getStatus()) && user.getUserId() != AccountSession.getInstance(chatId).getUserId()) {
                            holder.binding.timeText.setText(AppUtils.formatLastSeen(user.getExpireTime()));
                        } else {
                            holder.binding.timeText.setText(LocaleHelper.getString(2131821778));
                        }
                        // Ids are compared by absolute value, so a negative user id still matches
                        // the owner and current-account checks.
                        if (getChatroom().ownerId == Math.abs(user.getUserId())) {
                            holder.binding.distanceText.setVisibility(View.VISIBLE);
                            holder.binding.distanceText.setText(LocaleHelper.getString(2131821382));
                        } else if (getChatroom().isAdminsEnabled && Math.abs(user.getUserId()) == AccountSession.getInstance(chatId)
                                .getUserId()) {
                            holder.binding.distanceText.setVisibility(View.VISIBLE);
                            holder.binding.distanceText.setText(LocaleHelper.getString(2131821378));
                        } else if (state.members.get(holder.getAdapterPosition() - state.memberStart).isAdmin) {
                            holder.binding.distanceText.setVisibility(View.VISIBLE);
                            holder.binding.distanceText.setText(LocaleHelper.getString(2131821378));
                        } else {
                            holder.binding.distanceText.setVisibility(View.INVISIBLE);
                        }
                        // The touch listener is replaced on every bind, so a recycled view never
                        // keeps a callback for a former member.
                        holder.itemView.setOnTouchListener(new GestureClickHandler(state.getContext(), new HolderTouchCallback(holder)));
                        // Must run after binding, since it reads the adapter position to decide
                        // whether the divider is hidden.
                        holder.updateVisibility();
                    }
                }
                break;
            }
            case 6: {
                if (position == state.progressBottomRow || position == state.progressTopRow) {
                    HeaderHolder holder = (HeaderHolder) h;
                    // Stored so the click handler can report which of the two progress rows was
                    // tapped.
                    holder.position = position;
                    if (position == state.progressTopRow) {
                        holder.binding.emptyView.setVisibility(View.VISIBLE);
                        holder.binding.progressView.setVisibility(View.GONE);
                        holder.itemView.setBackgroundColor(ThemeColors.getColor("windowBackground"));
                    } else if (position == state.progressBottomRow) {
                        holder.binding.emptyView.setVisibility(View.GONE);
                        holder.binding.progressView.setVisibility(View.VISIBLE);
                        holder.itemView.setBackgroundColor(ThemeColors.getColor("differentBackground"));
                    }
                }
                break;
            }
            case 7: {
                TextHolder holder = (TextHolder) h;
                if (position == state.usernameRow) {
                    String des = getChatroom().description;
                    holder.bindText(AppUtils.formatDescription(des, false), LocaleHelper.getString(2131821135), 2131230919, position);
                } else if (position == state.bioRow) {
                    String des = chat.getDescription();
                    String label = LocaleHelper.getString(TextUtils.isEmpty(chat.getDescription()) ? 2131820863 : 2131821130);
                    holder.bindText(TextUtils.isEmpty(chat.getDescription()) ? LocaleHelper.getString(2131821135) : AppUtils.formatDescription(des, false),
                            label, 2131230919, position);
                }
                break;
            }
            case 8: {
                if (position == state.headerRow) {
                    TitleHolder holder1 = (TitleHolder) h;
                    String title = LocaleHelper.getString(2131821872);
                    holder1.binding.textView.setText(title);
                }
            }
        }
    }

    /**
     * Reads the chatroom through the manager on every call, so it always reflects the manager's
     * current chatroom rather than a cached one.
     */
    public final ChatroomModel getChatroom() {
        return ChatroomManager.getInstance(chatId).currentChatroom;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type here must match the numbers returned by getItemViewType; an unmatched
        // type returns null, which RecyclerView does not accept.
        switch (viewType) {
            case 1: {
                return new ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        2131558603, parent, false));
            }
            case 2: {
                return new ActionHolder(
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558602, parent, false));
            }
            case 3: {
                return new CheckHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558601, parent, false));
            }
            case 4: {
                return new ShadowHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558595, parent, false));
            }
            case 5: {
                return new AvatarHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558600, parent, false));
            }
            case 6: {
                return new HeaderHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558599, parent, false));
            }
            case 7: {
                return new TextHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558596, parent, false));
            }
            case 8: {
                return new TitleHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558598, parent, false));
            }
        }
        return null;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((BaseHolder) holder).unregister();
        super.onViewDetachedFromWindow((BaseHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((BaseHolder) holder).register();
        super.onViewAttachedToWindow((BaseHolder) holder);
    }

    /**
     * Base for every row holder; subclasses say which divider view, if any, to hide and whether
     * they listen on the event bus.
     */
    public abstract class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(@NonNull View view) {
            super(view);
        }

        @Nullable
        public abstract View getHideView();

        public abstract void register();

        public abstract void unregister();

        // Hides the divider on the last row and on rows directly above a shadow row
        public void updateVisibility() {
            if (getHideView() != null) {
                // The rowCount check keeps an empty list from hiding anything; for example, with
                // rowCount 10 the row at position 9 loses its divider, as does the row just above
                // any shadow row.
                if (state.rowCount > 0 && (getAdapterPosition() + 1 == state.rowCount ||
                        getAdapterPosition() + 1 == state.shadowRowB ||
                        getAdapterPosition() + 1 == state.shadowRowA ||
                        getAdapterPosition() + 1 == state.shadowRowTop ||
                        getAdapterPosition() + 1 == state.shadowRowC ||
                        getAdapterPosition() + 1 == state.shadowRowLast)) {
                    getHideView().setVisibility(View.GONE);
                } else {
                    getHideView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public class ItemHolder extends BaseHolder {
        public RowViewBinding binding;
        public int position;

        public ItemHolder(@NonNull RowViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.titleText.setGravity(getGravity(ProfileRowsAdapter.this));
            binding.subtitleText.setGravity(getGravity(ProfileRowsAdapter.this));
            binding.subtitleText.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.titleText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
            binding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"));
            binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
            // Clicks report the adapter's position, the source id and this row's bound position;
            // the listener must implement ChatState.RowClickHandler or the cast fails.
            itemView.setOnTouchListener(new GestureClickHandler(state.getActivity(), new GestureClickHandler.ClickListener() {
                @Override
                public void onDoubleTap() {

                }

                @Override
                public void onSingleTap() {
                    if (getAdapter().listener != null) {
                        ((ChatState.RowClickHandler) getAdapter().listener).onRowClicked(getAdapter().position, sourceId, ItemHolder.this.position);
                    }
                }

                @Override
                public void onLongPress() {

                }
            }));
        }

        @Nullable
        @Override
        public View getHideView() {
            return binding.divider;
        }

        @Override
        public void register() {
            // Guarded because register can be called again for a holder that is already
            // registered, and registering twice would throw.
            if (!SmsApp.getImageLoader().isRegistered(this)) {
                SmsApp.getImageLoader().register(this);
            }
        }

        @Override
        public void unregister() {
            if (SmsApp.getImageLoader().isRegistered(this)) {
                SmsApp.getImageLoader().unregister(this);
            }
        }

        public void bindChat(String title, String subtitle, @DrawableRes int source, int position) {
            this.position = position;
            if (position == state.nameRow) {
                // The name row falls back to placeholder text both when the value is empty and
                // when the hidePhone setting is on.
                if (TextUtils.isEmpty(title) || AppConfig.getInstance().hidePhone) {
                    binding.subtitleText.setText(LocaleHelper.getString(2131820793));
                } else {
                    binding.subtitleText.setText(title);
                }
                binding.titleText.setText(subtitle);
            } else {
                binding.subtitleText.setText(title);
                binding.titleText.setText(subtitle);
            }
            binding.icon.setImageResource(source);
            // The name row uses a different typeface; both branches set one, so a recycled view
            // never keeps the previous row's font.
            if (this.position == state.nameRow) {
                binding.subtitleText.setTypeface(FontManager.getTypeface(5));
            } else {
                binding.subtitleText.setTypeface(FontManager.getTypeface(2));
            }
            updateVisibility();
        }

        final ProfileRowsAdapter getAdapter() {
            return ProfileRowsAdapter.this;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final TextCodePair data) {
            // Only reacts when the bound position is -1 and the event concerns the current
            // account; then the row is also redrawn.
            if (position == -1 && data.code == AccountSession.getInstance(chatId).getUserId()) {
                binding.subtitleText.setText(data.text);
                notifyItemChanged(getAdapterPosition());
            }
        }
    }

    public class TitleHolder extends BaseHolder {
        public ItemTitleBinding binding;

        public TitleHolder(@NonNull ItemTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.textView.setGravity(getGravity(ProfileRowsAdapter.this));
            binding.textView.setTextColor(ThemeColors.getColor("differentTitle"));
        }


        @Nullable
        @Override
        public View getHideView() {
            return null;
        }

        @Override
        public void register() {

        }

        @Override
        public void unregister() {

        }
    }

    public class TextHolder extends BaseHolder {
        public int position;
        public ItemSubtitleBinding binding;

        public TextHolder(@NonNull ItemSubtitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Subtitle text is top-aligned so multi-line descriptions start at the top of the row.
            binding.subtitleText.setGravity(Gravity.TOP | getGravity(ProfileRowsAdapter.this));
            binding.titleText.setGravity(getGravity(ProfileRowsAdapter.this));
            binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.subtitleText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
            binding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"));
            binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
            itemView.setOnTouchListener((new GestureClickHandler(state.getActivity(), new GestureClickHandler.ClickListener() {

                @Override
                public void onDoubleTap() {

                }

                @Override
                public void onSingleTap() {
                    if (getAdapter().listener != null) {
                        ((ChatState.RowClickHandler) getAdapter().listener).onRowClicked(getAdapter().position, sourceId, TextHolder.this.position);
                    }
                }

                @Override
                public void onLongPress() {

                }
            })));
        }

        @Nullable
        @Override
        public View getHideView() {
            return binding.divider;
        }

        @Override
        public void register() {
            if (!SmsApp.getImageLoader().isRegistered(this)) {
                SmsApp.getImageLoader().register(this);
            }
        }

        @Override
        public void unregister() {
            if (SmsApp.getImageLoader().isRegistered(this)) {
                SmsApp.getImageLoader().unregister(this);
            }
        }

        public void bindText(String title, String subtitle, @DrawableRes int source, int position) {
            this.position = position;
            if (position == state.nameRow) {
                if (TextUtils.isEmpty(title)) {
                    binding.titleText.setText(LocaleHelper.getString(2131820793));
                } else {
                    binding.titleText.setFutureText(title);
                }
                binding.subtitleText.setText(subtitle);
            } else {
                binding.titleText.setFutureText(title);
                binding.subtitleText.setText(subtitle);
            }
            binding.icon.setImageResource(source);
            updateVisibility();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ChatSubtitleEvent data) {
            // Position -2 marks the row that follows the account's subtitle changes; other rows
            // ignore this event.
            if (position == -2 && data.userId == AccountSession.getInstance(chatId).getUserId()) {
                binding.titleText.setText(data.text);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final TextCodePair data) {
            if (position == -1 && data.code == AccountSession.getInstance(chatId).getUserId()) {
                binding.titleText.setText(data.text);
                notifyItemChanged(getAdapterPosition());
            }
        }

        final ProfileRowsAdapter getAdapter() {
            return ProfileRowsAdapter.this;
        }
    }

    public class ShadowHolder extends BaseHolder {
        public LayeredDrawable background;
        /**
         * The shadow drawable is tinted with the theme's grey-shadow colour and layered over the
         * background colour below.
         */
        public Drawable shadow = ThemeColors.tintDrawable(state.getActivity(), 2131231375,
                "windowBackgroundGrayShadow");

        public ShadowHolder(@NonNull MediaViewerBinding binding) {
            super(binding.getRoot());
            background = new LayeredDrawable(
                    new ColorDrawable(ThemeColors.getColor("differentBackground")),
                    shadow
            );
            // Stretches the layers to the full bounds of the row.
            background.fillBounds = true;
            binding.rootLayout.setBackground(background);
        }

        @Nullable
        @Override
        public View getHideView() {
            return null;
        }

        @Override
        public void register() {

        }

        @Override
        public void unregister() {

        }
    }

    public class ActionHolder extends BaseHolder {
        public ItemActionBinding binding;
        public int position;

        public ActionHolder(@NonNull ItemActionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"));
            binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
            binding.titleText.setGravity(getGravity(ProfileRowsAdapter.this));
            itemView.setOnTouchListener(new GestureClickHandler(state.getActivity(), new GestureClickHandler.ClickListener() {
                @Override
                public void onDoubleTap() {

                }

                @Override
                public void onSingleTap() {
                    if (getAdapter().listener != null) {
                        ((ChatState.RowClickHandler) getAdapter().listener).onRowClicked(getAdapter().position, sourceId, ActionHolder.this.position);
                    }
                }

                @Override
                public void onLongPress() {

                }
            }));
        }

        @Nullable
        @Override
        public View getHideView() {
            return binding.divider;
        }

        @Override
        public void register() {

        }

        @Override
        public void unregister() {

        }

        public void bindAction(String title, @DrawableRes int source, int position) {
            this.position = position;
            binding.titleText.setText(title);
            binding.icon.setImageResource(source);
            // The danger row keeps its error colour even when the chatroom is read-only; read-only
            // greys out every other action, including the active row.
            if (this.position == state.dangerRow) {
                binding.icon.setColorFilter(ThemeColors.getColor("errorTitle"));
                binding.titleText.setTextColor(ThemeColors.getColor("errorTitle"));
            } else if (ChatroomManager.getInstance(chatId).currentChatroom.isReadOnly) {
                binding.titleText.setTextColor(ThemeColors.getColor("widgetDisable"));
                binding.icon.setColorFilter(ThemeColors.getColor("widgetDisable"));
            } else if (this.position == state.activeRow) {
                binding.titleText.setTextColor(ThemeColors.getColor("widgetActivate"));
                binding.icon.setColorFilter(ThemeColors.getColor("widgetActivate"));
            } else {
                binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));
                binding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"));
            }
            updateVisibility();
        }

        final ProfileRowsAdapter getAdapter() {
            return ProfileRowsAdapter.this;
        }
    }

    public class CheckHolder extends BaseHolder {
        public final ProfileRowsAdapter adapter = ProfileRowsAdapter.this;
        public ItemCheckBinding binding;
        public int position;

        public CheckHolder(@NonNull ItemCheckBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.titleText.setGravity(getGravity(ProfileRowsAdapter.this));
            binding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"));
            binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
            // The checkbox and root click listeners are attached once here; bindCheck only changes
            // the state they read.
            binding.checkBox.setOnCheckedChangeListener(new ToggleCheckListener(this));
            binding.getRoot().setOnClickListener(new CheckRowClickListener(this));
        }

        @Nullable
        @Override
        public View getHideView() {
            return binding.divider;
        }

        @Override
        public void register() {

        }

        @Override
        public void unregister() {

        }

        public void bindCheck(String title, boolean checked, @DrawableRes int source, int position) {
            this.position = position;
            binding.icon.setImageResource(source);
            binding.titleText.setText(title);
            binding.checkBox.setChecked(checked);
            updateVisibility();
        }

    }

    public class HeaderHolder extends BaseHolder {
        public LoadingStateBinding binding;
        public int position;

        public HeaderHolder(@NonNull LoadingStateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.emptyView.setTextColor(ThemeColors.getColor("cardviewHeaderText"));
            itemView.setOnTouchListener(new GestureClickHandler(state.getActivity(), new GestureClickHandler.ClickListener() {
                @Override
                public void onDoubleTap() {

                }

                @Override
                public void onSingleTap() {
                    if (getAdapter().listener != null) {
                        ((ChatState.RowClickHandler) getAdapter().listener).onRowClicked(getAdapter().position, sourceId, HeaderHolder.this.position);
                    }
                }

                @Override
                public void onLongPress() {

                }
            }));
        }

        @Nullable
        @Override
        public View getHideView() {
            return null;
        }

        @Override
        public void register() {

        }

        @Override
        public void unregister() {

        }

        final ProfileRowsAdapter getAdapter() {
            return ProfileRowsAdapter.this;
        }
    }

    public class AvatarHolder extends BaseHolder {
        public NearbyUserItemBinding binding;
        public UserContact chat;
        public TextDrawable avatar;

        public AvatarHolder(@NonNull NearbyUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.nameText.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.timeText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
            binding.distanceText.setTextColor(ThemeColors.getColor("linkText"));
            binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
            binding.timeText.setTypeface(FontManager.getTypeface(5));
            binding.timeText.setGravity(getGravity(ProfileRowsAdapter.this));
            binding.nameText.setGravity(getGravity(ProfileRowsAdapter.this));
        }

        @Nullable
        @Override
        public View getHideView() {
            return binding.divider;
        }

        @Override
        public void register() {
            if (!SmsApp.getImageLoader().isRegistered(this)) {
                SmsApp.getImageLoader().register(this);
            }
        }

        @Override
        public void unregister() {
            if (SmsApp.getImageLoader().isRegistered(this)) {
                SmsApp.getImageLoader().unregister(this);
            }
        }

        public final void loadAvatar() {
            CustomImageView view = binding.avatar;
            // Loads through Glide with the application context, so the request is not tied to an
            // activity's lifecycle.
            ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(view, Glide.with(SmsApp.appContext)
                    .asDrawable(), null);
            builder.loadUrlWithToken(ContactsController.getInstance(chatId).getLastName(chat.getUserId()), null);
            builder.setTimeout(AppUtils.dp(55));
            builder.placeholderDrawable(avatar);
            // The cache is cleared before each load so a changed avatar is fetched again instead
            // of the old image being reused.
            builder.clearCache();
            ImageLoader.load(builder.build());
        }


        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(IntBoolHolder data) {
            // Ignores position 0 and events for other users; a true flag shows the "online" text,
            // otherwise last-seen time.
            if (getAdapterPosition() > 0 && chat.getUserId() == data.value) {
                if (data.flag) {
                    binding.timeText.setText(LocaleHelper.getString(2131821778));
                } else {
                    binding.timeText.setText(AppUtils.formatLastSeen(chat.getExpireTime()));
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(RangeInfo data) {
            // The name is reloaded from the contacts cache only when the event's length value
            // equals this row's user id.
            if (data.length == chat.getUserId()) {
                binding.nameText.setText(ContactsController.getInstance(chatId).getDisplayName(chat.getUserId()));
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(TimestampedIndex data) {
            // Only positive ids trigger a reload, and only for the user this row shows.
            if (data.index > 0 && data.index == chat.getUserId()) {
                loadAvatar();
            }
        }

        public final ProfileRowsAdapter adapter = ProfileRowsAdapter.this;
    }

    public interface ItemClickCallback {

    }

    public static int getGravity(ProfileRowsAdapter adapter) {
        // Text is aligned right for right-to-left locales and left otherwise; the adapter argument
        // does not affect the result.
        return LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT;
    }
}
