package unnamed;

public class StateUpdater implements BaseKeyframeAnimation.AnimationListener {
	public final BaseLayer owner;
	
	public StateUpdater(BaseLayer layer) {
		this.owner = layer;
	}

	@Override public void onValueChanged() {
		// A redraw is requested only when the result of the exact 1.0f comparison changes.
		boolean isVisible = this.owner.q.k() == 1.0f;
		if (isVisible != this.owner.w) {
			this.owner.w = isVisible;
			this.owner.n.invalidateSelf();
		}
	}
}
