/*
 * Serializable holder for a kind code set at construction and three strings that stay null until
 * assigned.
 */
package unnamed;

import java.io.Serializable;

public class IndexedRecord implements Serializable {
    public int kind;
    public String label;
    public String description;
    public String value;
    
    public IndexedRecord(int kind){
        this.kind = kind;
    }
}
