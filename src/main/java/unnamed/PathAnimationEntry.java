/*
 * Turns a ShapeTrimPath's start, end and offset into three float animations, hands each to the
 * layer with addAnimation, and subscribes itself to all three. Whatever changes any of them, it
 * forwards one onValueChanged call to each entry in listeners, so observers of the trim subscribe
 * here instead of to the three animations.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Animated trim of paths: tells its listeners when start, end or offset change. */
public class PathAnimationEntry implements TreeNode, BaseKeyframeAnimation.AnimationListener {
    public final String name;
    public final boolean hidden;
    public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    public final ShapeTrimPath.Type type;
    public final BaseKeyframeAnimation<?, Float> start;
    public final BaseKeyframeAnimation<?, Float> end;
    public final BaseKeyframeAnimation<?, Float> offset;

    public PathAnimationEntry(BaseLayer layer, ShapeTrimPath trimPath) {
        name = trimPath.name;
        hidden = trimPath.hidden;
        type = trimPath.type;
        start = trimPath.start.createAnimation();
        end = trimPath.end.createAnimation();
        offset = trimPath.offset.createAnimation();
        layer.addAnimation(start);
        layer.addAnimation(end);
        layer.addAnimation(offset);
        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // The size is read again on each pass, so a listener added during dispatch is called in
        // the same round.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void linkNodes(List<TreeNode> links, List<TreeNode> parents) {
    }
}
