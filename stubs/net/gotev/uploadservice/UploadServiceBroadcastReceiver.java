// Stand-in for net.gotev.uploadservice.UploadServiceBroadcastReceiver (not served by any registry): a receiver whose subclasses get the upload status callbacks.
package net.gotev.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UploadServiceBroadcastReceiver extends BroadcastReceiver implements UploadStatusDelegate {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    @Override
    public void onProgress(Context context, UploadInfo uploadInfo) {
    }

    @Override
    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
    }

    @Override
    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
    }

    @Override
    public void onCancelled(Context context, UploadInfo uploadInfo) {
    }
}
