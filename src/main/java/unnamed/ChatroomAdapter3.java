/*
 * RecyclerView adapter that lists the search results held by an account's ChatroomManager, where
 * each result is either a Long chatroom id or an Integer contact id. Binding fills in the title
 * and an avatar loaded through Glide with an initials placeholder, trims titles longer than two
 * lines, tints rows found in the dialog's selectedItems, and attaches a PickerItemClickListener.
 * getItemCount and binding both read searchResults at call time, so that list must not change
 * without notifying the adapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.model.ChatroomModel;

public class ChatroomAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ChatroomSearchDialog selection;
    /**
     * Selects which ChatroomManager and ContactsController instance the results and their details
     * come from.
     */
    public int accountId;

    public ChatroomAdapter3(int accountId, ChatroomSearchDialog selection) {
        this.selection = selection;
        this.accountId = accountId;
    }

    @Override
    public int getItemCount() {
        // A null result list is shown as empty rather than failing.
        if (ChatroomManager.getInstance(accountId).searchResults != null)
            return ChatroomManager.getInstance(accountId).searchResults.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder h, @SuppressLint("RecyclerView") final int position) {
        final ChatroomAdapter3.ChatViewHolder viewHolder = (ChatViewHolder) h;
        try {
            // The boxed type of the result decides the row kind: Long means a chatroom and Integer
            // means a contact. Any other type gets no title or avatar but still gets the
            // background and click handling below.
            if (ChatroomManager.getInstance(accountId).searchResults.get(position) instanceof Long) {
                ChatroomModel item = ChatroomManager.getInstance(accountId).getChatroom((Long) ChatroomManager.getInstance(accountId).searchResults.get(position));
                // Only chatrooms with a positive id get a title and avatar set here.
                if (item.id > 0) {
                    viewHolder.binding.title.setText(item.getName(accountId));
                    TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
                    builder.typeface = FontManager.getTypeface(3);
                    // Color.parseColor throws IllegalArgumentException on a malformed color
                    // string, and the catch at the end of this method logs it.
                    TextDrawable drawable = builder.build(AppUtils.getInitials(item.getName(accountId)), Color.parseColor(item.getColor()));
                    CustomImageView avatarView = viewHolder.binding.avatar;
                    RequestBuilder<Drawable> requestBuilder = Glide.with(SmsApp.appContext).asDrawable();
                    ImageLoader.ImageRequest<Drawable> request = new ImageLoader.ImageRequest<>(requestBuilder, avatarView);
                    String avatarPath = item.getAvatar(accountId);
                    request.builder.load(avatarPath);
                    // The placeholder is set on the request options before they are applied to the
                    // builder, so the initials drawable shows while the image loads.
                    request.getOptions().placeholder(drawable);
                    request.builder.apply(request.getOptions());
                    ImageLoader.load(request);
                }
            } else if (ChatroomManager.getInstance(accountId).searchResults.get(position) instanceof Integer) {
                UserContact item = ContactsController.getInstance(accountId).getContact((Integer) ChatroomManager.getInstance(accountId).searchResults.get(position));
                if (item != null) {
                    // For contacts, both the title and the initials come from getAvatarPath, and
                    // the placeholder color comes from getColorForId on the contact id.
                    viewHolder.binding.title.setText(item.getAvatarPath(accountId));
                    TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
                    builder.typeface = FontManager.getTypeface(3);
                    TextDrawable drawable = builder.build(AppUtils.getInitials(item.getAvatarPath(accountId)), Color.parseColor(AppUtils.getColorForId((Integer) ChatroomManager.getInstance(accountId).searchResults.get(position))));
                    CustomImageView avatarView = viewHolder.binding.avatar;
                    RequestBuilder<Drawable> requestBuilder = Glide.with(SmsApp.appContext).asDrawable();
                    ImageLoader.ImageRequest<Drawable> request = new ImageLoader.ImageRequest<>(requestBuilder, avatarView);
                    String avatarThumb = item.getAvatarThumb(accountId);
                    request.builder.load(avatarThumb);
                    request.getOptions().placeholder(drawable);
                    request.builder.apply(request.getOptions());
                    ImageLoader.load(request);
                }
            }

            viewHolder.binding.title.setCompoundDrawables(null, null, null, null);
            // Line count and layout are only valid after the title has been laid out, so trimming
            // waits for the next global layout. The listener removes itself first, so it runs once
            // per bind.
            viewHolder.binding.title.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            viewHolder.binding.title.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                            if (viewHolder.binding.title.getLineCount() > 2) {
                                int lineEndIndex = viewHolder.binding.title.getLayout().getLineEnd(1);
                                // Keeps the text up to two characters before the end of the second
                                // line, to make room for the ellipsis. Example: if the second line
                                // ends at index 60, the title becomes the first 58 characters plus
                                // "...".
                                String text = viewHolder.binding.title.getText().subSequence(0, lineEndIndex - 2) + "...";
                                viewHolder.binding.title.setText(text);
                            }
                        }
                    });

            // Membership uses equals on the boxed id, so a Long 5 and an Integer 5 do not match
            // each other.
            if (selection.selectedItems.contains(ChatroomManager.getInstance(accountId).searchResults.get(position))) {
                // An alpha of 150 out of 255 makes the selected highlight partly transparent over
                // the row.
                viewHolder.binding.container.setBackgroundColor(ColorUtils.setAlphaComponent(ThemeColors.getColor("balloonSelectedBackground"), 150));
            } else
                viewHolder.binding.container.setBackgroundColor(ThemeColors.getColor("windowBackground"));
            viewHolder.binding.container.setOnClickListener(new PickerItemClickListener(this, viewHolder));

        } catch (Exception e) {
            Object instance = AppUtils.INSTANCE;
            Log.e("ChatroomAdapter3", "Failed to bind search result at " + position, e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToParent leaves adding the view to the RecyclerView itself.
        ItemChatBinding binding = (ItemChatBinding) StringHelpers.inflateBinding(parent, R.layout.item_chat, parent, false);
        return new ChatViewHolder(binding, null);
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public ItemChatBinding binding;

        public ChatViewHolder(ItemChatBinding inflateBinding, Object callback) {
            super(inflateBinding.getRoot());
            binding = inflateBinding;
            // Typeface and title color are set once when the holder is created, not on each bind.
            binding.title.setTypeface(FontManager.getTypeface(2));
            binding.title.setTextColor(ThemeColors.getColor("listTitle"));
        }
    }
}
