/*
 * Checks the app's Mp3ExtractorsFactory as ExoPlayer uses it. Both createExtractors overloads
 * return one extractor, a generated constant-bitrate file prepares with the expected duration and
 * seeks exactly, and a missing file surfaces as a source error. The playback tests build a
 * SimpleExoPlayer over a ProgressiveMediaSource that reads local files with the factory's
 * extractor. They then pump Robolectric's main looper until the player reports a result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class Mp3ExtractorsFactoryTest {
    /**
     * 100 frames of 1152 samples at 44.1 kHz give 115,200,000 / 44,100 = 2,612 ms in the duration
     * check.
     */
    private static final int FRAMES = 100;

    /** MPEG-1 layer III, 128 kbit/s, 44.1 kHz, no padding: 417-byte frames of 1152 samples. */
    private static File writeMp3(File file) throws Exception {
        // At 128 kbit/s and 44.1 kHz a layer III frame holds 144 × 128,000 / 44,100 ≈ 417.96
        // bytes, truncated to 417 without padding. Only the four header bytes are set; the rest
        // stay zero.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < FRAMES; i++) {
                out.write(frame);
            }
        }
        return file;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Stops at the deadline without failing; the assertions that follow report a timeout.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // The player does its work off the main thread and posts results to the main looper,
            // so each round advances the looper 10 ms and then sleeps briefly.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    @Test
    public void bothOverloadsYieldOneMp3Extractor() {
        Extractor[] plain = Mp3ExtractorsFactory.instance.createExtractors();
        Extractor[] forUri = Mp3ExtractorsFactory.instance.createExtractors(Uri.parse("file:///a.mp3"), Collections.emptyMap());
        assertEquals(1, plain.length);
        assertEquals(1, forUri.length);
        assertTrue(forUri[0] instanceof Mp3Extractor);
    }

    @Test
    public void localFileIsPreparedWithItsDurationAndSeeks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = writeMp3(new File(context.getCacheDir(), "voice.mp3"));
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        player.setMediaSource(new ProgressiveMediaSource.Factory(new FileDataSource.Factory(), Mp3ExtractorsFactory.instance)
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(file))));
        player.prepare();
        idleUntil(() -> player.getDuration() != C.TIME_UNSET);
        // The 30 ms tolerance leaves room for how the extractor estimates the length.
        assertEquals(FRAMES * 1152 * 1000L / 44100, player.getDuration(), 30);
        player.seekTo(1000);
        // The player was prepared but never started, so after the seek its position stays at
        // exactly 1000.
        idleUntil(() -> player.getCurrentPosition() == 1000);
        assertEquals(1000, player.getCurrentPosition());
        player.release();
    }

    @Test
    public void missingFileReportsAnError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "missing.mp3");
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        // A one-element array holds the error, since the anonymous listener can only write through
        // a captured final reference.
        final ExoPlaybackException[] error = new ExoPlaybackException[1];
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(ExoPlaybackException e) {
                error[0] = e;
            }
        });
        player.setMediaSource(new ProgressiveMediaSource.Factory(new FileDataSource.Factory(), Mp3ExtractorsFactory.instance)
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(file))));
        player.prepare();
        idleUntil(() -> error[0] != null);
        assertNotNull(error[0]);
        // TYPE_SOURCE marks a failure loading the media, here opening a file that was never
        // written.
        assertEquals(ExoPlaybackException.TYPE_SOURCE, error[0].type);
        player.release();
    }
}
