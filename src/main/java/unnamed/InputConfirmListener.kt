/*
 * Handles the reply dialog's confirm action: usable text goes, with the comment's id, to the
 * adapter's commentAnswer callback, and the dialog closes.
 */
package unnamed

import com.pelbenix.messenger.R
import android.content.DialogInterface
import com.pelbenix.messenger.comment.model.CommentModel
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog

class InputConfirmListener(
    private val holder: CommentAdapter.CommentHolder,
    private val model: CommentModel
) : AlertDialog.OnInputListener {

    override fun onInputConfirmed(dialog: DialogInterface, input: CharSequence) {
        // Only the check trims the text; "  hi " passes and is sent untrimmed, while blank input
        // shows a toast and keeps the dialog open.
        if (input.toString().trim().isNotEmpty()) {
            holder.adapter.commentAnswer.invoke(model.id, input.toString())
            (dialog as AlertDialog).dismiss()
        } else {
            AppUtils.showToast(R.string.enter_value)
        }
    }
}
