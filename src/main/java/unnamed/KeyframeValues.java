package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** An animatable property: its keyframes, and the animation that plays them. */
public interface KeyframeValues<V, O> {
    List<Keyframe<V>> getKeyframes();

    boolean isStatic();

    BaseKeyframeAnimation<V, O> createAnimation();
}
