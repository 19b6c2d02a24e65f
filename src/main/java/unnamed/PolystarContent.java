/*
 * Builds a cached Android Path for a Lottie polystar from keyframe animations for points,
 * position, rotation, outer radius and, for stars, inner radius. Each animation is registered with
 * the layer and reports to onValueChanged, which marks the path stale and invalidates the
 * drawable. getPath rebuilds the path only while it is stale. linkNodes collects earlier
 * simultaneous trim paths, which process each rebuilt path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/** Path of a star or a regular polygon, its corners joined by straight lines. */
public class PolystarContent implements PathProvider, BaseKeyframeAnimation.AnimationListener {
    public final Path path = new Path();
    public final String name;
    public final LottieDrawable drawable;
    public final PolystarShape.PolystarType type;
    public final boolean hidden;
    public final BaseKeyframeAnimation<?, Float> pointsAnimation;
    public final BaseKeyframeAnimation<?, PointF> positionAnimation;
    public final BaseKeyframeAnimation<?, Float> rotationAnimation;
    public final BaseKeyframeAnimation<?, Float> outerRadiusAnimation;
    @Nullable
    public final BaseKeyframeAnimation<?, Float> innerRadiusAnimation;
    public final PathKeyframeList trimPaths = new PathKeyframeList();
    /**
     * Set false by any value change; getPath rebuilds only while it is false.
     */
    public boolean isPathValid;

    public PolystarContent(LottieDrawable drawable, BaseLayer layer, PolystarShape polystarShape) {
        this.drawable = drawable;
        name = polystarShape.name;
        type = polystarShape.type;
        hidden = polystarShape.hidden;
        pointsAnimation = polystarShape.points.createAnimation();
        positionAnimation = polystarShape.position.createAnimation();
        rotationAnimation = polystarShape.rotation.createAnimation();
        outerRadiusAnimation = polystarShape.outerRadius.createAnimation();
        // Null for polygons and for stars without an inner radius; getPath then draws an
        // outer-radius polygon.
        innerRadiusAnimation = type == PolystarShape.PolystarType.STAR && polystarShape.innerRadius != null
                ? polystarShape.innerRadius.createAnimation() : null;
        layer.addAnimation(pointsAnimation);
        layer.addAnimation(positionAnimation);
        layer.addAnimation(rotationAnimation);
        layer.addAnimation(outerRadiusAnimation);
        layer.addAnimation(innerRadiusAnimation);
        pointsAnimation.addUpdateListener(this);
        positionAnimation.addUpdateListener(this);
        rotationAnimation.addUpdateListener(this);
        outerRadiusAnimation.addUpdateListener(this);
        if (innerRadiusAnimation != null) {
            innerRadiusAnimation.addUpdateListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        isPathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void linkNodes(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
        // Takes only earlier trim paths of type SIMULTANEOUSLY, and registers this content as a
        // listener on each so that trim changes also mark the path stale.
        for (int i = 0; i < contentsBefore.size(); i++) {
            TreeNode content = contentsBefore.get(i);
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
        path.reset();
        // A hidden shape yields an empty path, which is still cached as valid.
        if (hidden) {
            isPathValid = true;
            return path;
        }
        float points = pointsAnimation.getValue();
        // Subtracting 90 degrees puts the first corner straight up, since angle 0 points along +x
        // and y grows downward on screen.
        double angle = Math.toRadians(rotationAnimation.getValue() - 90);
        float outerRadius = outerRadiusAnimation.getValue();
        if (type == PolystarShape.PolystarType.STAR && innerRadiusAnimation != null) {
            float innerRadius = innerRadiusAnimation.getValue();
            // Fractional counts round up: 5 points give 10 corners alternating outer and inner
            // radius, each step PI/5 (36 degrees); 4.5 points also give 10 corners, but 40 degrees
            // apart.
            int corners = (int) Math.ceil(points) * 2;
            double halfAnglePerPoint = Math.PI / points;
            for (int i = 0; i < corners; i++) {
                float radius = i % 2 == 0 ? outerRadius : innerRadius;
                addCorner(i, radius, angle);
                angle += halfAnglePerPoint;
            }
        } else {
            // Polygons round down: 6.7 points give 6 corners 60 degrees apart, all on the outer
            // radius.
            int corners = (int) Math.floor(points);
            double anglePerPoint = 2 * Math.PI / corners;
            for (int i = 0; i < corners; i++) {
                addCorner(i, outerRadius, angle);
                angle += anglePerPoint;
            }
        }
        // Corners are computed around the origin, then the whole outline is shifted to the
        // animated position.
        PointF position = positionAnimation.getValue();
        path.offset(position.x, position.y);
        path.close();
        // The collected trim paths work on the finished, shifted, closed path before it is cached.
        trimPaths.measure(path);
        isPathValid = true;
        return path;
    }

    private void addCorner(int index, float radius, double angle) {
        float x = (float) (radius * Math.cos(angle));
        float y = (float) (radius * Math.sin(angle));
        // Corner 0 starts the outline; each later corner adds a straight edge to it.
        if (index == 0) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
    }
}
