package unnamed;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.List;

public class AnimatablePointValue extends KeyframeAnimation<PointF, PointF> {

	public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
		super(keyframes);
	}

	@Override
	public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
		// Every call builds a new animation over the same keyframes list.
		return new PointFValueAnimation(keyframes);
	}
}
