/*
 * Shows a message's video inline in a chat cell and plays it muted once its progress reaches 100.
 * createViews builds, only once, a rounded container holding a TextureView, a thumbnail drawn over
 * it and a hidden circular progress bar, plus a caption showing title and artist. When the
 * texture's surface appears, PlayerHost creates a MediaPlayer bound to it. updateProgress(100)
 * then sets the message uri as the source and starts playback, or sets pendingPlay so the surface
 * callback does it later. Destroying the surface releases the player and surface and shows the
 * thumbnail again.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.RoundFrameLayout;
import com.pelbenix.messenger.demo.cell.customView.CustomImageView;
import com.pelbenix.messenger.view.CircleProgressBar;

import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

public class VideoCellHelper {
    public CustomImageView thumbnail;
    public BaseCell cell;
    public CustomTextView durationText;
    public RoundFrameLayout container;
    public CircleProgressBar progressBar;
    public MediaPlayer mediaPlayer;
    public TextureView textureView;
    public int progressPercent = 0;
    public Timer progressTimer;
    /**
     * Last volume requested through setVolume, or 0 when a new player is created.
     * onEventMainThread acts only when it is exactly 1.0.
     */
    public float volume;
    /**
     * Set when progress reaches 100 before a player exists. The next surface-available callback
     * clears it and replays updateProgress(100).
     */
    public boolean pendingPlay = false;

    /**
     * Surface listener attached to the TextureView. It owns the Surface wrapper and ties the
     * player's lifetime to the texture's.
     */
    public class PlayerHost implements TextureView.SurfaceTextureListener {
        public final VideoCellHelper helper = VideoCellHelper.this;
        private Surface surface;

        public PlayerHost() {
        }

        @Override // android.view.TextureView.SurfaceTextureListener
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            try {
                // A new player is created each time the surface appears. volume is zeroed so that
                // setVolume and onEventMainThread see the muted state.
                VideoCellHelper.this.mediaPlayer = new MediaPlayer();
                VideoCellHelper.this.volume = 0.0f;
                if (VideoCellHelper.this.mediaPlayer != null) {
                    VideoCellHelper.this.mediaPlayer.setVolume(0.0f, 0.0f);
                }
                VideoCellHelper.this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                surface = new Surface(surfaceTexture);
                VideoCellHelper.this.mediaPlayer.setSurface(surface);
                VideoCellHelper.this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
                VideoCellHelper.this.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the player is set up, so that updateProgress(100) takes its playback
            // branch instead of setting pendingPlay again.
            if (VideoCellHelper.this.pendingPlay) {
                VideoCellHelper.this.pendingPlay = false;
                VideoCellHelper.this.updateProgress(100);
            }
            // The isRegistered check stops a second surface-available callback from registering
            // this helper twice.
            if (!SmsApp.getImageLoader().isRegistered(VideoCellHelper.this)) {
                SmsApp.getImageLoader().register(VideoCellHelper.this);
            }
        }

        @Override // android.view.TextureView.SurfaceTextureListener
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            SmsApp.getImageLoader().unregister(VideoCellHelper.this);
            // stop is wrapped so that reset and release still run when it throws
            // IllegalStateException. The field is then nulled so later calls see no player.
            if (VideoCellHelper.this.mediaPlayer != null) {
                try {
                    VideoCellHelper.this.mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                VideoCellHelper.this.mediaPlayer.reset();
                VideoCellHelper.this.mediaPlayer.release();
                VideoCellHelper.this.mediaPlayer = null;
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            // The thumbnail is shown again over the empty texture. Returning true lets the
            // TextureView release the SurfaceTexture itself.
            VideoCellHelper.this.thumbnail.setVisibility(View.VISIBLE);
            return true;
        }

        @Override // android.view.TextureView.SurfaceTextureListener
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override // android.view.TextureView.SurfaceTextureListener
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    }

    public VideoCellHelper(BaseCell baseCell) {
        this.cell = baseCell;
        bind();
    }

    /**
     * Builds or reattaches the views and schedules DeferredCallback on the UI thread with no
     * delay. It then fills the caption as "title - artist"; a failure such as missing tags is
     * printed and the caption keeps its old text. The cell is tagged with the message id as a
     * Long.
     */
    public void bind() {
        createViews();
        AppUtils.scheduleOnUi(new DeferredCallback(this), 0L);
        try {
            this.durationText.setText(this.cell.message.fileModel.getTags().getTitle() + " - " + this.cell.message.fileModel.getTags().getArtist());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseCell baseCell = this.cell;
        baseCell.setTag(Long.valueOf(baseCell.message.id));
    }

    /**
     * Runs on the main thread, like the surface callbacks; the player is read once into a local
     * before the check and call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void askToPauseVideo(PauseVideoEvent pauseVideoEvent) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            pauseVideoEvent.getClass();
            mediaPlayer.pause();
        }
    }

    /**
     * Does nothing while no player exists, for example before the surface appears or after it is
     * destroyed.
     */
    public final void setPlaying(boolean play) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            if (play) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
    }

    @SuppressLint({"RtlHardcoded"})
    public final void createViews() {
        BaseCell baseCell = this.cell;
        AppUtils.bindAccount(baseCell.accountId, baseCell.message);
        if (this.container == null) {
            RoundFrameLayout roundFrameLayout = new RoundFrameLayout(this.cell.getContext());
            this.container = roundFrameLayout;
            roundFrameLayout.setOnClickListener(new AudioPlayClickListener(this));
            TextureView textureView = new TextureView(this.cell.getContext());
            this.textureView = textureView;
            textureView.setSurfaceTextureListener(new PlayerHost());
            // Children are stacked in the order texture, thumbnail, progress bar, so the thumbnail
            // draws over the video and the bar draws over both.
            this.container.addView(this.textureView, LayoutHelper.createFrame(this.cell.message.getWidth(), this.cell.message.getHeight(), Gravity.CENTER));
            BaseCell baseCell2 = this.cell;
            // The fifth argument is cell.balloonIsCompact only when the cell has no link view, no
            // name view and a replyId of 0 or less; otherwise it is 0.
            CustomImageView customImageView = new CustomImageView(this.cell.getContext(), AppUtils.dp(this.cell.message.getWidth()), AppUtils.dp(this.cell.message.getHeight()), (baseCell2.linkView == null && baseCell2.nameView == null && baseCell2.message.replyId <= 0) ? this.cell.balloonIsCompact : 0.0f, this.cell.isCompactLayout(), this::refreshThumbnail);
            this.thumbnail = customImageView;
            this.container.addView(customImageView, LayoutHelper.createFrame(this.cell.message.getWidth(), this.cell.message.getHeight(), Gravity.CENTER));
            CircleProgressBar circleProgressBar = new CircleProgressBar(this.cell.getContext());
            this.progressBar = circleProgressBar;
            circleProgressBar.setProgressWithAnimation(0.0f);
            // A maximum of 100 matches the percent scale that updateProgress uses; the bar starts
            // hidden.
            this.progressBar.setMax(100);
            this.progressBar.setStrokeWidth(10.0f);
            this.progressBar.setColor(SmsApp.getPrimaryColor());
            this.progressBar.setVisibility(View.GONE);
            this.container.addView(this.progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        if (this.cell.mediaContainer.indexOfChild(this.container) == -1) {
            BaseCell baseCell3 = this.cell;
            baseCell3.mediaContainer.addView(this.container, LayoutHelper.createFrame(baseCell3.message.getWidth(), this.cell.message.getHeight(), Gravity.CENTER));
        }
        if (this.durationText == null) {
            CustomTextView customTextView = new CustomTextView(this.cell.getContext());
            this.durationText = customTextView;
            customTextView.setBackground(AppUtils.getDrawable(this.cell.getContext(), R.drawable.gradiant_video));
            this.durationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
            // -1 is the colour int for opaque white.
            this.durationText.setTextColor(-1);
            this.durationText.setTypeface(FontManager.getTypeface(5));
            this.durationText.setPadding(AppUtils.dpFloat(5.0f), 0, AppUtils.dpFloat(5.0f), 0);
            this.durationText.setGravity(Gravity.CENTER);
        }
        if (this.cell.mediaContainer.indexOfChild(this.durationText) == -1) {
            this.cell.mediaContainer.addView(this.durationText, LayoutHelper.createFrameWithMargins(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM, 3, 3, 3, 3));
        }
        // The thumbnail is made visible on every call, including when updateProgress rebuilds the
        // views for a pending play.
        this.thumbnail.setVisibility(View.VISIBLE);
    }

    public void refreshThumbnail() {
        cell.refreshImage(thumbnail);
    }

    public final boolean isPlaying() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Progress is a percent. A value of 42 shows "Title - Artist - %42", anything above 100 shows
     * %100, and exactly 100 drops the percent and starts playback. Any exception, including a
     * missing tag, is printed and the caption stays as it was.
     */
    public void updateProgress(int progress) {
        try {
            if (progress > 100) {
                this.durationText.setText(this.cell.message.fileModel.getTags().getTitle().concat(" - ").concat(this.cell.message.fileModel.getTags().getArtist()).concat(" - %").concat("100"));
            } else if (progress == 100) {
                if (this.mediaPlayer != null) {
                    try {
                        // Loads the message uri and prepares it synchronously on this thread
                        // before starting. A failure is printed, and the caption is still updated
                        // below.
                        this.mediaPlayer.setDataSource(this.cell.message.uri);
                        this.mediaPlayer.prepare();
                        this.mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no player yet, the surface callback will replay this call once the
                    // surface is available. createViews re-adds the container if it has left the
                    // cell.
                    this.pendingPlay = true;
                    createViews();
                }
                this.textureView.requestFocus();
                this.durationText.setText(this.cell.message.fileModel.getTags().getTitle().concat(" - ").concat(this.cell.message.fileModel.getTags().getArtist()));
            } else {
                this.durationText.setText(this.cell.message.fileModel.getTags().getTitle().concat(" - ").concat(this.cell.message.fileModel.getTags().getArtist()).concat(" - %").concat(String.valueOf(progress)));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void setVolume(float volume) {
        // The value is stored even without a player, although a newly created player resets it to
        // 0.
        this.volume = volume;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessagePlayEvent videoEndEvent) {
        // Acts only while playing at exactly full volume 1.0. It cancels progressTimer, hides and
        // zeroes the progress bar, then mutes and seeks to 0. The player is not paused, so it
        // keeps playing muted from the start.
        if (!isPlaying() || this.volume != 1.0f) {
            return;
        }
        Timer timer = this.progressTimer;
        if (timer != null) {
            timer.cancel();
        }
        CircleProgressBar circleProgressBar = this.progressBar;
        if (circleProgressBar != null) {
            circleProgressBar.setVisibility(View.GONE);
            this.progressBar.setProgressWithAnimation(0.0f);
        }
        setVolume(0.0f);
        this.mediaPlayer.seekTo(0);
    }
}
