/*
 * Creates the single-stream SoundPool used for call sounds, routed to voice-call audio. Each
 * subclass builds the pool in a different way: Api26 uses audio attributes with
 * voice-communication usage, Api21 uses the voice-call legacy stream type, and Legacy uses the
 * older constructor. createSoundPool builds the pool through the subclass and then attaches the
 * load listener passed at construction, if one was given.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

/**
 * Builds the SoundPool for call sounds on the voice-call stream, in the form the API level allows.
 */
public abstract class SoundPoolFactory {
    public static int flags;
    public static volatile int activeStreamId;

    public final Context context;
    public final SoundPool.OnLoadCompleteListener loadListener;

    public SoundPoolFactory(Context context, SoundPool.OnLoadCompleteListener loadListener) {
        this.context = context;
        this.loadListener = loadListener;
    }

    public abstract SoundPool build();

    /**
     * Callers should use this rather than build, because only this method attaches the load
     * listener.
     */
    public SoundPool createSoundPool() {
        SoundPool pool = build();
        // A null listener is allowed; the pool is then returned without one.
        if (loadListener != null) {
            pool.setOnLoadCompleteListener(loadListener);
        }
        return pool;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static class Api26 extends SoundPoolFactory {
        public Api26(Context context, SoundPool.OnLoadCompleteListener loadListener) {
            super(context, loadListener);
        }

        @Override
        public SoundPool build() {
            // One stream at a time, tagged as voice-communication usage with sonification content.
            return new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()).build();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static class Api21 extends SoundPoolFactory {
        public Api21(Context context, SoundPool.OnLoadCompleteListener loadListener) {
            super(context, loadListener);
        }

        @Override
        public SoundPool build() {
            // Maps onto the voice-call stream through the legacy stream type, with no usage or
            // content type set.
            return new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                    .build()).build();
        }
    }

    public static class Legacy extends SoundPoolFactory {
        public Legacy(Context context, SoundPool.OnLoadCompleteListener loadListener) {
            super(context, loadListener);
        }

        @Override
        @SuppressWarnings("deprecation")
        public SoundPool build() {
            // Arguments are max streams 1, the voice-call stream and sample-rate quality 0.
            return new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);
        }
    }
}
