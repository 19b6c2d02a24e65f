/*
 * Refreshes the parts of a message cell that depend on its message: date text, caption, the media
 * binder for the message type, and the view count. run calls update and swallows any exception, so
 * a failure partway through skips the later steps without reaching the caller.
 */
package unnamed;

import android.text.TextUtils;

import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.model.MessageModel;

import java.util.concurrent.Future;

public final class BaseCellUpdateRunnable implements Runnable {
    public final BaseCell cell;
    public final MessageModel message;

    public BaseCellUpdateRunnable(BaseCell cell, MessageModel message) {
        this.cell = cell;
        this.message = message;
    }

    @Override public final void run() {
        try {
            update(this.message);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void update(final MessageModel message){
        if (message.id > 0) {
            // The formatted date is laid out on SmsApp.taskExecutor using the time view's text
            // metrics and handed to the view as a future. This step is skipped when the id is zero
            // or negative.
            final Future<PrecomputedTextCompat> result = PrecomputedTextCompat.getTextFuture(
                    cell.message.getFormattedDate(),
                    TextViewCompat.getTextMetricsParams(cell.timeView), SmsApp.taskExecutor);
            cell.timeView.setTextFuture(result);
        }
        if(!TextUtils.isEmpty(cell.message.description) && cell.linkView != null) {
            cell.linkView.setFutureText(LocaleHelper.getString(R.string.caption) + " " + cell.message.description);
        }

        // Message types are compared ignoring case, and at most one binder is refreshed. A type
        // whose binder is null falls through to later branches, which cannot match it.
        if("msgVoice".equalsIgnoreCase(cell.message.msgType) && cell.voiceBinder != null){
            cell.voiceBinder.postUpdate();
        } else if("msgAudio".equalsIgnoreCase(cell.message.msgType) && cell.audioBinder != null){
            cell.audioBinder.updateInfo();
        } else if("msgVideo".equalsIgnoreCase(cell.message.msgType)
                && (cell.videoBinder != null || cell.videoPlayerBinder != null)) {
            // Either binder passes the guard, but only the one matching isRoundVideo is used; the
            // other may be null.
            if (cell.message.isRoundVideo()) {
                if (cell.videoPlayerBinder != null) cell.videoPlayerBinder.bind();
            } else if (cell.videoBinder != null) {
                cell.videoBinder.update();
            }
        } else if("msgFile".equalsIgnoreCase(cell.message.msgType) && cell.fileBinder != null) {
            cell.fileBinder.bindText();
        }

        // Runs for every message type, even when no binder branch matched.
        cell.refreshViewCount();
    }
}
