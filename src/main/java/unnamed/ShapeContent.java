/*
 * Builds an android Path from a shape's keyframe animation and caches it until the animation
 * changes. The constructor creates the animation from the shape model, adds it to the layer and
 * listens to it. onValueChanged then marks the cache stale and invalidates the drawable, so the
 * next getPath rebuilds. Trims are applied only after linkNodes has collected them.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/** Draws the current frame of an animated path, trimmed by the trim entries before it. */
public class ShapeContent implements PathProvider, BaseKeyframeAnimation.AnimationListener {
    public final Path path = new Path();
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation<ShapeData, Path> shapeAnimation;
    public final PathKeyframeList trimPaths = new PathKeyframeList();
    /**
     * False until getPath has built the path; onValueChanged resets it.
     */
    public boolean isPathValid;

    public ShapeContent(LottieDrawable drawable, BaseLayer layer, ShapePath shape) {
        name = shape.name;
        hidden = shape.hidden;
        this.drawable = drawable;
        shapeAnimation = shape.shapePath.createAnimation();
        layer.addAnimation(shapeAnimation);
        shapeAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        isPathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void linkNodes(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            TreeNode content = contentsBefore.get(i);
            // Keeps only trim entries of type SIMULTANEOUSLY that come before this shape; others
            // are skipped.
            if (content instanceof PathAnimationEntry
                    && ((PathAnimationEntry) content).type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                PathAnimationEntry trimPath = (PathAnimationEntry) content;
                trimPaths.entries.add(trimPath);
                trimPath.listeners.add(this);
            }
        }
    }

    @Override
    public Path getPath() {
        if (isPathValid) {
            return path;
        }
        path.reset();
        if (hidden) {
            isPathValid = true;
            return path;
        }
        Path shapePath = shapeAnimation.getValue();
        // With no animated value yet, returns the empty path without setting isPathValid, so the
        // next call tries again.
        if (shapePath == null) {
            return path;
        }
        path.set(shapePath);
        path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.measure(path);
        isPathValid = true;
        return path;
    }

    @Override
    public String getName() {
        return name;
    }
}
