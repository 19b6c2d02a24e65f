/*
 * Builds a closed ellipse Path from animated size and position and caches it until something it
 * listens to changes. The constructor registers both animations with the layer and registers
 * itself as their listener. linkNodes also subscribes it to preceding simultaneous trim entries.
 * Any change clears pathValid and invalidates the drawable, so the next getPath rebuilds the path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class EllipseContent implements PathProvider, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
  public final Path path = new Path();
  public final String name;
  public final CircleShape shapeData;
  public final LottieDrawable drawable;
  public PathKeyframeList pathContents;
  public final BaseKeyframeAnimation<?, PointF> sizeAnimation;
  public final BaseKeyframeAnimation<?, PointF> positionAnimation;
  /**
   * False until the first getPath, and set back to false by onValueChanged, so the path is rebuilt
   * lazily on the next request.
   */
  public boolean pathValid;

  public EllipseContent(LottieDrawable drawable, BaseLayer layer, CircleShape ellipse) {
    this.pathContents = new PathKeyframeList();

    this.name = ellipse.name;
    this.drawable = drawable;
    this.sizeAnimation = ellipse.size.createAnimation();
    this.positionAnimation = ellipse.position.createAnimation();
    this.shapeData = ellipse;
    layer.addAnimation(sizeAnimation);
    layer.addAnimation(positionAnimation);
    this.sizeAnimation.listeners.add(this);
    this.positionAnimation.listeners.add(this);
  }

  @Override public void onValueChanged() {
    pathValid = false;
    drawable.invalidateSelf();
  }

  @Override public void linkNodes(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
    // Only earlier contents that are PathAnimationEntry with SIMULTANEOUSLY trim are collected.
    // Other kinds, and everything in contentsAfter, are ignored.
    for (int i = 0; i < contentsBefore.size(); i++) {
      TreeNode content = contentsBefore.get(i);
      if (content instanceof PathAnimationEntry) {
        PathAnimationEntry trimContent = (PathAnimationEntry) content;
        if (trimContent.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          pathContents.entries.add(trimContent);
          // Subscribing means a trim change also clears the cached path.
          trimContent.listeners.add(this);
        }
      }
    }
  }

  @SuppressWarnings("unchecked")
  @Override public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> gtCallback) {
    // Properties are matched by identity with the LottieProperty constants; any other property is
    // ignored.
    if (property == LottieProperty.ELLIPSE_SIZE) {
      sizeAnimation.valueCallback = (LottieValueCallback<PointF>) gtCallback;
    } else if (property == LottieProperty.POSITION) {
      positionAnimation.valueCallback = (LottieValueCallback<PointF>) gtCallback;
    }
  }

  @Override public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath partialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, partialKeyPath, this);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty path that is still marked valid, so it is not rebuilt until a
    // change arrives.
    if (shapeData.hidden) {
      pathValid = true;
      return path;
    }

    // The ellipse is drawn centred on the origin. For size 100 by 50, the half sizes are 50 and 25
    // and the control offsets are about 27.6 and 13.8.
    PointF size = sizeAnimation.getValue();
    float halfWidth = size.x / 2f;
    float halfHeight = size.y / 2f;
    // Bezier control point offsets for approximating a quarter ellipse
    float controlOffsetX = 0.55228f * halfWidth;
    float controlOffsetY = 0.55228f * halfHeight;
    path.reset();

    // Both branches start at the top point. The normal one runs top, right, bottom, left, and the
    // reversed one runs top, left, bottom, right, so only the winding differs.
    if (shapeData.reversed) {
      path.moveTo(0, -halfHeight);
      path.cubicTo(0 - controlOffsetX, -halfHeight, -halfWidth, 0 - controlOffsetY, -halfWidth, 0);
      path.cubicTo(-halfWidth, 0 + controlOffsetY, 0 - controlOffsetX, halfHeight, 0, halfHeight);
      path.cubicTo(0 + controlOffsetX, halfHeight, halfWidth, 0 + controlOffsetY, halfWidth, 0);
      path.cubicTo(halfWidth, 0 - controlOffsetY, 0 + controlOffsetX, -halfHeight, 0, -halfHeight);
    } else {
      path.moveTo(0, -halfHeight);
      path.cubicTo(0 + controlOffsetX, -halfHeight, halfWidth, 0 - controlOffsetY, halfWidth, 0);
      path.cubicTo(halfWidth, 0 + controlOffsetY, 0 + controlOffsetX, halfHeight, 0, halfHeight);
      path.cubicTo(0 - controlOffsetX, halfHeight, -halfWidth, 0 + controlOffsetY, -halfWidth, 0);
      path.cubicTo(-halfWidth, 0 - controlOffsetY, 0 - controlOffsetX, -halfHeight, 0, -halfHeight);

    }

    PointF position = positionAnimation.getValue();
    // The offset comes after drawing, so position gives the ellipse's centre.
    path.offset(position.x, position.y);
    path.close();
    // The finished path is handed to pathContents before it is marked valid.
    pathContents.measure(path);

    pathValid = true;
    return path;
  }
}
