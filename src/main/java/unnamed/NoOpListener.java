package unnamed;

import androidx.annotation.NonNull;

/**
 * Listener that ignores added topics.
 */
public final class NoOpListener extends NoOpTransportListener {

    @Override
    public void onTopicAdded(@NonNull Transfer transfer, @NonNull String str) {/*do nothing!*/}
}
