// Stand-in for Fetch2's com.tonyodev.fetch2.Request (not served by any registry): what to download where; its id comes from url and file.
package com.tonyodev.fetch2;

import unnamed.EnqueueAction;
import unnamed.Priority;

public class Request {
    public final String url;
    public final String file;
    public final int id;
    public long identifier;
    public int groupId;
    public String tag;
    public Priority priority = Priority.NORMAL;
    public int autoRetryMaxAttempts;
    public EnqueueAction enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = (url.hashCode() * 31) + file.hashCode();
    }

    public int getId() {
        return id;
    }
}
