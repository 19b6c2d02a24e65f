/*
 * AutoValue type carrying how long to wait before the next request, read from a JSON object.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.io.Reader;

@AutoValue
public abstract class RequestWaitResponse {

    public abstract long getNextRequestWaitMillis();

    /**
     * Reads the top-level object up to the nextRequestWaitMillis key and returns its value as a
     * LogResponse, accepting a number or a numeric string; other keys are skipped. For
     * {"x":1,"nextRequestWaitMillis":"3000"} the result holds 3000. A missing key throws
     * IOException, a non-numeric string NumberFormatException, and the JsonReader, with its
     * Reader, is closed in every case.
     */
    @NonNull
    public static RequestWaitResponse parse(@NonNull Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                if (key.equals("nextRequestWaitMillis")) {
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new LogResponse(Long.parseLong(jsonReader.nextString()));
                    }
                    return new LogResponse(jsonReader.nextLong());
                } else {
                    jsonReader.skipValue();
                }
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }

    }

}
