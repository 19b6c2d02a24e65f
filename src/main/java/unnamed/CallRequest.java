/*
 * Immutable holder for one call's parameters: its number, its mobile string, a user id and whether
 * it is video.
 */
package unnamed;

public class CallRequest {
    public final String number;
    public final String mobile;
    public final int userId;
    public final boolean isVideo;

    public CallRequest(String number, String mobile, int userId, boolean isVideo) {
        this.number = number;
        this.mobile = mobile;
        this.userId = userId;
        this.isVideo = isVideo;
    }
}
