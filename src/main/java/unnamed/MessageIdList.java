/*
 * Wraps a JSONArray of ids: add appends, remove drops one index, and removeIds drops every entry
 * whose id is in a given array.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Message ids kept on a chatroom in a JSON array, oldest first.
 */
public class MessageIdList {
    public JSONArray array = new JSONArray();

    public JSONArray getArray() {
        return array;
    }

    public int size() {
        return array.length();
    }

    public void add(long id) {
        array.put(id);
    }

    public void remove(int accountId, int index, boolean notify) {
        // An index outside the array is ignored.
        if (index >= 0 && index < array.length()) {
            array.remove(index);
        }
    }

    public void removeIds(JSONArray ids) {
        // Walks from the end, so removing entry i never shifts an entry still to be checked.
        for (int i = array.length() - 1; i >= 0; i--) {
            long id = array.optLong(i);
            for (int j = 0; j < ids.length(); j++) {
                if (ids.optLong(j) == id) {
                    array.remove(i);
                    break;
                }
            }
        }
    }
}
