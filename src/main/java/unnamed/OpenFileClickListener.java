/*
 * Opens the file attached to the fragment's message after a permission check. A denied permission
 * does nothing, and any exception shows the can-not-open toast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.R;

import java.io.File;

public final class OpenFileClickListener implements View.OnClickListener {
	public final FileInfoFragment fragment;

	@Override
	public final void onClick(View view) {
		try {
			if (PermissionHelper.getInstance().checkPermissions(fragment.getActivity())) {
				File file = new File(!TextUtils.isEmpty((fragment.getMessage()).uri) ? (fragment.getMessage()).uri.replace("file://", "") : "");
				if (file.exists()) {
					// The can-not-open toast is shown when the file is missing.
					AppUtils.openFile(fragment.getActivity(), file, AccountSession.getCurrentAccount());
				} else {
					AppUtils.showToast(this.fragment.getString(R.string.can_not_open_file), 0);
				}
			}
		} catch (Exception e) {
			Object errorLog = AppUtils.errorLog;
			AppUtils.showToast(this.fragment.getString(R.string.can_not_open_file), 0);
		}
	}

	public OpenFileClickListener(FileInfoFragment fragment) {
		this.fragment = fragment;
	}
}
