package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.model.DataMsgLiveStreamingModel;

/**
 * Opens a live stream from a chat cell, and only while the stream is live.
 */
public final class LiveStreamClickListener implements View.OnClickListener {

    public final LiveStreamHolder holder;
    public final DataMsgLiveStreamingModel stream;
    
    @Override
    public final void onClick(final View view) {
        try {
            if (this.stream.isLive()) {
                // A positive referenceChatroomId is used as the target room; otherwise recipientId
                // is used.
                if (this.holder.cell.message.referenceChatroomId > 0L) {
                    this.holder.cell.chatAdapter.fragment.openLiveStream(this.stream.getStreamUrl(), this.holder.cell.message.from.id, this.holder.cell.message.serverId, this.holder.cell.message.referenceChatroomId);
                }
                else {
                    this.holder.cell.chatAdapter.fragment.openLiveStream(this.stream.getStreamUrl(), this.holder.cell.message.from.id, this.holder.cell.message.serverId, this.holder.cell.message.to);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * The text and image view arguments are accepted but not stored.
     */
    public LiveStreamClickListener(final LiveStreamHolder holder, final CustomTextView customTextView, final ImageView imageView, final DataMsgLiveStreamingModel stream) {
        this.holder = holder;
        this.stream = stream;
    }
}
