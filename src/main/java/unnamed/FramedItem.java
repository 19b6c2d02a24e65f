/*
 * Maps an id, a name and a list of stack frames to and from JSON under the keys "id", "name" and
 * "frames", with frames read through EventFactory.INSTANCE; equals and hashCode cover all three
 * fields.
 */
package unnamed;

import com.microsoft.appcenter.crashes.ingestion.models.StackFrame;
import com.microsoft.appcenter.ingestion.models.json.JSONUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class FramedItem implements JsonSerializable {

    public long packId;
    public String name;
    public List<StackFrame> frames;

    @Override
    public void fromJson(JSONObject jo) throws JSONException {
        // getLong throws JSONException when "id" is missing, while a missing name becomes null
        // through optString's fallback.
        this.packId = jo.getLong("id");
        this.name = jo.optString("name", null);
        this.frames = JSONUtils.readArray(jo, "frames", EventFactory.INSTANCE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requiring the exact class means a subclass instance never equals a FramedItem.
        if (o == null || FramedItem.class != o.getClass()) return false;

        FramedItem framedItem = (FramedItem) o;

        if (packId != framedItem.packId) return false;
        if (name != null ? !name.equals(framedItem.name) : framedItem.name != null) return false;
        return frames != null ? frames.equals(framedItem.frames) : framedItem.frames == null;
    }

    @Override
    public void toJson(JSONStringer stringer) throws JSONException {
        JSONUtils.write(stringer, "id", packId);
        JSONUtils.write(stringer, "name", name);
        JSONUtils.writeArray(stringer, "frames", frames);
    }

    @Override
    public int hashCode() {
        // Folds the long's high half into its low half: an id of 0x100000005 gives 5 ^ 1 = 4.
        int result = (int) (packId ^ (packId >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (frames != null ? frames.hashCode() : 0);
        return result;
    }


}
