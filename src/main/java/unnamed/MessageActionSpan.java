package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

/**
 * A user's name inside a service message. A tap is posted as this span, so the chat screen can
 * open that user.
 */
public class MessageActionSpan extends ClickableSpan {
    public interface Listener {
    }

    public final Listener listener;
    public int userId;
    public long longUserId;
    public int peerId = -1;

    public MessageActionSpan(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        SmsApp.postEvent(this);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ThemeColors.getColor("linkText"));
    }
}
