/*
 * Checks where the network sticker cache writes a downloaded body and under what name, and how a
 * file name picks the cache's format.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class LottieNetworkFileCacheTest {
    @Test
    public void downloadedStickerIsWrittenToTempCacheFile() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        LottieNetworkFileCache cache = new LottieNetworkFileCache(new ContextHolder(context));
        byte[] body = ResultTaskTest.STICKER.getBytes("UTF-8");
        File file = cache.writeCacheFile("https://stickers.local/a-1.json", new ByteArrayInputStream(body), FileFormat.JSON);
        assertEquals("lottie_cache_httpsstickerslocala1json.temp.json", file.getName());
        assertEquals(new File(context.getCacheDir(), "lottie_network_cache"), file.getParentFile());
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void formatFollowsExtension() {
        assertEquals(FileFormat.ZIP, FileFormat.forFile("pack.zip"));
        // A .tgs sticker is read as JSON, not as an archive.
        assertEquals(FileFormat.JSON, FileFormat.forFile("pack.tgs"));
    }
}
