/*
 * Builds a four-part text from two localized strings, the controller's live URL and its cdnUrl,
 * then copies it to the clipboard and shows a short toast.
 */
package unnamed

import android.view.View

class CopyInfoClickListener : ThrottledClickListener() {
    override fun onThrottledClick(v: View?) {
        val streamInfo = LocaleHelper.getString(2131822061)
        val url = LiveStreamController.getInstance().getLiveUrl()
        val key = LocaleHelper.getString(2131822060)
        val cdn = LiveStreamController.getInstance().cdnUrl

        val shareMessage =
            "$streamInfo\n\n$url\n\n$key\n\n$cdn"

        AppUtils.copyToClipboard(shareMessage)
        AppUtils.showToast(LocaleHelper.getString(2131822081), 0)
    }
}
