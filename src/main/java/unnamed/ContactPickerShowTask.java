/*
 * Opens the contact picker inside the compose screen, but only while that screen is visible, has a
 * view and has the needed permissions.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ContactPickerShowTask implements Runnable {
	public final ComposeFragment fragment;

	@Override
	public final void run() {
		if (fragment.isVisible() && fragment.getView() != null
			&& PermissionHelper.getInstance().checkPermissions(fragment.getActivity())) {
			ContactPickerFragment picker = new ContactPickerFragment();
			picker.listener = new ContactSelectListener(fragment);
			// Allowing state loss keeps the commit from throwing if the fragment's state was
			// already saved. The back stack entry lets Back close the picker.
			fragment.getChildFragmentManager().beginTransaction()
				.replace(2131363317, picker, ContactPickerFragment.class.getSimpleName())
				.addToBackStack(ContactPickerFragment.class.getSimpleName()).commitAllowingStateLoss();
		}
	}

	public ContactPickerShowTask(ComposeFragment fragment) {
		this.fragment = fragment;
	}
}
