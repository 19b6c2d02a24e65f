/*
 * Acts on the answer from a confirmation dialog bound to a checkbox. A yes moves the entry found
 * by indexOf(12L) to the top of the account's registry list, queues an order save on the storage
 * queue and lets the callback apply the change; a no unchecks the box.
 */
package unnamed;

import android.widget.CompoundButton;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;

public final class CheckedChangeHandler implements ConfirmDialogHelper.ResultListener {
    public final NotificationSettingsFragment2.Callback2 listener;
    public final CompoundButton checkBox;

    public CheckedChangeHandler(NotificationSettingsFragment2.Callback2 listener, CompoundButton checkBox) {
        this.listener = listener;
        this.checkBox = checkBox;
    }

    @Override
    public final void onResult(boolean bool) {
        NotificationSettingsFragment2.Callback2 callback2 = this.listener;
        int n = MainActivity.defaultZero;
        if (bool) {
            // remove returns the entry it takes out, so adding it back at index 0 moves it to the
            // front in one step.
            ChatRoomRegistry.getInstance(BaseActivity.accountId).items.add(0, ChatRoomRegistry.getInstance(BaseActivity.accountId).items.remove(ChatRoomRegistry.getInstance(BaseActivity.accountId).indexOf(12L)));
            AppExecutors.storageQueue.postDelayed(ItemOrderSaveRunnable.instance, 0L);
            if (callback2 != null) {
                // The callback must be a CheckBoxCallback; any other type throws
                // ClassCastException here.
                CheckBoxCallback callback = (CheckBoxCallback) callback2;
                callback.applyChange();
            }
        } else this.checkBox.setChecked(false);
    }

    /** The chat picker's answer, taken as the confirmation's: false unchecks the box again. */
    public void onChanged(boolean confirmed) {
        onResult(confirmed);
    }
}
