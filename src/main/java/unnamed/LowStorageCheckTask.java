/*
 * Runnable that measures free space on internal storage and, below 200 MB, posts a one-time true
 * event to the activity's statusLiveData; StorageCheckObserver consumes this kind of event. The
 * stats come from the shared lazily created StorageInfo. They are refreshed under its lock when
 * that lock is free.
 */
package unnamed;

import android.os.Build;
import android.os.StatFs;

import androidx.lifecycle.MutableLiveData;

import com.pelbenix.messenger.activity.MainActivity;

public final class LowStorageCheckTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity2 = activity;
        StorageInfo storageInfo = StorageInfo.Companion.getLazyInstance().getValue();
        StorageInfo.StorageType storageType = StorageInfo.StorageType.INTERNAL;
        // Initialisation happens before the lock attempt as well, so the stats read below exist
        // even when the refresh is skipped.
        storageInfo.ensureInitialized();
        // refresh the cached stats only when no other thread holds the lock
        if (storageInfo.getLock().tryLock()) {
            try {
                storageInfo.ensureInitialized();
                storageInfo.setInternalStat(storageInfo.updateStat(storageInfo.getInternalStat(), storageInfo.getInternalDir()));
                storageInfo.setExternalStat(storageInfo.updateStat(storageInfo.getExternalStat(), storageInfo.getExternalDir()));
            } finally {
                storageInfo.getLock().unlock();
            }
        }
        StatFs statFs;
        if (storageType == StorageInfo.StorageType.INTERNAL) {
            statFs = storageInfo.getInternalStat();
        } else {
            statFs = storageInfo.getExternalStat();
        }
        long availableBytes;
        if (statFs != null) {
            long blockSize;
            long availableBlocks;
            // The long getters exist from API 18; older devices use the int versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } else {
                blockSize = statFs.getBlockSize();
                availableBlocks = statFs.getAvailableBlocks();
            }
            // For example, 4096-byte blocks times 40960 free blocks gives 167,772,160 bytes, which
            // is below the threshold and posts the event.
            availableBytes = blockSize * availableBlocks;
        } else {
            // Missing stats count as zero free bytes, which always triggers the event.
            availableBytes = 0L;
        }
        // less than 200 MB free
        if (availableBytes < 209715200L) {
            MutableLiveData data = activity2.statusLiveData;
            if (data != null) {
                // postValue is usable from a background thread; nothing is posted if the
                // activity's LiveData is null.
                data.postValue(new OneTimeEvent<>(true));
            }
        }
    }

    public LowStorageCheckTask(MainActivity activity) {
        this.activity = activity;
    }
}
