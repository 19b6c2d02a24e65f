/*
 * Serves as the lazy initializer for DownloadManager's singleton; each invoke builds a new
 * manager.
 */
package com.pelbenix.messenger.view

object DownloadManagerInitializer : Function0<DownloadManager> {
    override fun invoke(): DownloadManager = DownloadManager()
}
