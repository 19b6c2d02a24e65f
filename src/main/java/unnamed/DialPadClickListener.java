/*
 * Handles the dial button by normalizing the typed text and then either restoring the last dialled
 * entry or placing a call. In username mode it looks the field text up among the account's
 * contacts and calls the match. In numeric mode it formats the number and calls the user it maps
 * to, or else sends a plain phone call request. The hosting activity must be MainActivity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;

import java.util.Iterator;

public final class DialPadClickListener implements View.OnClickListener {
    public final CallFragment2 dialer;

    @Override
    public final void onClick(View view) {
        String input = AppUtils.toEnDigitsOnly(dialer.binding.inputField.getText().toString());
        String fallback = "";
        String number;
        if (TextUtils.isEmpty(input)) {
            number = "";
        } else {
            // Maps every char with numeric value 0 to 9 to AppUtils.digitChars, leaving
            // all other chars as they are.
            char[] chars = new char[input.length()];
            for (int i = 0; i < input.length(); i++) {
                char ch = input.charAt(i);
                int digit = Character.getNumericValue((int) ch);
                if (digit >= 0 && digit < 10) {
                    ch = AppUtils.digitChars[digit];
                }
                chars[i] = ch;
            }
            number = new String(chars);
        }
        // Empty input acts as redial: the field is filled with the stored "oldCalledNumber" entry,
        // or "" if none, and no call is placed, so a second tap calls that entry.
        if (number.length() == 0) {
            String lastNumber = Preferences.getInstance().getString("oldCalledNumber", "") != null ? Preferences.getInstance().getString("oldCalledNumber", "") : fallback;
            dialer.binding.inputField.setText(lastNumber);
            return;
        }
        // Exceptions from here on, including a failed MainActivity cast, are caught and ignored,
        // so the user sees nothing.
        try {
            // The raw field text, not the normalized number, is stored as the entry to restore
            // next time.
            Preferences.getInstance().put("oldCalledNumber", dialer.binding.inputField.getText().toString());
            if (!dialer.numericSearch) {
                Iterator<UserContact> it = ContactsController.getInstance(BaseFragment.accountId).contacts.values().iterator();
                int userId = 0;
                boolean found = false;
                while (it.hasNext()) {
                    UserContact user = it.next();
                    // Usernames are compared exactly with the raw field text; the first match wins
                    // and replaces number with that contact's display name.
                    if (user.getUsername() != null && user.getUsername().equals(dialer.binding.inputField.getText().toString())) {
                        number = user.getDisplayName(BaseFragment.accountId);
                        userId = user.getUserId();
                        found = true;
                        break;
                    }
                }
                if (found) {
                    if (!number.isEmpty()) {
                        ((MainActivity) dialer.getActivity()).requestCallPermissions(new CallRequest(number, AccountSession.getInstance(BaseFragment.accountId).getMobile(), userId, false));
                        return;
                    }
                    // A matching contact whose display name is empty only gets a toast.
                    AppUtils.showToast(2131821746);
                    return;
                }
                // With no matching username, the toast text ends with the normalized input.
                AppUtils.showToast(LocaleHelper.getString(2131822124) + " " + number, 0);
                return;
            }
            String phone = AppUtils.formatPhoneNumber(number);
            // A formatted number found in nameToUserId is called as that user; any other number
            // becomes a PhoneCallRequest with no user id.
            if (ContactsController.getInstance(BaseFragment.accountId).nameToUserId.containsKey(phone)) {
                int userId = ContactsController.getInstance(BaseFragment.accountId).nameToUserId.get(phone).intValue();
                ((MainActivity) dialer.getActivity()).requestCallPermissions(new CallRequest(phone, AccountSession.getInstance(BaseFragment.accountId).getMobile(), userId, false));
            } else {
                ((MainActivity) dialer.getActivity()).requestLocationForCall(new PhoneCallRequest(phone, AccountSession.getInstance(BaseFragment.accountId).getMobile()));
            }
        } catch (Exception unused) {
        }
    }

    public DialPadClickListener(CallFragment2 dialer) {
        this.dialer = dialer;
    }
}
