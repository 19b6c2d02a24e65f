/*
 * Builds and fills the voice part of a message cell: a waveform view and a one-line duration label
 * in the cell's media container, with colors chosen by whether the message is the user's own.
 * setupViews creates each view only once and adds it only when it is not already a child, so it
 * can run again on a reused cell. After the duration text is set, postUpdate queues a
 * WaveFormRunnable holding this owner.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;
import com.pelbenix.messenger.util.audiowave.AudioWaveView;

public class ImageOwner {
    public AudioWaveView waveView;
    public EmojiTextViewUnparsed textView;

    public BaseCell cell;
    public void setupViews() {
        AppUtils.prepareMessage(cell.accountId, cell.message); // the file's name, path and duration from the message's data
        // Size, color and listener are set only when the view is first made; later calls reuse the
        // view as it is.
        if (this.waveView == null) {
            waveView = new AudioWaveView(cell.getContext());
            // Every size passes through AppUtils.dp: bars 2 wide and 15 tall, 1 of spacing and
            // corner radius, 0.5 as the minimum bar height.
            this.waveView.setChunkWidth(AppUtils.dp(2.0f));
            this.waveView.setChunkHeight(AppUtils.dp(15.0f));
            this.waveView.setChunkRadius(AppUtils.dp(1.0f));
            this.waveView.setChunkSpacing(AppUtils.dp(1.0f));
            this.waveView.setMinChunkHeight(AppUtils.dp(0.5f));
            this.waveView.setWaveColor(ThemeColors.getColor(cell.isOwnMessage() ? "rightBalloonVoiceWave" : "leftBalloonVoiceWave"));
            this.waveView.setExpansionAnimated(false);
            this.waveView.setOnProgressListener(new PageHolder(this));
        }
        // indexOfChild gives -1 when the view is not in the container, so each view is added at
        // most once over repeated calls; the wave uses top-left gravity and the label bottom-left.
        if (cell.mediaContainer.indexOfChild(this.waveView) == -1) {
            cell.mediaContainer.addView(this.waveView, LayoutHelper.createLayoutParams(230, 30.0f, Gravity.LEFT | Gravity.TOP, 50.0f, 0.0f, 0.0f, 0.0f));
        }
        if (this.textView == null) {
            textView = new EmojiTextViewUnparsed(cell.getContext());
            this.textView.setEllipsize(TextUtils.TruncateAt.END);
            this.textView.setTextColor(ThemeColors.getColor(cell.isOwnMessage() ? "rightBalloonSubTitle" : "leftBalloonSubTitle"));
            this.textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.getContext().getResources().getDimension(R.dimen.font_size_client));
            this.textView.setMaxLines(1);
            this.textView.setLines(1);
            // Forcing LTR keeps the duration text in the same direction in right-to-left layouts.
            this.textView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            this.textView.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        if (cell.mediaContainer.indexOfChild(this.textView) == -1) {
            cell.mediaContainer.addView(this.textView, LayoutHelper.createLayoutParams(170, 15.0f, Gravity.LEFT | Gravity.BOTTOM, 50.0f, 0.0f, 0.0f, 0.0f));
        }
        // With no message data the duration and the update are skipped, and the label keeps
        // whatever text it had before.
        if (cell.message.msgData != null) {
            try {
                // Any exception, for example a null file model, is swallowed; if setText throws,
                // postUpdate does not run.
                this.textView.setText(cell.message.fileModel.getFormattedDuration());
                postUpdate();
            } catch (Exception ignored) {
            }
        }
    }

    public void postUpdate() {
        // The task goes onto the shared queue with zero delay instead of running inline.
        AppExecutors.globalTaskQueue.postDelayed(new WaveFormRunnable(this), 0L);
    }

    public ImageOwner(BaseCell cell) {
        this.cell = cell;
    }
}
