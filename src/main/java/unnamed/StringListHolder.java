/*
 * Mutable holder around one list of strings, stored as given.
 */
package unnamed;

import java.util.ArrayList;

public class StringListHolder {
    public ArrayList<String> items;

    public StringListHolder(ArrayList<String> items) {
        this.items = items;
    }
}
