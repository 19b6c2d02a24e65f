/*
 * Shows audio message rows in a RecyclerView and keeps each row's action icon, progress ring and
 * sprite animation in step with the shared VoiceMessagePlayer singleton. Each row's itemView tag
 * holds its next tap action ("download", "cancellDownload" or "play"). The tag is set when the row
 * is attached and rewritten by download-status events, and a single tap dispatches on it.
 * Attaching a row picks download or play state, fills its texts and registers the holder with the
 * app's image loader; detaching unregisters it. Holder methods marked @Subscribe react to download
 * and playback events on the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.model.MessageModel;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioMessageAdapter extends RecyclerView.Adapter {

    /**
     * Read by the inner MessageViewHolder when it builds its GestureClickHandler.
     */
    public Context context;
    /**
     * Chat id passed to the player when a row starts a download or plays a message whose file is
     * missing.
     */
    public int chatId;
    public AdapterListener listener;
    /**
     * Kept by reference: the row count and each position lookup in attach and startDownload read
     * it directly, so the caller must notify the adapter after changing it.
     */
    public List<MessageModel> messages;
    /**
     * Created from the first parent's context in onCreateViewHolder and reused after that.
     */
    public LayoutInflater inflater;

    public AudioMessageAdapter(int chatId, List<MessageModel>
            messages, Context context, AdapterListener listener) {
        new SimpleDateFormat("yyyy-MM-dd");
        this.chatId = chatId;
        this.messages = messages;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only MessageViewHolder instances are created, so this cast holds.
        MessageViewHolder audioHolder = (MessageViewHolder) holder;
        MessageModel message = messages.get(position);
        // This serverId tag does not last: onViewAttachedToWindow replaces it with an action tag
        // that the tap handler reads.
        audioHolder.itemView.setTag(message.serverId);

        // Hides the icon and rewinds its sprite to frame 0, so a recycled row does not keep
        // showing the previous row's animation.
        audioHolder.updateAnimationVisibility(true);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // Every view type inflates the same download_item layout through data binding.
        DownloadItemBindingBase binding = DataBindingUtil.inflate(inflater,
                R.layout.download_item,
                parent, false);
        return new MessageViewHolder(binding);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        MessageViewHolder audioHolder = (MessageViewHolder) holder;
        super.onViewAttachedToWindow(audioHolder);

        audioHolder.updateAnimationVisibility(true);

        // Reloads the message from the current position because a recycled holder may still point
        // at an older item.
        audioHolder.message = messages.get(audioHolder.getAdapterPosition());
        MessageModel message = audioHolder.message;
        // A row counts as playable only when the message is flagged downloaded and the player also
        // finds its media file; otherwise the flag is cleared and the row falls back to download
        // state.
        if (message.isDownloaded && VoiceMessagePlayer.getInstance().hasMediaFile(message)) {

            audioHolder.getIconView().setTag("play");
            audioHolder.itemView.setTag("play");
            // The progress ring is hidden and zeroed in both branches; later download events show
            // it again.
            audioHolder.getProgressView().setVisibility(View.GONE);
            audioHolder.getProgressView().setProgress(0);
            audioHolder.refreshPlayIcon();


        } else {
            audioHolder.getIconView().setTag("download");
            audioHolder.message.isDownloaded = false;
            audioHolder.itemView.setTag("download");
            audioHolder.getProgressView().setVisibility(View.GONE);
            audioHolder.getProgressView().setProgress(0);
            audioHolder.getIconView().setImageDrawable(DrawableResources.downloadIcon);
            // Keeps the download icon but still brings the animation in line with the player.
            audioHolder.syncPlaybackState();

        }

        // Set subtitle view (file name)
        if (!TextUtils.isEmpty(audioHolder.message.fileModel.getTags().getTitle()) &&
                audioHolder.message.fileModel.getTags().getTitle().trim().length()>= 3) {
            // Reached only for a non-empty title of at least three characters after trimming; a
            // title " ab " trims to two and falls through to the filename, and when both are empty
            // the untitled string is shown.
            audioHolder.binding.subtitleView.setText(audioHolder.message.fileModel.getTags()
                    .getTitle());
        } else if (!TextUtils.isEmpty(audioHolder.message.fileModel.getFilename())) {
            audioHolder.binding.subtitleView.setText(audioHolder.message.fileModel.getFilename());
        } else {
            audioHolder.binding.subtitleView.setText(SmsApp.appContext.getString(R.string.downloader_untitled_audio));
        }

        // Set title view (track title, else subtitle)
        if (!TextUtils.isEmpty(audioHolder.message.fileModel.getTags().getTitle())) {
            // Unlike the subtitle check, any non-empty title qualifies here, so a two-character
            // title shows in this view while the subtitle shows the filename.
            audioHolder.binding.titleView.setText(audioHolder.message.fileModel.getTags()
                    .getTitle());
        } else if (!TextUtils.isEmpty(audioHolder.message.fileModel.getTags().getArtist())) {
            audioHolder.binding.titleView.setText(audioHolder.message.fileModel.getTags()
                    .getArtist());
        } else {
            audioHolder.binding.titleView.setText(SmsApp.appContext.getString(R.string.downloader_unknown_artist));
        }

        // The check keeps a re-attached holder from being registered twice;
        // onViewDetachedFromWindow removes it again.
        if (!SmsApp.getImageLoader().isRegistered(audioHolder)) {
            SmsApp.getImageLoader().register(audioHolder);
        }
        SmsApp.getImageLoader().isRegistered(audioHolder);

        if (!audioHolder.message.isDownloaded) {
            // Rows still in download state hand an AttachRunnable for this adapter and holder to
            // the player's playerThread, so that work runs there rather than inside this attach
            // callback.
            VoiceMessagePlayer.getInstance().playerThread.postDelayed(new AttachRunnable(this, audioHolder), 0L);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        MessageViewHolder audioHolder = (MessageViewHolder) holder;
        super.onViewDetachedFromWindow(audioHolder);
        // Stops the sprite and hides the icon so a detached row keeps no running animation.
        audioHolder.updateAnimationVisibility(true);

        if (SmsApp.getImageLoader().isRegistered(audioHolder)) {
            SmsApp.getImageLoader().unregister(audioHolder);
        }
        SmsApp.getImageLoader().isRegistered(audioHolder);
    }

    /**
     * The adapter stores a listener of this type but calls nothing on it.
     */
    public interface AdapterListener {
    }

    /**
     * Inner class, so it can reach the adapter's chatId, context, messages and notifyItemChanged.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;
        public DownloadItemBindingBase binding;
        /**
         * Set in onViewAttachedToWindow; event handlers and tap actions act on the message the row
         * was last attached with.
         */
        public MessageModel message;
        public AnimationDrawable animation;

        public MessageViewHolder(@NonNull DownloadItemBindingBase itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;

            // Theme colours, rim style and fonts are applied once at creation, and recycled
            // holders keep them.
            binding.titleView.setTextColor(ThemeColors.getColor("listSubTitle"));
            binding.subtitleView.setTextColor(ThemeColors.getColor("listTitle"));
            binding.icon.setColorFilter(ThemeColors.getColor("listIcon"), PorterDuff
                    .Mode.SRC_IN);
            this.getProgressView().setRimColor(Color.WHITE);
            this.getProgressView().setRimWidth(AppUtils.dp(2));
            this.binding.badge.divider.setBackground(DrawableResources.progressBackground);

            // The sprite becomes the icon image, stopped on frame 0; afterward only startAnimation
            // runs it and updateAnimationVisibility stops and rewinds it.
            animation = (AnimationDrawable) ContextCompat.getDrawable(itemView.getContext(),
                    R.drawable.audiosprite);
            animation.setColorFilter(ThemeColors.getColor("listTitle"), PorterDuff.Mode.SRC_IN);
            binding.icon.setImageDrawable(animation);
            animation.stop();
            animation.selectDrawable(0);

            binding.titleView.setTypeface(FontManager.getTypeface(2));
            binding.subtitleView.setTypeface(FontManager.getTypeface(2));

            // Long press and double tap do nothing. A single tap dispatches on the itemView tag,
            // and a tag that matches no case, such as the serverId set in onBindViewHolder, is
            // ignored.
            itemView.setOnTouchListener(new GestureClickHandler(context, new GestureClickHandler.ClickListener() {
                @Override
                public void onLongPress() {

                }

                @Override
                public void onDoubleTap() {

                }

                @Override
                public void onSingleTap() {
                    if (itemView.getTag() != null) {
                        switch (itemView.getTag().toString()) {
                            case "download":
                                startDownload();

                                break;
                            case "cancellDownload":
                                // Cancel any active download
                                VoiceMessagePlayer.getInstance().cancelDownload(message, false);
                                break;

                            case "play":
                                // If the file is gone although the row was marked playable, the
                                // flag is cleared, the row is rebound to download state, and play
                                // is called with chatId rather than the account id used in
                                // togglePlayback.
                                if (!VoiceMessagePlayer.getInstance().hasMediaFile(message)) {
                                    message.isDownloaded = false;
                                    notifyItemChanged(getAdapterPosition());
                                    VoiceMessagePlayer.getInstance().play(message, chatId);

                                    break;
                                } else {

                                    // File present: pause or resume this track, or switch to it.
                                    togglePlayback();
                                    break;
                                }
                        }

                    }
                }
            }));

            // Taps on the badge icon go to a separate BadgeClickListener for this holder.
            binding.badge.icon.setOnClickListener(new BadgeClickListener(this));

        }

        /**
         * If this is the current track and it is playing, shows pause with the sprite running. If
         * it is current, paused and no stop is requested, shows play with a still frame 0. If a
         * stop is requested or another track is current, shows play and hides the sprite.
         */
        public final void refreshPlayIcon() {

            // Requires the player to have a current message, since its id is read without a null
            // check.
            if (VoiceMessagePlayer.getInstance().getCurrentMessage().id == message.id) {
                if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                    message.fileModel.getTags().getTitle();
                    getIconView().setImageDrawable(DrawableResources.pauseIcon);
                    startAnimation();
                } else if (!VoiceMessagePlayer.getInstance().stopRequested) {


                    getIconView().setImageDrawable(DrawableResources.playIcon);
                    updateAnimationVisibility(false);

                } else {
                    getIconView().setImageDrawable(DrawableResources.playIcon);
                    updateAnimationVisibility(true);
                }
            } else {
                getIconView().setImageDrawable(DrawableResources.playIcon);
                updateAnimationVisibility(true);

            }
        }

        /**
         * Same decision as refreshPlayIcon, but only the animation changes, so an undownloaded row
         * keeps its download icon.
         */
        public final void syncPlaybackState() {
            final MessageModel currentMessage = getCurrentMessage();
            if (currentMessage.id == message.id) {
                if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                    startAnimation();
                } else if (!VoiceMessagePlayer.getInstance().stopRequested) {
                    updateAnimationVisibility(false);
                } else {
                    updateAnimationVisibility(true);
                }
            } else {
                updateAnimationVisibility(true);
            }
        }

        /**
         * Same track: pause if playing, else resume the player's current message. Another track:
         * resumePosition is set to 0 first, so the new track starts from the beginning and not at
         * the old track's position.
         */
        public final void togglePlayback() {
            if (getCurrentMessage().id == message.id) {
                if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                    VoiceMessagePlayer.getInstance().pausePlayback();
                } else {
                    VoiceMessagePlayer.getInstance().play(VoiceMessagePlayer.getInstance().getCurrentMessage(), AccountConfig.accountId);
                }
            } else {
                VoiceMessagePlayer player = VoiceMessagePlayer.getInstance();
                player.resumePosition = 0;
                player.play(message, AccountConfig.accountId);
            }
        }

        public final void startDownload() {
            // Looks up the message by adapter position rather than using the message field.
            VoiceMessagePlayer.getInstance().startDownload(chatId, messages.get(getAdapterPosition()),
                    false);
        }

        public final MessageModel getCurrentMessage() {
            return VoiceMessagePlayer.getInstance().getCurrentMessage();
        }


        public ProgressCircular getProgressView() {
            return binding.badge.progress;
        }

        public ImageView getIconView() {
            return binding.badge.icon;
        }


        /**
         * Compares ids only; callers pass this row's message.id.
         */
        public final boolean isCurrentTrack(long localMessageId) {



            return getCurrentMessage().id == localMessageId;
        }

        /**
         * Progress shows the ring with a cancel action. Paused and error go back to download.
         * Completed switches to play and shows pause only when this row's track is current and
         * playing. Any other status, such as pending or started, zeroes and shows the ring with a
         * cancel action.
         */
        public final void updateForState(VoiceMessagePlayer.DownloadStatus trackStatus) {



            switch (trackStatus) {
                case progress:
                    getProgressView().setVisibility(View.VISIBLE);
                    getIconView().setTag("cancellDownload");
                    itemView.setTag("cancellDownload");
                    getIconView().setImageDrawable(DrawableResources.cancelIcon);
                    break;
                case paused:
                case error:
                    getProgressView().setVisibility(View.GONE);
                    getIconView().setTag("download");
                    itemView.setTag("download");
                    getIconView().setImageDrawable(DrawableResources.downloadIcon);
                    break;
                case completed:
                    getIconView().setTag("play");
                    itemView.setTag("play");
                    if (getCurrentMessage().id == message.id) {
                        if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                            getIconView().setImageDrawable(DrawableResources.pauseIcon);
                        } else {
                            getIconView().setImageDrawable(DrawableResources.playIcon);
                        }
                    } else {
                        getIconView().setImageDrawable(DrawableResources.playIcon);
                    }
                    getProgressView().setVisibility(View.GONE);
                    break;
                default:
                    // Unlike the progress case, the ring is reset here, so a fresh download shows
                    // an empty ring until the first progress event.
                    getProgressView().setProgress(0);
                    getProgressView().setVisibility(View.VISIBLE);
                    getIconView().setTag("cancellDownload");
                    itemView.setTag("cancellDownload");
                    getIconView().setImageDrawable(DrawableResources.cancelIcon);
                    break;
            }
        }



        /**
         * Also makes the icon visible, because updateAnimationVisibility(true) may have left it
         * INVISIBLE.
         */
        public final void startAnimation() {
            animation.start();

            if (binding.icon.getVisibility() != View.VISIBLE) {
                binding.icon.setVisibility(View.VISIBLE);
            }

        }

        /**
         * INVISIBLE rather than GONE keeps the icon's space in the layout. In both cases the
         * sprite is stopped and rewound, so passing false shows a still first frame.
         */
        public final void updateAnimationVisibility(boolean hide) {
            if (hide) {
                binding.icon.setVisibility(View.INVISIBLE);
            } else {
                binding.icon.setVisibility(View.VISIBLE);
            }
            animation.stop();
            animation.selectDrawable(0);
        }

        public final void updateTrackState() {

            // A row without its own uri borrows the player's current uri; callers reach here only
            // when this row holds the current track.
            if (TextUtils.isEmpty(message.uri) && getCurrentMessage() != null && !TextUtils
                    .isEmpty(getCurrentMessage().uri)) {
                message.uri = VoiceMessagePlayer.getInstance().getCurrentMessage().uri;
            }

            // Playable branch: uri set, file present and flagged downloaded.
            if (!TextUtils.isEmpty(message.uri) &&
                    VoiceMessagePlayer.getInstance().hasMediaFile(message) && message.isDownloaded) {

                if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                    getIconView().setImageDrawable(DrawableResources.pauseIcon);
                    binding.icon.setSelected(true);
                    getIconView().setTag("play");
                    startAnimation();
                    itemView.setTag("play");
                } else if (VoiceMessagePlayer.getInstance().stopRequested) {
                    updateAnimationVisibility(true);
                    binding.icon.setVisibility(View.INVISIBLE);

                    getIconView().setImageDrawable(DrawableResources.playIcon);

                } else {
                    getIconView().setImageDrawable(DrawableResources.playIcon);

                    getIconView().setTag("play");
                    itemView.setTag("play");
                    updateAnimationVisibility(false);
                }
            } else {
                // Not playable: while the player is still preparing, only the animation is
                // updated.
                if (VoiceMessagePlayer.getInstance().preparing) {

                    if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {

                        startAnimation();
                    } else if (VoiceMessagePlayer.getInstance().stopRequested) {
                        updateAnimationVisibility(true);
                    } else {
                        updateAnimationVisibility(false);
                    }

                } else {
                    // Otherwise the row drops back to download state and is rebound through
                    // notifyItemChanged.
                    message.isDownloaded = false;
                    notifyItemChanged(getAdapterPosition());
                }

            }

        }

        /**
         * Main-thread delivery lets it touch views. An event belongs to this row if its index
         * equals a positive downloadId, or if its timestamp equals serverId while state is above
         * 0. For example, with downloadId 0 only the second test can match.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDownloadInfoEvent(MessageEntry messageEntry) {
            if ((message.downloadId > 0 &&
                    messageEntry.index == message.downloadId) ||
                    (messageEntry.timestamp == message.serverId && message.state > 0)) {

                // Rows without a download URL ignore status updates.
                if (TextUtils.isEmpty(message.uRL)) {
                    return;
                }

                switch (messageEntry.target) {

                    case pending:
                        message.fileModel.getTags().getTitle();
                        // Pending and started both land in updateForState's default branch, which
                        // zeroes and shows the ring.
                        updateForState(VoiceMessagePlayer.DownloadStatus.pending);
                        break;
                    case progress:
                        message.fileModel.getTags().getTitle();
                        message.fileModel.getTags().getTitle();
                        updateForState(VoiceMessagePlayer.DownloadStatus.progress);
                        // The weight is rounded to the nearest int, so 42.6 gives 43.
                        getProgressView().setProgress(Math.round(messageEntry.weight));
                        break;
                    case paused:
                        message.fileModel.getTags().getTitle();
                        updateForState(VoiceMessagePlayer.DownloadStatus.paused);
                        break;
                    case started:
                        message.fileModel.getTags().getTitle();
                        updateForState(VoiceMessagePlayer.DownloadStatus.started);
                        break;
                    case error:
                        updateForState(VoiceMessagePlayer.DownloadStatus.error);
                        break;
                    case completed:
                        message.fileModel.getTags().getTitle();
                        updateForState(VoiceMessagePlayer.DownloadStatus.completed);
                        break;
                }


            }


        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPauseEvent(TimedValue entry) {
            int seconds = entry.count;
            message.fileModel.getFilename();

            // Only the row holding the player's current track is refreshed; the same rule applies
            // to the play and stop handlers below.
            if (isCurrentTrack(message.id)) {
                updateTrackState();
            }


        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPlayEvent(PlayEvent event) {
            int seconds = event.downloadId;
            message.fileModel.getFilename();

            if (isCurrentTrack(message.id)) {
                updateTrackState();
            }


        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onStopEvent(StopEvent event) {
            int seconds = event.downloadId;
            message.fileModel.getFilename();

            if (isCurrentTrack(message.id)) {
                updateTrackState();
            }


        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTrackChangedEvent(IntHolder messageEntry) {

            // Downloaded rows update both icon and animation; undownloaded rows keep their
            // download icon and only have the animation stopped or hidden.
            if (message.isDownloaded) {
                refreshPlayIcon();
            } else {
                syncPlaybackState();
            }
        }
    }
}
