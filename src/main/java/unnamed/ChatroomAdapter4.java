/*
 * Lists chatrooms for one account by dialog id, fetching each ChatroomModel from ChatroomManager
 * when its row is bound. Each row shows the chatroom name as the title and a circle-cropped avatar
 * loaded from the model's avatar URL. A letter drawable, built from the name's first letter and
 * the chatroom color, serves as the placeholder. dialogIds starts empty, so nothing is shown until
 * a caller fills it.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.List;

public class ChatroomAdapter4 extends RecyclerView.Adapter {
   public int currentAccount;
   /**
    * Adapter positions map one-to-one onto this list.
    */
   public List<Long> dialogIds;
   public ChatroomListener listener;

    public ChatroomAdapter4(final int currentAccount, final ChatroomListener listener) {
        this.currentAccount = currentAccount;
        this.dialogIds = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dialogIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatroomViewHolder chatroomViewHolder = (ChatroomViewHolder) holder;
        long dialogId = dialogIds.get(position);
        // The model is also stored on the holder, so code that reaches the holder sees the
        // chatroom bound most recently.
        ChatroomModel chatroom = chatroomViewHolder.model = ChatroomManager.getInstance(currentAccount).getChatroom(dialogId);
        chatroomViewHolder.binding.title.setText(chatroom.getName(currentAccount));
        TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
        // Font index 3 is used for the placeholder letter, while the holder gives titles index 2.
        builder.typeface = FontManager.getTypeface(3);
        // Color.parseColor throws IllegalArgumentException when the model's color string is not a
        // color it accepts, which fails the whole bind.
        TextDrawable drawable = builder.build(AppUtils.getFirstLetter(chatroomViewHolder.model.getName(currentAccount)),
                        Color.parseColor(chatroomViewHolder.model.getColor()));
        CustomImageView avatarView = chatroomViewHolder.binding.avatar;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(avatarView, "view");
        DrawableRequestBuilder requestBuilder = StringHelpers.loadDrawableRequest(SmsApp.appContext,
                "Glide.with(SmsApp.applicationContext).asDrawable()");
        ImageRequests.Loader request = new ImageRequests.Loader<>(requestBuilder, avatarView);
        String avatarUrl = chatroomViewHolder.model.getAvatarUrl(currentAccount);
        request.builder.load(avatarUrl);
        // The letter drawable is shown while the avatar request is loading.
        request.options().placeholder(drawable);
        request.builder.circleCrop();
        StringHelpers.loadInto(request, request.builder, request);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatroomItemBinding binding = (ChatroomItemBinding) StringHelpers.inflateBinding(parent, R.layout.chatroom_item, parent, false);
        return new ChatroomViewHolder(binding);
    }
    public class ChatroomViewHolder extends RecyclerView.ViewHolder {
        public final ChatroomAdapter4 adapter = ChatroomAdapter4.this;
        public final ChatroomItemBinding binding;
        public ChatroomModel model;

        public ChatroomViewHolder(@NonNull ChatroomItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Title color and typeface are set once per holder, not on each bind.
            binding.title.setTextColor(ThemeColors.getColor("listTitle"));
            binding.title.setTypeface(FontManager.getTypeface(2));
            // Clicks go to a ChatroomOpenClickListener that holds this holder.
            binding.container.setOnClickListener(new ChatroomOpenClickListener(this));
        }

    }

    public interface ChatroomListener {

    }
}
