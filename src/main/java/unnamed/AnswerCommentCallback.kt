/*
 * Handles the server reply to answering a comment. A success body with JSON code 200 leads to the
 * matching comment, found by id, getting the answer text and the current time through a posted
 * task that also refreshes its row. A failure shows the server's message or a generic error toast.
 * Either path then has ActivityFragment reload the comments.
 */
package unnamed

import com.pelbenix.messenger.R
import com.pelbenix.messenger.comment.model.CommentModel
import org.json.JSONObject

class AnswerCommentCallback(
        val fragment: ActivityFragment,
        val commentId: String,
        val answerText: String
) : ApiClient.ResponseCallback {

    override fun onSuccess(message: ApiResult) {
        try {
            if (message.message.isNotEmpty()) {
                val jsonObject = JSONObject(message.message)
                // Only an explicit code of 200 counts; an empty body, a missing code or any other
                // value leaves the list untouched but still reaches the reload below.
                if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                    for (i in 0 until fragment.comments.size) {
                        if (fragment.comments[i] is CommentModel && (fragment.comments[i] as CommentModel).id
                                == commentId) {
                            val c = i;

                            AppUtils.postDelayed(object : Runnable{
                                override fun run(){
                                    (fragment.comments[c] as CommentModel).reply = answerText
                                    (fragment.comments[c] as CommentModel).replyDate = System.currentTimeMillis()
                                    // The adapter position is the list index plus one, so a match
                                    // at index 3 refreshes row 4.
                                    fragment.adapter?.notifyItemChanged(c + 1)
                                }
                            },0);

                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logError(Exception("CommentFragment->comments/answer.json->Success-> $e"))
        }
        ActivityFragment.reloadComments(fragment)
    }

    override fun onFailure(resp: ApiResult) {
        try {
            val obj = JSONObject(resp.message)
            if (obj.has("message") && obj["message"] is String) {
                AppUtils.showToast(obj.getString("message"), 0)
            } else {
                AppUtils.showToastRes(R.string.error)
            }
        } catch (e: Exception) {
            AppUtils.logError(Exception("CommentFragment->comments/answer.json->Failed-> $e"))
        }
        ActivityFragment.reloadComments(fragment)
    }

}
