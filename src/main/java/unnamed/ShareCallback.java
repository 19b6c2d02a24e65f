/*
 * Implements ShareTask.ShareCallbackListener by holding the ShareClickListener it was given, and
 * adds no behavior of its own.
 */
package unnamed;

public class ShareCallback implements ShareTask.ShareCallbackListener {
    public final ShareClickListener clickListener;

    public ShareCallback(ShareClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
