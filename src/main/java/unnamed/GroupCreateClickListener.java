/*
 * Everything runs through the shared GroupCreateState, where pendingRequestId doubles as the busy
 * flag: "-1" means idle, and otherwise it holds whatever createRoom returned. Before sending, the
 * handler disables the button, posts a GroupCreateTimeoutTask, resets startTime, and takes groupId
 * from the avatar view's tag. Exceptions while building or sending the request reset
 * pendingRequestId to "-1", close the progress dialog and make the button clickable again.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/*
Create button click handler: validates the title and username, shows a progress dialog,
then hands the request to the group creator.
*/
public final class GroupCreateClickListener implements View.OnClickListener {

    public final GroupCreateState state;

    public GroupCreateClickListener(GroupCreateState state) {
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden first, even when a request is already pending and the click ends
        // at the next check.
        state.keyboardHelper.setKeyboardVisible(state.binding.nameInput, false);

        // A request is already running.
        if (!"-1".equalsIgnoreCase(state.pendingRequestId)) return;

        state.binding.nameInput.clearFocus();
        state.groupName = StringHelpers.getTrimmedText(state.binding.nameInput);

        // The trimmed name must be non-empty and at most 50 characters; otherwise control falls
        // through to the error set on the name field at the end.
        if (!TextUtils.isEmpty(state.groupName) && state.groupName.length() <= 50) {
            // An empty identifier passes. A non-empty one must pass validateUsername with the
            // configured min and max lengths, or the click ends silently with no message.
            if (!TextUtils.isEmpty(state.binding.identifierInput.getText().toString())
                    && !AppUtils.validateUsername(
                    state.binding.identifierInput.getText().toString(),
                    AppConfig.getInstance().usernameMinLength,
                    AppConfig.getInstance().usernameMaxLength,
                    true,
                    true)) {
                return;
            }

            // Checks the connection for the current account's user; any state other than CONNECTED
            // shows an error dialog and stops before the button is disabled.
            ConnectionState connectionState = ConnectionManager.getInstance(BaseFragment.accountId)
                    .getConnectionState(AccountSession.getInstance(BaseFragment.accountId).getUserId());
            if (connectionState != ConnectionState.CONNECTED) {
                AlertDialog dialog = new AlertDialog(state.activity, 0);
                dialog.title = LocaleHelper.getString(2131821066);
                dialog.message = LocaleHelper.getString(2131821237);
                dialog.positiveText = LocaleHelper.getString(2131821776);
                dialog.positiveListener = null;
                dialog.show();
                return;
            }

            // Within this method, the button is made clickable again only in the catch blocks.
            // Nothing here removes the timeout task once it is posted for 15000 ms.
            state.binding.createButton.setClickable(false);
            SmsApp.mainHandler.postDelayed(new GroupCreateTimeoutTask(state), 15000L);
            state.startTime = 0L;
            state.groupId = "";

            if (state.binding.avatarImage.getTag() != null) {
                state.groupId = state.binding.avatarImage.getTag().toString();
            }

            // The progress dialog is created only when the activity is non-null. It cannot be
            // cancelled, and its one button gets a ClearBackStackClickListener bound to this same
            // state.
            if (state.activity != null) {
                state.progressDialog = AppUtils.createProgressDialog(state.activity, 2131821066);
                state.progressDialog.setCancelable(false);

                AlertDialog dialog = state.progressDialog;
                String buttonText = LocaleHelper.getString(2131820954);
                ClearBackStackClickListener cancelListener = new ClearBackStackClickListener(state);
                dialog.positiveText = buttonText;
                dialog.positiveListener = cancelListener;

                state.progressDialog.show();
            }

            // Member ids are copied in the iteration order of memberIds, and this array is what
            // createRoom receives.
            JSONArray users = new JSONArray();
            for (Integer id : state.memberIds) {
                users.put(id);
            }

            try {
                JSONObject request = new JSONObject();
                request.put("type", "group");
                request.put("users", users);
                request.put("name", state.groupName);

                DialogRequestCallback callback = new DialogRequestCallback(state);

                // Delegate to the group creator.
                GroupCreator creator = new GroupCreator(BaseFragment.accountId);
                // An unchecked public option sends a private room with a null identifier. A
                // checked option sends a public room only when the identifier is non-empty.
                if (!state.binding.publicOption.isChecked()) {
                    state.pendingRequestId = creator.createRoom(
                            callback,
                            state.groupName,
                            users,
                            null,
                            "private",
                            state.binding.descriptionInput.getText().toString().trim());
                    return;
                }

                if (!TextUtils.isEmpty(state.binding.identifierInput.getText().toString())) {
                    state.pendingRequestId = creator.createRoom(
                            callback,
                            state.groupName,
                            users,
                            state.binding.identifierInput.getText().toString(),
                            "public",
                            state.binding.descriptionInput.getText().toString().trim());
                    return;
                }

                // A public room with an empty identifier closes the progress dialog and shows an
                // error; pendingRequestId is still "-1", so a later click can start again.
                if (state.progressDialog != null) {
                    state.progressDialog.dismiss();
                    state.progressDialog = null;
                }

                AlertDialog dialog = new AlertDialog(state.activity, 0);
                dialog.title = LocaleHelper.getString(2131821066);
                dialog.message = LocaleHelper.getString(2131821334);
                dialog.positiveText = LocaleHelper.getString(2131821776);
                dialog.positiveListener = null;
                dialog.show();
            } catch (ClientException e) {
                state.pendingRequestId = "-1";

                if (state.progressDialog != null) {
                    state.progressDialog.dismiss();
                    state.progressDialog = null;
                }

                state.binding.createButton.setClickable(true);

                AlertDialog dialog = new AlertDialog(state.activity, 0);
                dialog.title = LocaleHelper.getString(2131821066);
                dialog.message = LocaleHelper.getString(2131821228);
                dialog.positiveText = LocaleHelper.getString(2131821776);
                dialog.positiveListener = null;
                dialog.show();
            } catch (Exception e) {
                state.pendingRequestId = "-1";

                if (state.progressDialog != null) {
                    state.progressDialog.dismiss();
                    state.progressDialog = null;
                }

                state.binding.createButton.setClickable(true);

                AlertDialog dialog = new AlertDialog(state.activity, 0);
                dialog.title = LocaleHelper.getString(2131821066);
                dialog.message = LocaleHelper.getString(2131821227);
                dialog.positiveText = LocaleHelper.getString(2131821776);
                dialog.positiveListener = null;
                dialog.show();
            }

            return;
        }

        // Reached only when the trimmed name is empty or longer than 50 characters.
        state.binding.nameInput.setError(SmsApp.appContext.getString(2131821429));
    }
}
