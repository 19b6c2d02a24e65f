/*
 * Holds a repeater shape's parsed settings: name, copy count, offset, per-copy transform and
 * hidden flag. resolve turns them into a RepeaterContent bound to the given drawable and layer,
 * and that object does the drawing.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

/** Repeats the contents before it in its group, each copy transformed one step further. */
public class Repeater implements Resolver {
    public final String name;
    public final AnimatableValueData copies;
    public final AnimatableValueData offset;
    public final TransformKeyframes transform;
    public final boolean hidden;

    public Repeater(String name, AnimatableValueData copies, AnimatableValueData offset, TransformKeyframes transform, boolean hidden) {
        this.name = name;
        this.copies = copies;
        this.offset = offset;
        this.transform = transform;
        this.hidden = hidden;
    }

    @Override
    public TreeNode resolve(LottieDrawable drawable, BaseLayer layer) {
        // Each call makes a new content object.
        return new RepeaterContent(drawable, layer, this);
    }
}
