/*
 * Maps a Lottie drawable and one of its layers to a TreeNode, or to null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public interface Resolver {
  @Nullable TreeNode resolve(LottieDrawable drawable, BaseLayer layer);
}
