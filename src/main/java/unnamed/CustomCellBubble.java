/*
 * Builds a location message bubble on a BaseCell: a map image inside a thumbnail container, an
 * optional overlay icon and, while the shared location has not expired, a countdown layout with a
 * stop-sharing label and a timer text. bind reuses the container and image view made on an earlier
 * call and attaches views only when they are not already children. The map is loaded through
 * Glide, with a second request shown as its thumbnail. The paints and bounds are kept as fields
 * for the CountdownLayout, which is handed this object.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.customView.CustomImageView;

public class CustomCellBubble {

    public BaseCell cell;
    public FrameLayout thumbContainer;
    public CustomImageView imageView;
    public Paint strokePaint;
    public TextView timerView;
    public FrameLayout balloonLayout;
    public TextPaint textPaint;
    /**
     * Area redrawn by invalidateTask, widened by 5 pixels on every side so the edges of the
     * drawing are included.
     */
    public RectF bounds = new RectF();

    /**
     * Reposts itself 1000 ms after each run, so once started it redraws the bounds area every
     * second until its callbacks are removed.
     */
    public Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            balloonLayout.invalidate((int) bounds.left - 5, (int) bounds.top - 5, (int) bounds.right + 5, (int) bounds.bottom + 5);
            AppUtils.runOnUIThread(CustomCellBubble.this.invalidateTask, 1000L);
        }
    };

    public CustomCellBubble(BaseCell cell) {
        this.cell = cell;
    }

    public CustomCellBubble bind() {

        cell.message.getHeight();
        cell.message.getWidth();
        AppUtils.prepareMessage(cell.accountId, cell.message);

        if (this.thumbContainer == null) {
            this.thumbContainer = new FrameLayout(cell.getContext());
        }

        if (this.imageView == null) {
            // The compact balloon value becomes the corner radius only when the cell has no link
            // view, no name view and no reply; otherwise the image gets 0.
            this.imageView = new CustomImageView(
                    cell.getContext(),
                    cell.message.getHeight(),
                    cell.message.getWidth(),
                    cell.linkView == null && cell.nameView == null && cell.message.replyId <= 0 ?
                            cell.balloonIsCompact : 0.0f,
                    cell.isCompactLayout(),
                    null
            );
        }

        // Checking the child index keeps repeated binds from adding the same view again, which
        // Android rejects for a view that already has a parent.
        if (this.thumbContainer.indexOfChild(this.imageView) == -1) {
            this.thumbContainer.addView(this.imageView,
                    LayoutHelper.createFrame(
                            cell.message.getHeight(),
                            cell.message.getWidth(),
                            Gravity.CENTER_HORIZONTAL,
                            0.0f, 0.0f, 0.0f, 0.0f));
        }

        // Overlay icon, loaded in the background
        if (cell.message.hasCover()) {
            ImageView overlayView = new ImageView(cell.getContext());
            // The overlay view is handed to a CellThumbnailTask on the global queue with no delay,
            // while it is added to the container right away.
            AppExecutors.globalQueue.postDelayed(new CellThumbnailTask(this, overlayView), 0L);
            this.thumbContainer.addView(overlayView,
                    LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, -2.0f, Gravity.CENTER_HORIZONTAL, 0.0f, 30.0f, 0.0f, 0.0f));
        }

        if (cell.balloon.indexOfChild(this.thumbContainer) == -1) {
            cell.balloon.addView(this.thumbContainer,
                    LayoutHelper.createParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER_HORIZONTAL,
                            StringHelpers.getCellInteger(cell, 2131427339),
                            StringHelpers.getCellInteger(cell, 2131427339),
                            StringHelpers.getCellInteger(cell, 2131427339),
                            StringHelpers.getCellInteger(cell, 2131427339)));
        }

        // Touches on the map image pass through a gesture handler that gets the chat's selection
        // mode, with CellActionListener as its callback.
        this.imageView.setOnTouchListener(
                new GestureClickHandler(
                        cell.getContext(),
                        cell.chatAdapter.fragment.selectionMode,
                        new CellActionListener(this)
                )
        );


        // Countdown views, only while location sharing has not expired yet

        if (cell.message.getLocation().getExpireTime() > 0 && 
            cell.message.getLocation().getExpireTime() > System.currentTimeMillis()) {
            // Paints are stored in fields rather than locals because the CountdownLayout created
            // below receives this object.
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(AppUtils.dp(2.0f));

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTypeface(FontManager.getTypeface(5));
            textPaint.setTextSize(AppUtils.dp(12.0f));

            // Detaches the countdown layout from an earlier bind before a new one replaces it, so
            // the balloon does not keep two.
            cell.balloon.removeView(balloonLayout);
            balloonLayout = new CountdownLayout(this, cell.getContext());
            balloonLayout.setWillNotDraw(false);
            balloonLayout.setForegroundGravity(Gravity.RIGHT);
            cell.balloon.addView(this.balloonLayout,
                    LayoutHelper.createParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT, 10, 10, 10, 0));

            TextView tvStopSharing = new TextView(cell.getContext());
            tvStopSharing.setTextColor(cell.isOwnMessage() ? 
                    ThemeColors.getColor("rightBalloonText") : 
                    ThemeColors.getColor("leftBalloonText"));
            tvStopSharing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AccountSettings.getGlobalCount());
            tvStopSharing.setText(SmsApp.appContext.getString(2131821582));
            tvStopSharing.setTypeface(FontManager.getTypeface(2));
            this.balloonLayout.addView(tvStopSharing,
                    LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 25.0f, Gravity.RIGHT, 0.0f, 0.0f, 40.0f, 0.0f));


            timerView = new TextView(cell.getContext());
            timerView.setTextColor(cell.isOwnMessage() ?
                    ThemeColors.getColor("rightBalloonText") :
                    ThemeColors.getColor("leftBalloonText"));
            timerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            timerView.setTypeface(FontManager.getTypeface(2));
            this.balloonLayout.addView(timerView,
                    LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 25.0f, Gravity.RIGHT, 0.0f, 25.0f, 40.0f, 0.0f));
        }

        // Same expiry test as above minus the positive check, which an expiry later than the
        // current time already implies.
        boolean isActiveSharing = cell.message.getLocation().getExpireTime() > 
            System.currentTimeMillis();
            
        if (isActiveSharing) {
            // An edit more than a minute old is shown as relative time at minute resolution; a
            // newer edit or none (0) shows a fixed string. E.g. an edit 5 minutes ago shows a span
            // of 5 minutes.
            long oneMinuteAgo = System.currentTimeMillis() - 60000;
            if (cell.message.edit > 0 && cell.message.edit < oneMinuteAgo) {
                timerView.setText(DateUtils.getRelativeTimeSpanString(
                        cell.message.edit,
                        System.currentTimeMillis(),
                        60000, 262144));
            } else {
                timerView.setText(SmsApp.appContext.getString(2131822120));
            }
        } else {
            // After expiry, stops the per-second redraw and detaches the countdown layout.
            SmsApp.mainHandler.removeCallbacks(this.invalidateTask);
            cell.balloon.removeView(balloonLayout);
        }


        String mapImageUrl = "";
        // A failed URL lookup leaves the empty string, which skips all loading below.
        try {
            mapImageUrl = LocationHelper.getMapUrl(cell.message);
        } catch (Exception ignored) {}

        try {
            if (!TextUtils.isEmpty(mapImageUrl)) {
                AppUtils.prepareMessage(cell.accountId, cell.message);

                BaseImageRequestBuilder primaryRequest =
                        GlideManager.with(SmsApp.appContext)
                                .asDrawable();
                ImageLoader.ImageRequest primary = new ImageLoader.ImageRequest<>(primaryRequest, this.imageView);
                primary.builder.load(mapImageUrl);

                // The primary request loads the map URL into imageView, sized to the message's
                // width and height.
                primary.getOptions().override(
                        cell.message.getWidth(),
                        cell.message.getHeight());

                // Rounds only the two top corners, under the same no link, no name, no reply rule
                // as the image view.
                if (cell.linkView == null && cell.nameView == null && cell.message.replyId <= 0L) {
                    int radius = (int) cell.balloonIsCompact;
                    primary.getOptions().transform(
                            new GranularRoundedCorners(radius, radius, 0, 0));
                }

                BaseImageRequestBuilder fallbackRequest =
                        GlideManager.with(SmsApp.appContext)
                                .asDrawable();
                // The fallback request has no target view and serves as the thumbnail while the
                // primary loads; it uses the URL cached by an earlier bind if any, else the
                // current URL.
                ImageLoader.ImageRequest fallback = new ImageLoader.ImageRequest<>(fallbackRequest, null, 2);
                fallback.builder.load(!TextUtils.isEmpty(cell.message.cacheGoogleMap)
                        ? cell.message.cacheGoogleMap
                        : mapImageUrl);

                fallback.builder.apply(fallback.getOptions());

                primary.builder.thumbnail(fallback.builder);
                primary.builder.apply(primary.getOptions());
                ImageLoader.load(primary);

                // Caching the URL after the load starts lets the next bind show this image as its
                // fallback.
                cell.message.cacheGoogleMap = mapImageUrl;
            }
        } catch (Exception exception) {
            // image loading errors are ignored
        }
        return this;
    }
}
