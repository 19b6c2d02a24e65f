/*
 * Grid adapter for a chat's media browser that shows messages as image, video, audio or voice, or
 * file rows, plus an optional trailing footer. getItemViewType maps each message type string to a
 * view type, onCreateViewHolder builds the matching inner holder, and each holder's bindMessage
 * fills its views. Image and video tiles are sized from a column width derived from the screen
 * width. Holders are tracked by the image loader while attached, and their MAIN-thread subscriber
 * methods react to download and playback events by redrawing progress or reloading media.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.gallery_profile.FooterView;
import com.pelbenix.messenger.model.MessageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaGridAdapter extends RecyclerView.Adapter
{
    /**
     * Account id passed to the player and message controllers used by the holders.
     */
    public int accountId;
    /**
     * Position n maps to items.get(n). The adapter only reads this list; any change must be made
     * by its owner.
     */
    public List<MessageModel> items;
    /**
     * When null, every bindMessage skips updating the check box, so recycled rows keep their
     * previous check state.
     */
    public ChatMediaFragment.SelectionListener selectionListener;
    /**
     * When true, one extra position after the last message renders as a footer.
     */
    public boolean showFooter;
    
    public MediaGridAdapter(int accountId) {
        this.items = new ArrayList();
        this.accountId = accountId;
    }
    
    /**
     * Ends with a column-width square, zero margins and zero padding. The 2dp margins set first
     * are overwritten by the second pass below, so the net margin is zero.
     */
    public void sizeItemView(CustomImageView customImageView) {
    	int columnWidth;
        customImageView.setLayoutParams((ViewGroup.LayoutParams)new FrameLayout.LayoutParams(columnWidth = this.getColumnWidth(), columnWidth));
        final FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams)customImageView.getLayoutParams();
        final int dp = AppUtils.dp(2.0f);
        layoutParams5.setMargins(dp, dp, dp, dp);
        customImageView.setLayoutParams((ViewGroup.LayoutParams)layoutParams5);
        customImageView.setPadding(0, 0, 0, 0);
        // The params set above are margin params, so they are read back as such.
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)customImageView.getLayoutParams();
        marginLayoutParams.width = columnWidth;
        marginLayoutParams.height = columnWidth;
        marginLayoutParams.setMargins(0, 0, 0, 0);
        customImageView.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
        customImageView.setPadding(0, 0, 0, 0);
    }
    
    /**
     * Divides the screen width by the span count, except that a span count of 2 is treated as 3.
     * On a 1080-px screen this gives 360 for span counts 2 or 3 and 270 for 4. The span count must
     * be nonzero.
     */
    public final int getColumnWidth() {
        final int n = AppUtils.screenSize.x;
        int n2;
        if (AppUtils.getSpanCount() == 2) {
            n2 = 3;
        }
        else {
            n2 = AppUtils.getSpanCount();
        }
        return n / n2;
    }
    
    @Override
    public int getItemCount() {
        // For example, 10 messages with showFooter set give 11 positions, the last being the
        // footer.
        return this.items.size() + (this.showFooter ? 1 : 0);
    }
    
    @Override
    public int getItemViewType(final int n) {
        // A position equal to items.size() can only be the footer. With showFooter false,
        // RecyclerView never asks for that position.
        if (n == this.items.size()) {
            return 6;
        }
        // Type strings compare case-insensitively. An unknown type yields 0, which
        // onCreateViewHolder turns into an empty FrameLayout and onBindViewHolder leaves unbound.
        if ("msgImage".equalsIgnoreCase(this.items.get(n).msgType)) {
            return 2;
        }
        if ("msgVideo".equalsIgnoreCase(this.items.get(n).msgType)) {
            return 3;
        }
        if ("msgAudio".equalsIgnoreCase(this.items.get(n).msgType)) {
            return 1;
        }
        if ("msgVoice".equalsIgnoreCase(this.items.get(n).msgType)) {
            return 5;
        }
        if ("msgFile".equalsIgnoreCase(this.items.get(n).msgType)) {
            return 4;
        }
        return 0;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final MediaItemHolder holder = (MediaItemHolder)viewHolder;
        try {
            // Switching on the holder's own view type keeps each cast matched to the class
            // onCreateViewHolder built. Types 0 and 6 fall through unbound. Exceptions such as a
            // bad cast or a missing message are printed and ignored.
            final int itemViewType = holder.getItemViewType();
            switch (itemViewType) {
                // Audio and voice share one holder class and one layout.
                case 1:
                case 5:
                    ((AudioViewHolder)holder).bindMessage(this.items.get(n));
                    break;
                case 2:
                    ((ImageViewHolder)holder).bindMessage(this.items.get(n));
                    break;
                case 3:
                    ((VideoViewHolder)holder).bindMessage(this.items.get(n));
                    break;
                case 4:
                    ((FileViewHolder)holder).bindMessage(this.items.get(n));
                    break;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int n) {
        MediaItemHolder holder;
        switch (n) {
            case 2:
            	// Each media type inflates its own row layout into its own binding class; the
            	// image row's binding is CheckBoxItemBinding.
            	holder = new ImageViewHolder((CheckBoxItemBinding) StringHelpers.inflateBinding(viewGroup, R.layout.row_media_explore_image, viewGroup, false));
                break;
            case 3:
            	holder = new VideoViewHolder((RowMediaExploreVideoBinding) StringHelpers.inflateBinding(viewGroup, R.layout.row_media_explore_video, viewGroup, false));
            	break;
            case 1:
            case 5:
            	holder = new AudioViewHolder((DownloadItemBinding) StringHelpers.inflateBinding(viewGroup, R.layout.row_media_explore_audio, viewGroup, false));
            	break;
            case 4:
            	holder = new FileViewHolder((RowMediaExploreFileBinding) StringHelpers.inflateBinding(viewGroup, R.layout.row_media_explore_file, viewGroup, false));
            	break;
            // The footer uses a plain MediaItemHolder, so onBindViewHolder has nothing to bind for
            // it.
            case 6:
                holder = new MediaItemHolder(new FooterView(viewGroup.getContext()));
                break;
            // Unknown types still get a view, an empty FrameLayout, so the position can be laid
            // out.
            default:
                holder = new MediaItemHolder(new FrameLayout(viewGroup.getContext()));
                break;
        }
        return holder;
    }
    
    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder recyclerView) {
        final MediaItemHolder mediaItemHolder = (MediaItemHolder)recyclerView;
        super.onViewAttachedToWindow((RecyclerView.ViewHolder)mediaItemHolder);
        try {
            // The isViewTracked check registers the holder with the image loader at most once,
            // even across repeated attaches.
            if (!SmsApp.getImageLoader().isViewTracked(mediaItemHolder)) {
                SmsApp.getImageLoader().trackView(mediaItemHolder);
            }
            // Asks the player to resolve this message's download status when the row comes on
            // screen. For the footer position, or when the holder has no adapter position (-1),
            // items.get throws and the catch absorbs it.
            VoiceMessagePlayer.getInstance().resolveDownloadStatus(this.accountId, this.items.get(mediaItemHolder.getAdapterPosition()));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder recyclerView) {
        final MediaItemHolder mediaItemHolder = (MediaItemHolder)recyclerView;
        super.onViewDetachedFromWindow((RecyclerView.ViewHolder)mediaItemHolder);
        // Reverses the attach-time tracking. There is no catch here, unlike in attach.
        if (SmsApp.getImageLoader().isViewTracked(mediaItemHolder)) {
            SmsApp.getImageLoader().untrackView(mediaItemHolder);
        }
    }
    
    /**
     * Base holder for every row. It keeps a reference to the enclosing adapter, and is used
     * directly for the footer and for unknown types.
     */
    public class MediaItemHolder extends RecyclerView.ViewHolder
    {
        public final MediaGridAdapter mediaGridAdapter = MediaGridAdapter.this;
        public MediaItemHolder(@NonNull final View view) {
            super(view);
        }
    }
    
    /**
     * Square thumbnail tile with a selection check box. Click and long-click go to image listeners
     * built around this holder.
     */
    public class ImageViewHolder extends MediaItemHolder
    {
        public static final int TYPE = 0;
        public final CheckBoxItemBinding binding;
        public MessageModel message;
        
        public ImageViewHolder(final CheckBoxItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.checkBox.setCheckDrawable(R.drawable.ic_check_white);
            binding.checkBox.setColor(ThemeColors.getColor("accentColor"), -1);
            binding.checkBox.setVisibility(View.VISIBLE);
            // The image view starts as a column-width square; each bindMessage sizes it again
            // through sizeItemView.
            final int column_width = MediaGridAdapter.this.getColumnWidth();
            binding.imageView.setLayoutParams((ViewGroup.LayoutParams)new FrameLayout.LayoutParams(column_width, column_width));
            binding.getRoot().setOnClickListener((View.OnClickListener)new ImageClickListener(this));
            binding.getRoot().setOnLongClickListener((View.OnLongClickListener)new ImageLongClickListener(this));
        }
        
        /**
         * A null argument keeps the previously bound message and skips the reload, but still
         * refreshes the check box and size. The first call must therefore pass a non-null message
         * whenever a selection listener is set, since the check-box step reads this.message.
         */
        public final void bindMessage(final MessageModel message) {
            if (message != null) {
                this.message = message;
                ImageViewHolder.this.loadImage();
            }
            if (MediaGridAdapter.this.selectionListener != null) {
                this.binding.checkBox.setChecked(MediaGridAdapter.this.selectionListener.isSelected(this.message.serverId), true);
            }
            sizeItemView(this.binding.imageView);
        }
        
        /**
         * Picks a source. With no local uri, it loads the remote URL. With a uri, it loads the
         * local file if it exists and otherwise the remote URL. Both paths pass the column width
         * to setTimeout, disallow hardware bitmaps and use the photo placeholder.
         */
        public final void loadImage() {
            final int n = MediaGridAdapter.this.getColumnWidth();
            if (TextUtils.isEmpty((CharSequence)this.message.uri)) {
                final CustomImageView imageView = this.binding.imageView;
                final ImageLoader.ImageRequestBuilder imageRequestBuilder = new ImageLoader.ImageRequestBuilder<>(imageView, StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
                imageRequestBuilder.loadUrlWithToken(this.message.uRL, null);
                imageRequestBuilder.setTimeout(n);
                imageRequestBuilder.disallowHardwareConfig();
                imageRequestBuilder.placeholder(R.drawable.file_photoholder);
                ImageLoader.load(imageRequestBuilder.build());
            }
            else {
                final File file = new File(this.message.uri.replace("file://", ""));
                final ImageLoader.ImageRequestBuilder imageRequestBuilder2 = new ImageLoader.ImageRequestBuilder<>(this.binding.imageView, StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
                if (file.exists()) {
                    // An existing local file goes straight to the underlying request builder,
                    // bypassing loadUrlWithToken.
                    imageRequestBuilder2.request.builder.load(file);
                }
                else {
                    imageRequestBuilder2.loadUrlWithToken(this.message.uRL, null);
                }
                imageRequestBuilder2.setTimeout(n);
                imageRequestBuilder2.disallowHardwareConfig();
                imageRequestBuilder2.placeholder(R.drawable.file_photoholder);
                // Only the local-uri path attaches an error callback; the remote-only path above
                // loads without one.
                ImageLoader.loadWithCallback(imageRequestBuilder2.build(), new ImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cached file could not be decoded: drop it and forget its uri
                        file.delete();
                        final ImageViewHolder holder = ImageViewHolder.this;
                        MessageModel message = holder.message;
                        // Clearing uri makes the next loadImage take the remote-URL path.
                        // refreshChatroom is then called with this message's id.
                        if (message != null) {
                            message.uri = null;
                            MessageController.getInstance(MediaGridAdapter.this.accountId).refreshChatroom(ImageViewHolder.this.message.id);
                        }
                    }
                });
            }
        }
        
        /**
         * Reloads the tile when a completed-download event matches this message. It matches either
         * when downloadId is positive and equals the event index, or when the event timestamp
         * equals serverId. Other statuses are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final MessageEntry messageEntry) {
            if ((this.message.downloadId > 0 && messageEntry.index == this.message.downloadId) || messageEntry.timestamp == this.message.serverId) {
                if (messageEntry.target == VoiceMessagePlayer.DownloadStatus.completed) {
                    this.loadImage();
                }
            }
        }
    }
    
    /**
     * Video tile, built like the image tile, plus a rounded badge at the bottom left that holds a
     * camera icon and the formatted duration.
     */
    public class VideoViewHolder extends MediaItemHolder
    {
        public static final int TYPE = 0;
        public MessageModel message;
        public RowMediaExploreVideoBinding binding;
        public CustomTextView durationView;
        public Paint shadowPaint;
        
        @SuppressLint("RtlHardcoded")
        public VideoViewHolder(final RowMediaExploreVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.checkBox.setCheckDrawable(R.drawable.ic_check_white);
            this.binding.checkBox.setColor(ThemeColors.getColor("accentColor"), -1);
            this.binding.checkBox.setVisibility(View.VISIBLE);
            final int column_width = MediaGridAdapter.this.getColumnWidth();
            this.binding.imageView.setLayoutParams((ViewGroup.LayoutParams)new FrameLayout.LayoutParams(column_width, column_width));
            this.binding.getRoot().setOnClickListener((View.OnClickListener)new VideoClickListener(this));
            this.binding.getRoot().setOnLongClickListener((View.OnLongClickListener)new MessageLongClickListener(this));
            (this.shadowPaint = new Paint(1)).setColor(1711276032);
            // Rounded dark badge holding the video icon and duration
            final FrameLayout badgeLayout = new FrameLayout(this.binding.getRoot().getContext()) {
                // Allocated once and reset on each draw rather than created per frame.
                public RectF bounds;
                
                {
                    this.bounds = new RectF();
                }
                
                @Override
                public void onDraw(final Canvas canvas) {
                    // Fills the badge's full measured size with a rounded rectangle of 4dp corner
                    // radius in the shadow paint. onDraw runs before the children are drawn, so
                    // the icon and text sit on top of it.
                    this.bounds.set(0.0f, 0.0f, (float)this.getMeasuredWidth(), (float)this.getMeasuredHeight());
                    canvas.drawRoundRect(this.bounds, (float) AppUtils.dp(4.0f), (float)AppUtils.dp(4.0f), VideoViewHolder.this.shadowPaint);
                }
            };
            // ViewGroups skip onDraw by default; clearing this flag is what makes the badge
            // background appear.
            badgeLayout.setWillNotDraw(false);
            badgeLayout.setPadding(AppUtils.dp(5.0f), 0, AppUtils.dp(5.0f), 0);
            // The badge is wrap-content wide and 17 tall, pinned to the bottom left with margins
            // of 4 on the left and bottom.
            this.binding.container.addView((View)badgeLayout, LayoutHelper.createFrameWithMargins(ViewGroup.LayoutParams.WRAP_CONTENT, 17.0f, Gravity.LEFT | Gravity.BOTTOM, 4.0f, 0.0f, 0.0f, 4.0f));
            final ImageView imageView = new ImageView(this.binding.getRoot().getContext());
            imageView.setImageResource(R.drawable.ic_videocam);
            badgeLayout.addView((View)imageView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
            (this.durationView = new CustomTextView(this.binding.getRoot().getContext())).setTextColor(-1);
            this.durationView.setTypeface(FontManager.getTypeface(3));
            this.durationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            this.durationView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // The duration text is offset 13 from the badge's left edge, past the left-aligned
            // camera icon, with a small negative top margin of -0.7.
            badgeLayout.addView((View)this.durationView, LayoutHelper.createFrameWithMargins(ViewGroup.LayoutParams.WRAP_CONTENT, -2.0f, Gravity.LEFT | Gravity.CENTER_VERTICAL, 13.0f, -0.7f, 0.0f, 0.0f));
        }
        
        /**
         * Errors while formatting the duration, for example from a missing fileModel, are printed
         * without stopping the thumbnail, check box and sizing steps.
         */
        public final void bindMessage(final MessageModel message) {
            if (message != null) {
                this.message = message;
            }
            try {
                this.durationView.setText((CharSequence)this.message.fileModel.getFormattedDuration());
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            this.loadThumbnail();
            if (MediaGridAdapter.this.selectionListener != null) {
                this.binding.checkBox.setChecked(MediaGridAdapter.this.selectionListener.isSelected(this.message.serverId), true);
            }
            sizeItemView(this.binding.imageView);
        }
        
        /**
         * Always requests the remote URL with the video placeholder. The local file is used only
         * after a failed load, through the error callback.
         */
        public final void loadThumbnail() {
            final CustomImageView thumbnailView = this.binding.imageView;
            final ImageLoader.ImageRequestBuilder imageRequestBuilder = new ImageLoader.ImageRequestBuilder<>(thumbnailView, StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
            imageRequestBuilder.loadUrlWithToken(this.message.uRL, null);
            imageRequestBuilder.setTimeout(MediaGridAdapter.this.getColumnWidth());
            imageRequestBuilder.disallowHardwareConfig();
            imageRequestBuilder.placeholder(R.drawable.files_statusbar_ic_video);
            ImageLoader.loadWithCallback(imageRequestBuilder.build(), new ImageLoader.LoadCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Throwable e) {
                    // Fall back to a thumbnail generated from the local video file
                    if (!TextUtils.isEmpty((CharSequence)VideoViewHolder.this.message.uri) && new File(VideoViewHolder.this.message.uri.replace("file://", "")).exists()) {
                        final VideoViewHolder holder = VideoViewHolder.this;
                        // Kind 1 is the MINI_KIND thumbnail size. If no frame can be read, the
                        // result is null and the image is cleared.
                        holder.binding.imageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(holder.message.uri.replace("file://", ""), 1));
                    }
                }
            });
        }
        
        /**
         * Uses the same match rule as the image tile; a completed download reloads the thumbnail.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final MessageEntry messageEntry) {
            if ((this.message.downloadId > 0 && messageEntry.index == this.message.downloadId) || messageEntry.timestamp == this.message.serverId) {
                if (messageEntry.target == VoiceMessagePlayer.DownloadStatus.completed) {
                    this.loadThumbnail();
                }
            }
        }
    }
    
    /**
     * Row for audio and voice messages. It shows a title, subtitle and size line, a progress
     * control whose icon follows download and playback events, and a separator.
     */
    public class AudioViewHolder extends MediaItemHolder
    {
        public static final int TYPE = 0;
        public MessageModel message;
        public final DownloadItemBinding binding;
        
        public AudioViewHolder(final DownloadItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.checkBox.setCheckDrawable(R.drawable.ic_check_white);
            binding.checkBox.setColor(ThemeColors.getColor("accentColor"), -1);
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.subtitleText.setTextColor(ThemeColors.getColor("listTitle"));
            binding.titleText.setTextColor(ThemeColors.getColor("listSubTitle"));
            binding.sizeText.setTextColor(ThemeColors.getColor("listDate"));
            binding.separator.setBackgroundColor(ThemeColors.getColor("listDivider"));
            binding.getRoot().setOnClickListener((View.OnClickListener)new AudioClickListener(this));
            binding.getRoot().setOnLongClickListener((View.OnLongClickListener)new AudioLongClickListener(this));
        }
        
        public final void bindMessage(final MessageModel message) {
            // The row at position 0 hides its separator so no line appears above the first item.
            this.binding.separator.setVisibility(getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        	try {
                if (message != null) {
                    this.message = message;
                }
        		// Labels are filled only when msgData is present; any error inside leaves the
        		// labels that could not be filled blank.
        		if (this.message.msgData != null) {
                    try {
                    	this.binding.sizeText.setText("");
                    	this.binding.subtitleText.setText("");
                    	this.binding.titleText.setText("");
                    	// Duration and size are joined by four non-breaking spaces, so the gap
                    	// stays on one line and does not wrap between the two values.
                    	this.binding.sizeText.setText((CharSequence)this.message.fileModel.getFormattedDuration().concat("\u00a0\u00a0\u00a0\u00a0").concat(this.message.fileModel.getFormattedFileSize()));
                    	this.binding.subtitleText.setText(this.message.fileModel.getFilename());
                    	// The title shows the artist tag and the subtitle shows the filename.
                    	this.binding.titleText.setText(this.message.fileModel.getTags().getArtist());
                    }
                    catch (Exception ex) {
                    }
                }
        		if (MediaGridAdapter.this.selectionListener == null) {
                    return;
                }
        		this.binding.checkBox.setChecked(MediaGridAdapter.this.selectionListener.isSelected(this.message.serverId), true);
        	}
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        
        /**
         * These handlers run on the main thread, like the other MAIN-mode handlers in this class,
         * since they touch views directly.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final MessageEntry messageEntry) {
            try {
                // Matches a download event when its positive index equals downloadId, or when its
                // timestamp equals serverId and the message state is above zero. Rows without a
                // URL ignore every event.
                if ((messageEntry.index > 0 && messageEntry.index == this.message.downloadId) || (messageEntry.timestamp == this.message.serverId && this.message.state > 0)) {
                    if (!TextUtils.isEmpty((CharSequence)this.message.uRL)) {
                        // Cases switch on the status enum's ordinal, so reordering DownloadStatus
                        // constants changes which branch runs. Ordinals 0 and 2 reset progress, 3
                        // shows the event weight, 4, 5 and 8 show the download icon, and 6 and 7
                        // show play or pause.
                        switch (messageEntry.target.ordinal()) {
                            case 0:
                            case 2: {
                                this.binding.progressBar.setProgress(0.0f);
                                return;
                            }
                            case 3: {
                                // The progress is also stored on the message model, so the value
                                // outlives this holder.
                                this.message.progress = messageEntry.weight;
                                this.binding.progressBar.setProgress(messageEntry.weight);
                                return;
                            }
                            case 4:
                            case 5:
                            case 8: {
                                this.binding.progressBar.showDownloadIcon();
                                return;
                            }
                            case 6:
                            case 7: {
                                // Matches the player's current message by serverId, whereas the
                                // IntHolder handler below matches by id.
                                if (VoiceMessagePlayer.getInstance().getCurrentMessage().serverId == this.message.serverId && VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                                    this.binding.progressBar.showPauseIcon();
                                    return;
                                }
                                this.binding.progressBar.showPlayIcon();
                                return;
                            }
                            default: {
                                return;
                            }
                        }
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        /**
         * A play event for this serverId switches the row to the pause icon. The TimedValue, skip,
         * error and stop handlers below all switch it back to play.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final PlayEvent playbackStartEvent) {
            try {
                if (!TextUtils.isEmpty((CharSequence)this.message.uRL) && playbackStartEvent.serverId == this.message.serverId) {
                    this.binding.progressBar.showPauseIcon();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final TimedValue timedValue) {
            try {
                if (!TextUtils.isEmpty(this.message.uRL) && timedValue.timestamp == this.message.serverId) {
                	 this.binding.progressBar.showPlayIcon();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final SkipEvent playbackPauseEvent) {
            try {
                if (!TextUtils.isEmpty((CharSequence)this.message.uRL) && playbackPauseEvent.serverId == this.message.serverId) {
                    this.binding.progressBar.showPlayIcon();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final ErrorEvent playbackResumeEvent) {
            try {
                if (!TextUtils.isEmpty((CharSequence)this.message.uRL) && playbackResumeEvent.serverId == this.message.serverId) {
                    this.binding.progressBar.showPlayIcon();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final StopEvent playbackStopEvent) {
            try {
                if (!TextUtils.isEmpty(this.message.uRL) && playbackStopEvent.serverId == this.message.serverId) {
                	 this.binding.progressBar.showPlayIcon();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        /**
         * Ignores the event's contents and recomputes the icon from the model. Downloaded messages
         * get pause while this message is actively playing and play otherwise. Undownloaded ones
         * get progress -1 while playing and the download icon otherwise. Unlike the other
         * handlers, this one has no catch.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final IntHolder intHolder) {
            if (this.message.isDownloaded) {
                if (VoiceMessagePlayer.getInstance().getCurrentMessage().id == this.message.id && VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                    this.binding.progressBar.showPauseIcon();
                }
                else {
                    this.binding.progressBar.showPlayIcon();
                }
            }
            else if (VoiceMessagePlayer.getInstance().getCurrentMessage().id == this.message.id && VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                this.binding.progressBar.setProgress(-1.0f);
            }
            else {
                this.binding.progressBar.showDownloadIcon();
            }
        }
    }
    
    /**
     * File row with the filename, a size-and-extension detail line, a download progress control
     * and a divider hidden on row 0. It has no playback handlers.
     */
    public class FileViewHolder extends MediaItemHolder
    {
        public static final int TYPE = 0;
        public MessageModel message;
        public final RowMediaExploreFileBinding binding;
        
        public FileViewHolder(final RowMediaExploreFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.chkMediaExplore.setCheckDrawable(R.drawable.ic_check_white);
            binding.chkMediaExplore.setColor(ThemeColors.getColor("accentColor"), -1);
            binding.chkMediaExplore.setVisibility(View.VISIBLE);
            binding.lblMediaExploreAudioName.setTextColor(ThemeColors.getColor("listTitle"));
            binding.lblMediaExploreAudioDetail.setTextColor(ThemeColors.getColor("listSubTitle"));
            binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
            binding.getRoot().setOnClickListener((View.OnClickListener)new FileClickListener(this));
            binding.getRoot().setOnLongClickListener((View.OnLongClickListener)new FileLongClickListener(this));
        }
        
        public final void bindMessage(final MessageModel message) {
            this.binding.divider.setVisibility(getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
            if (message != null) {
                this.message = message;
            }
            // Without msgData, the labels keep whatever a previous binding left in them.
            if (this.message.msgData != null) {
                try {
                    this.binding.lblMediaExploreAudioName.setText("");
                    this.binding.lblMediaExploreAudioDetail.setText("");
                    this.binding.lblMediaExploreAudioName.setText((CharSequence)this.message.fileModel.getFilename());
                    // The detail line is the size, four non-breaking spaces, then the extension in
                    // upper case, or a localized fallback string when the extension is empty; a
                    // pdf file shows its size followed by PDF.
                    this.binding.lblMediaExploreAudioDetail.setText((CharSequence)this.message.fileModel.getFormattedFileSize().concat("\u00a0\u00a0\u00a0\u00a0").concat(TextUtils.isEmpty((CharSequence)this.message.fileModel.getExtension()) ? LocaleHelper.getInstance().getString(2131822107) : this.message.fileModel.getExtension().toUpperCase()));
                }
                catch (Exception ex) {
                }
            }
            if (MediaGridAdapter.this.selectionListener != null) {
                this.binding.chkMediaExplore.setChecked(MediaGridAdapter.this.selectionListener.isSelected(this.message.serverId), true);
            }
        }
        
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final MessageEntry messageEntry) {
            // Uses the same match rule as the audio row, except that downloadId rather than the
            // event index must be positive.
            if ((this.message.downloadId > 0 && messageEntry.index == this.message.downloadId) || (messageEntry.timestamp == this.message.serverId && this.message.state > 0)) {
                if (!TextUtils.isEmpty((CharSequence)this.message.uRL)) {
                    // Uses the same ordinal mapping as the audio row, except that ordinals 6 and 7
                    // show the file icon instead of play or pause.
                    switch (messageEntry.target.ordinal()) {
                        case 0:
                        case 2: {
                            this.binding.progressDownload.setProgress(0.0f);
                            return;
                        }
                        case 3: {
                            this.message.progress = messageEntry.weight;
                            this.binding.progressDownload.setProgress(messageEntry.weight);
                            return;
                        }
                        case 4:
                        case 5:
                        case 8: {
                            this.binding.progressDownload.showDownloadIcon();
                            return;
                        }
                        case 6:
                        case 7: {
                            this.binding.progressDownload.setIconDrawable(DrawableResources.fileIcon);
                            return;
                        }
                        default: {
                            return;
                        }
                    }
                }
            }
        }
    }
}
