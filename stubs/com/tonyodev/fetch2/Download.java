// Stand-in for Fetch2's com.tonyodev.fetch2.Download (not served by any registry): a download as the app's engine reports it.
package com.tonyodev.fetch2;

import android.net.Uri;

import unnamed.DownloadEvent;

public interface Download {
    int getId();

    String getUrl();

    String getFile();

    int getGroup();

    long getIdentifier();

    String getTag();

    Status getStatus();

    DownloadEvent getError();

    int getProgress();

    Uri getFileUri();
}
