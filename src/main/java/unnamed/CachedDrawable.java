/*
 * Holds a parsed animation's data in public fields and answers queries from them. The frame range
 * and rate give the span and duration, layerIdMap and layers serve lookups, and orderedLayers
 * drives toString. The getter overrides return these fields, not base LottieComposition state, so
 * every field must be filled before it is queried; nothing here fills them.
 */
package unnamed;

import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.PerformanceTracker;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.Marker;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CachedDrawable extends LottieComposition {
  public final PerformanceTracker performanceTracker = new PerformanceTracker();
  /**
   * Because this is a set, a repeated warning is logged each time but stored only once.
   */
  public final HashSet<String> warnings = new HashSet<>();
  public Map<String, Font> fonts;
  public Rect bounds;
  public float startFrame;
  public float endFrame;
  public float frameRate;
  public LongSparseArray<ShapeListener> layerIdMap;
  public int depth;
  public SparseArrayCompat<FontCharacter> characters;
  public boolean flag;
  public Map<String, LottieImageAsset> images;
  public Map<String, List<ShapeListener>> precomps;
  public List<Marker> layers;
  public List<ShapeListener> orderedLayers;

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void addWarning(String warning) {
    LogUtil.warning(warning);
    warnings.add(warning);
  }

  public float getDuration() {
      // Span divided by rate gives seconds, then milliseconds, truncated to a whole number by the
      // long cast. For example, frames 0 to 90 at 30 fps give 3000. A frameRate of zero makes the
      // division infinite or NaN before the cast.
      return (long) (getFrameSpan() / frameRate * 1000.0f);
  }

  public float getFrameSpan() {
    return endFrame - startFrame;
  }

  @Nullable public Marker findLayer(String layerName) {
    int count = layers.size();
    for (int i = 0; i < count; i++) {
      Marker layer = layers.get(i);
      // A name matches ignoring case, either as it is or with one trailing carriage return
      // removed. The first match in list order wins, and null comes back when none matches.
      if (layer.getName().equalsIgnoreCase(layerName) ||
          layer.getName().endsWith("\r") && layer.getName().substring(0, layer.getName().length() - 1).equalsIgnoreCase(layerName)) {
        return layer;
      }
    }
    return null;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public ShapeListener layerById(long id) {
    // Returns null for an id that is absent from layerIdMap.
    return layerIdMap.get(id);
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder("LottieComposition:\n");
    for (ShapeListener layer : orderedLayers) {
      sb.append(layer.describe("\t"));
    }
    return sb.toString();
  }

  @Override public Rect getBounds() {
    return bounds;
  }

  @Override public float getStartFrame() {
    return startFrame;
  }

  @Override public float getEndFrame() {
    return endFrame;
  }

  @Override public float getFrameRate() {
    return frameRate;
  }

  @Override public float getDurationFrames() {
    return getFrameSpan();
  }
}
