package unnamed;

/**
 * Message base marked with tags = 0.
 */
@yj3(tags = 0)
public abstract class TaggedMessage extends tj3 {
}
