/*
 * Shared task failure listener that converts the exception to its string form and keeps nothing.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureLogger implements OnFailureListener {
    public static final FailureLogger INSTANCE = new FailureLogger();

    @Override
    public final void onFailure(Exception exception) {
        exception.toString();
    }
}
