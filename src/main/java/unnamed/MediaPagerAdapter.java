/*
 * RecyclerView adapter that shows one zoomable image per message, taken from a snapshot of the
 * account's pending messages when the adapter is built. Each holder loads its image through
 * ImageLoader when it is bound. While its view is attached, the holder is registered with the
 * app's image loader, and its @Subscribe method handles MessageEntry events on the main thread. A
 * matching event re-reads the message from MessageController and binds it again. Detaching
 * unregisters the holder.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageViewZooming;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MediaPagerAdapter extends RecyclerView.Adapter {

    public final List<MessageModel> messages = new ArrayList<>();
    public final ClientListener listener;
    public final int accountId;

    public MediaPagerAdapter(int account, ClientListener listener) {
        accountId = account;
        // The messages are copied once, so later changes to pendingMessages do not show up in this
        // adapter.
        messages.addAll(MessageController.getInstance(account).pendingMessages);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        imageViewHolder.bind(messages.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every page uses a single view type: a zooming image view that fills the pager.
        CustomImageViewZooming imageView = new CustomImageViewZooming(parent.getContext());
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ImageViewHolder h = (ImageViewHolder) holder;
        super.onViewAttachedToWindow(h);
        // The check comes first so that re-attaching a holder never registers it twice.
        if (!SmsApp.getImageLoader().isRegistered(h))
            SmsApp.getImageLoader().register(h);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ImageViewHolder h = (ImageViewHolder) holder;
        // The holder is unregistered before super runs, so a detached page stops handling events.
        if (SmsApp.getImageLoader().isRegistered(h))
            SmsApp.getImageLoader().unregister(h);
        super.onViewDetachedFromWindow(h);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public MessageModel message;
        public final CustomImageViewZooming imageView;

        public ImageViewHolder(@NonNull CustomImageViewZooming view) {
            super(view);
            imageView = view;
            // The adapter's ClientListener is used as the photo tap listener, and zoom is capped
            // at 10x.
            imageView.setOnPhotoTapListener(listener);
            imageView.setMaximumScale(10f);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void bind(MessageModel message) {
            this.message = message;
            try {
                // A message with a uri that is downloaded loads from uri; a message that is not
                // downloaded, or has no uri, loads from uRL.
                if (!TextUtils.isEmpty(message.uri)) {
                    if (message.isDownloaded) {
                        ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(imageView, Glide.with(SmsApp.appContext).asDrawable(), null);
                        builder.loadUrlWithToken(message.uri, null);
                        ImageLoader.load(builder.build());
                    } else {
                        ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(imageView, Glide.with(SmsApp.appContext).asDrawable(), null);
                        builder.loadUrlWithToken(message.uRL, null);
                        ImageLoader.load(builder.build());
                    }
                } else {
                    ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(imageView, Glide.with(SmsApp.appContext).asDrawable(), null);
                    builder.loadUrlWithToken(message.uRL, null);
                    ImageLoader.load(builder.build());
                }
            } catch (Exception e) {
                // Load errors are printed and the page keeps whatever it was showing.
                e.printStackTrace();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(MessageEntry messageEntry) {
            // Reacts only to image messages with a non-empty uRL, when either the event index
            // matches a positive downloadId or the event timestamp equals serverId while state is
            // above 0.
            if (message != null && !TextUtils.isEmpty(message.uRL) && "msgImage".equals(message.msgType) &&
                    (message.downloadId > 0 && (messageEntry.index == message.downloadId)
                            || messageEntry.timestamp == message.serverId && message.state > 0)) {
                int ordinal = messageEntry.target.ordinal();
                // Only target ordinals 6 and 7 trigger a rebind; the message is re-read by chat id
                // and server id.
                if (ordinal == 6 || ordinal == 7) {
                    bind(MessageController.getInstance(accountId)
                            .getMessage(message.to, message.serverId));
                }
            }
        }
    }
}
