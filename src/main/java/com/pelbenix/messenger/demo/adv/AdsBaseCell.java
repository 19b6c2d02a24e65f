/*
 * List cell for ad messages. While attached it is registered with the app image loader and reacts
 * to MessageEntry events that match its message by download id or server id. Those events lead to
 * playback, progress updates or a reset, each posted to the UI thread as a task object that
 * receives the cell. The message, contentLayout and viewHolder fields are dereferenced without
 * null checks, so they must be set before the cell is attached or receives events.
 */
package com.pelbenix.messenger.demo.adv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.view.VerticalLabelView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdsCellResetTask;
import unnamed.AdsImageHolder;
import unnamed.AdsVideoHolder;
import unnamed.MessageController;
import unnamed.AdsCallback;
import unnamed.VoiceMessagePlayer;
import unnamed.ApiConfig;
import unnamed.ImageCallback;
import unnamed.MessageAdapter;
import unnamed.AppUtils;
import unnamed.DetachCleanupTask;
import unnamed.MessageEntry;
import unnamed.PlaybackUpdateTask;
import unnamed.PlaybackStartTask;
import unnamed.AdsProgressTask;
import unnamed.Subscribe;

public class AdsBaseCell extends LinearLayout {


    /**
     * Callbacks for a tap on the ad itself and on its button.
     */
    public interface AdsBaseCellListener {
        void onAdClick(AdsBaseCell cell);

        void onAdButtonClick(AdsBaseCell button);
    }

    public FrameLayout container;
    public TextView textView;
    public AdsCallback callback;
    public RecyclerView.ViewHolder viewHolder;
    public MessageAdapter adapterHelper;
    public MessageModel message;
    public FrameLayout contentLayout;
    public ProgressCircular progressView;
    public boolean loaded;
    public ImageView thumbnail;
    public FrameLayout playLayout;
    public VerticalLabelView labelView;
    public ImageCallback imageLoader;
    public AdsBaseCellListener listener;
    /**
     * Selects which MessageController instance supplies messages by position.
     */
    public int accountIndex;

    public AdsBaseCell(int accountIndex, @NonNull Context context, MessageAdapter adapterHelper) {
        super(context);
        this.adapterHelper = adapterHelper;
        this.accountIndex = accountIndex;
    }

    /**
     * Falls back to the layout position if getAdapterPosition throws. A result of -1 means the
     * holder is not bound.
     */
    public final int safeAdapterPosition(RecyclerView.ViewHolder viewHolder) {
        try {
            return viewHolder.getAdapterPosition();
        } catch (Exception ignore) {
        }
        return viewHolder.getLayoutPosition();
    }

    /**
     * Marks the message as playing before the task is posted. The "play" tag contrasts with the
     * "cancel" tag set by showDownloadProgress.
     */
    public void startPlayback() {
        message.isPlaying = true;
        Object shared = AppUtils.sharedObject;
        contentLayout.setTag("play");
        AppUtils.runOnUiThread(new PlaybackStartTask(this), 0L);
    }

    public void updatePlayback() {
        if (message.isPlaying && !message.isPaused) {
            startPlayback();
        } else {
            // If the progress view is in the layout and visible, a download is still showing, so
            // no update task is posted.
            if (this.contentLayout.indexOfChild(progressView) != -1)
                if(progressView == null || progressView.getVisibility() == View.VISIBLE)return;
            AppUtils.runOnUiThread(new PlaybackUpdateTask(this), 0L);
        }
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check keeps repeated attaches from registering the cell twice.
        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);


        int position = safeAdapterPosition(viewHolder);
        // A negative position means the holder is unbound, so there is no message to look up.
        if (position < 0)
            return;

        // Only for media message types, and only when the holder's view is this kind of cell, does
        // the player resolve the download state and start an automatic download.
        if (ApiConfig.mediaTypes.contains(MessageController.getInstance(accountIndex).getMessageAt(position).msgType) && this.viewHolder.itemView instanceof AdsBaseCell) {
            VoiceMessagePlayer.getInstance().resolveDownloadStatus(accountIndex, message);
            VoiceMessagePlayer.getInstance().autoDownload(accountIndex, message);
            byte typeCode = MessageController.getInstance(accountIndex).getMessageAt(position).type;
            int downloadId = MessageController.getInstance(accountIndex).getMessageAt(position).downloadId;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);
        try {
            // Cleanup runs on the background executor, and only for a bound holder. Any exception
            // here is swallowed, so detaching never throws.
            if (safeAdapterPosition(viewHolder) > -1
            ) {
                SmsApp.taskExecutor.execute(new DetachCleanupTask(this));
            }
        } catch (Exception exception) {
            Object shared = AppUtils.sharedObject;

        }
    }

    /**
     * The ASYNC thread mode runs this handler off the UI thread, which is why each view change is
     * posted through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(MessageEntry messageEntry) {
        // && binds tighter than ||. An event matches when downloadId is above 0 and equals index,
        // or when timestamp equals serverId and state is above 0. For example, downloadId 0 with
        // timestamp equal to serverId and state 1 still matches.
        if (message.downloadId > 0 && messageEntry.index == message.downloadId || messageEntry.timestamp == message.serverId && this.message.state > 0) {
            if (!TextUtils.isEmpty(this.message.uRL)) {
                // The switch uses the target's ordinal, so any ordinal not listed is ignored.
                switch (messageEntry.target.ordinal()) {
                    case 0:
                        updatePlayback();
                        return;
                    case 3:
                        // The event weight becomes the stored progress before the progress task is
                        // posted with it.
                        this.message.progress = messageEntry.weight;
                        updatePlayback();
                        long serverId = this.message.serverId;
                        AppUtils.runOnUiThread(new AdsProgressTask(this, this.message.progress), 0L);
                        return;
                    case 4:
                    case 5:
                    case 8:
                        Object shared = AppUtils.sharedObject;
                        // Reset only when nothing is playing, so an active playback is not
                        // interrupted.
                        if (!this.message.isPlaying) {
                            AppUtils.runOnUiThread(new AdsCellResetTask(this), 0L);
                            return;
                        }
                        return;
                    case 6:
                    case 7:
                        startPlayback();
                        return;
                }
            }
        }
    }

    public boolean showDate;
    public FrameLayout videoLayout;
    public ImageView playIcon;
    public AdsImageHolder imageHolder;
    public AdsVideoHolder videoHolder;

    /** Shows the progress circle over the content and tags it "cancel" while the download runs. */
    public void showDownloadProgress() {
        // The progress view is created lazily and added only once, as a centered 40dp square.
        // Later calls only show it and refresh its progress.
        if (progressView == null) {
            progressView = new ProgressCircular(getContext());
        }
        if (contentLayout.indexOfChild(progressView) == -1) {
            contentLayout.addView(progressView, new FrameLayout.LayoutParams(AppUtils.dp(40), AppUtils.dp(40), android.view.Gravity.CENTER));
        }
        progressView.setVisibility(View.VISIBLE);
        progressView.setProgress(message.progress);
        contentLayout.setTag("cancel");
    }

    /**
     * Video uses the same path as any other playback.
     */
    public void startVideo() {
        startPlayback();
    }
}
