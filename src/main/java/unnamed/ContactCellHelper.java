/*
 * Builds and fills the contact layout of a message cell: an avatar, a one-line title and a
 * one-line subtitle inside the cell's mediaContainer. bindViews creates each view on first use and
 * adds it to the container only when it is not already a child. It then reads name and phone from
 * the message's msgData JSON to set the title, an initials avatar and the subtitle, so it can run
 * on every bind of a reused cell without adding the views twice.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

import org.json.JSONObject;

public class ContactCellHelper {
    public CustomImageView avatarView;
    public EmojiTextView2 titleView;
    public EmojiTextViewUnparsed subtitleView;
    /**
     * The cell provides the context, the container, the message data and the own-message and
     * compact-layout flags.
     */
    public BaseCell cell;

    public ContactCellHelper(BaseCell cell) {
        this.cell = cell;
    }

    public void bindViews() {
        if (avatarView == null) {
            avatarView = new CustomImageView(cell.getContext());
        }
        // The avatar is added only when it is not already a child, like the title and subtitle
        // below.
        if (cell.mediaContainer.indexOfChild(avatarView) == -1)
            cell.mediaContainer.addView(avatarView, LayoutHelper.createFrame(40, 40, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 0));

        if (titleView == null) {
            titleView = new EmojiTextView2(cell.getContext());
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmsApp.appContext.getResources().getDimension(R.dimen.cell_title_size));
            // Title and subtitle colors depend on isOwnMessage when the view is created, because
            // this block runs only while the view is still null.
            titleView.setTextColor(ThemeColors.getColor(cell.isOwnMessage() ? "rightBalloonTitle" : "leftBalloonTitle"));
            titleView.setMaxLines(1);
            titleView.setGravity(Gravity.LEFT);
            titleView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            titleView.setTextDirection(View.TEXT_DIRECTION_LTR);
            titleView.setLines(1);
        }
        // In a compact layout the width follows the message width less dp(45); otherwise it is a
        // fixed 150. The left margin of 45 places the text beside the 40-by-40 avatar.
        if (cell.mediaContainer.indexOfChild(titleView) == -1)
            cell.mediaContainer.addView(titleView, LayoutHelper.createFrame(cell.isCompactLayout() ? cell.message.getWidth() - AppUtils.dp(45) : 150, 20, Gravity.TOP | Gravity.LEFT, 45, 0, 0, 0));

        if (subtitleView == null) {
            subtitleView = new EmojiTextViewUnparsed(cell.getContext());
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmsApp.appContext.getResources().getDimension(R.dimen.cell_title_size2));
            subtitleView.setTextColor(ThemeColors.getColor(cell.isOwnMessage() ? "rightBalloonSubTitle" : "leftBalloonSubTitle"));
            subtitleView.setMaxLines(1);
            subtitleView.setGravity(Gravity.LEFT);
            subtitleView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            subtitleView.setTextDirection(View.TEXT_DIRECTION_LTR);
            subtitleView.setLines(1);
        }
        if (cell.mediaContainer.indexOfChild(subtitleView) == -1) {
            // Both text views are 20 high, with the title pinned to the top and the subtitle to
            // the bottom of the container.
            cell.mediaContainer.addView(subtitleView, LayoutHelper.createFrame(cell.isCompactLayout() ? cell.message.getWidth() - AppUtils.dp(45) : 150, 20, Gravity.BOTTOM | Gravity.LEFT, 45, 0, 0, 0));
        }
        // Steps run in order, and a JSONException stops the rest silently. For example, msgData
        // with a name but no phone leaves the title and avatar set and the subtitle unchanged.
        try {
            titleView.setFutureText(new JSONObject(cell.message.msgData).getString("name"));
            TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
            builder.typeface = FontManager.getTypeface(2);
            // The initials drawable uses snow_white as its color and the typeface set on the
            // builder.
            TextDrawable drawable = builder.build(AppUtils.getInitials(new JSONObject(cell.message.msgData).getString("name")), AppUtils.getColor(R.color.snow_white));
            avatarView.setImageDrawable(drawable);
            subtitleView.setText(new JSONObject(cell.message.msgData).getString("phone"));
        } catch (Exception e) {

        }
    }
}
