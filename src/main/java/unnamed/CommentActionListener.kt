package unnamed

import android.content.DialogInterface
import com.pelbenix.messenger.comment.model.CommentModel

/**
 * The delete confirmation's positive button: deletes the comment through the adapter's delete
 * function.
 */
class CommentActionListener(
    private val holder: CommentAdapter.CommentHolder,
    private val model: CommentModel
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        holder.adapter.deleteComment.invoke(model.id)
        dialog.dismiss()
    }
}
