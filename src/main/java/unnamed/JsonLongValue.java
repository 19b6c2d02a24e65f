/*
 * Typed property holding a long, which is read from and written to JSON under the key "value"
 * after the base class's own fields, with its type reported as "long".
 */
package unnamed;

import com.microsoft.appcenter.ingestion.models.properties.TypedProperty;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonLongValue extends TypedProperty {

    public long value;

    @Override
    public void read(JSONObject object) throws JSONException {
        super.read(object);
        this.value = object.getLong("value");
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Equal only for the exact same class with equal base fields and an equal value.
        if(other != null && JsonLongValue.class == other.getClass()) {
            if(!super.equals(other)) {
                return false;
            }
            JsonLongValue l = (JsonLongValue)other;
            return this.value == l.value;
        }
        return false;
    }

    @Override
    public String getType() {
        return "long";
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        long value = this.value;
        // Folds the long's high 32 bits into its low ones, then adds that to 31 times the base
        // hash.
        return (int)(((long)(result * 0x1F)) + (value ^ value >>> 0x20));
    }

    @Override
    public void write(JSONStringer stringer) throws JSONException {
        super.write(stringer);
        stringer.key("value").value(this.value);
    }
}
