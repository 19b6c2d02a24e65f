/*
 * Shows a music message inside a chat cell: title, subtitle and duration text views, plus a seek
 * bar that can take the subtitle's place. setupViews must run before updateInfo, since the views
 * are created there. The views are created once and re-added to the cell's mediaContainer only if
 * missing, so repeated calls do not duplicate them.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

public class ProgressHolder {

    /**
     * Shows the duration and file size; created in setupViews, so it is null until then.
     */
    public TextView durationView;

    public EmojiTextViewUnparsed titleView;

    public EmojiTextViewUnparsed subtitleView;

    /**
     * Created lazily by the first showSeekBar(true) and reused after that.
     */
    public SeekBar progressBar;

    public BaseCell cell;

    public ProgressHolder(BaseCell cell) {
        super();
        this.cell = cell;
    }

    public void setupViews() {

        // Called before updateInfo reads cell.message.fileModel.
        AppUtils.prepareMessage(cell.accountId, cell.message);


        // Created once per holder. Later calls only re-attach the existing view.
        if (titleView == null) {
            titleView = new EmojiTextViewUnparsed(cell.getContext());
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmsApp.appContext.getResources().getDimension(R.dimen.music_play_title));

            // The title color depends on whether the cell is the user's own message.
            titleView.setTextColor(cell.isOwnMessage() ? ThemeColors.getColor("rightBalloonTitle") : ThemeColors.getColor("leftBalloonTitle"));
            titleView.setMaxLines(1);
            titleView.setGravity(Gravity.LEFT);
            titleView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            titleView.setTextDirection(View.TEXT_DIRECTION_LTR);
            titleView.setTypeface(FontManager.getTypeface(4));
            titleView.setLines(1);
        }
        // indexOfChild returns -1 when the view is not attached. Compact layouts pass -1 as the
        // width instead of 170.
        if (cell.mediaContainer.indexOfChild(titleView) == -1) {
            cell.mediaContainer.addView(titleView, LayoutHelper.createFrame((cell.isCompactLayout() ? -1 : 170), 17, Gravity.TOP | Gravity.LEFT, 50, 0f, 0, 0));
        }
        if (subtitleView == null) {
            subtitleView = new EmojiTextViewUnparsed(cell.getContext());
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView.setTextColor(cell.isOwnMessage() ? ThemeColors.getColor("rightBalloonTitle") : ThemeColors.getColor("leftBalloonTitle"));
            subtitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmsApp.appContext.getResources().getDimension(R.dimen.music_play_sub));
            subtitleView.setMaxLines(1);
            subtitleView.setLines(1);
            subtitleView.setTypeface(FontManager.getTypeface(2));
            subtitleView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            subtitleView.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        if (cell.mediaContainer.indexOfChild(subtitleView) == -1) {
            cell.mediaContainer.addView(subtitleView, LayoutHelper.createFrame((cell.isCompactLayout() ? -1 : 170), 17, Gravity.LEFT | Gravity.CENTER_VERTICAL, 50, 1, 0, 0));
        }
        if (durationView == null) {
            durationView = new EmojiTextViewUnparsed(cell.getContext());
            durationView.setEllipsize(TextUtils.TruncateAt.END);
            durationView.setTextColor(ThemeColors.getColor(cell.isOwnMessage() ? "rightBalloonSubTitle" : "leftBalloonSubTitle"));
            durationView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmsApp.appContext.getResources().getDimension(R.dimen.music_play_small));
            durationView.setMaxLines(1);
            durationView.setLines(1);
            durationView.setTypeface(FontManager.getTypeface(2));
            durationView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            durationView.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        if (cell.mediaContainer.indexOfChild(durationView) == -1) {
            cell.mediaContainer.addView(durationView, LayoutHelper.createFrame((cell.isCompactLayout() ? -1 : 170), 13, Gravity.BOTTOM | Gravity.LEFT, 50, 1, 0, 0));
        }
        // Fills the text now that every view exists.
        updateInfo();
    }

    /**
     * true swaps the subtitle for the seek bar, and false swaps it back.
     */
    public void showSeekBar(boolean start) {
        if (start) {
            cell.mediaContainer.removeView(subtitleView);
            if (cell.mediaContainer.indexOfChild(progressBar) == -1) {
                if (progressBar == null) {
                    progressBar = new SeekBar(cell.getContext());
                    progressBar.setProgressDrawable(AppUtils.getDrawable(cell.getContext(), cell.isOwnMessage() ? R.drawable.seek_left : R.drawable.seek_right));
                    progressBar.setThumb(AppUtils.getDrawable(cell.getContext(), R.drawable.seek_thumb));
                    // The listener gets this holder so seek events can reach the cell.
                    progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
                }

                cell.mediaContainer.addView(progressBar, LayoutHelper.createFrame(cell.isCompactLayout() ? -1 : 180, -1, Gravity.LEFT | Gravity.CENTER_VERTICAL, 40, 3, 0, 0));
            }
        } else {
            cell.mediaContainer.removeView(progressBar);
            // The subtitle is re-added with height 14 and offset 2, not the 17 and 1 used in
            // setupViews.
            if (cell.mediaContainer.indexOfChild(subtitleView) == -1)
                cell.mediaContainer.addView(subtitleView, LayoutHelper.createFrame((cell.isCompactLayout() ? -1 : 170), 14, Gravity.LEFT | Gravity.CENTER_VERTICAL, 50, 2, 0, 0));
        }
    }

    public void updateInfo() {
        try {
            // Four non-breaking spaces separate the duration from the size and keep the gap from
            // collapsing or wrapping.
            durationView.setText((cell.message.fileModel.getDuration()) + "\u00a0\u00a0\u00a0\u00a0" + (cell.message.fileModel.getFormattedFileSize()));

            // These two initial values are replaced by the choices below.
            titleView.setText(cell.message.fileModel.getFilename());
            subtitleView.setText(cell.message.fileModel.getTags().getTitle());

            // A tag title is used only if it has at least 3 characters after trimming: " ab "
            // trims to "ab" and falls back to the filename. An empty filename shows music_unknown.
            if(!TextUtils.isEmpty(cell.message.fileModel.getTags().getTitle()) &&
                    (cell.message.fileModel.getTags().getTitle().trim().length() >= 3))
                titleView.setText(cell.message.fileModel.getTags().getTitle());

            else if (TextUtils.isEmpty(cell.message.fileModel.getFilename()))
                titleView.setText(SmsApp.appContext.getString(R.string.music_unknown));
            else
                titleView.setText(cell.message.fileModel.getFilename());

            // The subtitle uses the artist, else the album, else music_unknown_album.
            if (TextUtils.isEmpty(cell.message.fileModel.getTags().getArtist()))
                if (TextUtils.isEmpty(cell.message.fileModel.getTags().getAlbum()))
                    subtitleView.setText(SmsApp.appContext.getString(R.string.music_unknown_album));
                else
                    subtitleView.setText(cell.message.fileModel.getTags().getAlbum());
            else
                subtitleView.setText(cell.message.fileModel.getTags().getArtist());
        } catch (Exception ex) {
            // Failures such as a null fileModel or views not yet created are printed, and the text
            // stays as it was.
            ex.printStackTrace();
        }
    }

}
