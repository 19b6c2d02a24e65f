/*
 * Shared save handler that passes the image URI and caption to the account's gallery manager as an
 * upload of type "image" with the send-to-self flag; any exception is printed and not rethrown.
 */
package unnamed;

import android.net.Uri;

public final class ImageSaveListener implements ImagePreviewFragment.OnImageSaveListener {
    public static final ImageSaveListener instance = new ImageSaveListener();

    @Override
    public final void save(String url, String caption, boolean sendToSelf) {
        String tag = MediaPickerFragment.TAG;

        try {
            // Save the image
            GalleryManager.Companion.getInstance(BaseFragment.accountId)
                    .queueVideoUpload(Uri.parse(url), caption,
                            "image", sendToSelf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
