package unnamed

import com.tonyodev.fetch2.Download

/**
 * Provides download lists read from the database.
 * @param database the database
 */
class DownloadProvider(private val database: SynchronizedDownloadDatabase) {

    /**
     * Loads the downloads for [id] from the database and replaces the entry
     * whose id matches [download] in the returned list. The database is not changed.
     * @param id the id passed to the database lookup
     * @param download the download to put in place of the entry with the same id
     * @return the loaded downloads, with the matching entry replaced if one was found
     */
    fun replaceDownload(id: Int, download: Download): List<Download> {
        // The cast throws ClassCastException unless the database returns an ArrayList; that list
        // is then edited in place.
        val downloads = database.getByGroup(id) as ArrayList<Download>
        // Only the first entry with a matching id is replaced; with no match, indexOfFirst gives
        // -1 and the list comes back as loaded.
        downloads
                .indexOfFirst { it.id == download.id }
                .also { index ->
                    if (index != -1) {
                        downloads[index] = download
                    }
                }
        return downloads
    }

    /**
     * Queries the downloads matching the request while holding the database lock.
     * @param request the request
     * @return the matching downloads
     */
    fun getDownloads(request: SortOrder): List<Download> = synchronized(database.lock) { database.delegate.getPendingSorted(request) }

    fun getByGroup(group: Int): List<Download> = database.getByGroup(group)
}
