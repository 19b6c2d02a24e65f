/*
 * Builds, during construction, a tappable badge for a live-streaming message inside a cell's
 * balloon. The badge holds a title that depends on the message's parsed data and a round icon,
 * both colored for the sender's or receiver's side. The badge is added to the balloon only when it
 * is not already a child.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.model.DataMsgLiveStreamingModel;

public final class LiveStreamingBadge {
    public LinearLayout container;
    public final BaseCell cell;

    public LiveStreamingBadge(BaseCell cell) {
        this.cell = cell;
        if (this.container == null) {
            // msgData is parsed as JSON into the streaming model, and isLive then picks one of two
            // localized titles.
            DataMsgLiveStreamingModel dataMsgLiveStreamingModel = SmsApp.getJobQueue().fromJson(cell.message.msgData, DataMsgLiveStreamingModel.class);
            
            CustomTextView textView = new CustomTextView(cell.getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            String title = LocaleHelper.getString(dataMsgLiveStreamingModel.isLive() ? 2131821579 : 2131821580);
            textView.setText(title);
            // Text and icon colors come from theme keys chosen by whether the message is the
            // user's own.
            textView.setTextColor(ThemeColors.getColor(cell.isOwnMessage() ? "rightBalloonText" : "leftBalloonText"));
            
            ImageView imageView = new ImageView(cell.getContext());
            // Padding of 10 dp on every side around the icon sits inside its round background.
            imageView.setPadding(AppUtils.dp(10.0f), AppUtils.dp(10.0f), AppUtils.dp(10.0f), AppUtils.dp(10.0f));
            imageView.setImageResource(cell.isOwnMessage() ? 2131230833 : 2131231698);
            DrawableBuilder drawableBuilder = new DrawableBuilder();
            drawableBuilder.setRectangleShape();
            drawableBuilder.setCornerRadius(Integer.MAX_VALUE);
            drawableBuilder.properties.solidColor = ThemeColors.getColor(cell.isOwnMessage() ? "rightBalloonCircleBackground" : "leftBalloonCircleBackground");
            imageView.setBackground(drawableBuilder.build());
            // SRC_IN keeps the icon's shape and replaces its colors with the theme icon color for
            // that side.
            imageView.setColorFilter(cell.isOwnMessage() ? new PorterDuffColorFilter(ThemeColors.getColor("rightBalloonCircleIcon"), PorterDuff.Mode.SRC_IN) : new PorterDuffColorFilter(ThemeColors.getColor("leftBalloonCircleIcon"), PorterDuff.Mode.SRC_IN));
            
            LinearLayout linearLayout = new LinearLayout(cell.getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The row itself gets the same 10 dp padding on all sides.
            linearLayout.setPadding(AppUtils.dp(10.0f), AppUtils.dp(10.0f), AppUtils.dp(10.0f), AppUtils.dp(10.0f));
            
            LinearLayout.LayoutParams layoutParams = LayoutHelper.createLinear(130, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL, 0, 0, 10, 0);
            LinearLayout.LayoutParams layoutParams2 = LayoutHelper.createLinear(50, 50, Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            
            // Own messages put the text before the icon, and others reverse the order, mirroring
            // the two balloon sides.
            if (cell.isOwnMessage()) {
                linearLayout.addView(textView, layoutParams);
                linearLayout.addView(imageView, layoutParams2);
            } else {
                linearLayout.addView(imageView, layoutParams2);
                linearLayout.addView(textView, layoutParams);
            }
            
            // The listener gets this badge, both views and the parsed model, so it works on the
            // same views and data shown here.
            linearLayout.setOnClickListener(new LiveStreamClickListener(this, textView, imageView, dataMsgLiveStreamingModel));
            this.container = linearLayout;
        }
        // indexOfChild returns -1 when the badge is absent, so it is never added to the balloon
        // twice.
        if (cell.balloon.indexOfChild(this.container) == -1) {
            // Aligned right for own messages and left otherwise, with 10 on each horizontal side.
            LinearLayout.LayoutParams layoutParams = LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, cell.isOwnMessage() ? Gravity.RIGHT : Gravity.LEFT, 10, 0, 10, 0);
            cell.balloon.addView(this.container, layoutParams);
        }
    }
}
