/*
 * Drives the comment list for one chat room. Row 0 is always an input row for writing a comment,
 * and every later row shows the element at position - 1 of commentModels: a CommentModel gets a
 * comment card, and any other object gets a footer. An empty list instead gets a single
 * empty-state row after the input row. getItemViewType picks the row kind, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills comment cards, adding the room's reply
 * under a comment when one exists. Trimmed input text goes to the sendComment callback. The input
 * row is registered through SmsApp.getImageLoader() only while attached, and its @Subscribe
 * handlers redraw the current user's profile.
 */
package unnamed

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.comment.model.CommentModel
import com.pelbenix.messenger.components.CustomButton
import com.pelbenix.messenger.components.CustomEditText
import com.pelbenix.messenger.components.CustomImageView
import com.pelbenix.messenger.components.CustomTextView
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView
import com.pelbenix.messenger.gallery_profile.FooterView
import com.pelbenix.messenger.gallery_profile.NoContentView
import com.pelbenix.messenger.model.ChatroomModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * currentAccount selects which AccountSession and ContactsController instance supply the user id
 * and profile. commentModels is read on every call and the adapter never notifies itself, so a
 * caller that replaces or changes the list must notify the adapter.
 */
class CommentAdapter(
    var currentAccount: Int, 
    val currentChatRoom: ChatroomModel, 
    var isInsertEnabled: Boolean, 
    var commentModels: List<Any>, 
    val sendComment: (String) -> Unit, 
    val deleteComment: (String) -> Unit, 
    val commentAnswer: (String, String) -> Unit
) : RecyclerView.Adapter<CommentAdapter.BaseCommentHolder>() {
    /**
     * These values are returned by getItemViewType and compared in onCreateViewHolder,
     * onBindViewHolder and the attach callbacks, so each must stay distinct.
     */
    private val TYPE_COMMENT = 1
    private val TYPE_INSERT = 2
    private val TYPE_FOOTER = 3
    private val TYPE_EMPTY = 4

    /**
     * Plain holder for the empty-state and footer rows, which need no binding; also the common
     * type this adapter is declared over.
     */
    open class BaseCommentHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Card for one comment plus an optional reply; the styling in init runs once per created
     * holder, not on each bind.
     */
    inner class CommentHolder(view: View) : BaseCommentHolder(view) {
        val adapter: CommentAdapter get() = this@CommentAdapter

        init {
            itemView.findViewById<EmojiTextView>(ViewIds.tvNameComment).setTextColor(ThemeColors.getColor("listTitle"))
            itemView.findViewById<EmojiTextView>(ViewIds.tvComment).setTextColor(ThemeColors.getColor("defaultSubTitle"))
            itemView.findViewById<EmojiTextView>(ViewIds.tvCommentAnswer).setTextColor(ThemeColors.getColor("defaultSubTitle"))
            itemView.findViewById<CustomTextView>(ViewIds.tvDate).setTextColor(ThemeColors.getColor("listSubTitle"))
            itemView.findViewById<CustomTextView>(ViewIds.tvDateAnswer).setTextColor(ThemeColors.getColor("listSubTitle"))
            AppUtils.applyCardStyle(itemView.findViewById<EmojiTextView>(ViewIds.tvComment), ThemeColors.getColor("differentBackground"), ThemeColors.getColor("listDivider"), 0, 6)
            AppUtils.applyCardStyle(itemView.findViewById<EmojiTextView>(ViewIds.tvCommentAnswer), ThemeColors.getColor("differentBackground"), ThemeColors.getColor("listDivider"), 0, 6)
            itemView.findViewById<EmojiTextView>(ViewIds.tvNameComment).typeface = FontManager.getTypeface(5)
            itemView.findViewById<EmojiTextView>(ViewIds.tvComment).typeface = FontManager.getTypeface(5)
            itemView.findViewById<EmojiTextView>(ViewIds.tvCommentAnswer).typeface = FontManager.getTypeface(5)
            itemView.findViewById<CustomTextView>(ViewIds.tvDate).typeface = FontManager.getTypeface(5)
            itemView.findViewById<CustomTextView>(ViewIds.tvDateAnswer).typeface = FontManager.getTypeface(5)
            // The name is aligned to the reading start: left in left-to-right locales, right in
            // right-to-left ones.
            var gravity = if (!LocaleHelper.getInstance().isRtl) Gravity.LEFT else Gravity.RIGHT
            itemView.findViewById<EmojiTextView>(ViewIds.tvNameComment).gravity = gravity
        }

        /**
         * Shows or hides all six reply views together. onBindViewHolder calls it on every bind
         * because a recycled holder would otherwise keep the reply section of the comment it
         * showed before.
         */
        fun setAnswerVisible(visible: Boolean) {
            if (visible) {
                itemView.findViewById<ImageView>(ViewIds.iv_arrow).visibility = View.VISIBLE
                itemView.findViewById<View>(ViewIds.view1).visibility = View.VISIBLE
                itemView.findViewById<CustomImageView>(ViewIds.iv_avatar_answer).visibility = View.VISIBLE
                itemView.findViewById<EmojiTextView>(ViewIds.tvNameAnswer).visibility = View.VISIBLE
                itemView.findViewById<CustomTextView>(ViewIds.tvDateAnswer).visibility = View.VISIBLE
                itemView.findViewById<EmojiTextView>(ViewIds.tvCommentAnswer).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(ViewIds.iv_arrow).visibility = View.GONE
                itemView.findViewById<View>(ViewIds.view1).visibility = View.GONE
                itemView.findViewById<CustomImageView>(ViewIds.iv_avatar_answer).visibility = View.GONE
                itemView.findViewById<EmojiTextView>(ViewIds.tvNameAnswer).visibility = View.GONE
                itemView.findViewById<CustomTextView>(ViewIds.tvDateAnswer).visibility = View.GONE
                itemView.findViewById<EmojiTextView>(ViewIds.tvCommentAnswer).visibility = View.GONE
            }
        }
    }

    /**
     * Input row for writing a new comment, showing the current account's avatar and nickname.
     */
    inner class InsertHolder(view: View) : BaseCommentHolder(view) {

        /**
         * Each of the three handlers runs on the main thread and redraws the profile only when the
         * event's length, code or index field equals the current account's user id; events for any
         * other id are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(data: RangeInfo) {
            if (data.length == AccountSession.getInstance(currentAccount).getUserId()) {
                bindMyProfile()
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(data: TextCodePair) {
            if (data.code == AccountSession.getInstance(currentAccount).getUserId()) {
                bindMyProfile()
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(data: TimestampedIndex) {
            if (data.index == AccountSession.getInstance(currentAccount).getUserId()) {
                bindMyProfile()
            }
        }

        /**
         * Wires the field once per holder: a 140-character limit, a counter refreshed after each
         * edit, and clear and send buttons that act on the field inside this row's view.
         */
        init {
            itemView.findViewById<CustomTextView>(ViewIds.tvTextCount).setTextColor(ThemeColors.getColor("defaultSubTitle"))
            itemView.findViewById<EmojiTextView>(ViewIds.tvNameInsert).setTextColor(ThemeColors.getColor("cardviewText"))
            itemView.findViewById<CustomEditText>(ViewIds.edCommentContent).setTextColor(ThemeColors.getColor("defaultInputText"))
            itemView.findViewById<CustomEditText>(ViewIds.edCommentContent).setHintTextColor(ThemeColors.getColor("defaultInputHint"))
            AppUtils.applyCardStyle(itemView.findViewById<CustomEditText>(ViewIds.edCommentContent), ThemeColors.getColor("cardviewHeaderBackground"), ThemeColors.getColor("listDivider"), 3, 8)
            itemView.findViewById<CustomTextView>(ViewIds.tvTextCount).typeface = FontManager.getTypeface(5)
            itemView.findViewById<CustomEditText>(ViewIds.edCommentContent).typeface = FontManager.getTypeface(5)
            itemView.findViewById<EmojiTextView>(ViewIds.tvNameInsert).gravity = if (LocaleHelper.getInstance().isRtl) Gravity.RIGHT else Gravity.LEFT
            itemView.findViewById<CustomButton>(ViewIds.btnCloseCommentBar).setOnClickListener(ClearClickListener(view))
            // The filter keeps the field at 140 characters or fewer, the same limit passed to the
            // counter text.
            itemView.findViewById<CustomEditText>(ViewIds.edCommentContent).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(140))
            itemView.findViewById<CustomEditText>(ViewIds.edCommentContent).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // A null Editable skips the update, leaving the previous count shown.
                    editable?.let { updateTextCount(it.toString()) }
                }
            })
            itemView.findViewById<CustomButton>(ViewIds.btnSaveComment).setOnClickListener(SendClickListener(view, this))
            // Shows the counter for an empty field before any typing, i.e. a length of 0 against
            // the 140 limit.
            updateTextCount("")
        }

        /**
         * Formats the fixed limit 140 and the current length into the counter text; for "hello"
         * the values are 140 and 5.
         */
        fun updateTextCount(text: String) {
            itemView.findViewById<CustomTextView>(ViewIds.tvTextCount).setText(LocaleHelper.formatString(2131821012, 140, text.length))
        }

        /**
         * Called on every bind of the input row and from the three event handlers. The placeholder
         * is the current nickname's initials on a colour derived from the user id, set on a
         * request for the user's avatar thumbnail.
         */
        fun bindMyProfile() {
            val colorDrawable = TextDrawable.builder().build(AppUtils.getInitials(ContactsController.getInstance(currentAccount).currentUser.nickname), Color.parseColor(AppUtils.getColorForUser(AccountSession.getInstance(currentAccount).getUserId())))
            itemView.findViewById<CustomEditText>(ViewIds.edCommentContent).imeOptions = 6
            val imageRequest = ImageLoader.ImageRequestBuilder(itemView.findViewById<CustomImageView>(ViewIds.iv_avatar_insert), Glide.with(SmsApp.appContext).asDrawable(), null)
            imageRequest.loadUrlWithToken(ContactsController.getInstance(currentAccount).currentUser.getAvatarThumb(currentAccount), null)
            imageRequest.placeholderDrawable(colorDrawable)
            imageRequest.clearCache()
            ImageLoader.load(imageRequest.build())
            itemView.findViewById<EmojiTextView>(ViewIds.tvNameInsert).setFutureText(ContactsController.getInstance(currentAccount).currentUser.nickname)
        }
    }

    /**
     * Any viewType other than empty, footer or insert becomes a CommentHolder. The inflated
     * layouts are not attached to parent, as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCommentHolder {
        var holder: BaseCommentHolder
        if (viewType == TYPE_EMPTY) {
            holder = BaseCommentHolder(NoContentView(parent.context, 2131821007))
        } else if (viewType == TYPE_FOOTER) {
            holder = BaseCommentHolder(FooterView(parent.context, true))
        } else if (viewType == TYPE_INSERT) {
            holder = InsertHolder(LayoutInflater.from(parent.context).inflate(2131558715, parent, false))
        } else {
            holder = CommentHolder(LayoutInflater.from(parent.context).inflate(2131558714, parent, false))
        }
        return holder
    }

    /**
     * Example: "  hi " is sent as "hi". Text that is empty after trimming shows a toast and sends
     * nothing.
     */
    private inner class SendClickListener(private val view: View, private val holder: InsertHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            if (view.findViewById<CustomEditText>(ViewIds.edCommentContent).text?.trim()!!.isEmpty()) {
                AppUtils.showToast(LocaleHelper.getString(2131821009), Toast.LENGTH_SHORT)
                return
            }
            sendComment.invoke(view.findViewById<CustomEditText>(ViewIds.edCommentContent).text?.trim().toString())
            // Clearing after the callback leaves the field ready for the next comment; the
            // TextWatcher also sees the cleared text and resets the counter to 0.
            view.findViewById<CustomEditText>(ViewIds.edCommentContent).text!!.clear()
            AppUtils.hideKeyboard(view.findViewById<CustomEditText>(ViewIds.edCommentContent))
        }
    }

    /**
     * Empties this row's input field; the TextWatcher then resets the counter to 0.
     */
    private inner class ClearClickListener(private val view: View) : View.OnClickListener {

        override fun onClick(v: View) {
            view.findViewById<CustomEditText>(ViewIds.edCommentContent).text!!.clear()
        }
    }

    /**
     * Only comment and insert rows are bound; empty-state and footer rows keep what their views
     * were built with.
     */
    override fun onBindViewHolder(holder: BaseCommentHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_COMMENT -> {
                // Row p shows commentModels[p - 1] because row 0 is the input row. The guard
                // returns without binding when that element is missing or is not a CommentModel.
                if (commentModels.isEmpty() || position <= 0 || commentModels[position - 1] !is CommentModel) {
                    return
                }
                (holder as CommentHolder).itemView.findViewById<EmojiTextView>(ViewIds.tvComment).setFutureText((commentModels[position - 1] as CommentModel).content)
                holder.itemView.findViewById<CustomTextView>(ViewIds.tvDate).setText(AppUtils.formatDate((commentModels[position - 1] as CommentModel).date))
                // The placeholder shows the commenter's initials on a colour derived from their
                // userId, and the avatar URL is loaded circle-cropped.
                val colorDrawable = TextDrawable.builder().build(AppUtils.getInitials((commentModels[position - 1] as CommentModel).nickname), Color.parseColor(AppUtils.getColorForUser((commentModels[position - 1] as CommentModel).userId)))
                val imageRequest = ImageLoader.ImageRequest(Glide.with(SmsApp.appContext).asDrawable(), holder.itemView.findViewById<CustomImageView>(ViewIds.iv_avatar_comment))
                imageRequest.builder.load((commentModels[position - 1] as CommentModel).avatar)
                imageRequest.builder.placeholder(colorDrawable)
                imageRequest.builder.circleCrop()
                StringHelpers.applyRequestOptions(imageRequest, imageRequest.builder, imageRequest)
                // Card-tap and name-tap listeners are rebuilt on each bind, so they refer to the
                // comment this holder currently shows.
                holder.itemView.setOnClickListener(CommentMenuClickListener(holder.itemView, holder, commentModels[position - 1] as CommentModel))
                holder.itemView.findViewById<EmojiTextView>(ViewIds.tvNameComment).setFutureText((commentModels[position - 1] as CommentModel).nickname, null, AnswerNameClickRunnable(holder.itemView, holder, commentModels[position - 1] as CommentModel))
                // The reply section appears only when reply is non-null. The reply is attributed
                // to the chat room: its name, colour and avatar are used instead of the
                // commenter's.
                if ((commentModels[position - 1] as CommentModel).reply != null) {
                    holder.setAnswerVisible(true)
                    holder.itemView.findViewById<EmojiTextView>(ViewIds.tvCommentAnswer).setFutureText((commentModels[position - 1] as CommentModel).reply)
                    holder.itemView.findViewById<CustomTextView>(ViewIds.tvDateAnswer).setText(AppUtils.formatDate((commentModels[position - 1] as CommentModel).replyDate))
                    val colorDrawable1 = TextDrawable.builder().build(AppUtils.getInitials(currentChatRoom.getName(currentAccount)), Color.parseColor(currentChatRoom.getColor()))
                    val imageRequest1 = ImageLoader.ImageRequest(Glide.with(SmsApp.appContext).asDrawable(), holder.itemView.findViewById<CustomImageView>(ViewIds.iv_avatar_answer))
                    imageRequest1.builder.load(currentChatRoom.getAvatarUrl(currentAccount))
                    imageRequest1.builder.placeholder(colorDrawable1)
                    imageRequest1.builder.circleCrop()
                    StringHelpers.applyRequestOptions(imageRequest1, imageRequest1.builder, imageRequest1)
                    holder.itemView.findViewById<EmojiTextView>(ViewIds.tvNameAnswer).setFutureText(currentChatRoom.getName(currentAccount), null, AnswerNameClickRunnable(holder.itemView, holder, commentModels[position - 1] as CommentModel))
                } else {
                    holder.setAnswerVisible(false)
                }
            }
            TYPE_INSERT -> {
                (holder as InsertHolder).bindMyProfile()
                return
            }
        }
    }

    /**
     * Example: for [comment, comment, other object], row 0 is input, rows 1 and 2 are comments and
     * row 3 is a footer. With an empty list, row 1 is the empty-state row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_INSERT
        } else if (commentModels.isEmpty()) {
            TYPE_EMPTY
        } else if (commentModels[position - 1] is CommentModel) {
            TYPE_COMMENT
        } else {
            TYPE_FOOTER
        }
    }

    // Row 0 is the insert row; an empty list still shows one empty-state row.
    override fun getItemCount(): Int {
        // Example: three items give 4 rows, the input row plus one per item.
        return if (commentModels.isNotEmpty()) commentModels.size + 1 else 2
    }

    // The insert row listens for profile change events only while attached.
    override fun onViewAttachedToWindow(holder: BaseCommentHolder) {
        super.onViewAttachedToWindow(holder)
        // The isRegistered check keeps a reattached holder from being registered twice. Only input
        // rows are ever registered.
        if (holder.itemViewType == TYPE_INSERT && !SmsApp.getImageLoader().isRegistered(holder)) {
            SmsApp.getImageLoader().register(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseCommentHolder) {
        super.onViewDetachedFromWindow(holder)
        // Unregistering pairs with the attach step, so a detached or recycled input row stops
        // receiving its @Subscribe callbacks.
        if (holder.itemViewType == TYPE_INSERT && SmsApp.getImageLoader().isRegistered(holder)) {
            SmsApp.getImageLoader().unregister(holder)
        }
    }
}
