/*
 * Checks that a lock creates its file, that a second lock on the same held file throws, and that
 * release deletes the file.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FileLockTest {

    @Test
    public void lockHoldsTheFileUntilReleased() throws Exception {
        File dir = Files.createTempDirectory("locks").toFile();
        FileLock lock = new FileLock(dir, ".lck");
        assertTrue(new File(dir, ".lck").exists());
        try {
            new FileLock(dir, ".lck");
            fail("second lock on a held file");
        } catch (Exception expected) {
        }
        lock.release();
        assertFalse(new File(dir, ".lck").exists());
        // A fresh lock works after release.
        new FileLock(dir, ".lck").release();
    }
}
