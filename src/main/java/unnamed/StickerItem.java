/*
 * Sticker model whose annotated fields carry JSON key names, plus plain public fields for a
 * numeric sticker id, pack id and pack name set separately. toJson builds a sticker's message form
 * from the name, numeric id, emoji, the file's static part and, for animated stickers, its
 * animated part.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.model.FileSticker;

import java.io.Serializable;

import org.json.JSONObject;

public class StickerItem implements Serializable {
    @SerializationOption
    @SerializedName("seq")
    private int seq;
    @SerializationOption
    @SerializedName("file")
    private FileSticker file;
    @SerializationOption
    @SerializedName("emoji")
    private String emoji;
    @SerializationOption
    @SerializedName("sticker_name")
    private String stickerName;
    @SerializationOption
    @SerializedName("animate")
    private String animate;
    @SerializationOption
    @SerializedName("id")
    private String id;
    @SerializationOption
    @SerializedName("config")
    private String config;
    @SerializationOption
    @SerializedName("time")
    private long time;
    /**
     * Numeric id that toJson writes as stickerID; it is separate from the string id field.
     */
    public int stickerId;

    public String getAnimate() {
        return this.animate;
    }

    public String getConfig() {
        return this.config;
    }

    public String getEmoji() {
        return this.emoji;
    }

    public FileSticker getFile() {
        return this.file;
    }

    public String getId() {
        return this.id;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null name or emoji leaves that key
            // out.
            json.put("sticker_name", this.stickerName);
            json.put("stickerID", this.stickerId);
            json.put("emoji", this.emoji);
            // If file is null or a part's toString is not JSON, the exception is caught and the
            // JSON built so far is returned, for example only name, stickerID and emoji.
            json.put("static", new JSONObject(this.file.getStaticSticker().toString()));
            if (this.isAnimated()) {
                json.put("animate", new JSONObject(this.file.getAnimatedSticker().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public int getSeq() {
        return this.seq;
    }

    public String getStickerName() {
        return this.stickerName;
    }

    public long getTime() {
        return this.time;
    }

    public boolean isAnimated() {
        boolean out = false;
        // Only the text yes in any letter case counts: YES gives true, while true, y or null give
        // false.
        if (!TextUtils.isEmpty(this.animate) && "yes".equalsIgnoreCase(this.animate)) {
            out = true;
        }

        return out;
    }

    public void setAnimate(String s) {
        this.animate = s;
    }

    public void setConfig(String s) {
        this.config = s;
    }

    public void setEmoji(String s) {
        this.emoji = s;
    }

    public void setFile(FileSticker file) {
        this.file = file;
    }

    public void setId(String s) {
        this.id = s;
    }

    public void setSeq(int i) {
        this.seq = i;
    }

    public void setStickerName(String s) {
        this.stickerName = s;
    }

    public void setTime(long l) {
        this.time = l;
    }

    public String packageName;
    public int packId;
}
