/*
 * Handles the server reply to deleting a comment. On success it asks ActivityFragment to reload
 * the comments, then finds the comment by id and posts a task that removes it from the list and
 * its row. On failure it shows any server message and reloads.
 */
package unnamed

import com.pelbenix.messenger.comment.model.CommentModel
import org.json.JSONObject

class DeleteCommentCallback(
        val fragment: ActivityFragment,
        val commentId: String
) : ApiClient.ResponseCallback {

    override fun onSuccess(result: ApiResult) {
        ActivityFragment.reloadComments(fragment)

        (0 until fragment.comments.size).forEach { i ->
            if (fragment.comments[i] is CommentModel && (fragment.comments[i] as CommentModel).id
                    == commentId) {
                val c = i
                AppUtils.postDelayed(object : Runnable {
                    override fun run() {
                        fragment.comments.removeAt(c)
                        // The removed row's adapter position is the list index plus one.
                        fragment.adapter!!.notifyItemRemoved(c + 1)
                    }
                }, 0)
                return
            }
        }
    }

    override fun onFailure(resp: ApiResult) {
        try {
            val obj = JSONObject(resp.message)
            if (obj.has("message") && obj["message"] is String) {
                AppUtils.showToast(obj.getString("message"), 0)
            }
        } catch (e: Exception) {
            AppUtils.logError(Exception("CommentFragment->deleteComment->Failed-> $e"))
        }
        ActivityFragment.reloadComments(fragment)
    }

}
