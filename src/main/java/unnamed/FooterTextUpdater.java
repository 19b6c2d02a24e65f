/*
 * Shows or hides a cell's footer counter view and refreshes it. When shown, the view is built once
 * per cell and cached on the cell. It is then detached and re-added to the footer with new layout
 * rules, and given a touch handler, an icon chosen by iconMode and a label chosen by textResId.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbenix.messenger.demo.cell.BaseCell;

public class FooterTextUpdater implements Runnable{
    public final BaseCell cell;
    public final int iconMode;
    public final int textResId;

    public FooterTextUpdater(final BaseCell cell, final int likeCount, final int textResId) {
        this.cell = cell;
        this.iconMode = likeCount;
        this.textResId = textResId;
    }

    @Override
    public void run() {
        // The view is only removed when the cell has no bubble tail, is not a channel cell of a
        // nonzero chat type, and the message is unforwarded, forwarded from a user, or a sticker;
        // any other case shows it.
        if (!cell.hasBubbleTail && ((cell.chatType == 0 || !cell.isChannel) && (TextUtils.isEmpty(cell.message.forwardData) || cell.message.forwardType.equals("user") || "msgSticker".equalsIgnoreCase(cell.message.msgType)))) {
            cell.footerLayout.removeView(this.cell.likeView);
        }
        else {
            final boolean isOwn = cell.isOwnMessage();
            // Detaching first keeps the later addView from failing on a view that already has a
            // parent, and lets fresh layout params apply.
            cell.footerLayout.removeView(this.cell.likeView);
            if (cell.likeView == null) {
                (this.cell.likeView = new AppCompatTextView(cell.getContext())).setId(2131363510);
                this.cell.likeView.setTextColor(ThemeColors.getColor( isOwn ? "rightBalloonFooterText" : "leftBalloonFooterText"));
                this.cell.likeView.setGravity(Gravity.CENTER);
                final AppCompatTextView likeView = this.cell.likeView;
                float textSize;
                if (cell.isCompactLayout()) {
                    textSize = this.cell.getResources().getDimension(2131165829);
                }
                else {
                    textSize = this.cell.getResources().getDimension(2131165569);
                }
                likeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (!this.cell.isCompactLayout()) {
                    this.cell.likeView.setPadding(AppUtils.dp(10.0f), 0, AppUtils.dp(10.0f), 0);
                }
                else {
                    this.cell.likeView.setPadding(AppUtils.dp(5.0f), 0, AppUtils.dp(5.0f), 0);
                }
                this.cell.likeView.setCompoundDrawablePadding(AppUtils.dp(2.0f));
                this.cell.likeView.setTypeface(FontManager.getTypeface(5));
            }
            final RelativeLayout.LayoutParams params = LayoutHelper.createRelative(ViewGroup.LayoutParams.WRAP_CONTENT, cell.isCompactLayout() ? 25 : 16);
            // 9 and 11 are RelativeLayout's ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT, so own
            // messages pin the view left and others right.
            params.addRule(isOwn ? 9 : 11);
            params.setMargins(0, AppUtils.dp(2.0f), 0, 0);
            cell.footerLayout.addView(this.cell.likeView, params);
            this.cell.likeView.setOnTouchListener(new GestureClickHandler(this.cell.getContext(), TextUtils.isEmpty(cell.message.forwardData), new BaseCellCallback(cell)));
            if (this.iconMode > 0) {
                // Own messages put the icon at the start, others at the end; a positive iconMode
                // picks the active icons.
                this.cell.likeView.setCompoundDrawablesRelativeWithIntrinsicBounds(cell.isOwnMessage() ? DrawableResources.activeOwnDrawable : null, null, cell.isOwnMessage() ? null : DrawableResources.activeDrawable, null);
            }
            else {
                this.cell.likeView.setCompoundDrawablesRelativeWithIntrinsicBounds(cell.isOwnMessage() ? DrawableResources.inactiveOwnDrawable : null, null, cell.isOwnMessage() ? null : DrawableResources.inactiveDrawable, null);
            }
            // Zero or negative values clear the label instead of showing a number.
            if (this.textResId > 0) {
                this.cell.likeView.setText(AppUtils.formatNumber(this.textResId));
            }
            else {
                this.cell.likeView.setText("");
            }
        }
    }
}
