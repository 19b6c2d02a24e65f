package unnamed;

import android.app.Activity;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class ApiLevel26Hook implements ActivityHook {
   @Override
   public void apply(Activity activity) {
   }
}
