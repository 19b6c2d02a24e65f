/*
 * Runnable that reports an upload's progress. It refreshes uploads, updates the receiver's
 * notification status, and may post a progress event. The upload id carries two comma-separated
 * parts: a job id and an integer notification id.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.util.UploadReceiver;

import net.gotev.uploadservice.UploadInfo;

public final class ProgressListener implements Runnable {
    public ProgressListener(
        UploadReceiver uploadreceiver,
        UploadInfo uploadinfo) {
        receiver = uploadreceiver;
        uploadInfo = uploadinfo;
    }

    @Override
    public final void run() {
        UploadReceiver uploadreceiver = receiver;
        UploadInfo uploadinfo = uploadInfo;
        uploadreceiver.getClass();
        uploadinfo.getUploadId();
        // Upload id 123,7 gives job id 123 and notification id 7. An id without a comma, or with a
        // non-numeric second part, throws here, outside the try.
        String jobId = uploadinfo.getUploadId().split(",")[0];
        int notificationId = Integer.parseInt(uploadinfo.getUploadId().split(",")[1]);
        float progressPercent = uploadinfo.getProgressPercent();
        uploadinfo.getStartTime();
        Object executor = AppUtils.executor;
        System.currentTimeMillis();
        AppUtils.refreshUploads();
        uploadinfo.getProgressPercent();
        // A failing status update is swallowed, so the event below is still posted.
        try {
            uploadreceiver.updateUploadStatus(notificationId, jobId, String.valueOf(progressPercent));
        } catch (Exception exception) {
            exception.toString();
        }
        // All-digit job ids post an event keyed by the job id, and ids starting with GalleryJob
        // use the full upload id. Any other job posts nothing.
        if (TextUtils.isDigitsOnly(jobId)) {
            UploadEvent uploadevent = new UploadEvent(jobId);
            uploadevent.status = 0;
            uploadevent.progress = progressPercent;
            SmsApp.postEventIfActive(notificationId, uploadevent);
        } else {
            if (jobId.startsWith("GalleryJob")) {
                UploadEvent uploadevent = new UploadEvent(uploadinfo.getUploadId());
                uploadevent.status = 0;
                uploadevent.progress = progressPercent;
                SmsApp.postEventIfActive(notificationId, uploadevent);
            }
        }
    }

    public final UploadReceiver receiver;
    public final UploadInfo uploadInfo;
}
