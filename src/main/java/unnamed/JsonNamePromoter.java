package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Hook that lets code outside the reader turn the pending object name of a
 * {@link JsonReader} into a value.
 */
public abstract class JsonNamePromoter {
    /**
     * Set from outside; stays null until something assigns it.
     */
    public static JsonNamePromoter INSTANCE;

    public abstract void promoteNameToValue(final JsonReader reader) throws IOException;
}
