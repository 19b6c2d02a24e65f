/*
 * Plays a looping ringtone with the application context and holds a vibrator for alerts.
 * createPlayer configures a MediaPlayer but neither starts it nor stores it in mediaPlayer. stop
 * and the error listener both post a MediaSessionReleaseTask, release the current player and set
 * the field to null.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;

import java.io.IOException;

public class RingtonePlayer {
    public final Context context;
    public final Vibrator vibrator;

    public MediaSessionCompat mediaSession;
    /**
     * volatile, so a null written by the error listener or by stop is seen by other threads.
     */
    public volatile MediaPlayer mediaPlayer;
    /**
     * Android vibration patterns start with a delay and then alternate on and off: no delay, 1000
     * ms on, 1000 ms off.
     */
    public static final long[] VIBRATION_PATTERN = {0, 1000, 1000};

    public RingtonePlayer(Context context) {
        // Only the application context is kept, so the player does not hold onto the caller's
        // activity.
        this.context = context.getApplicationContext();
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public class PlayerErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            String syntax = "onError(" + mp + ", " + what + ", " + extra;
            AppUtils.postDelayed(new MediaSessionReleaseTask(RingtonePlayer.this), 0L);
            mp.release();
            mediaPlayer = null;
            // Returning false tells MediaPlayer the error was not handled, so it also calls any
            // completion listener.
            return false;
        }
    }

    public final MediaPlayer createPlayer(@NonNull Uri uri) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setOnErrorListener(new PlayerErrorListener());
            mp.setDataSource(context, uri);
            mp.setLooping(true);
            // API 21 and below use the legacy ring stream. Newer versions use attributes that mark
            // the sound as voice call signalling.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mp.setAudioStreamType(AudioManager.STREAM_RING);
            } else {
                mp.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                        .build());
            }
            return mp;
        } catch (IOException e) {
            // If setDataSource fails, the player is released and null is returned, so callers must
            // check the result.
            mp.release();
            return null;
        }
    }

    public void stop() {
        AppUtils.postDelayed(new MediaSessionReleaseTask(this), 0L);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The vibrator is cancelled even when no player was running.
        vibrator.cancel();
    }
}
