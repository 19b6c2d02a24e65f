/*
 * For each header name, joins the values of its factories into one comma-separated string. Every
 * factory is asked again on each getHeaders call, so values can differ between reads. Null or
 * empty values are skipped, and a name whose values are all empty is left out. When the builder's
 * copy-on-modify flag is set, its next copyIfNecessary call copies the map and each list, then
 * clears the flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.Headers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Request headers built from header factories, each value made when the headers are read. */
public final class RequestHeaders implements Headers {
    /**
     * The map is held as given, not copied.
     */
    private final Map<String, List<HeaderFactory>> headers;

    public RequestHeaders(Map<String, List<HeaderFactory>> headers) {
        this.headers = headers;
    }

    @NonNull
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<HeaderFactory>> entry : headers.entrySet()) {
            StringBuilder sb = new StringBuilder();
            List<HeaderFactory> factories = entry.getValue();
            for (int i = 0; i < factories.size(); i++) {
                String value = factories.get(i).buildHeader();
                if (value == null || value.isEmpty()) {
                    continue;
                }
                // Commas go only between kept values, so factories giving "a", "" and "b" yield
                // "a,b".
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(value);
            }
            if (sb.length() > 0) {
                result.put(entry.getKey(), sb.toString());
            }
        }
        return result;
    }

    public static final class Builder {
        public boolean copyOnModify;
        public Map<String, List<HeaderFactory>> headers = new HashMap<>();

        public void copyIfNecessary() {
            if (copyOnModify) {
                copyOnModify = false;
                // Each list is copied as well as the map, so later edits do not reach any map that
                // still shares the old lists.
                Map<String, List<HeaderFactory>> copy = new HashMap<>(headers.size());
                for (Map.Entry<String, List<HeaderFactory>> entry : headers.entrySet()) {
                    copy.put(entry.getKey(), new java.util.ArrayList<>(entry.getValue()));
                }
                headers = copy;
            }
        }
    }

    public static final class StringHeader implements HeaderFactory {
        private final String value;

        public StringHeader(String value) {
            this.value = value;
        }

        @Override
        public String buildHeader() {
            return value;
        }
    }
}
