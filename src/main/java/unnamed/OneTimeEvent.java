package unnamed;

import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * One-time event: its content can be consumed only once.
 * @param <T> type of the content
 */
public class OneTimeEvent<T> {

    public boolean consumed = false;

    public T content;

    public OneTimeEvent(T content) {
        // Null is rejected so that a null result from consume() can only mean the content was
        // already taken.
        if (content == null)
            throw new IllegalArgumentException("null values in Event are not allowed.");
        UUID.randomUUID();
        this.content = content;
    }

    /**
     * give events content to whomever is interested.
     *
     * @return content of an un-consumed event.
     * null is consumed.
     */
    @Nullable
    public T consume() {
        // The first call returns the content and later calls return null; this is not
        // synchronized, so two threads could both get it.
        if (consumed) {
            return null;
        }
        consumed = true;
        return content;
    }
}
