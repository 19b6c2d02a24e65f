/*
 * Serializable record holding a title, a path and an int size.
 */
package unnamed;

import java.io.Serializable;

public class SerializableEntry implements Serializable {
    public String title;
    public String path;
    public int size;
}
