// Stand-in for gotev uploadservice's UploadServiceBroadcastReceiver (not served by any registry):
// reads the status broadcast's extras "status", "id", "code" and "body" and calls the matching callback.
package net.gotev.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;

public class UploadServiceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !UploadService.getActionBroadcast().equals(intent.getAction())) {
            return;
        }
        UploadInfo info = new UploadInfo(intent.getStringExtra("id"));
        String body = intent.getStringExtra("body");
        ServerResponse response = new ServerResponse(intent.getIntExtra("code", 0),
                body == null ? null : body.getBytes(StandardCharsets.UTF_8));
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

    public void onProgress(Context context, UploadInfo uploadInfo) {
    }

    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
    }

    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
    }

    public void onCancelled(Context context, UploadInfo uploadInfo) {
    }
}
