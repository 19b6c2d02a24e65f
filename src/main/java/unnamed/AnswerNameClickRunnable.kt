package unnamed

import android.view.View
import com.pelbenix.messenger.comment.model.CommentModel

/**
 * Given with a name shown in a comment row: a tagged word in the name acts as a tap on the row,
 * which opens the comment's action list.
 */
class AnswerNameClickRunnable(
    private val view: View,
    private val holder: CommentAdapter.CommentHolder,
    private val model: CommentModel
) : Runnable {

    override fun run() {
        CommentMenuClickListener(view, holder, model).onClick(view)
    }
}
