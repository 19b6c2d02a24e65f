/*
 * Implements PageCallback and only stores the ImageOwner it is given.
 */
package unnamed;

public class PageHolder
        implements PageCallback {
    public final ImageOwner holder;

    public PageHolder(ImageOwner imageOwner) {
        this.holder = imageOwner;
    }
}
