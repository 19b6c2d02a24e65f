/*
 * Shows a bottom dialog that plays the audio file at filePath, with a seek bar, a play button and
 * delete and confirm buttons. createView must run before setupViews, which wires the seek bar,
 * creates the ExoPlayerHolder and attaches the button listeners to the inflated binding. Once
 * started, progressUpdater moves the seek bar to the player position every 100 ms; seeking,
 * playback end, back press and setting a dismiss listener each remove it from SmsApp.mainHandler.
 * Going back releases the player, deletes the file and reports onDelete to the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.pelbenix.messenger.app.SmsApp;

import java.io.File;

public class AudioPlayerDialog extends BaseBottomDialog {
    public final String filePath;
    public final Callback2 callback;
    public final Activity activity2;
    public DialogAudioPlayerBinding binding;
    /**
     * Last position chosen on the seek bar, in the player's position units; reset to 0 when
     * playback ends.
     */
    public int position;
    public ExoPlayerHolder player;
    /**
     * Reposts itself on the UI thread after each update, so one start keeps it looping until
     * removed; if reading the position or updating the bar throws, the repost is skipped and the
     * loop stops.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                AudioPlayerDialog.this.binding.seekBar.setProgress((int) AudioPlayerDialog.this.player.getPlayer().getCurrentPosition());
                AppUtils.runOnUIThread(this, 100L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public AudioPlayerDialog(int type, Activity context, String filePath, AudioPlayerDialog.Callback2 callback) {
        super(context);
        this.filePath = filePath;
        this.callback = callback;
        this.activity2 = context;
    }

    @Override
    public View createView() {
        LayoutInflater li = LayoutInflater.from(this.activity2);
        this.binding = DialogAudioPlayerBinding.inflate(li);
        return this.binding.getRoot();
    }

    @Override
    public void setupViews() {
        this.binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            // Pausing while the user drags keeps the player and progressUpdater from moving the
            // thumb under the finger.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                SmsApp.mainHandler.removeCallbacks(AudioPlayerDialog.this.progressUpdater);
                AudioPlayerDialog.this.updatePlayButton(false);
                AudioPlayerDialog.this.player.getPlayer().pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SmsApp.mainHandler.removeCallbacks(AudioPlayerDialog.this.progressUpdater);
                AudioPlayerDialog.this.updatePlayButton(false);
                AudioPlayerDialog.this.position = seekBar.getProgress();
                // This only seeks; nothing here resumes playback.
                AudioPlayerDialog.this.player.getPlayer().seekTo((long) AudioPlayerDialog.this.position);
            }
        });
        this.player = new ExoPlayerHolder(this.activity2, new ExoPlayerHolder.PlayerListener() {
            @Override
            public void onPrepared() {
                // The seek bar range is set from the player's duration once it is prepared, so
                // progress values and seekTo share the player's position units.
                AudioPlayerDialog.this.binding.seekBar.setMax((int) AudioPlayerDialog.this.player.getPlayer().getDuration());
            }

            @Override
            public void onPlaybackEnded() {
                AudioPlayerDialog.this.updatePlayButton(false);
                SmsApp.mainHandler.removeCallbacks(AudioPlayerDialog.this.progressUpdater);
                AudioPlayerDialog.this.binding.seekBar.setProgress(0);
                AudioPlayerDialog.this.position = 0;
            }


        });
        this.binding.playButton.setOnClickListener(new AudioPlayerPlayPauseClickListener(this));
        this.binding.deleteButton.setOnClickListener(new DeleteAudioClickListener(this));
        this.binding.confirmButton.setOnClickListener(new ConfirmAudioClickListener(this));
    }

    /**
     * Each call fetches a fresh drawable and tints it with the current accent colour using SRC_IN,
     * so the icon follows the accent.
     */
    public final void updatePlayButton(boolean play) {
        if (play) {
            Drawable pauseSacleDrawable = AppUtils.getDrawable(this.activity2, 2131231799);
            ImageButton button = this.binding.playButton;
            pauseSacleDrawable.setColorFilter(SmsApp.getAccentColor(), PorterDuff.Mode.SRC_IN);
            button.setImageDrawable(pauseSacleDrawable);
        } else {
            Drawable pauseSacleDrawable = AppUtils.getDrawable(this.activity2, 2131231834);
            ImageButton button = this.binding.playButton;
            pauseSacleDrawable.setColorFilter(SmsApp.getAccentColor(), PorterDuff.Mode.SRC_IN);
            button.setImageDrawable(pauseSacleDrawable);
        }
    }

    @Override
    public void onBackPressed() {
        SmsApp.mainHandler.removeCallbacks(this.progressUpdater);
        this.player.release2();
        // An empty path skips deletion, but the callback is still told onDelete.
        if (!TextUtils.isEmpty(this.filePath)) {
            (new File(this.filePath)).delete();
        }

        this.callback.onDelete();
        super.onBackPressed();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Setting a dismiss listener, not the dismissal itself, is what stops the progress loop
        // and releases the player here.
        super.setOnDismissListener(listener);
        SmsApp.mainHandler.removeCallbacks(this.progressUpdater);
        this.player.release2();
    }

    @Override
    public float getHeightRatio() {
        return 0.2F;
    }

    /**
     * Receiver of the dialog's outcomes; in this class only onDelete is called, on back press.
     */
    public interface Callback2 {
        void onConfirm();

        void onDelete();

        void onDismiss();
    }
}
