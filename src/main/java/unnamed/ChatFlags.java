/*
 * Mutable holder of a chat name together with pinned and silent flags, all set by the constructor.
 */
package unnamed;

public class ChatFlags
{
    public String name;
    public boolean pinned;
    public boolean silent;
    
    public ChatFlags(final String name, final String s, final boolean silent, final boolean pinned) {
        this.name = name;
        this.silent = silent;
        this.pinned = pinned;
    }
}
