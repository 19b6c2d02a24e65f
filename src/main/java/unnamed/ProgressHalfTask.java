/*
 * Sets the fragment's progress bar to 50 when run, and skips the update when the fragment's
 * getView() returns null.
 */
package unnamed;

public final class ProgressHalfTask implements Runnable {
	public final ContactPickerProgressHolder holder;

	public ProgressHalfTask(ContactPickerProgressHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		ContactPickerProgressHolder holder = this.holder;

		if (holder.fragment.getView() != null) {
			holder.fragment.binding.progressBar.setProgress(50);
		}
	}
}
