/*
 * RecyclerView adapter that shows chatrooms, given as an ordered list of ids, as avatar tiles.
 * Each bind looks the chatroom up for the account and shows its title only when the account's
 * isInAppSoundEnabled setting is on. It loads the avatar with an initials placeholder and
 * highlights the tile when the dialog's selectedItems contains its id. Tile width and margins are
 * fixed once per holder from the screen width and the same settings.
 */
package unnamed;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {

    /**
     * Holder whose constructor styles the title, wires the click listener and sizes the tile. As
     * an inner class it reads the adapter's accountId, so tile size reflects the settings at the
     * time the holder is created.
     */
    public class ChatroomViewHolder extends RecyclerView.ViewHolder {
        public ChatroomViewHolder(BaseItemBindingB baseitembindingb) {
            super(baseitembindingb.getRoot());
            binding = baseitembindingb;
            baseitembindingb.nameView.setTextColor(ThemeColors.getColor("listTitle"));
            binding.nameView.setTypeface(FontManager.getTypeface(2));
            binding.itemContainer.setOnClickListener(new ContainerClickListener(this));
            // item width in dp used to derive the column count
            int i;
            // With the setting on, tiles are 55 dp wide with 1 dp margins. Otherwise they are 50
            // dp wide with 0.5 dp side margins and a bottom margin of 0.5 dp or 4 dp, depending on
            // isAutoDownloadMobileEnabled.
            if (AccountSettings.getInstance(accountId).isInAppSoundEnabled()) {
                i = 55;
                horizontalMargin = AppUtils.dp(1.0F);
                verticalMargin = AppUtils.dp(1.0F);
            } else {
                horizontalMargin = AppUtils.dp(0.5F);
                if (AccountSettings.getInstance(accountId).isAutoDownloadMobileEnabled()) {
                    verticalMargin = AppUtils.dp(0.5F);
                } else {
                    verticalMargin = AppUtils.dp(4.0F);
                }
                i = 50;
            }
            DisplayMetrics displaymetrics = SmsApp.appContext.getResources().getDisplayMetrics();
            int widthPixels = displaymetrics.widthPixels;
            // Example: 1080 px wide at density 2.75 is about 392.7 dp, and 392.7 / 55 truncates to
            // 7 columns. A screen narrower than one tile gives 0 columns, and the integer division
            // below then throws ArithmeticException.
            int columnCount = (int) (widthPixels / displaymetrics.density / i);
            // Integer division gives 1080 / 7 = 154 px per tile. If that is below the dimension
            // resource, the resource size is used instead, so a tile is never narrower than it.
            float f = widthPixels / columnCount < SmsApp.appContext.getResources().getDimension(2131165775)
                    ? SmsApp.appContext.getResources().getDimension(2131165775)
                    : displaymetrics.widthPixels / columnCount;
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams((int) f, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutparams.gravity = Gravity.CENTER;
            int margin = horizontalMargin;
            // Only the left, right and bottom margins are set; the top margin is 0.
            layoutparams.setMargins(margin, 0, margin, verticalMargin);
            binding.itemContainer.setLayoutParams(layoutparams);
        }

        public BaseItemBindingB binding;
        public int horizontalMargin;
        public int verticalMargin;
    }

    public SearchResultAdapter(int accountId, ChatroomSearchDialog chatroomsearchdialog, List<Long> list) {
        super();
        selection = chatroomsearchdialog;
        this.accountId = accountId;
        chatroomIds = list;
    }

    @Override
    public int getItemCount() {
        return chatroomIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int i) {
        ChatroomManager chatroommanager = ChatroomManager.getInstance(accountId);
        // Position i maps to the id at the same index, so list order is display order.
        ChatroomModel chatroommodel = chatroommanager.getChatroom(chatroomIds.get(i).longValue());
        ChatroomViewHolder holder = (ChatroomViewHolder) viewholder;
        boolean flag = AccountSettings.getInstance(accountId).isInAppSoundEnabled();
        if (flag) {
            holder.binding.nameView.setVisibility(View.VISIBLE);
            holder.binding.nameView.setText(chatroommodel.getTitle(accountId));
        } else {
            holder.binding.nameView.setVisibility(View.GONE);
        }
        TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
        builder.typeface = FontManager.getTypeface(3);
        String initials = AppUtils.getInitials(chatroommodel.getTitle(accountId));
        // Color.parseColor throws IllegalArgumentException if the chatroom's color string is not a
        // valid color.
        TextDrawable textDrawable = builder.build(initials, Color.parseColor(chatroommodel.getColor()));

        CustomImageView customimageview = holder.binding.avatarView;
        Preconditions2.checkNotNullParameter(customimageview, "view");
        BaseImageRequestBuilder imagerequestbuilder = StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()");
        ImageLoader.ImageRequestBuilder imagerequest = new ImageLoader.ImageRequestBuilder<>(customimageview, imagerequestbuilder, null);
        imagerequest.loadString(chatroommodel.getAvatarUrl(accountId));
        imagerequest.build();
        imagerequest.placeholderDrawable(textDrawable);
        // The placeholder is set before the options are applied and the request is started.
        imagerequest.request.builder.apply(imagerequest.request.getOptions());
        ImageLoader.load(imagerequest.request);

        // Selected tiles use the selected-balloon color at alpha 150 of 255, about 59 percent
        // opaque. Others use the window background, which also resets recycled holders.
        if (selection.selectedItems.contains(chatroomIds.get(i))) {
            holder.binding.itemContainer.setBackgroundColor(ColorUtils.setAlphaComponent(ThemeColors.getColor("balloonSelectedBackground"), 150));
        } else {
            holder.binding.itemContainer.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates the item layout without attaching it to the parent.
        return new ChatroomViewHolder((BaseItemBindingB) StringHelpers.inflateBinding(viewGroup, 2131558729, viewGroup, false));
    }

    public final ChatroomSearchDialog selection;
    public int accountId;
    public List<Long> chatroomIds;
}
