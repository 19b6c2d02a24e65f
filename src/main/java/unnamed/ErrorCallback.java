package unnamed;

/**
 * Ignores success and shows a fixed localized toast on any failure.
 */
public class ErrorCallback implements RequestListener {
	public ErrorCallback(ListenerOwner owner) {}

	@Override
	public void onSuccess(Request2 input) {}

	@Override
	public void onFailure(Request2 input, Throwable e) {
		AppUtils.showToast(2131821233);
	}
}
