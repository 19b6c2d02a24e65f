/*
 * Shared, stateless success callback that casts its result to Void, so a non-Void result throws,
 * and then only reads the helper's lock field.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

public final class EmptySuccessListener implements OnSuccessListener {
    public static final EmptySuccessListener INSTANCE = new EmptySuccessListener();

    @Override
    public final void onSuccess(Object obj) {
        Void voidR = (Void) obj;

        Object obj2 = SmsRetrieverHelper.lock;
    }
}
