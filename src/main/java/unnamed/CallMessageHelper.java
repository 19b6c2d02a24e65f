/*
 * Turns a call message's JSON payload into call fields on the cell's message, then shows those
 * fields in three views placed inside the cell's media container. updateCallViews first parses
 * msgData into mediaDuration, callState and callType. It then creates the icon, title and subtitle
 * views once and reuses them. Finally it sets their text and icon from those fields. The parse
 * step's fields are the only input to the display step, so a key missing from the JSON, or a
 * failed parse, leaves the message's earlier values on screen.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

import java.util.Locale;

import org.json.JSONObject;

public class CallMessageHelper {

    public CustomImageView iconView;
    public EmojiTextView2 titleView;
    public TextView subtitleView;
    public BaseCell cell;

    public CallMessageHelper(BaseCell cell) {
        this.cell = cell;
    }

    /**
     * Can be called repeatedly on one cell: each view is created only while its field is null and
     * added only when the container does not already hold it, so repeated binds never stack
     * duplicate children.
     */
    public void updateCallViews() {
        try {
            // When msgData is null the parse step is skipped, and callState, callType and
            // mediaDuration keep whatever values the message already had.
            if (cell.message.msgData != null) {
                JSONObject jsonObject = new JSONObject(cell.message.msgData);
                if (jsonObject.has("duration"))
                    cell.message.mediaDuration = jsonObject.getInt("duration") * 1000;
                if (jsonObject.has("status")) {

                    switch (jsonObject.getString("status")) {
                        case "miss":
                            cell.message.callState = 2;
                            break;
                        case "decline":
                            cell.message.callState = 3;
                            break;
                        // The default label sits above "done" and falls into it, so any
                        // unrecognised status becomes callState 1 and shows the success title, the
                        // same as a missing status.
                        default:
                        case "done":
                            cell.message.callState = 1;
                    }
                } else {
                    cell.message.callState = 1;
                }
                if (jsonObject.has("method")) {
                    // The comparison ignores case: "sip" and "audio" both give callType 1, "video"
                    // gives 2, and any other method string leaves callType unchanged.
                    if ("sip".equalsIgnoreCase(jsonObject.getString("method"))
                            || "audio".equalsIgnoreCase(jsonObject.getString("method")))
                        cell.message.callType = 1;
                    else if ("video".equalsIgnoreCase(jsonObject.getString("method")))
                        cell.message.callType = 2;
                } else {
                    cell.message.callType = 1;
                }

            }

        } catch (Exception ignored) {
            // A malformed payload is logged and swallowed. Fields set before the failing key stay
            // set, and the views below are still built.
            ignored.printStackTrace();
        }

        if (iconView == null) {
            iconView = new CustomImageView(cell.getContext());
        }

        // indexOfChild returns -1 only while the view is not yet a child, so the frame layout is
        // applied once.
        if (cell.mediaContainer.indexOfChild(iconView) == -1)
            cell.mediaContainer.addView(iconView, LayoutHelper.createFrame(
                    20, 20.0F, Gravity.TOP | Gravity.LEFT, 0.0F, 0.0F, 0.0F, 0.0F));

        if (titleView == null) {
            titleView = new EmojiTextView2(cell.getContext());
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // Colours are chosen from isOwnMessage only when the view is created. Later calls do
            // not recolour the title, unlike the icon tint, which is reapplied below.
            titleView.setTextColor(ThemeColors.getColor(cell.isOwnMessage() ? "rightBalloonTitle" : "leftBalloonTitle"));
            titleView.setMaxLines(1);
            titleView.setGravity(Gravity.RIGHT);
            titleView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            titleView.setTextDirection(TextView.TEXT_DIRECTION_LTR);
            titleView.setLines(1);
        }

        if (cell.mediaContainer.indexOfChild(titleView) == -1)
            cell.mediaContainer.addView(titleView, LayoutHelper.createFrame(
                    150, 30.0F, Gravity.TOP | Gravity.LEFT, 25.0F, 0.0F, 0.0F, 0.0F));

        if (subtitleView == null) {
            subtitleView = new TextView(cell.getContext());
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView.setTextColor(ThemeColors.getColor(cell.isOwnMessage() ? "rightBalloonSubTitle" : "leftBalloonSubTitle"));
            subtitleView.setGravity(Gravity.RIGHT);
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            subtitleView.setTypeface(FontManager.getTypeface(2));
            subtitleView.setMaxLines(1);
            subtitleView.setLines(1);
            subtitleView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            subtitleView.setTextDirection(TextView.TEXT_DIRECTION_LTR);
        }

        if (cell.mediaContainer.indexOfChild(subtitleView) == -1)
            cell.mediaContainer.addView(subtitleView, LayoutHelper.createFrame(150, 20.0F, Gravity.BOTTOM | Gravity.LEFT, 25.0F, 0.0F, 0.0F, 0.0F));

        // Call states other than 1, 2 and 3 leave the title text from the previous bind in place.
        switch (cell.message.callState) {
            case 1: {
                titleView.setFutureText(SmsApp.appContext.getString(R.string.call_success));
                break;
            }
            case 3: {
                titleView.setFutureText(SmsApp.appContext.getString(R.string.call_cancelled));
                break;
            }
            case 2: {
                titleView.setFutureText(SmsApp.appContext.getString(R.string.call_missed));
                break;
            }
        }

        // Every branch picks the icon from callType alone: 2 gives the video drawable and anything
        // else the plain one. Message type and duration do not change the choice.
        if (cell.message.type == 1) {
            if (cell.message.mediaDuration == 0) {
                if (cell.message.callType == 2)
                    iconView.setImageResource(R.drawable.ic_call_outgoing_video);
                else
                    iconView.setImageResource(R.drawable.ic_call_outgoing);
            } else {
                if (cell.message.callType == 2)
                    iconView.setImageResource(R.drawable.ic_call_outgoing_video);
                else
                    iconView.setImageResource(R.drawable.ic_call_outgoing);
            }
        } else {
            if (cell.message.callType == 2)
                iconView.setImageResource(R.drawable.ic_call_outgoing_video);
            else
                iconView.setImageResource(R.drawable.ic_call_outgoing);
        }

        // Applied on every call, using the title colour key for the message's side.
        iconView.setColorFilter(cell.isOwnMessage() ? ThemeColors.getColor("rightBalloonTitle") : ThemeColors.getColor("leftBalloonTitle"), PorterDuff.Mode.SRC_IN);
        // The subtitle is set only for a positive duration; otherwise it is cleared.
        if (cell.message.mediaDuration > 0) {
            // formatDuration receives the millisecond value written by the parse step, e.g. 65000
            // for a 65-second call.
            subtitleView.setText(String.format(Locale.US, SmsApp.appContext.getString(R.string.call_seconds), AppUtils.formatDuration(cell.message.mediaDuration)));
        } else {
            subtitleView.setText("");
        }
    }

}
