// Stand-in for opuslib's OpusPlayer (not served): without the native decoder it never plays.
// state: 0 idle, 1 playing, 2 paused.
package unnamed;

import android.media.AudioTrack;

import java.util.concurrent.locks.ReentrantLock;

import top.oply.opuslib.OpusTool;

public class OpusPlayer {
    private static volatile OpusPlayer instance;

    public volatile int state = 0;
    public AudioTrack player;
    public final ReentrantLock lock = new ReentrantLock();
    public final OpusTool opusFile = new OpusTool();

    public static OpusPlayer getInstance() {
        if (instance == null) {
            synchronized (OpusPlayer.class) {
                if (instance == null) {
                    instance = new OpusPlayer();
                }
            }
        }
        return instance;
    }

    public void open(String path) {
        // Only sets state from the open result; unlike opuslib's player, no decoding thread or
        // AudioTrack output starts.
        state = opusFile.openOpusFile(path) != 0 ? 1 : 0;
    }

    public boolean isPlaying() {
        return state == 1;
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
        state = 0;
    }
}
