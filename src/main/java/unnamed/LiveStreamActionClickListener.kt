/*
 * Handles clicks on the livestream settings screen according to the kind fixed at construction.
 * Kinds 0 and 1 check one of the two source radio buttons. Kinds 2 and 3 copy the URL or key
 * field's text to the clipboard.
 */
package unnamed

import com.pelbenix.messenger.R
import android.view.View

import com.pelbenix.messenger.components.CustomRadioButton
import com.pelbenix.messenger.components.CustomTextView

/**
 * fragment is typed Any and is cast to LiveStreamSettingsFragment in each handled branch, so any
 * other type throws ClassCastException on the first click.
 */
class LiveStreamActionClickListener(private val kind: Int, private val fragment: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Checking a radio button in code fires the group's check-change listener, which
            // starts the same source switch as tapping the button itself.
            0 -> {
                ((fragment as LiveStreamSettingsFragment).findCachedViewById(R.id.camera_rbtn) as CustomRadioButton).isChecked = true
            }
            1 -> {
                ((fragment as LiveStreamSettingsFragment).findCachedViewById(R.id.ext_src_rbtn) as CustomRadioButton).isChecked = true
            }
            2 -> {
                // An empty field copies nothing and shows no toast, for example after a switch
                // back to the camera has set the field to "".
                if (((fragment as LiveStreamSettingsFragment).findCachedViewById(R.id.ext_url_tv) as CustomTextView).text.length > 0) {
                    AppUtils.copyToClipboard((fragment.findCachedViewById(R.id.ext_url_tv) as CustomTextView).text.toString())
                    AppUtils.showToast(LocaleHelper.getString(2131822081), 0)
                }
            }
            3 -> {
                if (((fragment as LiveStreamSettingsFragment).findCachedViewById(R.id.ext_key_tv) as CustomTextView).text.length > 0) {
                    AppUtils.copyToClipboard((fragment.findCachedViewById(R.id.ext_key_tv) as CustomTextView).text.toString())
                    AppUtils.showToast(LocaleHelper.getString(2131822081), 0)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
