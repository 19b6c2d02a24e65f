/*
 * Takes an exclusive lock on a file in a given directory through FileChannel.tryLock, reached by
 * reflection. If the lock class is present, construction either holds the lock or throws. release
 * undoes everything in order: it releases the lock, closes the file and deletes it. It can be
 * called more than once, because each step nulls its field.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;

public class FileLock {
    public FileLock(File lock, String name) throws Exception {
        lockFile = new File(lock, name);
        // If the nio lock class is missing, no file is opened and the object is built with only
        // lockFile set.
        if (ReflectionUtils.isClassAvailable("java.nio.channels.FileLock")) {
            try {
                // the channel and its lock are reached through reflection
                randomAccessFile = new RandomAccessFile(lockFile, "rw");
                Object channel = randomAccessFile.getClass().getMethod("getChannel").invoke(randomAccessFile);
                // tryLock returns null when another program holds the lock; the reflection errors
                // caught below are also treated as a failed lock.
                fileLock = channel.getClass().getMethod("tryLock").invoke(channel);
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException
                    | InvocationTargetException ignored) {
                fileLock = null;
            }
            if (fileLock == null) {
                // Closes the file before throwing, so a failed attempt leaves nothing open behind;
                // the file itself is kept, since another holder may still be using it.
                lockFile = null;
                release();
                throw new Exception("Problem obtaining file lock");
            }
        }
    }

    public File lockFile;
    public RandomAccessFile randomAccessFile;
    public Object fileLock;


    public void release() {
        try {
            if (fileLock != null) {
                // The lock is released before the file is closed, and any error here is ignored so
                // closing still happens.
                fileLock.getClass().getMethod("release").invoke(fileLock);
                fileLock = null;
            }
        } catch (Exception ignored) {
        }
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException ignored) {
            }
            randomAccessFile = null;
        }
        if (lockFile != null && lockFile.exists()) {
            lockFile.delete();
        }
        lockFile = null;
    }
}
