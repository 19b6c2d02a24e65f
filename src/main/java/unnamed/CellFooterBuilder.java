/*
 * Adds two text lines to a message cell's balloon: a status line in the balloon's text color and a
 * link line showing the configured website address with tappable web links. Both views are created
 * lazily on the first call and kept in fields, so later calls reuse them. Each view is added to
 * the balloon only when it is not already a child. Text is reassigned on every call, and the
 * builder returns itself.
 */
package unnamed;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public class CellFooterBuilder {

    public BaseCell cell;
    public EmojiTextView2 statusView;
    public TextView linkView;

    public CellFooterBuilder(final BaseCell cell) {
        this.cell = cell;
    }


    public CellFooterBuilder addFooterViews() {
        if (this.statusView == null) {
            (this.statusView = new EmojiTextView2(this.cell.getContext())).setTextColor(this.cell.isOwnMessage() ? ThemeColors.getColor("rightBalloonText") : ThemeColors.getColor("leftBalloonText"));
            this.statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AccountSettings.getGlobalCount());
        }
        // indexOfChild returns -1 when the view is absent, so repeated calls never add a duplicate
        // child.
        if (this.cell.balloon.indexOfChild(this.statusView) == -1) {
            this.cell.balloon.addView(this.statusView,LayoutHelper.createWithGravity(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, this.cell.isOwnMessage() ? Gravity.RIGHT : Gravity.LEFT, 8, 5, 8, 0));
        }
        this.statusView.setFutureText(this.cell.getContext().getString(2131822108));
        if (this.linkView == null) {
            (this.linkView = new EmojiTextView2(this.cell.getContext())).setLinkTextColor(ThemeColors.getColor("linkText"));
            this.linkView.setTextColor(ThemeColors.getColor("linkText"));
            this.linkView.setClickable(true);
            this.linkView.setMovementMethod(LinkMovementMethod.getInstance());
            this.linkView.setLinksClickable(true);
            // Only web URLs are auto-linked, and LinkMovementMethod is what lets taps reach those
            // links.
            this.linkView.setAutoLinkMask(Linkify.WEB_URLS);
        }
        if (this.cell.balloon.indexOfChild(this.linkView) == -1) {
            this.cell.balloon.addView(this.linkView, LayoutHelper.createWithGravity(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT, 8, 5, 8, 0));
        }
        this.linkView.setText(ApiConfig.websiteUrl);
        return this;
    }
}
