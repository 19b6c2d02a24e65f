/*
 * Places a sticker image view in a message cell's balloon and loads its picture from a URL found
 * in the message's JSON data.
 */
package unnamed;

import android.view.Gravity;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.demo.cell.BaseCell;

import org.json.JSONObject;

public class StickerImageLoader {
    public BaseCell cell;
    public CustomImageView imageView;

    public StickerImageLoader(BaseCell cell) {
        this.cell = cell;
    }

    public StickerImageLoader show() {
        // Created on the first call and reused afterwards; the id marks it as the message body.
        if (this.imageView == null) {
            this.imageView = new CustomImageView(this.cell.getContext());
            this.imageView.setId(R.id.message_body);
        }
        AppUtils.prepareMessage(this.cell.accountId, this.cell.message);
        // Added only when not already a child, sized from the message, and aligned right for own
        // messages and left otherwise.
        if (this.cell.balloon.indexOfChild(this.imageView) == -1) {
            this.cell.balloon.addView(this.imageView, LayoutHelper.createLinear(this.cell.message.getWidth(), this.cell.message.getHeight(), this.cell.isOwnMessage() ? Gravity.RIGHT : Gravity.LEFT));
        }
        // Replaced on every call, so it picks up the fragment's selectionMode at that moment.
        this.imageView.setOnTouchListener(new GestureClickHandler(this.cell.getContext(), this.cell.chatAdapter.fragment.selectionMode, new StickerMessageListener(this)));
        try {
            JSONObject jSONObject = new JSONObject(this.cell.message.msgData);
            // Reads msgData.static["256"].webp; a missing key or malformed JSON is swallowed and
            // loadImageUrl is not called.
            this.cell.loadImageUrl(this.imageView, jSONObject.getJSONObject("static").getJSONObject("256").getString("webp"));
        } catch (Exception e) {
        }
        return this;
    }
}
