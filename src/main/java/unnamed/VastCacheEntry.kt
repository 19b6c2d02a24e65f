/*
 * Holds at most one entry for each index 0 to 2. Each entry looks up its AccountPreferences again
 * on every read.
 */
package unnamed

class VastCacheEntry private constructor(val index: Int) {
    val prefs: AccountPreferences
        get() = AccountPreferences.getInstance(index)

    companion object {
        private val entries = arrayOfNulls<VastCacheEntry>(3)

        @JvmStatic
        operator fun get(index: Int): VastCacheEntry = synchronized(this) {
            // An index outside 0..2 throws ArrayIndexOutOfBoundsException.
            entries[index] ?: VastCacheEntry(index).also { entries[index] = it }
        }
    }
}
