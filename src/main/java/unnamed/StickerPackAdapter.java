/*
 * Shows a list of sticker packs in a RecyclerView, binding each row's title and thumbnail and
 * wiring a touch area and a menu button for every row. Reordering arrives through the page-change
 * callbacks: onPageSelected records where a move starts, and onPageScrolled moves the displayed
 * rows with notifyItemMoved. onPageScrollStateChanged then moves the pack in the backing list and
 * asks the reorder callback to reload packs. The list is kept by reference, so the caller that
 * passed it in sees every reorder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.model.StickerPackModel;

import java.util.ArrayList;

public class StickerPackAdapter extends RecyclerView.Adapter
        implements PageChangeListener {

    public ArrayList<StickerPackModel> stickerPacks;
    public StickerPackCallback callback;
    public ReorderCallback reorderCallback;
    /**
     * Start position of the current move, set by the latest onPageSelected and read when the move
     * is committed, so onPageSelected must come before onPageScrollStateChanged; it starts at 0.
     */
    public int selectedPosition;

    public StickerPackAdapter(ArrayList<StickerPackModel> stickerPacks, StickerPackCallback callback, ReorderCallback reorderCallback) {
        this.stickerPacks = stickerPacks;
        this.callback = callback;
        this.reorderCallback = reorderCallback;
    }


    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
    }


    @Override
    public void onPageScrolled(int fromPosition, int toPosition) {
        // Only the displayed rows move here; the backing list stays as it is until
        // onPageScrollStateChanged commits the move.
        notifyItemMoved(fromPosition, toPosition);
    }


    @Override
    public void onPageScrollStateChanged(int toPosition) {
        try {
            // Negative positions are ignored, and dropping a pack back on its start position
            // changes nothing.
            if (toPosition > -1) {
                int fromPosition = selectedPosition;
                if (selectedPosition == toPosition)
                    return;
                // Removing and reinserting moves one pack and shifts the packs between the two
                // positions. For example, [A,B,C] from 0 to 2 becomes [B,C,A]. reorderCallback
                // must be a StickerPackOrderList, otherwise the cast throws and the exception
                // is swallowed below.
                stickerPacks.add(toPosition, stickerPacks.remove(fromPosition));
                ((StickerPackOrderList) reorderCallback).loadPacks();
            }
        } catch (Exception ignored) {
            Object syncObject = AppUtils.syncObject;
        }
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerPackViewHolder viewHolder = (StickerPackViewHolder) holder;
        viewHolder.binding.title.setText(stickerPacks.get(position).getTitle());

        // Falls back to a fixed string source when the pack has no thumbnail or its thumbnail path
        // is empty.
        String imageSrc = "test";
        if (stickerPacks.get(position).getThumbnail() != null
                && !TextUtils.isEmpty(stickerPacks.get(position).getThumbnail().getPath()))
            imageSrc = stickerPacks.get(position).getThumbnail().getPath();

        CustomImageView imageView = viewHolder.binding.image;
        BaseImageRequestBuilder drawableRequest = StringHelpers.loadDrawableRequest(SmsApp.appContext,
                "Glide.with(SmsApp.applicationContext).asDrawable()");
        ImageLoader.ImageRequest loadRequest = new ImageLoader.ImageRequest(drawableRequest, imageView);
        loadRequest.builder.load(imageSrc);
        // The options are set to fit-center and then applied to the builder before the load is
        // started.
        loadRequest.getOptions().fitCenter();
        loadRequest.builder.apply(loadRequest.getOptions());
        ImageLoader.load(loadRequest);

        viewHolder.binding.touchArea.setOnTouchListener(new StickerTouchListener(this, viewHolder));
        // The menu listener keeps the position this row had when it was bound.
        viewHolder.binding.menuButton.setOnClickListener(new ChatMenuClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StickerPackItemBinding binding = (StickerPackItemBinding) StringHelpers.inflateBinding(parent,
                R.layout.sticker_pack_item, parent, false);
        return new StickerPackViewHolder(binding);
    }

    public class StickerPackViewHolder extends RecyclerView.ViewHolder implements SwipeViewHolder {
        public StickerPackItemBinding binding;

        @SuppressLint("RtlHardcoded")
        public StickerPackViewHolder(StickerPackItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The span count is the screen width in centimetres, rounded down: 1080 pixels at 420
            // dpi is 2.57 inches, or 6.53 cm, giving 6 spans, so each image is 1080 / 6 - 20 = 160
            // pixels square.
            int spanCount = (int) (Math.floor(AppUtils.displaySize.x / (double) AppUtils.displayMetrics.densityDpi * 2.54));
            int cellWidth = AppUtils.displaySize.x / spanCount - 20;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellWidth, cellWidth);
            lp.gravity = Gravity.CENTER_VERTICAL ;
            lp.setMargins(0, 5, 0, 5);
            binding.image.setLayoutParams(lp);
            // Titles align left in right-to-left locales and right otherwise, and are centred
            // vertically in both cases.
            binding.title.setGravity((LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT)
                    | Gravity.CENTER_VERTICAL);
            binding.menuButton.setColorFilter(ThemeColors.getColor("listIcon"),
                    PorterDuff.Mode.SRC_IN);
            binding.touchArea.setColorFilter(ThemeColors.getColor("listIcon"),
                    PorterDuff.Mode.SRC_IN);
            binding.title.setTextColor(ThemeColors.getColor("listTitle"));
        }

        @Override
        public void onSelected() {
            // Highlights the row for as long as it is selected.
            itemView.setBackgroundColor(ThemeColors.getColor("selectedBackground"));
        }


        @Override
        public void onClearView() {
            // Colour 0 is fully transparent, which clears the highlight.
            itemView.setBackgroundColor(0);
        }
    }
}
