package unnamed;

import android.media.SoundPool;

/**
 * Plays a dial pad click as soon as its sample has loaded, so the first press is heard too.
 */
public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final SoundPlayer player;

    public SoundLoadCompleteListener(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) {
            soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }
}
