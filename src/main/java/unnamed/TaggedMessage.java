/*
 * Abstract BaseDescriptor subclass marked with descriptor tag 0.
 */
package unnamed;

@DescriptorTagged(tags = 0)
public abstract class TaggedMessage extends BaseDescriptor {
}
