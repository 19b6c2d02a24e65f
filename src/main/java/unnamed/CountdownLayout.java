/*
 * The view shares its paints, its bounds rectangle and its redraw task with the owning
 * CustomCellBubble, which must set the paints before anything is drawn. Attaching schedules the
 * task one second ahead and detaching cancels it; each draw reads the message's location and date
 * to size the ring and the label.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Live-location overlay of a location bubble: a ring that shrinks with the sharing time left and
 * the minutes left inside it; redrawn once a second by the bubble's invalidate task.
 */
public class CountdownLayout extends FrameLayout {
    public final CustomCellBubble owner;

    public CountdownLayout(CustomCellBubble owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the task first keeps a reattach from queueing a second copy.
        SmsApp.mainHandler.removeCallbacks(owner.invalidateTask);
        AppUtils.runOnUIThread(owner.invalidateTask, 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        SmsApp.mainHandler.removeCallbacks(owner.invalidateTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LocationModel location = owner.cell.message.getLocation();
        if (location == null || owner.strokePaint == null || owner.textPaint == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long left = Math.max(0L, location.getExpireTime() - now);
        // Dates below 100000000000 are treated as seconds and scaled to milliseconds, so
        // 1700000000 becomes 1700000000000.
        long start = owner.cell.message.date < 100000000000L ? owner.cell.message.date * 1000L : owner.cell.message.date;
        long period = location.getExpireTime() - start;
        // For example, a 15-minute share with 5 minutes left gives 0.33, which draws a 120-degree
        // arc counter-clockwise from the top; a zero or negative period draws no arc.
        float fraction = period > 0 ? Math.min(1f, left / (float) period) : 0f;

        int color = ThemeColors.getColor(owner.cell.isOwnMessage() ? "rightBalloonText" : "leftBalloonText");
        owner.strokePaint.setColor(color);
        owner.textPaint.setColor(color);

        float size = AppUtils.dp(30);
        float inset = AppUtils.dp(4);
        owner.bounds.set(getWidth() - size - inset, inset, getWidth() - inset, inset + size);
        canvas.drawArc(owner.bounds, -90f, -360f * fraction, false, owner.strokePaint);

        // Rounds up to whole minutes: 61 seconds left shows 2, and expiry shows 0.
        long minutes = (left + 59999L) / 60000L;
        // From 60 minutes on, whole hours are shown, rounded down: 125 minutes shows 2h.
        String text = minutes >= 60 ? (minutes / 60) + "h" : String.valueOf(minutes);
        float textWidth = owner.textPaint.measureText(text);
        canvas.drawText(text, owner.bounds.centerX() - textWidth / 2f,
                owner.bounds.centerY() + owner.textPaint.getTextSize() / 3f, owner.textPaint);
    }
}
