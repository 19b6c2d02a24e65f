// Stand-in for Fetch2's com.tonyodev.fetch2.database.DownloadInfo (not served by any registry): the stored row of a download.
package com.tonyodev.fetch2.database;

import com.tonyodev.fetch2.Download;

public class DownloadInfo implements Download {
}
