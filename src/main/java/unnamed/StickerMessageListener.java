/*
 * Gesture callbacks for a sticker message cell, reached through the StickerImageLoader's cell.
 * Double tap and long press go to the cell's listener, cast to CellListener. A single tap sends
 * the tapped sticker again through the adapter's stickerActionHandler and the ComposeFragment that
 * owns it.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerMessageListener implements GestureClickHandler.ClickListener {
    public final StickerImageLoader state;

    public StickerMessageListener(StickerImageLoader imageLoader)
    {
        this.state = imageLoader;
    }

    @Override
    public void onDoubleTap() {
        ((CellListener)state.cell.listener).onCellDoubleTap(state.cell);
    }

    @Override
    public void onLongPress() {
        ((CellListener)state.cell.listener).onCellLongPress(state.cell);
    }

    @Override
    public void onSingleTap() {
        // Nothing happens without a handler, while the compose screen is in selection or search
        // mode, or when there is no message.
        BaseCell.CellListener listener = state.cell.listener;
        ComposeFragment.StickerActionCallback sActionHandler = ((CellListener)listener).adapter.stickerActionHandler;
        if (sActionHandler != null)
        {
             MessageModel message = state.cell.message;
             ComposeFragment composeFragment = sActionHandler.owner;
             if (!composeFragment.isSelectionMode && !composeFragment.isSearchMode && message != null)
             {
                 try
                 {
                     if (message.msgData != null)
                     {
                         // msgData is parsed as JSON; stickerID wins over sticker_name when both
                         // are present and non-null, and a message with neither sends nothing.
                         JSONObject sData = new JSONObject(message.msgData);
                         if (sData.has("stickerID") && !sData.isNull("stickerID"))
                         {
                             composeFragment.sendStickerById(true, sData.getInt("stickerID"));
                         }
                         else if (sData.has("sticker_name") && !sData.isNull("sticker_name"))
                         {
                             composeFragment.sendStickerByName(sData.getString("sticker_name"));
                         }
                     }
                 }
                 catch (JSONException err)
                 {
                     // Malformed msgData or a non-integer stickerID ends here with a logged stack
                     // trace and nothing sent.
                     err.printStackTrace();
                 }
             }
        }
    }
}
