// Stand-in for Fetch2's com.tonyodev.fetch2core.DownloadBlock (not served by any registry): one downloaded range of a file.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
