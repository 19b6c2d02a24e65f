// Stand-in for net.gotev.uploadservice.UploadInfo (not served by any registry): progress of one upload.
package net.gotev.uploadservice;

public class UploadInfo {
    private final String uploadId;
    private final long startTime;
    private final long uploadedBytes;
    private final long totalBytes;

    public UploadInfo(String uploadId, long startTime, long uploadedBytes, long totalBytes) {
        this.uploadId = uploadId;
        this.startTime = startTime;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    public String getUploadId() {
        return uploadId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getProgressPercent() {
        return totalBytes == 0 ? 0 : (int) (uploadedBytes * 100 / totalBytes);
    }
}
