/*
 * Shows one live-location share as a 66dp row. The round avatar and chatroom name sit on the start
 * side, and on the end side a ring with countdown text shows the time left before the location
 * expires. setDialog binds the message, account, title and avatar. onDraw compares the message's
 * date and expire time with the clock on every frame. While the cell is attached, refreshTask
 * invalidates the ring area once a second, so the countdown advances without relayout, and all
 * positions mirror on LocaleHelper's isLtr.
 */
package com.pelbenix.messenger.demo.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.gallery_picker.actionbar.SimpleTextView;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import unnamed.AppUtils;
import unnamed.AppUtils;
import unnamed.ChatroomManager;
import unnamed.FontManager;
import unnamed.GlideHelper;
import unnamed.ImageLoader;
import unnamed.LayoutHelper;
import unnamed.LiveLocationTracker;
import unnamed.LocaleHelper;
import unnamed.MessageWithTime;
import unnamed.TextDrawable;
import unnamed.ThemeColors;

public class SharingLiveLocationCell extends FrameLayout {

    public CustomImageView avatarView;
    public SimpleTextView titleView;
    public RectF bounds = new RectF();
    public TextPaint textPaint;
    public Paint strokePaint;
    public MessageModel message;
    public int accountId;
    public MessageWithTime dialog;

    public SharingLiveLocationCell(Context context) {
        super(context);

        // Round caps give the open end of the partial ring a rounded tip, and the 2dp width is the
        // ring's thickness.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(AppUtils.dp(2));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(FontManager.getTypeface(5));
        textPaint.setTextSize(AppUtils.dp(12));

        avatarView = new CustomImageView(context);
        titleView = new SimpleTextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(ThemeColors.getColor("listTitle"));
        titleView.setTypeface(FontManager.getTypeface(2));
        titleView.setGravity(LocaleHelper.getInstance().isLtr ? Gravity.LEFT : Gravity.RIGHT);
        // In left-to-right layouts the 40dp avatar sits 17dp from the left edge; otherwise it
        // moves to the right edge with the margins swapped. The text rows leave 73dp on the avatar
        // side and 54dp on the other, which is where onDraw puts the ring.
        addView(avatarView, LayoutHelper.createFrame(40, 40, (LocaleHelper.getInstance().isLtr ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, LocaleHelper.getInstance().isLtr ? 17 : 0, 13, LocaleHelper.getInstance().isLtr ? 0 : 17, 0));
        addView(titleView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 22, (LocaleHelper.getInstance().isLtr ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_HORIZONTAL, LocaleHelper.getInstance().isLtr ? 73 : 54, 12, LocaleHelper.getInstance().isLtr ? 54 : 73, 0));

        SimpleTextView messageView = new SimpleTextView(context);
        messageView.setTextSize(14);
        messageView.setTextColor(ThemeColors.getColor("listSubTitle"));
        messageView.setGravity(LocaleHelper.getInstance().isLtr ? Gravity.LEFT : Gravity.RIGHT);
        addView(messageView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 20, (LocaleHelper.getInstance().isLtr ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, LocaleHelper.getInstance().isLtr ? 73 : 54, 37, LocaleHelper.getInstance().isLtr ? 54 : 73, 0));

        // FrameLayout skips onDraw by default, so without this the ring and countdown would never
        // appear.
        setWillNotDraw(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A delay of 0 starts the refresh loop at once, and each run schedules the next.
        AppUtils.runOnUiThread(refreshTask, 0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The runnable reposts itself, so without removal it would keep running and keep a
        // reference to this view after it leaves the window.
        SmsApp.mainHandler.removeCallbacks(refreshTask);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn before setDialog, while this account's tracker has no tracked messages,
        // or, further down, once the expire time has passed.
        if (dialog == null || LiveLocationTracker.getInstance(accountId).trackedMessages.size() == 0 || message == null) {
            return;
        }
        long messageTime = message.getLocation().getExpireTime();
        long startTime = message.date;
        // Both values are compared with System.currentTimeMillis, so they are treated as
        // milliseconds.
        long duration = messageTime - startTime;
        long currentTime = System.currentTimeMillis();
        if (messageTime < currentTime) {
            return;
        }
        // From here currentTime holds the milliseconds remaining, not the clock.
        currentTime = messageTime - currentTime;
        // This is the fraction of the share still left. For example, a date of 1000, an expire
        // time of 61000 and a clock of 31000 give duration 60000, remaining 30000 and progress
        // 0.5.
        float progress = (float) Math.abs(currentTime) / (float) duration;
        if (!LocaleHelper.getInstance().isLtr) {
            // The ring is a 30dp square 18dp from the top. It sits at the left for right-to-left
            // layouts and at the right otherwise, inside the 54dp that the text margins keep free.
            bounds.set(AppUtils.dp(13), AppUtils.dp(18), AppUtils.dp(43), AppUtils.dp(48));
        } else {
            bounds.set(getMeasuredWidth() - AppUtils.dp(43), AppUtils.dp(18), getMeasuredWidth() - AppUtils.dp(13), AppUtils.dp(48));
        }
        // Ring and countdown share the accent color. The arc starts at 12 o'clock (-90 degrees)
        // and sweeps counter-clockwise by 360 times progress, so a progress of 0.5 draws the left
        // half.
        int color = ThemeColors.getColor("accentColor");
        strokePaint.setColor(color);
        textPaint.setColor(color);
        // ring shrinking with the remaining sharing time, time left drawn in its middle
        canvas.drawArc(bounds, -90, -360 * progress, false, strokePaint);
        // Remaining milliseconds become whole seconds for formatDuration, so 30000 becomes 30.
        String timeLeft = LiveLocationTracker.getInstance(accountId).formatDuration(currentTime / 1000);
        float textWidth = textPaint.measureText(timeLeft);
        // The text is centered horizontally on the ring. Its 37dp baseline lies a little below the
        // ring's 33dp middle, so the glyphs appear vertically centered.
        canvas.drawText(timeLeft, bounds.centerX() - textWidth / 2, AppUtils.dp(37), textPaint);
    }

    /**
     * This repaints only the ring area, padded by 5px, and reposts itself every 1000ms. Attaching
     * starts the loop and detaching removes it through SmsApp.mainHandler.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // bounds is only set in onDraw, so before the first draw this rectangle surrounds the
            // origin.
            invalidate((int) bounds.left -5, (int) bounds.top -5, (int) bounds.right + 5, (int) bounds.bottom + 5 );
            AppUtils.runOnUiThread(SharingLiveLocationCell.this.refreshTask, 1000);
        }
    };

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes whatever size the parent offers, forced to EXACTLY, and height is always
        // 66dp whatever the parent's spec.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AppUtils.dp(66), View.MeasureSpec.EXACTLY));
    }


    /**
     * dialog must be non-null, and the chatroom for message.to is used without a null
     * check. The cell is tagged with dialog so code holding only the view can find it.
     */
    public void setDialog(MessageWithTime dialog) {
        setTag(dialog);
        this.dialog = dialog;

        message = dialog.message;
        // accountId selects both the LiveLocationTracker that onDraw checks and the
        // ChatroomManager used for the lookup below.
        accountId = message.currentAccount;

        ChatroomModel chatroomModel = ChatroomManager.getInstance(accountId).getChatroom(message.to);
        titleView.setText(chatroomModel.getName(message.currentAccount));
        TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
        builder.typeface = FontManager.getTypeface(3);
        // The placeholder is an initials drawable in the chatroom's color. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        TextDrawable defaultAvatar = builder.build(AppUtils.getInitials(chatroomModel.getName(message.currentAccount)),
                Color.parseColor(chatroomModel.getColor()));
        ImageLoader.ImageRequestBuilder builder1 = new ImageLoader.ImageRequestBuilder<>(avatarView,
                GlideHelper.asDrawable(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
        builder1.loadUrlWithToken(chatroomModel.getAvatarUrl(message.currentAccount), null);
        // The initials drawable shows while the avatar URL loads, and circleCrop makes the loaded
        // image round like the placeholder.
        builder1.request.getOptions().placeholder(defaultAvatar);
        builder1.request.getOptions().circleCrop();
        ImageLoader.load(builder1.build());
    }
}
