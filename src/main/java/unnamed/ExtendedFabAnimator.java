package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import androidx.annotation.AnimatorRes;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** An interface for defining custom animations for the {@link ExtendedFloatingActionButton}. */
public interface ExtendedFabAnimator {

  /** Returns the {@link AnimatorSet} used for animation. */
  AnimatorSet createAnimatorSet();

  /**
   * Reports whether this animator represents the showing state.
   */
  boolean isShowing();

  /** Called when animation starts. */
  void onAnimationStart(Animator animator);

  void show();

  void hide();

  /**
   * Listener may be null.
   */
  void addListener(@Nullable ExtendedFloatingActionButton.OnChangedCallback listener);

  void cancelAnimation();

  /** The AnimatorRes for animator setup. */
  @AnimatorRes
  int getAnimatorResId();
}
