/*
 * Handles two kinds of click, chosen by which constructor built the listener. Built from a chat
 * badge and stream model, it hands the stream URL and message ids to the chat fragment. Built from
 * the activity, it either stops streaming and closes the activity, or locks orientation, hides the
 * keyboard, stops voice playback, shows a non-cancellable loading dialog and queues a start task
 * on the live-stream queue.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import com.pelbenix.messenger.activity.LiveStreamActivity;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.model.DataMsgLiveStreamingModel;

/**
 * Opens a live stream from a chat cell, and only while the stream is live.
 * Back/stop button handler. On the start screen it stops streaming and closes; otherwise it shows
 * a blocking dialog and starts the stream.
 */
public final class LiveStreamClickListener implements View.OnClickListener {

    public final LiveStreamingBadge holder;
    public final DataMsgLiveStreamingModel stream;
    public final LiveStreamActivity activity;

    /**
     * Activity-mode constructor. Holder and stream stay null, so only the activity branches of
     * onClick may run.
     */
    public LiveStreamClickListener(LiveStreamActivity LiveStreamActivity) {
        this.activity = LiveStreamActivity;
        this.holder = null;
        this.stream = null;
    }
    
    @Override
    public final void onClick(View view) {
        // A null activity marks cell mode, which only the four-argument constructor sets up.
        if (this.activity == null) {
            onCellClick();
        } else if (this.activity.showingStartScreen) {
            LiveStreamController.getInstance().stopStreaming();
            // finishAndRemoveTask exists from API 21, so older devices fall back to plain finish.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.activity.finishAndRemoveTask();
            } else {
                this.activity.finish();
            }
        } else {
            // When isFrontSwitched is set, orientation is left alone and the controller's
            // frameRate and retryCount keep their earlier values.
            if (!LiveStreamController.getInstance().isFrontSwitched) {
                AppUtils.lockOrientation(this.activity);
                this.activity.updateOrientation();
                LiveStreamController.getInstance().frameRate = this.activity.screenWidth;
                LiveStreamController.getInstance().retryCount = this.activity.screenHeight;
            }
            AppUtils.hideKeyboard(this.activity.binding.getRoot());
            VoiceMessagePlayer.getInstance().stopPlayback();
            DialogStreamBinding dialogBinding = (DialogStreamBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity.getApplicationContext()), 2131558497, null, false);
            // The new dialog replaces whatever the activity's dialog field held before. With
            // cancelable and touch-outside dismissal both off, the user cannot close it while the
            // stream starts.
            this.activity.dialog = new AlertDialog.Builder(this.activity).setView(dialogBinding.getRoot()).setCancelable(false).create();
            this.activity.dialog.setCanceledOnTouchOutside(false);
            // Color 0 is fully transparent, so only the inflated loading layout shows, without the
            // default dialog frame.
            this.activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialogBinding.loadingIndicator.show();
            this.activity.dialog.show();
            // The zero delay still hands the start to the live-stream queue instead of running it
            // inside this click.
            AppExecutors.liveStreamQueue.postDelayed(new LiveStreamActivityStartTask(this.activity), 0L);
        }
    }

    /**
     * When the referenced chat room id is positive it is passed as the last argument to
     * openLiveStream; otherwise the message's to value is passed. Any exception, such as one from
     * a null holder or stream, is printed and swallowed, so the click does nothing.
     */
    private void onCellClick() {
        try {
            if (this.stream.isLive()) {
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
     * Cell-mode constructor. The text view and image view arguments are accepted but not stored.
     */
    public LiveStreamClickListener(final LiveStreamingBadge holder, final CustomTextView customTextView, final ImageView imageView, final DataMsgLiveStreamingModel stream) {
        this.holder = holder;
        this.stream = stream;
        this.activity = null;
    }
}
