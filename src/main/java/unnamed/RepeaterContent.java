/*
 * Draws the group or builds its outline copy by copy, from the last index down to zero, using the
 * animated copy count, offset and transform. The constructor registers each animation with the
 * layer and listens to it, so any value change invalidates the drawable. visitItems must run
 * first. Until it builds contentGroup, the path, drawing, bounds and linking steps do nothing. The
 * matrix and path fields are overwritten on every call, so a returned path changes on the next
 * getPath.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Takes the contents before it into a group of its own and draws that group once per copy, each
 * copy with the transform applied (index + offset) times and an opacity between the start and end
 * opacities.
 */
public class RepeaterContent implements DrawingContent, PathProvider, ItemVisitor, BaseKeyframeAnimation.AnimationListener {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final LottieDrawable drawable;
    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation<Float, Float> copies;
    public final BaseKeyframeAnimation<Float, Float> offset;
    public final AnimatedTransform transform;
    public ShapeGroup contentGroup;

    public RepeaterContent(LottieDrawable drawable, BaseLayer layer, Repeater repeater) {
        this.drawable = drawable;
        this.layer = layer;
        name = repeater.name;
        hidden = repeater.hidden;
        copies = repeater.copies.createAnimation();
        layer.addAnimation(copies);
        copies.addUpdateListener(this);
        offset = repeater.offset.createAnimation();
        layer.addAnimation(offset);
        offset.addUpdateListener(this);
        transform = new AnimatedTransform(repeater.transform);
        transform.addAnimationsToLayer(layer);
        transform.addListener(this);
    }

    @Override
    public void visitItems(ListIterator<TreeNode> contentsIter) {
        // Contents are taken only once; later visits leave the list untouched.
        if (contentGroup != null) {
            return;
        }
        // Moves the iterator back to this repeater, so that everything before it can then be
        // removed from the parent list.
        while (contentsIter.hasPrevious() && contentsIter.previous() != this) {
        }
        List<TreeNode> contents = new ArrayList<>();
        while (contentsIter.hasPrevious()) {
            contents.add(contentsIter.previous());
            contentsIter.remove();
        }
        // The contents were collected walking backwards, so reversing them restores the original
        // drawing order.
        Collections.reverse(contents);
        contentGroup = new ShapeGroup(drawable, layer, "Repeater", hidden, contents, null);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void linkNodes(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
        if (contentGroup != null) {
            contentGroup.linkNodes(contentsBefore, contentsAfter);
        }
    }

    @Override
    public Path getPath() {
        path.reset();
        if (contentGroup == null) {
            return path;
        }
        Path contentPath = contentGroup.getPath();
        // The animated count is a float, and the cast truncates it, so 2.9 gives 2 copies.
        int copyCount = (int) (float) copies.getValue();
        float offsetValue = offset.getValue();
        for (int i = copyCount - 1; i >= 0; i--) {
            // Copy i gets the transform at progress i + offset. With an offset of 0.5, copy 0 is
            // at 0.5 and copy 1 at 1.5.
            matrix.set(transform.getMatrixForProgress(i + offsetValue));
            path.addPath(contentPath, matrix);
        }
        return path;
    }

    @Override
    public void drawContent(Canvas canvas, Matrix parentMatrix, int alpha) {
        if (contentGroup == null) {
            return;
        }
        float copyCount = copies.getValue();
        float offsetValue = offset.getValue();
        // A missing opacity animation counts as 100, fully opaque.
        float startOpacity = transform.startOpacity == null ? 100f : transform.startOpacity.getValue();
        float endOpacity = transform.endOpacity == null ? 100f : transform.endOpacity.getValue();
        for (int i = (int) copyCount - 1; i >= 0; i--) {
            matrix.set(parentMatrix);
            matrix.preConcat(transform.getMatrixForProgress(i + offsetValue));
            // Opacity moves linearly from start toward end by i / copyCount. With 4 copies, start
            // 100 and end 0, copy 3 gets 0.25 and copy 0 gets 1. The end value itself is never
            // reached, because i stays below copyCount.
            float opacity = startOpacity / 100f + (endOpacity / 100f - startOpacity / 100f) * (i / copyCount);
            contentGroup.drawContent(canvas, matrix, (int) (alpha * opacity));
        }
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        if (contentGroup != null) {
            contentGroup.computeBounds(outBounds, parentMatrix, applyParents);
        }
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }
}
