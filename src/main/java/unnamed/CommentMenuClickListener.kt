/*
 * Opens a per-comment action menu when the row's menu view is clicked. The items offered depend on
 * whether the comment's author is the current account's user and on the adapter's isInsertEnabled
 * flag. The chosen item is identified by comparing its label with the localized strings. Reply
 * opens an input dialog answered by InputConfirmListener, delete asks for confirmation through
 * CommentActionListener, and report opens the abuse report dialog.
 */
package unnamed

import com.pelbenix.messenger.R
import android.content.DialogInterface
import android.view.View
import com.pelbenix.messenger.comment.model.CommentModel
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog

class CommentMenuClickListener(
    private val view: View,
    private val holder: CommentAdapter.CommentHolder,
    private val model: CommentModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            val items = mutableListOf<String>()
            // Reply is offered only on other users' comments, and only when insertion is enabled.
            if (model.userId != AccountSession.getInstance(holder.adapter.currentAccount).userId
                && holder.adapter.isInsertEnabled
            )
                items.add(LocaleHelper.getString(R.string.reply))

            // Delete appears on the user's own comments, or on any comment when insertion is
            // enabled; for example, an own comment with insertion disabled shows only delete and
            // report.
            if (model.userId == AccountSession.getInstance(holder.adapter.currentAccount).userId ||
                holder.adapter.isInsertEnabled
            )
                items.add(LocaleHelper.getString(R.string.delete))

            items.add(LocaleHelper.getString(R.string.report))
            val dialog = AlertDialog(view.context, 0)
            dialog.items = items
            dialog.clickListener = DialogInterface.OnClickListener { dialog, which ->
                if (items[which] == LocaleHelper.getString(R.string.reply)) {
                    // The comment is read again at click time from adapterPosition - 1, one below
                    // the adapter position (position 3 reads index 2), instead of being taken from
                    // model.
                    showDialog(holder, holder.adapter.commentModels[holder.adapterPosition - 1] as CommentModel)
                } else if (items[which] == LocaleHelper.getString(R.string.delete)) {
                    val comment = holder.adapter.commentModels[holder.adapterPosition - 1] as CommentModel
                    AlertDialog(holder.itemView.context, 0).apply {
                        title = LocaleHelper.getString(R.string.delete_comment)
                        message = LocaleHelper.getString(R.string.delete_comment_desc)
                        positiveText = LocaleHelper.getString(R.string.delete)
                        positiveListener =  CommentActionListener(holder, comment)
                        negativeText = LocaleHelper.getString(R.string.cancel)
                        negativeListener = null
                        show()
                    }
                } else if (items[which] == LocaleHelper.getString(R.string.report)) {
                    // The report is filed as type "comment" against the current chatroom's id,
                    // with an empty last argument.
                    AbuseReportHelper.showReportDialog(
                        holder.adapter.currentAccount,
                        v!!.context,
                        "comment",
                        ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.id.toString(), ""
                    )
                }
                // Runs after any choice, so the menu closes whichever branch ran.
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun showDialog(holder: CommentAdapter.CommentHolder, model: CommentModel) {
        AlertDialog.InputBuilder(holder.itemView.context).apply {
            setInputLength(2, 70)
            inputType = 81
            setInput(null, model.content, false, InputConfirmListener(holder, model))
            dialog.title = LocaleHelper.getString(R.string.comment_reply)
            setPositiveButton(LocaleHelper.getString(R.string.send), null)
            setNegativeButton(LocaleHelper.getString(R.string.close), DismissClickListener.INSTANCE)
            setCancelable2(false)
            dialog.show()
        }
    }
}
