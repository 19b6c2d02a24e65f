package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.Arrays;

/**
 * Offers the profile picture's sources: the photo picker (its pick comes back as request 101), the
 * camera (request 102) and removal, in the order DialogButtonListener reads them.
 */
public final class PreviewFrameClickListener implements View.OnClickListener {
    public final InputFormFragment fragment;

    public PreviewFrameClickListener(InputFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog options = new AlertDialog(fragment.getActivity(), 0);
        options.items = Arrays.asList(fragment.getString(R.string.ChangeFromGallery), fragment.getString(R.string.TakePhoto), fragment.getString(R.string.GroupAvatarRemove));
        options.clickListener = new DialogButtonListener(fragment);
        options.show();
    }
}
