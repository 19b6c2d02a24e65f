/*
 * Shows a file message's name and size line inside a cell's media container. bindText first makes
 * sure both text views exist and are attached, then fills them from the cell's file model. Any
 * exception is printed and swallowed, which can leave the views half filled. addTextViews may run
 * on every bind: the views are built and styled once per holder and added only when they are not
 * already children, so rebinding never stacks duplicates.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

public class CellTextHolder {
	public BaseCell cell;
	public EmojiTextViewUnparsed titleView;
	public EmojiTextViewUnparsed subtitleView;

	public CellTextHolder(BaseCell cell) {
		this.cell = cell;
	}

	public void bindText() {
		try {
			addTextViews();

			// Four no-break spaces separate the file size from the extension. The extension is upper-cased in
			// the default locale; when it is null or empty, a localized fallback string is used.
			subtitleView.setText(
					cell.message.fileModel.getFormattedFileSize()
							.concat("\u00a0\u00a0\u00a0\u00a0")
							.concat(!TextUtils.isEmpty(cell.message.fileModel.getExtension()) ? cell.message.fileModel.getExtension().toUpperCase() :
									LocaleHelper.getInstance().getString(2131822107)));

			titleView.setText(cell.message.fileModel.getFilename());
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
	}

	public final void addTextViews() {
		// Style, including the own-message or other-message colour, is set only at creation, so it
		// reflects isOwnMessage as it was at the first bind.
		if (titleView == null) {
			titleView = new EmojiTextViewUnparsed(cell.getContext());
			titleView.setEllipsize(TextUtils.TruncateAt.END);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmsApp.appContext.getResources().getDimension(2131165423));
			titleView.setTextColor(ThemeColors.getColor(cell.isOwnMessage() ? "rightBalloonTitle" : "leftBalloonTitle"));
			titleView.setMaxLines(1);
			titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			titleView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
			titleView.setTextDirection(View.TEXT_DIRECTION_LTR);
			titleView.setLines(1);
			titleView.setTypeface(FontManager.getTypeface(4));
		}
		// indexOfChild returns -1 when the view is not a child, so a view later removed from the
		// container is added back on the next bind.
		if (cell.mediaContainer.indexOfChild(titleView) == -1) {
			cell.mediaContainer.addView(titleView, LayoutHelper.createFrame((cell.isCompactLayout() ? -1 : 220),
					20.0F, Gravity.LEFT | Gravity.TOP, 45.0F, 0.0F, 0.0f, 0.0f));
		}

		if (subtitleView == null) {
			subtitleView = new EmojiTextViewUnparsed(cell.getContext());
			subtitleView.setEllipsize(TextUtils.TruncateAt.END);
			subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmsApp.appContext.getResources().getDimension(2131165422));
			subtitleView.setTextColor(ThemeColors.getColor(cell.isOwnMessage() ? "rightBalloonSubTitle" : "leftBalloonSubTitle"));
			subtitleView.setMaxLines(1);
			subtitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			subtitleView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
			subtitleView.setTextDirection(View.TEXT_DIRECTION_LTR);
			subtitleView.setLines(1);
			subtitleView.setTypeface(FontManager.getTypeface(2));
		}
		if (cell.mediaContainer.indexOfChild(subtitleView) == -1) {
			// Same width and margins as the title but pinned to the bottom, so the two 20-high
			// lines stack in the frame.
			cell.mediaContainer.addView(subtitleView, LayoutHelper.createFrame((cell.isCompactLayout() ? -1 : 220),
					20.0F, Gravity.LEFT | Gravity.BOTTOM, 45.0F, 0.0F, 0.0f, 0.0f));
		}
	}
}
