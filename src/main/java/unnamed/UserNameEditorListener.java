/*
 * Submits the user name view when the keyboard's next action fires in its field.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class UserNameEditorListener implements TextView.OnEditorActionListener {
   public final RegisterActivity.LoginActivity.UserNameView userNameView;

   public UserNameEditorListener(RegisterActivity.LoginActivity.UserNameView userNameView) {
      this.userNameView = userNameView;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
      RegisterActivity.LoginActivity.UserNameView userNameView = this.userNameView;
      // 5 is EditorInfo.IME_ACTION_NEXT
      if (i != 5) {
         // Returning false leaves every other action to the text view's default handling.
         return false;
      }
      // Returning true afterwards marks the next action as consumed.
      userNameView.submit();
      return true;
   }
}
