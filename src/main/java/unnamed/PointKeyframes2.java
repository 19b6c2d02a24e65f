package unnamed;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframes2 extends KeyframeAnimation<PointF, PointF> {

	public PointKeyframes2(List<Keyframe<PointF>> keyframes) {
		super(keyframes);
	}

	@Override
	public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
		// Every call builds a new animation over the same keyframes list.
		return new PointFValueAnimation(keyframes);
	}
}
