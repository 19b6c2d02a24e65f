// Stand-in for Fetch2's com.tonyodev.fetch2.Status (not served by any registry): the state of a download, in Fetch2's order.
package com.tonyodev.fetch2;

public enum Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
