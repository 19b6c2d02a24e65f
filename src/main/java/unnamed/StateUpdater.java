/*
 * Keeps owner.visible in step with inOutAnimation, true only while its value is exactly 1.0, and
 * redraws lottieDrawable whenever visibility flips.
 */
package unnamed;

public class StateUpdater implements BaseKeyframeAnimation.AnimationListener {
	public final BaseLayer owner;
	
	public StateUpdater(BaseLayer layer) {
		this.owner = layer;
	}

	@Override public void onValueChanged() {
		boolean isVisible = this.owner.inOutAnimation.getFloatValue() == 1.0f;
		if (isVisible != this.owner.visible) {
			this.owner.visible = isVisible;
			this.owner.lottieDrawable.invalidateSelf();
		}
	}
}
