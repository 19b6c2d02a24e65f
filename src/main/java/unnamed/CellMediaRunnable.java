/*
 * Sets the icon and download frame of one message cell when run. It first checks whether the
 * shared VoiceMessagePlayer's current message is this cell's voice or audio message. If so, it
 * shows pause or play to match the player's state. Otherwise it picks a play, file or GIF icon by
 * message type and shows or detaches the download frame. Both branches then detach any progress
 * view. Exceptions inside the try are caught and dropped, so an update that fails partway leaves
 * the cell half changed.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.cell.BaseCell;

public final class CellMediaRunnable
        implements Runnable {
    public final BaseCell cell;

    @Override
    public final void run() {
        BaseCell cell = this.cell;
        // getClass() throws NullPointerException at once for a null cell, and since this is
        // outside the try, that failure reaches the caller.
        cell.getClass();
        try {
            // The playing branch needs both a matching id and a voice or audio type, so a video
            // with the same id takes the other branch. A null current message throws here and is
            // swallowed by the catch below.
            if (VoiceMessagePlayer.getInstance().getCurrentMessage().id == cell.message.id && ("msgVoice".equals(cell.message.msgType) || "msgAudio".equals(cell.message.msgType))) {
                // Binds the message first when the cell has no voice or audio binder, so the icon
                // lands on a bound cell.
                if (("msgVoice".equals(cell.message.msgType) ? cell.voiceBinder : cell.audioBinder) == null) {
                    cell.bindMessage(cell.message);
                }
                // Each icon choice tests outgoing first, then own message, then falls back to the
                // plain variant.
                if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                    cell.setIcon(cell.outgoing ? DrawableResources.outgoingPauseIcon : cell.isOwnMessage() ? DrawableResources.ownPauseIcon : DrawableResources.pauseIcon);
                } else {
                    cell.setIcon(cell.outgoing ? DrawableResources.outgoingPlayIcon : cell.isOwnMessage() ? DrawableResources.ownPlayIcon : DrawableResources.playIcon);
                }
            } else {
                // Image cells drop the download frame entirely, by hiding it and removing it from
                // the media container.
                if ("msgImage".equals(cell.message.msgType)) {
                    cell.downloadButtonFrame.setVisibility(View.GONE);
                    cell.mediaContainer.removeView((View) cell.downloadButtonFrame);
                } else if ("msgVideo".equals(cell.message.msgType) || "msgVoice".equals(cell.message.msgType) || "msgAudio".equals(cell.message.msgType)) {
                    if ("msgVideo".equals(cell.message.msgType)) {
                        // Round videos lose the frame and push the player binder to 100. Other
                        // videos keep a visible frame with a play icon and set the video binder's
                        // progress to 100.
                        if (cell.message.isRoundVideo()) {
                            cell.downloadButtonFrame.setVisibility(View.GONE);
                            cell.mediaContainer.removeView((View) cell.downloadButtonFrame);
                            cell.videoPlayerBinder.updateProgress(100);
                        } else {
                            cell.setIcon(cell.outgoing ? DrawableResources.outgoingPlayIcon : cell.isOwnMessage() ? DrawableResources.ownPlayIcon : DrawableResources.playIcon);
                            cell.downloadButtonFrame.setVisibility(View.VISIBLE);
                            cell.videoBinder.setProgress(100);
                        }
                    } else {
                        // Voice or audio that is not the player's current message gets a play icon
                        // and a visible frame.
                        cell.setIcon(cell.outgoing ? DrawableResources.outgoingPlayIcon : cell.isOwnMessage() ? DrawableResources.ownPlayIcon : DrawableResources.playIcon);
                        cell.downloadButtonFrame.setVisibility(View.VISIBLE);
                    }
                } else if ("msgFile".equals(cell.message.msgType)) {
                    cell.setIcon(cell.outgoing ? DrawableResources.outgoingFileIcon : cell.isOwnMessage() ? DrawableResources.ownFileIcon : DrawableResources.fileIcon);
                } else if ("msgGif".equals(cell.message.msgType)) {
                    cell.setIcon(cell.outgoing ? DrawableResources.outgoingGifIcon : cell.isOwnMessage() ? DrawableResources.ownGifIcon : DrawableResources.gifIcon);
                }
                // The tag is set on every non-playing path, including image cells whose frame was
                // just detached.
                cell.downloadButtonFrame.setTag((Object) "play");
            }
            // Runs after either branch. The null test covers cells that have no progress view.
            if (cell.progressView != null) {
                cell.progressView.setVisibility(View.GONE);
                cell.downloadButtonFrame.removeView(cell.progressView);
            }
        } catch (Exception e) {
            // The message is read and discarded, so failures here leave no trace.
            e.getMessage();
        }
    }

    public CellMediaRunnable(BaseCell baseCell) {
        this.cell = baseCell;
    }
}
