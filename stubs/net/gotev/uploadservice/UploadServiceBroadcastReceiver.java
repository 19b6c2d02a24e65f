// Stand-in for net.gotev.uploadservice.UploadServiceBroadcastReceiver (not served by any registry): a receiver whose subclasses get the upload status callbacks.
package net.gotev.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;

public class UploadServiceBroadcastReceiver extends BroadcastReceiver implements UploadStatusDelegate {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !UploadService.getActionBroadcast().equals(intent.getAction())) {
            return;
        }
        // Reads the upload from separate plain extras and builds the error from the body text,
        // unlike the library, which carries them in one parcelable broadcast-data extra.
        UploadInfo info = new UploadInfo(intent.getStringExtra("id"), intent.getLongExtra("startTime", 0),
                intent.getLongExtra("uploadedBytes", 0), intent.getLongExtra("totalBytes", 0));
        String body = intent.getStringExtra("body");
        ServerResponse response = new ServerResponse(intent.getIntExtra("code", 0),
                body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
        String status = intent.getStringExtra("status");
        if ("progress".equals(status)) {
            onProgress(context, info);
        } else if ("error".equals(status)) {
            onError(context, info, response, new Exception(body));
        } else if ("completed".equals(status)) {
            onCompleted(context, info, response);
        } else if ("cancelled".equals(status)) {
            onCancelled(context, info);
        }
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
