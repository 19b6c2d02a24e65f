/*
 * Holds internal and external storage directories with their StatFs objects and is shared through
 * one lazily created instance. ensureInitialized resolves the directories once; updateStat then
 * creates or refreshes a StatFs for a given directory.
 */
package unnamed

import android.os.Environment
import android.os.StatFs
import java.io.File
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class StorageInfo {

    @Volatile var internalStat: StatFs? = null
    @Volatile var internalDir: File? = null
    @Volatile var externalStat: StatFs? = null
    @Volatile var externalDir: File? = null
    @Volatile var initialized = false
    val lock: Lock = ReentrantLock()

    /**
     * Uses a double check: the volatile flag skips the lock after the first call, and the second
     * check inside the lock stops two threads from both assigning the directories.
     */
    fun ensureInitialized() {

        if (!initialized) {
            lock.lock()
            try {
                if(!initialized) {
                    internalDir = Environment.getDataDirectory()
                    externalDir = Environment.getExternalStorageDirectory();
                    initialized = true
                }
            }finally {
                lock.unlock()
            }
        }
    }

    /**
     * Reuses the given StatFs through restat when there is one, and otherwise makes a new one. It
     * returns null when the file is null or missing, or when StatFs rejects the path with
     * IllegalArgumentException.
     */
    fun updateStat(stat: StatFs?, file: File?) : StatFs? {
        if (file != null && file.exists()) {
            var newStat: StatFs?
            try {
                if (stat == null) {
                    newStat  = StatFs(file.absolutePath)
                } else {
                    stat.restat(file.absolutePath)
                    newStat = stat
                }
            } catch (e: IllegalArgumentException) {
                newStat = null
            }
            return newStat
        }
        // No directory, or it does not exist
        return null
    }

    enum class StorageType {INTERNAL, EXTERNAL}
    companion object {
        val lazyInstance : Lazy<StorageInfo> = lazy {
            StorageInfo()
        }
    }
}
