/*
 * Builds and caches the Path of one animated Lottie rectangle, whose position, size and corner
 * radius each come from a keyframe animation registered on the owning layer. A change in any of
 * these animations, or in a linked trim path, clears isPathValid and invalidates the drawable.
 * getPath rebuilds the path only on its next call. linkNodes collects the simultaneous trim paths
 * placed before this shape, and each built path is passed to them through trimPaths.measure.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/** Path of a rectangle, with rounded corners when the corner radius is above zero. */
public class RectangleNode implements PathProvider, BaseKeyframeAnimation.AnimationListener {
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation<?, PointF> positionAnimation;
    public final BaseKeyframeAnimation<?, PointF> sizeAnimation;
    public final BaseKeyframeAnimation<?, Float> cornerRadiusAnimation;
    public final PathKeyframeList trimPaths = new PathKeyframeList();
    public boolean isPathValid;

    public RectangleNode(LottieDrawable drawable, BaseLayer layer, RectangleShape rectShape) {
        name = rectShape.name;
        // hidden takes the shape's reversed flag; when it is set, getPath returns an empty path.
        hidden = rectShape.reversed;
        this.drawable = drawable;
        positionAnimation = rectShape.position.createAnimation();
        sizeAnimation = rectShape.size.createAnimation();
        cornerRadiusAnimation = rectShape.cornerRadius.createAnimation();
        layer.addAnimation(positionAnimation);
        layer.addAnimation(sizeAnimation);
        layer.addAnimation(cornerRadiusAnimation);
        // This node listens to all three animations, so a change in any keyframe marks the path
        // stale.
        positionAnimation.addUpdateListener(this);
        sizeAnimation.addUpdateListener(this);
        cornerRadiusAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // This only marks the path stale; the rebuild waits for getPath, so several changes in one
        // frame cost a single rebuild.
        isPathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void linkNodes(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            TreeNode content = contentsBefore.get(i);
            // Only trim paths of SIMULTANEOUSLY type that come before this shape are collected.
            // This node also listens to each one, so a trim change marks the path stale.
            if (content instanceof PathAnimationEntry
                    && ((PathAnimationEntry) content).type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                PathAnimationEntry trimPath = (PathAnimationEntry) content;
                trimPaths.entries.add(trimPath);
                trimPath.listeners.add(this);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (isPathValid) {
            return path;
        }
        // The same Path object is emptied and reused instead of being allocated again.
        path.reset();
        if (hidden) {
            isPathValid = true;
            return path;
        }
        PointF size = sizeAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        Float radiusValue = cornerRadiusAnimation.getValue();
        // The radius is capped at half the shorter side, and a null radius counts as 0. For
        // example, size 100x40 with radius 30 gives halfWidth 50 and halfHeight 20, so the radius
        // becomes 20 and the shape is a pill.
        float radius = Math.min(radiusValue == null ? 0f : radiusValue, Math.min(halfWidth, halfHeight));
        PointF position = positionAnimation.getValue();
        // Position is the centre of the rectangle: centre (10,10) with size 100x40 gives the rect
        // (-40,-10,60,30).
        rect.set(position.x - halfWidth, position.y - halfHeight, position.x + halfWidth, position.y + halfHeight);
        // A radius of zero or below, including a negative capped value, falls through to a plain
        // rectangle.
        if (radius > 0) {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
        // Trim paths are measured against the finished outline, after the rounded or plain
        // rectangle has been added.
        trimPaths.measure(path);
        isPathValid = true;
        return path;
    }
}
