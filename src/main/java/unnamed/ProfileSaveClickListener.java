/*
 * Drives the save button of GalleryImagePreviewFragment in two modes kept in editor.ready. The
 * first click switches to edit mode, hiding the action, save and owner buttons and showing the
 * edit layout. Later clicks compare the caption and avatar switch with the model. An avatar change
 * while the crop view is visible starts an async crop; no change rebinds the views. Otherwise a
 * dialog is shown and the changed fields are posted to the gallery update endpoint.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.view.View;

import java.util.HashMap;

public final class ProfileSaveClickListener implements View.OnClickListener
{
    public final GalleryImagePreviewFragment editor;

    public ProfileSaveClickListener(final GalleryImagePreviewFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(final View view) {
        final GalleryImagePreviewFragment editor = this.editor;
        // ready false means view mode; this listener sets it true and never resets it.
        if (!editor.ready) {
            editor.ready = true;
            editor.binding.actionsLayout.setVisibility(View.GONE);
            editor.binding.editLayout.setVisibility(View.VISIBLE);
            // The icons are swapped before the save button is hidden below.
            editor.binding.saveButton.setImageResource(R.drawable.ic_gapfiles_profile_edit_24px);
            editor.binding.rotateButton.setImageResource(R.drawable.ic_close_24px);
            editor.binding.saveButton.setVisibility(View.GONE);
            editor.binding.ownerActionButton.setVisibility(View.GONE);
        }
        else {
            // the avatar flag only changes for images whose checkbox differs from the saved value
            final boolean avatarChanged = "image".equalsIgnoreCase(editor.model.type) && ("yes".equalsIgnoreCase(editor.model.isAvatar) && !editor.binding.avatarSwitch.isChecked() || "no".equalsIgnoreCase(editor.model.isAvatar) && editor.binding.avatarSwitch.isChecked());
            // The comparison is case-sensitive, so an edit that changes only letter case counts as
            // changed and is sent.
            final boolean captionChanged = !editor.binding.captionEditText.getText().toString().equals(editor.model.caption);
            // This branch only starts the crop and sends no request, even if the caption also
            // changed; a crop exception is swallowed. isAvatar values other than yes or no never
            // count as a change.
            if (avatarChanged && editor.binding.cropImageView.getVisibility() == View.VISIBLE) {
                try {
                    editor.binding.cropImageView.getCroppedImageAsync();
                }
                catch (Exception ex) {
                    final Object logger = AppUtils.logger;
                }
            }
            else if (!captionChanged && !avatarChanged) {
                // Nothing changed, so the views are rebound and no request is sent.
                editor.bindViews();
            }
            else {
                editor.showDialog();
                // caption and isAvatar stay null for unchanged fields. null keys are left out of the request
                // and are passed to ProfileUpdateCallback the same way.
                String caption;
                if (captionChanged) {
                    caption = editor.binding.captionEditText.getText().toString();
                }
                else {
                    caption = null;
                }
                String isAvatar = null;
                if (avatarChanged) {
                    if (editor.binding.avatarSwitch.isChecked()) {
                        isAvatar = "yes";
                    }
                    else {
                        isAvatar = "no";
                    }
                }
                final GalleryManager instance = GalleryManager.Companion.getInstance(BaseFragment.accountId);
                final MediaItem2 model = editor.model;
                // GalleryUpdateHandler is told whether the caption changed.
                final GalleryUpdateHandler callback = new GalleryUpdateHandler(editor, captionChanged);
                final HashMap<String, String> hashMap = new HashMap<>();
                final String rowId = model.rowId;
                // id is always sent, while caption and is_avatar are added only when they changed.
                hashMap.put("id", rowId);
                if (caption != null) {
                    hashMap.put("caption", caption);
                }
                if (isAvatar != null) {
                    hashMap.put("is_avatar", isAvatar);
                }
                // Sent to baseUrl plus /gallery/update.json with request type 2;
                // ProfileUpdateCallback gets the same caption, model and isAvatar values that
                // built the request.
                new ApiClient(instance.getAccountId()).sendRequest(ApiConfig.baseUrl + "/gallery/update.json", 2, hashMap, new ProfileUpdateCallback(instance, caption, model, isAvatar, callback));
            }
        }
    }
}
