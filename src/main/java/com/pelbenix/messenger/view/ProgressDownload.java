/*
 * Shows a download state as a 54-unit progress ring with an icon centered over it on a fixed
 * background. Each state change (reset, progress, done icon, failure) is wrapped in a task object
 * and handed to AppUtils.runOnUiThread with zero delay instead of being applied directly. A reset
 * is queued as soon as the view is built. Clicks go to a DownloadActionListener according to the
 * view's String tag.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.components.ProgressCircular;

import unnamed.DownloadDoneTask;
import unnamed.DownloadFailureTask;
import unnamed.ResetStateTask;
import unnamed.AppUtils;
import unnamed.DrawableResources;
import unnamed.LayoutHelper;
import unnamed.SetProgressTask;

public class ProgressDownload extends FrameLayout implements View.OnClickListener {

    /**
     * Receives the click callbacks from onClick; while it is null, clicks do nothing.
     */
    public DownloadActionListener listener;

    public ProgressCircular progressCircular;
    public ImageView icon;

    public ProgressDownload(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ProgressDownload(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressDownload(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {

        setBackgroundResource(2131231011);

        progressCircular = new ProgressCircular(context,null);
        // Both children are non-clickable, so touches fall through to this frame.
        progressCircular.setClickable(false);
        addView(progressCircular, LayoutHelper.createFrame(54, 54, Gravity.CENTER));

        icon = new ImageView(context);
        icon.setClickable(false);
        // Added after the ring, so the icon draws on top of it.
        addView(icon, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));


        AppUtils.runOnUiThread(new ResetStateTask(this), 0l);
    }

    /**
     * Queues the same task as showPlayIcon.
     */
    public void showPlayingIcon() {
        AppUtils.runOnUiThread(new DownloadDoneTask(this, DrawableResources.playIcon), 0l);

    }

    public void showFailedIcon() {
        AppUtils.runOnUiThread(new DownloadFailureTask(this),
                0l);
    }

    public void resetState() {
        AppUtils.runOnUiThread(new ResetStateTask(this), 0l);
    }

    public void setProgress(float progress) {
        // Math.round rounds halves up, so 42.5 becomes 43 and 42.4 becomes 42 before the value is
        // queued.
        int newProgress = Math.round(progress);
        AppUtils.runOnUiThread(new SetProgressTask(this, newProgress), 0l);
    }


    public float getProgress() {
        // Reads the ring directly instead of going through a task.
        return progressCircular.getProgress();
    }

    @Override
    public void onClick(View v) {
        // Only String tags are matched, case-insensitively; an unknown tag, a non-String or null
        // tag, or a missing listener makes a click do nothing.
        if (getTag() instanceof String && listener != null) {
            if ("Downloading".equalsIgnoreCase(getTag().toString()))
                listener.onDownloadingClick();
            else if ("CancelDownload".equalsIgnoreCase(getTag().toString()))
                listener.onCancelClick();
            else if ("Downloaded".equalsIgnoreCase(getTag().toString()))
                listener.onDownloadedClick();
            else if ("FailDownload".equalsIgnoreCase(getTag().toString()))
                listener.onRetryClick();
            else if ("PlayingSound".equalsIgnoreCase(getTag().toString()))
                listener.onPlayingSoundClick();
        }
    }

    public interface DownloadActionListener {
        void onDownloadingClick();

        void onCancelClick();

        void onDownloadedClick();

        void onRetryClick();

        void onPlayingSoundClick();
    }

    /**
     * Download callbacks of a media preview's progress view.
     */
    public interface DownloadListener {
        void onAttach();

        void onCancel();

        void onDismiss();

        void onDownload();

        void onOpen();
    }

    public DownloadListener downloadListener;

    public void showPlayIcon() {
        AppUtils.runOnUiThread(new DownloadDoneTask(this, DrawableResources.playIcon), 0l);
    }

    public void showPauseIcon() {
        AppUtils.runOnUiThread(new DownloadDoneTask(this, DrawableResources.pauseIcon), 0l);
    }

    /**
     * Same as showIdle: both queue a reset.
     */
    public void showDownloadIcon() {
        resetState();
    }

    public void showIdle() {
        resetState();
    }

    /**
     * Completion is shown with the play icon.
     */
    public void showCompleted() {
        showPlayIcon();
    }

    public void setIconDrawable(android.graphics.drawable.Drawable drawable) {
        // Queues the given drawable through the same task that the play and pause icons use.
        AppUtils.runOnUiThread(new DownloadDoneTask(this, drawable), 0l);
    }
}
