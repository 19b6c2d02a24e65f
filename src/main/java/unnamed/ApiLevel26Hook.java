/*
 * An ActivityHook for API 26 and above whose apply leaves the activity untouched.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.O)
public final class ApiLevel26Hook implements ActivityHook {
   @Override
   public void apply(Activity activity) {
   }
}
