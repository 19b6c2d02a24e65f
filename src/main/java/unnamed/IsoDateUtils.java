package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

/**
 * Utilities for parsing and formatting dates in ISO 8601 format (UTC).
 */
public final class IsoDateUtils {
    /**
     * SimpleDateFormat is not thread-safe, so each thread keeps its own instance.
     */
    public static final ThreadLocal<DateFormat> ISO_FORMAT = new ThreadLocal() {

        @Override
        public Object initialValue() {
            // Parses and prints milliseconds plus a literal 'Z', for example
            // "2020-01-02T03:04:05.678Z"; any other offset or precision fails to parse.
            final DateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            return iso;
        }
    };

    /**
     * Return a {@link Date} object from a ISO 8601-formatted date string.
     */
    public static Date parseDate(final String dateText) throws JSONException {
        if (dateText == null) {
            throw new JSONException("date cannot be null");
        }
        try {
            return IsoDateUtils.ISO_FORMAT.get().parse(dateText);
        } catch (ParseException e) {
            // ParseException is rethrown as JSONException so JSON callers handle a single
            // exception type.
            throw new JSONException(e.getMessage());
        }
    }

    /**
     * Return a ISO 8601-formatted date string from a {@link Date} object.
     */
    public static String formatDate(final Date date) throws JSONException {
        if (date == null) {
            throw new JSONException("date cannot be null");
        }
        return IsoDateUtils.ISO_FORMAT.get().format(date);
    }
}
