// Stand-in for Fetch2's com.tonyodev.fetch2.database.DownloadInfo (not served by any registry): the stored row of a download.
package com.tonyodev.fetch2.database;

import android.net.Uri;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import unnamed.DownloadEvent;
import unnamed.EnqueueAction;

public class DownloadInfo implements Download {
    public int id;
    public String url = "";
    public String file = "";
    public int group;
    public long identifier;
    public String tag;
    public Status status = Status.NONE;
    public DownloadEvent error = DownloadEvent.NONE;
    public long downloaded;
    public long total = -1L;
    public EnqueueAction enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY;
    public long created = System.currentTimeMillis();

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getFile() {
        return file;
    }

    @Override
    public int getGroup() {
        return group;
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public DownloadEvent getError() {
        return error;
    }

    @Override
    public int getProgress() {
        if (total < 1L) {
            return -1;
        } else if (downloaded < 1L) {
            return 0;
        } else if (downloaded >= total) {
            return 100;
        }
        return (int) (downloaded * 100L / total);
    }

    @Override
    public Uri getFileUri() {
        return file.startsWith("content://") || file.startsWith("file://") ? Uri.parse(file) : Uri.fromFile(new java.io.File(file));
    }
}
