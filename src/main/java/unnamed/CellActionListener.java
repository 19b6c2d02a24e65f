/*
 * Turns gestures on a message bubble into cell actions. A double tap is reported as a cell click
 * and a long press as a cell long press. A single tap either passes the message to the action
 * handler in selection mode or opens a map screen for the location stored in the message data. The
 * map screen is pushed onto the fragment's child back stack under its class name, and that name is
 * checked first so repeated taps do not stack copies.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.customView.CustomImageView;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

public class CellActionListener implements GestureClickHandler.ClickListener {
    public final CustomCellBubble bubble;

    public CellActionListener(CustomCellBubble customCellBubble) {
        bubble = customCellBubble;
    }

    @Override
    public void onDoubleTap() {
        bubble.cell.listener.onCellClick(bubble.cell);
    }

    @Override
    public void onLongPress() {
        bubble.cell.listener.onCellLongPress(bubble.cell);
    }

    @Override
    public void onSingleTap() {
        BaseCell baseCell = bubble.cell;
        BaseCell.CellListener cellListener = baseCell.listener;
        CustomImageView customImageView = bubble.imageView;
        // The cell's listener is cast to CellListener to reach the adapter; a listener of any
        // other type fails this cast.
        CellListener cellListener2 = (CellListener) cellListener;
        int position = cellListener2.adapter.getPosition(baseCell.getViewHolder());
        MessageAdapter messageAdapter = cellListener2.adapter;
        MessageAdapter.OnMessageActionListener onMessageActionListener = messageAdapter.actionListener;
        // When the adapter has no action listener, a single tap does nothing.
        if (onMessageActionListener != null) {
            // Selection mode wins: the tap goes to the action handler with the cell's adapter
            // position. Otherwise the map opens only with network access, non-empty message data
            // and no map screen already attached.
            if (messageAdapter.fragment.selectionMode) {
                MessageModel messageModel = baseCell.message;
                ((ComposeFragment.MessageActionHandler) onMessageActionListener).onMessageAction(position, messageModel, baseCell.getViewHolder());
            } else if (AppUtils.hasInternet(messageAdapter.context, null) && !TextUtils.isEmpty(baseCell.message.msgData)
                    && cellListener2.adapter.fragment.getChildFragmentManager().findFragmentByTag(MapMarkerHost.class.getSimpleName()) == null) {
                MapMarkerHost mapMarkerHost;
                try {
                    // msgData is first read as a JSON object with string fields "lat" and "long";
                    // an empty object such as {} ends the tap without opening anything.
                    JSONObject jSONObject = new JSONObject(baseCell.message.msgData);
                    if (jSONObject.length() == 0) {
                        return;
                    }
                    MessageModel messageModel = baseCell.message;
                    mapMarkerHost = MapMarkerHost.newInstance(messageModel.to, messageModel.serverId, Double.parseDouble(jSONObject.getString("lat")), Double.parseDouble(jSONObject.getString("long")), baseCell.message.from.id);
                } catch (Exception e) {
                    MessageModel messageModel2 = baseCell.message;
                    mapMarkerHost = MapMarkerHost.newInstance(messageModel2.to, messageModel2.serverId, Double.parseDouble(messageModel2.msgData.split(",")[0]), Double.parseDouble(baseCell.message.msgData.split(",")[1]), baseCell.message.from.id);
                }
                // replace puts the map screen into the given container, and addToBackStack lets
                // the back button pop it and bring back the previous content.
                cellListener2.adapter.fragment.getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(com.pelbenix.messenger.R.anim.slide_right_enter, com.pelbenix.messenger.R.anim.slide_left_exit, com.pelbenix.messenger.R.anim.slide_left_enter, com.pelbenix.messenger.R.anim.slide_right_exit)
                        .replace(2131363317, mapMarkerHost, MapMarkerHost.class.getSimpleName())
                        .addToBackStack(MapMarkerHost.class.getSimpleName())
                        .commit();
            }
        }
    }
}
