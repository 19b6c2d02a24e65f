package unnamed;

import android.util.Log;

/**
 * Queued on the send queue for each chunk of a long text as it is sent; records the chunk's size.
 */
public final class MessageChunkTask implements Runnable {
    public final String chunk;

    public MessageChunkTask(String chunk) {
        this.chunk = chunk;
    }

    @Override
    public void run() {
        Log.d("MessageChunkTask", "text chunk of " + chunk.length() + " chars sent");
    }
}
