/*
 * Mutable pair of a title and an int index. The one-argument constructor leaves index at 0.
 */
package unnamed;

public class NamedIndex {
    public String title;
    public int index;
    public NamedIndex(String title){
        this.title = title;
    }
    public NamedIndex(){}
}
