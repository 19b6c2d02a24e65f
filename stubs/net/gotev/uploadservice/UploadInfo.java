// Stand-in for gotev uploadservice's UploadInfo (not served by any registry).
package net.gotev.uploadservice;

public class UploadInfo {
    private final String uploadId;

    public UploadInfo(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getUploadId() {
        return uploadId;
    }
}
