/*
 * A menu row: the three-argument constructor fixes viewType at 1 with id, imageId and stringId;
 * the other sets only viewType, leaving them 0.
 */
package unnamed;

public class MenuItem {
    public int id;
    public int imageId;
    public int stringId;
    public int viewType;

    public MenuItem(int viewType) {
        this.viewType = viewType;
    }

    public MenuItem(int id, int imageId, int stringId) {
        this.id = id;
        this.imageId = imageId;
        this.stringId = stringId;
        this.viewType = 1;
    }
}
