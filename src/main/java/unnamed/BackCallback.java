package unnamed;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public class BackCallback implements SearchFragment.Callback {

	public final SearchFragment fragment;

	public BackCallback(SearchFragment fragment) {
		this.fragment = fragment;
	}

	/** A tap on a blocked user asks whether to unblock them; the answer goes to ChoiceClickListener. */
	@Override
	public void onItemClick(int position) {
		AlertDialog dialog = new AlertDialog(fragment.activity, 0);
		dialog.title = fragment.getString(R.string.unblock);
		dialog.message = fragment.getString(R.string.unblock_confirm);
		dialog.positiveText = fragment.getString(R.string.unblock);
		dialog.positiveListener = new ChoiceClickListener(this, position);
		dialog.negativeText = fragment.getString(R.string.cancel);
		dialog.show();
	}

}
