/*
 * Adapts a list of mixed objects into RecyclerView rows: chat rooms, profiles, contacts, section
 * headers, message search results, messages, nested horizontal chat lists, invites, services and
 * placeholder or hidden rows. getItemViewType picks a view type code from the runtime class of
 * each element. onCreateViewHolder inflates a data-binding layout and wraps it in the matching
 * holder. onBindViewHolder then picks the fill-in code by holder class and hands the element,
 * sometimes refreshed through ChatroomManager, to that holder. Each holder styles its views once
 * in its constructor, then sets text, title icons and an avatar request with an initials
 * placeholder on every bind. Clicks read the holder's last bound item and report its id to the
 * shared listener; message rows instead open or reuse a ComposeFragment.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

        /**
         * Elements are plain Objects, and a row's kind depends only on the runtime class of its
         * element. An element of any unlisted class becomes a hidden row, not an error.
         */
        public class ItemList extends RecyclerView.Adapter{
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     * EMPTY_TYPE has no case of its own and falls to the default hidden row. Each other code
     * creates a distinct holder class, and onBindViewHolder relies on that to decide how to bind.
     */
    private static final int ROOM_TYPE = 1;
    private static final int CONTACT_TYPE = 2;
    private static final int MESSAGE_TYPE = 3;
    private static final int HEADER_TYPE = 4;
    private static final int NESTED_TYPE = 5;
    private static final int INVITE_TYPE = 6;
    private static final int EMPTY_TYPE = 7;
    private static final int SERVICE_TYPE = 8;
    private static final int PLACEHOLDER_TYPE = 9;
    private static final int LIST_ITEM_TYPE = 10;
    private static final int PROFILE_TYPE = 11;

    /**
     * The constructor stores the caller's list reference, so the caller and the adapter edit the
     * same list. Any change made from outside must be followed by a notify call before
     * RecyclerView asks for rows again.
     */
    public List<Object> items;
    /**
     * Selects which account's ChatroomManager, ContactsController and AccountSession instances
     * every bind and click in this adapter uses.
     */
    public int accountId;
    public final Fragment fragment;
    /**
     * Holders and click listeners read this field when a click happens, not when they are built,
     * so assigning a new listener later takes effect for existing rows.
     */
    public ChatEventListener2 listener;
    /**
     * Taken from fragment.getActivity() once, in the constructor. It is null if the fragment was
     * not attached at that moment. Every row is inflated with it, and member-count rows read
     * resources through it.
     */
    public Context context;

    /**
     * Only stores references. The fragment must already be attached for context to be usable, and
     * the list may be null, which getItemCount treats as zero rows.
     */
    public ItemList(int accountId,Fragment fragment,List<Object> items, ChatEventListener2 listener) {
        this.items      = items;
        this.fragment   = fragment;
        this.context    = fragment.getActivity();
        this.listener   = listener;
        this.accountId = accountId;
    }
    /**
     * Empties the adapter's own list, which is the same object the caller originally passed in,
     * and then redraws every row.
     */
    public void clearItems(List<Object> items) {
        this.items.clear();
        notifyDataSetChanged();
    }
    /**
     * Removes one element and animates only that row. The list is changed before
     * notifyItemRemoved, so RecyclerView sees positions that already match the shorter list.
     */
    public void removeItem(int position) {
        try {
            // Null, empty and negative positions are skipped here. A position at or past the end
            // still reaches remove, which throws IndexOutOfBoundsException; no notify is sent in
            // that case.
            if (items != null && items.size() > 0 && position >= 0) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        } catch (Exception e) {
            // The catch only reads AppUtils.errorLogger and carries on, so the caller is not told
            // that a removal failed.
            Object ignored = AppUtils.errorLogger;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows at all.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount reports 0 for a null list, so RecyclerView does not normally call here with
        // null. The check covers direct callers.
        if (items == null) {
            return EMPTY_TYPE;
        }
        // The checks run top to bottom and the first match wins. A Long is treated as a chat room
        // id. For example, Long 42 yields ROOM_TYPE, and binding later looks up chat room 42 in
        // ChatroomManager.
        if (items.get(position) instanceof Long ||
                items.get(position) instanceof ChatroomModel) {
            return ROOM_TYPE;
        } else if (items.get(position) instanceof UserContact) {
            return CONTACT_TYPE;
        } else if (items.get(position) instanceof TextOption) {
            return HEADER_TYPE;
        } else if (items.get(position) instanceof MessageModel){
            return MESSAGE_TYPE;
        } else if (items.get(position) instanceof ChatIdsModel){
            return NESTED_TYPE;
        } else if (items.get(position) instanceof RecordData){
            return INVITE_TYPE;
        }  else if (items.get(position) instanceof ServiceModel) {
            return SERVICE_TYPE;
        } else if (items.get(position) instanceof PlaceholderItem) {
            return PLACEHOLDER_TYPE;
        } else if (items.get(position) instanceof MsgSearchResult) {
            return LIST_ITEM_TYPE;
        } else if (items.get(position) instanceof ProfileModel) {
            return PROFILE_TYPE;
        }
        // Any other class, such as a String, ends here. onCreateViewHolder has no case for this
        // code and gives it the hidden default row.
        return EMPTY_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast cannot fail, because onCreateViewHolder only ever creates BaseViewHolder
        // subclasses.
        BaseViewHolder mHolder = (BaseViewHolder) holder;
        // Binding picks its branch by holder class, not by element class. If the list changed
        // without a notify, the element at this position may not match the holder. The cast then
        // throws ClassCastException, and the catch below leaves the row showing whatever it showed
        // before.
        try {
            if (mHolder instanceof ChatroomViewHolder) {
                ChatroomViewHolder chatroomViewHolder = (ChatroomViewHolder) mHolder;
                ChatroomModel itemValue;
                // A Long element is only an id. The chat room itself is fetched from this
                // account's ChatroomManager at bind time.
                if (items.get(position) instanceof Long) {
                    itemValue = ChatroomManager.getInstance(accountId).getChatroom(((Long) items.get(position)));
                } else {
                    // A ChatroomModel element is used only for its id. The manager's copy is
                    // bound, so the row shows the manager's current data rather than the object
                    // stored in the list.
                    itemValue = (ChatroomModel) items.get(position);
                    itemValue = ChatroomManager.getInstance(accountId).getChatroom(itemValue.id);
                }

                // If getChatroom returned null, bind throws as soon as it reads the model's name.
                // The catch at the end of this method stops that exception.
                chatroomViewHolder.bind(itemValue);
            } else if (mHolder instanceof ContactViewHolder) {
                ContactViewHolder contactViewHolder = (ContactViewHolder) mHolder;
                UserContact itemValue = (UserContact) items.get(position);

                contactViewHolder.bind(itemValue);
            } else if (mHolder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) mHolder;
                TextOption headerItem = (TextOption) items.get(position);

                headerViewHolder.binding.title.setText(headerItem.text);
                // The header's Cancel button appears only when the header item is selected. A
                // recycled header is reset either way.
                headerViewHolder.binding.actionButton.setVisibility(headerItem.selected ? View.VISIBLE : View.GONE);
            } else if (mHolder instanceof ListItemViewHolder) {
                ListItemViewHolder listItemViewHolder = (ListItemViewHolder) mHolder;
                MsgSearchResult itemValue = (MsgSearchResult) items.get(position);

                listItemViewHolder.bind(itemValue);
            } else if (mHolder instanceof MessageViewHolder) {
                MessageViewHolder messageViewHolder = (MessageViewHolder) mHolder;
                MessageModel messageModel = (MessageModel) items.get(position);
                // The message's 'to' value serves as the chat room id, so the row is drawn with
                // that room's name, colour and type icons.
                ChatroomModel chatroomModel = ChatroomManager.getInstance(accountId).getChatroom(messageModel.to);

                messageViewHolder.bind(messageModel, chatroomModel);
            } else if (mHolder instanceof NestedListViewHolder) {
                NestedListViewHolder nestedListViewHolder = (NestedListViewHolder) mHolder;
                ChatIdsModel chatIdsModel = (ChatIdsModel) items.get(position);
                NestedListAdapter adapter = nestedListViewHolder.adapter;

                // The nested adapter is created in the holder's constructor. Its ids are replaced
                // with this item's ids, then the whole nested list is refreshed.
                if (adapter != null) {
                    adapter.chatIds.clear();
                    adapter.chatIds.addAll(chatIdsModel.ids);
                    adapter.notifyDataSetChanged();
                }
            } else if (mHolder instanceof InviteViewHolder){
                InviteViewHolder inviteViewHolder = (InviteViewHolder) mHolder;
                RecordData recordData = (RecordData) items.get(position);

                inviteViewHolder.bind(recordData);
            } else if (mHolder instanceof HiddenViewHolder) {
                // hidden rows have nothing to bind
            } else if (mHolder instanceof ServiceViewHolder) {
                ServiceViewHolder serviceViewHolder = (ServiceViewHolder) mHolder;
                ServiceModel serviceItem = (ServiceModel) items.get(position);

                serviceViewHolder.bind(serviceItem);
            } else if (mHolder instanceof ProfileViewHolder) {
                ProfileViewHolder profileViewHolder = (ProfileViewHolder) mHolder;
                ProfileModel profile = (ProfileModel) items.get(position);

                profileViewHolder.bind(profile);
            } else if (mHolder instanceof EmptyViewHolder) {
                // placeholder rows have nothing to bind
            }

        } catch (Exception e) {
            // Every binding failure in this method ends here. Nothing is rethrown, and the row
            // keeps whatever its recycled holder showed before.
            Object ignored = AppUtils.errorLogger;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // PROFILE_TYPE uses the same chat_row layout and binding class as ROOM_TYPE.
        // LIST_ITEM_TYPE and MESSAGE_TYPE share chat_item. Only the holder class differs between
        // each pair.
        switch (viewType){
            case ROOM_TYPE:
                // Passing parent with attachToRoot false lets the layout take parent-based layout
                // params, while RecyclerView attaches the view itself.
                ItemListRoomBinding chatRowBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.chat_row,
                        parent, false);
                holder = new ChatroomViewHolder(chatRowBinding);
                break;
            case PROFILE_TYPE:
                ItemListRoomBinding chatRowBind = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.chat_row,
                        parent, false);
                holder = new ProfileViewHolder(chatRowBind);
                break;
            case CONTACT_TYPE:
                ItemListContactBinding contactRowBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.contact_row,
                        parent, false);
                holder = new ContactViewHolder(contactRowBinding);
                break;
            case HEADER_TYPE:
                ItemListHeaderBinding headerBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.header,
                        parent, false);
                holder = new HeaderViewHolder(headerBinding);
                break;
            case LIST_ITEM_TYPE:
                ItemListMessageBinding listItemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.chat_item,
                        parent, false);
                holder = new ListItemViewHolder(listItemBinding);
                break;
            case MESSAGE_TYPE:
                ItemListMessageBinding messageItemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.chat_item,
                        parent, false);
                holder = new MessageViewHolder(messageItemBinding);
                break;
            case NESTED_TYPE:
                RecyclerBinding nestedBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.recycler,
                        parent, false);
                holder = new NestedListViewHolder(nestedBinding);
                break;
            case INVITE_TYPE:
                InviteRowBinding inviteRowBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.invite_row,
                        parent, false);
                holder = new InviteViewHolder(inviteRowBinding);
                break;
            case SERVICE_TYPE:
                ItemListServiceBinding itemRowBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.item_row,
                        parent, false);
                holder = new ServiceViewHolder(itemRowBinding);
                break;
            // Placeholder rows get a visible empty layout. This differs from the default case
            // below, which hides its view.
            case PLACEHOLDER_TYPE:
                final EmptyBinding emptyBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.empty,
                            parent, false);
                holder = new EmptyViewHolder(emptyBinding);
                break;
            // EMPTY_TYPE lands here, because it has no case of its own. The holder constructor
            // sets the view to GONE.
            default:
                final BaseDataBinding hiddenBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.hidden,
                            parent, false);
                holder = new HiddenViewHolder(hiddenBinding);
                break;
        }

        return holder;
    }

    /**
     * Common supertype of all holders. It lets onBindViewHolder cast any holder before testing for
     * the specific class.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder{
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Only the default case creates this holder, and nothing in binding changes its visibility. A
     * recycled hidden row therefore stays GONE.
     */
    public class HiddenViewHolder extends BaseViewHolder{
        public HiddenViewHolder(BaseDataBinding binding){
            super(binding.getRoot());
            binding.getRoot().setVisibility(View.GONE);
        }
    }
    public class EmptyViewHolder extends BaseViewHolder{
        public EmptyViewHolder(EmptyBinding binding){
            super(binding.getRoot());
        }
    }

    /**
     * Shows a ProfileModel in the chat room row layout. Fonts, colours, the hidden indicator and
     * the click handler do not depend on the item, so they are set once when the holder is
     * created.
     */
    public class ProfileViewHolder extends BaseViewHolder {
        public ProfileModel profile;
        /**
         * Rebuilt from the profile on every bind. It stays empty until the first bind.
         */
        public String avatarUrl = "";
        public ItemListRoomBinding binding;
        public ProfileViewHolder(ItemListRoomBinding binding){
            super(binding.getRoot());
            this.binding = binding;

            this.binding.title.setTypeface(FontManager.getTypeface(3));
            this.binding.memberCount.setTypeface(FontManager.getTypeface(5));
            this.binding.subtitle.setTypeface(FontManager.getTypeface(2));

            this.binding.title.setTextColor(ThemeColors.getColor("listTitle"));
            this.binding.subtitle.setTextColor(ThemeColors.getColor("listSubTitle"));
            this.binding.subtitle.setTextColor(ThemeColors.getColor("listDate"));

            this.binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
            this.binding.indicator.setVisibility(View.GONE);

            // The handler reads the profile field at click time. A click therefore reports the
            // item most recently bound, and a click before any bind is ignored.
            this.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileModel model = profile;
                    if (model != null) {
                        listener.onSeek(model.id);
                    }
                }
            });
        }
        public void bind(ProfileModel model) {
            profile = model;
            // For example, an avatarPath of "a/b.jpg" gives ApiConfig.downloadUrl +
            // "/a/b.jpg?width=128&mask=avatar". A null avatarPath becomes the text "null" in the
            // URL.
            avatarUrl = ApiConfig.downloadUrl + "/" + profile.avatarPath + "?width=128&mask=avatar";

            binding.title.setText(profile.name);

            // The count appears only when it is positive. Zero or a negative count hides the view,
            // so a recycled row never keeps an earlier row's count.
            if (profile.memberCount > 0) {
                binding.memberCount.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams param =
                        (LinearLayout.LayoutParams) binding.memberCount.getLayoutParams();

                // The width is reset to a fixed dimension every time the count is shown, giving
                // counts in all rows the same width.
                param.width = context.getResources()
                        .getDimensionPixelSize(R.dimen.chat_item_count_width);

                binding.memberCount.setLayoutParams(param);

                String count = AppUtils.formatCount(profile.memberCount);
                int countNum = profile.memberCount;

                // countNum selects the plural form and count is the text filled into it. For
                // example, 1 selects the "one" form in English and 5 selects "other", with the
                // text from AppUtils.formatCount inserted into either.
                binding.memberCount.setText(String.valueOf(context
                        .getResources()
                        .getQuantityString(
                                R.plurals.follow_subscribers,
                                countNum,
                                count)));
            } else {
                binding.memberCount.setVisibility(View.GONE);
            }
            // Profiles show no type or verified badge. emptyIcon goes into both the start and end
            // slots of the title.
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    IconType.emptyIcon,
                    null,
                    IconType.emptyIcon,
                    null);

            binding.title.setCompoundDrawablePadding(5);

            // With 0 as the second argument, the avatar colour depends only on profile.id.
            int id = 0;

            String avatarColor  = AppUtils.getAvatarColor(profile.id, id);
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The
            // catch in onBindViewHolder would absorb that, and the avatar and subtitle would then
            // not be set.
            final int colorBg   = Color.parseColor(avatarColor);

            // The initials drawable is given to the image request below as its placeholder.
            TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
            builder.typeface = FontManager.getTypeface(3);
            TextDrawable drawable = builder.build(AppUtils.getInitials(profile.name), colorBg);

            ImageLoader.ImageRequestBuilder requestBuilder = new ImageLoader.ImageRequestBuilder<>(
                    binding.avatar,
                    StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);

            // When this account's session token is empty, the plain URL is loaded. Otherwise the
            // same URL is wrapped so the request carries the token in a header named "token".
            String t = AccountSession.getInstance(accountId).getAuthToken();

            if (TextUtils.isEmpty(t)) {
                requestBuilder.loadString(avatarUrl);
            } else {
                // attach the session token as a request header
                RequestHeaders.Builder headersBuilder = new RequestHeaders.Builder();
                RequestHeaders.StringHeader tokenHeader = new RequestHeaders.StringHeader(t);
                headersBuilder.copyIfNecessary();
                // If the key has no list yet, a new list is stored under it. The token is
                // therefore added under "token" whether or not the builder already held other
                // entries.
                List<HeaderFactory> tokenHeaders = headersBuilder.headers.get("token");
                if (tokenHeaders == null) {
                    tokenHeaders = new ArrayList<>();
                    headersBuilder.headers.put("token", tokenHeaders);
                }
                tokenHeaders.add(tokenHeader);
                // The map passed to RequestHeaders below is the builder's own map, including the
                // list the token was just added to.
                headersBuilder.copyOnModify = true;
                Map<String, List<HeaderFactory>> headers = headersBuilder.headers;
                RequestHeaders requestHeaders = new RequestHeaders(headers);
                HeaderUrl url = new HeaderUrl(avatarUrl, requestHeaders);
                // The wrapped URL is loaded on the underlying request builder instead of through
                // loadString, so the header goes with it.
                requestBuilder.request.builder.load(url);
            }

            // Placeholder and default options are applied after the source has been chosen. The
            // request is then built and started for the avatar view.
            requestBuilder.placeholderDrawable(drawable);
            requestBuilder.setDefaultOptions();
            ImageLoader.load(requestBuilder.build());

            // An empty username clears the subtitle, so a recycled row does not keep the previous
            // profile's "@name".
            if (TextUtils.isEmpty(profile.username)) {
                binding.subtitle.setText("");
            } else {
                binding.subtitle.setText(StringHelpers.newBuilderString("@").append(profile.username).toString());
            }
        }
    }
    /**
     * Shows one chat room. Styling and the click handler are set once; the title, type icons,
     * avatar, username and member count are set on each bind.
     */
    public class ChatroomViewHolder extends BaseViewHolder{
        public ChatroomModel chatroom;
        public ItemListRoomBinding binding;
        public ChatroomViewHolder(ItemListRoomBinding binding){
            super(binding.getRoot());
            this.binding = binding;

            this.binding.title.setTypeface(FontManager.getTypeface(3));
            this.binding.memberCount.setTypeface(FontManager.getTypeface(5));
            this.binding.subtitle.setTypeface(FontManager.getTypeface(2));

            this.binding.title.setTextColor(ThemeColors.getColor("listTitle"));
            this.binding.subtitle.setTextColor(ThemeColors.getColor("listSubTitle"));
            this.binding.subtitle.setTextColor(ThemeColors.getColor("listDate"));

            this.binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
            this.binding.indicator.setVisibility(View.GONE);

            // Reads the chatroom field at click time and reports its id through onSeek. Clicks
            // before the first bind do nothing.
            this.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatroomModel model = chatroom;
                    if (model != null) {
                        listener.onSeek(model.id);
                    }
                }
            });
        }

        public void bind(ChatroomModel model) {
            chatroom = model;

            binding.title.setText(model.getName(accountId));

            // Icon table: a non-service channel gets the channel icon and a non-service group gets
            // the group icon. Service channels get serviceIcon and other service chats get
            // serviceAltIcon. Anything else gets emptyIcon in both slots. The channel test comes
            // first, so a room flagged both channel and group shows as a channel.
            if (chatroom.isChannel && chatroom.serviceType <= 0) {
                // In RTL, the type icon goes in the start slot and the verified badge in the end
                // slot. In LTR they swap. For example, a verified non-service channel in LTR shows
                // verifiedIcon at the start and channelIcon at the end.
                if (LocaleHelper.getInstance().isRtl) {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            IconType.channelIconRtl,
                            null,
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null);
                } else {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null,
                            IconType.channelIcon,
                            null);
                }
            } else if (chatroom.isGroup && chatroom.serviceType <= 0) {
                if (LocaleHelper.getInstance().isRtl) {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            IconType.groupIcon,
                            null,
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null);
                } else {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null,
                            IconType.groupIcon,
                            null);
                }
            } else if (chatroom.serviceType > 0 && chatroom.isChannel) {
                if (LocaleHelper.getInstance().isRtl) {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            IconType.serviceIcon,
                            null,
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null);
                } else {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null,
                            IconType.serviceIcon,
                            null);
                }
            } else if (chatroom.serviceType > 0 && !chatroom.isChannel) {
                if (LocaleHelper.getInstance().isRtl) {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            IconType.serviceAltIcon,
                            null,
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null);
                } else {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null,
                            IconType.serviceAltIcon,
                            null);
                }
            } else {
                binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        IconType.emptyIcon,
                        null,
                        IconType.emptyIcon,
                        null);
            }

            binding.title.setCompoundDrawablePadding(5);

            // The placeholder's background comes from chatroom.getColor() and its letters from the
            // room name shown in the title.
            TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
            builder.typeface = FontManager.getTypeface(3);
            TextDrawable drawable = builder.build(AppUtils.getInitials(chatroom.getName(accountId)),
                    Color.parseColor(chatroom.getColor()));
            ImageLoader.ImageRequestBuilder requestBuilder = new ImageLoader.ImageRequestBuilder<>(
                    binding.avatar,
                    StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
            // The URL comes from the model. No token header is added here, unlike the profile and
            // search result rows.
            requestBuilder.loadString(chatroom.getAvatarUrl(accountId));
            requestBuilder.placeholderDrawable(drawable);
            requestBuilder.setDefaultOptions();
            ImageLoader.load(requestBuilder.build());

            // The username is shown with an "@" prefix. An empty username clears the text so
            // recycled rows do not keep an old value.
            if (!TextUtils.isEmpty(chatroom.username)) {
                binding.subtitle.setText(StringHelpers.newBuilderString("@")
                        .append(chatroom.username)
                        .toString());
            } else {
                binding.subtitle.setText("");
            }

            // Same rule as in ProfileViewHolder: the count is shown with a fixed width and plural
            // text only when it is positive, and hidden otherwise.
            if (chatroom.memberCount > 0) {
                binding.memberCount.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams param =
                        (LinearLayout.LayoutParams) binding.memberCount.getLayoutParams();

                param.width = context.getResources()
                        .getDimensionPixelSize(R.dimen.chat_item_count_width);

                binding.memberCount.setLayoutParams(param);

                String count = AppUtils.formatCount(chatroom.memberCount);
                int countNum = chatroom.memberCount;

                binding.memberCount.setText(String.valueOf(context
                        .getResources()
                        .getQuantityString(
                                R.plurals.follow_subscribers,
                                countNum,
                                count)));
            } else {
                binding.memberCount.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Shows a UserContact with its display name and avatar. The subtitle is always hidden, and a
     * click reports the contact's user id.
     */
    public class ContactViewHolder extends BaseViewHolder {
        public UserContact item;
        public ItemListContactBinding binding;
        public ContactViewHolder(ItemListContactBinding binding){
            super(binding.getRoot());
            this.binding = binding;

            this.binding.title.setTypeface(FontManager.getTypeface(3));
            this.binding.subtitle.setTypeface(FontManager.getTypeface(2));
            this.binding.title.setTextColor(ThemeColors.getColor("listTitle"));
            this.binding.subtitle.setTextColor(ThemeColors.getColor("listSubTitle"));
            this.binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));

            this.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item at click time and reports the user id through onStateChanged,
                    // not onSeek.
                    if (item != null) {
                        listener.onStateChanged(item.getUserId());
                    }
                }
            });
        }
        public void bind(UserContact model) {
            item = model;

            // The subtitle is hidden on every bind, so contact rows never show one even after
            // being recycled.
            binding.subtitle.setVisibility(View.GONE);

            binding.title.setText(item.getDisplayName(accountId));

            String avatarColor = null;

            final TextDrawable drawable;
            // A positive user id gets its colour from AppUtils.getUserColor. A zero or negative id
            // uses the first colour from getAvatarColors instead; for example, userId 0 gets
            // colors[0].
            if (item.getUserId() > 0) {
                avatarColor = AppUtils.getUserColor(item.getUserId());
                drawable = ((TextDrawable.Builder) TextDrawable.builder())
                        .build(AppUtils.getInitials(item.getDisplayName(accountId)),
                                Color.parseColor(avatarColor));
            } else {
                final int[] colors = AppUtils.getAvatarColors(context);
                final int color = colors[0];

                drawable = ((TextDrawable.Builder) TextDrawable.builder())
                        .build(AppUtils.getInitials(item.getDisplayName(accountId)), color);
            }

            ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(
                    binding.avatar,
                    StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"),
                    null);
            // The avatar URL goes through loadUrlWithToken with null as its second argument. The
            // placeholder set next is the initials drawable.
            request.loadUrlWithToken(item.getAvatarUrl(accountId), null);
            request.placeholderDrawable(drawable);
            request.setDefaultOptions();
            ImageLoader.load(request.build());
        }
    }
    /**
     * Section header row. Its colours and the localized Cancel label are fixed at creation; only
     * the title text and button visibility change per bind.
     */
    public class HeaderViewHolder extends BaseViewHolder{
        public ItemListHeaderBinding binding;
        public HeaderViewHolder(ItemListHeaderBinding binding){
            super(binding.getRoot());
            this.binding = binding;

            this.binding.headerLayout.setBackgroundColor(ThemeColors.getColor("cardviewHeaderBackground"));
            this.binding.title.setTextColor(ThemeColors.getColor("cardviewHeaderText"));
            this.binding.actionButton.setTextColor(ThemeColors.getColor("cardviewHeaderText"));
            this.binding.divider.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));

            this.binding.actionButton.setText(LocaleHelper.getString(R.string.Cancel));

            this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every header's button calls the same method, with no information about which
                    // header was tapped.
                    listener.onStop2();
                }
            });
        }
    }
    /**
     * Shows one message search result: sender or group name, avatar, formatted message text and
     * date.
     */
    public class ListItemViewHolder extends BaseViewHolder{
        public final ItemList owner = ItemList.this;
        public MsgSearchResult msg;
        public ItemListMessageBinding binding;
        public ListItemViewHolder(ItemListMessageBinding binding){
            super(binding.getRoot());
            this.binding = binding;

            this.binding.title.setTypeface(FontManager.getTypeface(3));
            this.binding.subtitle.setTypeface(FontManager.getTypeface(2));
            this.binding.date.setTypeface(FontManager.getTypeface(5));
            this.binding.title.setTextColor(ThemeColors.getColor("listTitle"));
            this.binding.subtitle.setTextColor(ThemeColors.getColor("listSubTitle"));
            this.binding.subtitle.setTextColor(ThemeColors.getColor("listDate"));

            // Tapping the row goes through OpenChatClickListener, which is handed this holder.
            this.binding.container.setOnClickListener(new OpenChatClickListener(this));
        }

        public void bind(MsgSearchResult model) {
            msg = model;

            binding.title.setText(model.getName());
            binding.title.setCompoundDrawablePadding(5);

            // A type of "pv", compared ignoring case, takes its colour from the user id with group
            // 0. Any other type, including null (equalsIgnoreCase(null) is false), uses the group
            // id with user 0. For example, "PV" with user 7 calls getAvatarColor(0L, 7).
            String avatarColor = "pv".equalsIgnoreCase(msg.getType())
                    ? AppUtils.getAvatarColor(0L, msg.getUserId())
                    : AppUtils.getAvatarColor(msg.getGroupId(), 0);

            TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
            builder.typeface = FontManager.getTypeface(3);
            TextDrawable drawable = builder.build(AppUtils.getInitials(msg.getName()), Color.parseColor(avatarColor));

            ImageLoader.ImageRequestBuilder requestBuilder = new ImageLoader.ImageRequestBuilder<>(
                    binding.avatar,
                    StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);

            // Same URL shape and token handling as the profile row, built from msg.getAvatar().
            String avatarUrl = ApiConfig.downloadUrl + "/" + msg.getAvatar() + "?width=128&mask=avatar";
            String t = AccountSession.getInstance(accountId).getAuthToken();

            if (TextUtils.isEmpty(t)) {
                requestBuilder.loadString(avatarUrl);
            } else {
                // attach the session token as a request header
                RequestHeaders.Builder headersBuilder = new RequestHeaders.Builder();
                RequestHeaders.StringHeader tokenHeader = new RequestHeaders.StringHeader(t);
                headersBuilder.copyIfNecessary();
                List<HeaderFactory> tokenHeaders = headersBuilder.headers.get("token");
                if (tokenHeaders == null) {
                    tokenHeaders = new ArrayList<>();
                    headersBuilder.headers.put("token", tokenHeaders);
                }
                tokenHeaders.add(tokenHeader);
                headersBuilder.copyOnModify = true;
                Map<String, List<HeaderFactory>> headers = headersBuilder.headers;
                RequestHeaders requestHeaders = new RequestHeaders(headers);
                HeaderUrl url = new HeaderUrl(avatarUrl, requestHeaders);
                requestBuilder.request.builder.load(url);
            }

            requestBuilder.placeholderDrawable(drawable);
            requestBuilder.setDefaultOptions();
            ImageLoader.load(requestBuilder.build());

            // The text goes through AppUtils.formatMessage with true, and the time through
            // AppUtils.formatDate.
            binding.subtitle.setText(AppUtils.formatMessage(msg.getText(), true));
            binding.date.setText(AppUtils.formatDate(msg.getTime()));
        }
    }
    /**
     * Shows one message found by search. Tapping it either scrolls an already open chat to that
     * message or opens a new ComposeFragment.
     */
    public class MessageViewHolder extends BaseViewHolder{
        public MessageModel message;
        public ChatroomModel chatroom;
        public ItemListMessageBinding binding;

        public MessageViewHolder(ItemListMessageBinding binding){
            super(binding.getRoot());
            this.binding = binding;

            this.binding.title.setTypeface(FontManager.getTypeface(3));
            this.binding.subtitle.setTypeface(FontManager.getTypeface(2));
            this.binding.date.setTypeface(FontManager.getTypeface(3));
            this.binding.title.setTextColor(ThemeColors.getColor("listTitle"));
            this.binding.subtitle.setTextColor(ThemeColors.getColor("listSubTitle"));
            this.binding.subtitle.setTextColor(ThemeColors.getColor("listDate"));

            this.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These are read when the tap happens, from the message most recently bound.
                    long chatRoomId = message.to;
                    Long messageId = message.id;

                    String.valueOf(chatRoomId);

                    if (message != null) {
                        // Reuse path: taken only when the host fragment sits inside a
                        // ComposeFragment whose current chat room is this message's room. In that
                        // case the search is cleared, the top entry of that fragment's child back
                        // stack is popped, the chat scrolls to the message, and the return skips
                        // opening a new screen.
                        if (fragment.getParentFragment() != null) {
                            if (fragment.getParentFragment() instanceof ComposeFragment) {
                                if (chatRoomId == ChatroomManager.getInstance(accountId).currentChatroomId) {
                                    ComposeFragment compose = ((ComposeFragment) fragment.getParentFragment());
                                    compose.clearSearch();
                                    fragment.getParentFragment()
                                            .getChildFragmentManager()
                                            .popBackStack();

                                    ComposeFragment currentCompose = ((ComposeFragment) fragment.getParentFragment());
                                    currentCompose.scrollToMessage(messageId, true);
                                    return;
                                }
                            }
                        }
                        Fragment mFragment = fragment;

                        // Every other case opens a new chat screen, and the hosting activity is
                        // expected to be a MainActivity.
                        MainActivity activity = (MainActivity) mFragment.getActivity();

                        String.valueOf(chatRoomId);

                        AppUtils.prepareOpenChat();
                        mFragment = new ComposeFragment();
                        // The argument bundle comes from StringHelpers.postDelayedBundle. That
                        // call receives the activity, the new ComposeFragment, a fresh Handler and
                        // a 200 ms delay value.
                        Bundle args     = StringHelpers.postDelayedBundle(activity, (ComposeFragment) mFragment, new Handler(), 200L);
                        String parent   = "search";

                        // These arguments open the message's chat room as a normal chat: not
                        // forwarding, with no contact and not secret. The "search" parent tells
                        // the screen where it was opened from.
                        args.putLong("chatRoomId", chatRoomId);
                        args.putInt("identifier", 0);
                        args.putBoolean("forward", false);
                        args.putLong("contact_id", 0);

                        args.putString("playerAction", null);
                        if (!TextUtils.isEmpty(parent)) {
                            args.putString("parent", parent);
                        }
                        // -1 is treated as "no message". Any other id is passed as messageToShow
                        // so the new screen can jump to it.
                        if (messageId != -1) {
                            args.putLong("messageToShow", messageId);
                        }
                        args.putBoolean("isSecretChat", false);
                        mFragment.setArguments(args);
                        // The new screen is added over android.R.id.content under the tag
                        // "COMPOSE_TAG".
                        activity.addFragment(android.R.id.content, mFragment, "COMPOSE_TAG");
                    }
                }
            });
        }

        /**
         * Both fields must be set before userNameIcon runs, because it reads message and chatroom.
         * A null chatroom throws there, and the catch in onBindViewHolder absorbs it.
         */
        public void bind(MessageModel messageModel, ChatroomModel chatroomModel) {
            message = messageModel;
            chatroom = chatroomModel;

            userNameIcon();
            TextDrawable drawable;

            // In a non-group room, the placeholder uses the sender's initials on the room's
            // colour. In a group, the room's own name and avatar are used instead.
            if (!chatroom.isGroup) {

                TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
                builder.typeface = FontManager.getTypeface(3);
                drawable = builder.build(AppUtils.getInitials(ContactsController.getInstance(accountId)
                                .getDisplayName(message.from.id)),
                        Color.parseColor(chatroom.getColor()));
                ImageLoader.ImageRequestBuilder requestBuilder = new ImageLoader.ImageRequestBuilder<>(
                        binding.avatar,
                        StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
                requestBuilder.loadString(ContactsController.getInstance(accountId)
                        .getLastName(message.from.id));
                requestBuilder.placeholderDrawable(drawable);
                requestBuilder.setDefaultOptions();
                ImageLoader.load(requestBuilder.build());

            } else {
                TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
                builder.typeface = FontManager.getTypeface(3);
                drawable = builder.build(AppUtils.getInitials(chatroom.getName(accountId)),
                        Color.parseColor(chatroom.getColor()));
                ImageLoader.ImageRequestBuilder requestBuilder = new ImageLoader.ImageRequestBuilder<>(
                        binding.avatar,
                        StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
                requestBuilder.loadString(chatroom.getAvatarUrl(accountId));
                requestBuilder.placeholderDrawable(drawable);
                requestBuilder.setDefaultOptions();
                ImageLoader.load(requestBuilder.build());
            }

            binding.subtitle.setText(message.msgData);
            binding.date.setText(message.getFormattedDate());
            // This replaces the typeface set on the date in the constructor, so font 5 is what
            // date views show after any bind.
            binding.date.setTypeface(FontManager.getTypeface(5));
        }

        /**
         * Sets the title text and the type and verified icons from the room's kind, using the same
         * table as ChatroomViewHolder.
         */
        private void userNameIcon() {
            // Service chats and channels show the chatroom name. Other groups and one-to-one
            // chats show the sender's name.
            if (chatroom.serviceType > 0) {
                binding.title.setText(chatroom.getName(accountId));
            } else {
                if (chatroom.isChannel) {
                    binding.title.setText(chatroom.getName(accountId));
                } else if (chatroom.isGroup && ! chatroom.isChannel) {
                    binding.title.setText(
                            ContactsController.getInstance(accountId)
                                    .getDisplayName(message.from.id));
                } else if (! chatroom.isGroup && ! chatroom.isChannel) {
                    binding.title.setText(
                            ContactsController.getInstance(accountId)
                                    .getDisplayName(message.from.id));
                }
            }

            // Same icon table as ChatroomViewHolder.bind: channel, then group, then the two
            // service kinds, with start and end slots swapped for RTL.
            if (chatroom.isChannel && chatroom.serviceType <= 0) {
                if (LocaleHelper.getInstance().isRtl) {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            IconType.channelIconRtl,
                            null,
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null);
                } else {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null,
                            IconType.channelIcon,
                            null);
                }
            } else if (chatroom.isGroup && chatroom.serviceType <= 0) {
                if (LocaleHelper.getInstance().isRtl) {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            IconType.groupIcon,
                            null,
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null);
                } else {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null,
                            IconType.groupIcon,
                            null);
                }
            } else if (chatroom.serviceType > 0 && chatroom.isChannel) {
                if (LocaleHelper.getInstance().isRtl) {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            IconType.serviceIcon,
                            null,
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null);
                } else {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null,
                            IconType.serviceIcon,
                            null);
                }
            } else if (chatroom.serviceType > 0 && ! chatroom.isChannel) {
                if (LocaleHelper.getInstance().isRtl) {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            IconType.serviceAltIcon,
                            null,
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null);
                } else {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            chatroom.isVerified ? IconType.verifiedIcon : IconType.emptyIcon,
                            null,
                            IconType.serviceAltIcon,
                            null);
                }
            } else {
                // Unlike ChatroomViewHolder, plain chats here get no compound drawables at all,
                // not empty icons.
                binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null);
            }

            binding.title.setCompoundDrawablePadding(5);
        }
    }
    public class ServiceViewHolder extends BaseViewHolder {
        public ItemListServiceBinding binding;
        public ServiceModel service;
        public ServiceViewHolder(ItemListServiceBinding binding){
            super(binding.getRoot());
            this.binding = binding;

            this.binding.title.setTypeface(FontManager.getTypeface(3));
            this.binding.memberCount.setTypeface(FontManager.getTypeface(5));
            this.binding.subtitle.setTypeface(FontManager.getTypeface(2));

            this.binding.title.setTextColor(ThemeColors.getColor("listTitle"));
            this.binding.subtitle.setTextColor(ThemeColors.getColor("listSubTitle"));
            this.binding.subtitle.setTextColor(ThemeColors.getColor("listDate"));

            this.binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
            this.binding.indicator.setVisibility(View.GONE);

            // ServiceClickListener reads the holder's service at click time and reports its id.
            this.binding.container.setOnClickListener(new ServiceClickListener(this));
        }

        public void bind(ServiceModel model){
            service = model;

            binding.title.setText(model.title);

            // Type 1 gets serviceIcon and type 2 gets serviceAltIcon, in the start slot for RTL
            // and the end slot otherwise, with no verified badge.
            if(service.type == 1){
                if (LocaleHelper.getInstance().isRtl) {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            IconType.serviceIcon,
                            null,
                            null,
                            null);
                } else {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            IconType.serviceIcon,
                            null);
                }
            }else if(service.type == 2){
                if (LocaleHelper.getInstance().isRtl) {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            IconType.serviceAltIcon,
                            null,
                            null,
                            null);
                } else {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            IconType.serviceAltIcon,
                            null);
                }
            }

            binding.title.setCompoundDrawablePadding(5);

            // Only a non-empty, all-digit string is parsed; for example, "42" gives 42 and "" or
            // "4a" gives 0. A digit string above 2147483647 passes the check but makes parseInt
            // throw, and onBindViewHolder's catch then leaves the rest of the row unset.
            int id = !TextUtils.isEmpty(service.getIr()) &&
                    TextUtils.isDigitsOnly(service.getIr()) ? Integer.parseInt(service.getIr()) : 0;
            // The avatar colour comes from the service id combined with the parsed number.
            String avatarColor = AppUtils.getAvatarColor(service.id, id);
            final int colorBg = Color.parseColor(avatarColor);

            TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
            builder.typeface = FontManager.getTypeface(3);
            TextDrawable drawable = builder.build(AppUtils.getInitials(service.title), colorBg);
            ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(
                    binding.avatar,
                    StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"),
                    null);
            // The small avatar URL goes through loadUrlWithToken with null as its second argument.
            request.loadUrlWithToken(service.avatarSmall, null);
            request.placeholderDrawable(drawable);
            request.setDefaultOptions();
            ImageLoader.load(request.build());
            // The name is shown with an "@" prefix, and an empty name clears the view so recycled
            // rows do not keep an old value.
            if (!TextUtils.isEmpty(service.name)){
                binding.username.setText("@" + service.name);
            } else {
                binding.username.setText("");
            }
            binding.memberCount.setVisibility(View.GONE);
        }
    }
    /**
     * Shows one RecordData as an invite row with its name and avatar. A tap and a long press
     * report it to the listener differently.
     */
    public class InviteViewHolder extends BaseViewHolder{
        public RecordData invite;
        public InviteRowBinding binding;
        public InviteViewHolder(InviteRowBinding binding){
            super(binding.getRoot());
            this.binding = binding;

            this.binding.title.setTypeface(FontManager.getTypeface(3));

            this.binding.title.setTextColor(ThemeColors.getColor("listTitle"));

            this.binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));

            this.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap reports only the record's id through onSeek.
                    if (invite != null) {
                        listener.onSeek(invite.id);
                    }
                }
            });

            this.binding.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press hands the whole record and the holder's current adapter
                    // position to onItemInserted.
                    if (invite != null) {
                        listener.onItemInserted(invite, getAdapterPosition());
                    }
                    // Returning false leaves the long press unconsumed, so Android also delivers
                    // the normal click when the finger lifts, and onSeek runs as well.
                    return false;
                }
            });
        }

        public void bind(RecordData model){
            invite = model;
            binding.title.setText(invite.name);

            // Same parsing rule as for services: for example, userId "17" gives 17, while an empty
            // or non-digit value gives 0.
            int id = !TextUtils.isEmpty(invite.userId) &&
                    TextUtils.isDigitsOnly(invite.userId) ? Integer.parseInt(invite.userId) : 0;
            String avatarColor = AppUtils.getAvatarColor(invite.id, id);
            final int colorBg = Color.parseColor(avatarColor);

            TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
            builder.typeface = FontManager.getTypeface(3);
            TextDrawable drawable = builder.build(AppUtils.getInitials(invite.name), colorBg);

            ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(
                    binding.avatar,
                    StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"),
                    null);
            request.loadUrlWithToken(invite.avatar, null);
            request.placeholderDrawable(drawable);
            request.setDefaultOptions();
            ImageLoader.load(request.build());
        }
    }
    /**
     * Holds a horizontal nested list of chats inside a single row of this list.
     */
    public class NestedListViewHolder extends BaseViewHolder{
        public NestedListAdapter adapter;
        public RecyclerBinding binding;
        public NestedListViewHolder(RecyclerBinding binding){
            super(binding.getRoot());
            this.binding = binding;
            // The nested list is laid out left to right, not reversed. Its size is marked fixed so
            // that changes to its contents do not trigger a re-layout of the nested RecyclerView.
            this.binding.recyclerView.setHasFixedSize(true);
            this.binding.recyclerView.setLayoutManager(
                    new LinearLayoutManager(
                            binding.getRoot().getContext(),
                            RecyclerView.HORIZONTAL,
                            false));

            // One nested adapter is created per holder and kept for its whole life.
            // onBindViewHolder then swaps that adapter's chatIds for each row it binds.
            this.adapter = new NestedListAdapter(accountId, new NestedItemClickListener(this));

            this.binding.recyclerView.setAdapter(adapter);
        }
    }

        /**
         * An inner class, so it reaches the adapter's listener field at click time. It reads the
         * holder's service on each click and ignores taps before the first bind.
         */
        public class ServiceClickListener implements View.OnClickListener {
        public final ServiceViewHolder holder;
        public ServiceClickListener(ServiceViewHolder holder) {
            this.holder = holder;
        }
        @Override
        public void onClick(View v) {
            if (holder.service != null) {
                listener.onSeek(holder.service.id);
            }
        }
    }
    /**
     * Reports the bound result's group id through onSeek, ignoring taps before the first bind.
     */
    public class SearchResultClickListener implements View.OnClickListener {
        public final ListItemViewHolder holder;
        public SearchResultClickListener(ListItemViewHolder holder) {
            this.holder = holder;
        }
        @Override
        public void onClick(View v) {
            if (holder.msg != null) {
                listener.onSeek(holder.msg.getGroupId());
            }
        }
    }
    /**
     * Forwards a chat tapped in a nested horizontal list to the adapter's listener as onSeek with
     * that chat's id.
     */
    public class NestedItemClickListener implements NestedListAdapter.OnChatClickListener {
        public final NestedListViewHolder holder;
        public NestedItemClickListener(NestedListViewHolder holder) {
            this.holder = holder;
        }
        @Override
        public void onChatClick(long chatId) {
            listener.onSeek(chatId);
        }
    }
}
