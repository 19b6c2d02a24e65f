/*
 * Mutable wrapper around one boolean flag named enabled, set by the constructor.
 */
package unnamed;

public class FlagHolder
{
    public boolean enabled;
    
    public FlagHolder(final boolean enabled) {
        this.enabled = enabled;
    }
}
