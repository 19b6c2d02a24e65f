package unnamed;

import com.google.gson.internal.LinkedTreeMap;

/**
 * A JSON object. Null property keys are rejected; null values are stored
 * as the JSON null element.
 */
public final class JsonObjectNode extends JsonElement {
    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>();

    /**
     * Adds a member, replacing any existing value
     */
    public void add(String property, JsonElement value) {
        // The value is substituted before the key check, but a null key still throws before
        // anything is stored.
        LinkedTreeMap<String, JsonElement> members = this.members;
        if (value == null) {
            value = JsonNullHolder.INSTANCE;
        }
        if (property == null) {
            throw new NullPointerException("key == null");
        }
        // Finds the node for the key, creating it if absent, so an existing key keeps its place
        // and only its value is replaced.
        members.put(property, value);
    }

    /**
     * Two objects are equal when their member maps are equal; hashCode follows the same maps to
     * stay consistent.
     */
    @Override public boolean equals(Object o) {
        return o == this || o instanceof JsonObjectNode
                && ((JsonObjectNode) o).members.equals(members);
    }

    @Override public int hashCode() {
        return members.hashCode();
    }
}
