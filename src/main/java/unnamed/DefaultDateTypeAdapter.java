/*
 * Converts JSON strings to and from java.util.Date, java.sql.Date or Timestamp. The constructor
 * builds an ordered list of DateFormats from the given styles. read tries each format in turn,
 * falls back to ISO 8601, then converts the result to the configured type. write always uses the
 * first format. Both paths lock on the list, because DateFormat instances keep parse state.
 */
package unnamed;

import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Type adapter for java.util.Date and its java.sql subclasses.
 **/

public final class DefaultDateTypeAdapter extends JsonAdapter {

    public final Class<? extends Date> dateType;
    /**
     * Order matters: index 0 is the US-locale format, which write and toString use, and later
     * entries only widen what read accepts.
     */
    public final List<DateFormat> dateFormats = new ArrayList<>();

    public DefaultDateTypeAdapter(Class<? extends Date> dateType, int dateStyle, int timeStyle) {
        validateDateType(dateType);
        this.dateType = dateType;
        this.dateFormats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
        // The default-locale format is skipped when the default locale equals US, so the list
        // holds one to three formats; for example, a US default on Java 9+ gives the US format
        // plus the pre-Java-9 US format.
        if (!Locale.getDefault().equals(Locale.US)) {
            this.dateFormats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }

        if (JavaVersion.MAJOR_VERSION >= 9) {
            this.dateFormats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(dateStyle, timeStyle));
        }
    }

    /**
     * Only these three exact classes pass, and any other Date subclass throws
     * IllegalArgumentException, which also keeps the AssertionError at the end of read
     * unreachable.
     */
    public static Class<? extends Date> validateDateType(Class<? extends Date> dateType) {
        if (dateType != Date.class && dateType != java.sql.Date.class && dateType != Timestamp.class) {
            throw new IllegalArgumentException("Date type must be one of " + Date.class + ", " + Timestamp.class + ", or " + java.sql.Date.class + " but was " + dateType);
        }
        return dateType;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // A JSON null is consumed so the reader advances, and null is returned instead of a Date.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String value = reader.nextString();
        Date date = null;
        synchronized (this.dateFormats) {
            for (DateFormat dateFormat : this.dateFormats) {
                try {
                    // The first format that parses wins, and a ParseException just moves on to the
                    // next format.
                    date = dateFormat.parse(value);
                    break;
                } catch (ParseException e) {
                }
            }
            if (date == null) {
                try {
                    // ISO 8601 is tried only after every configured format fails, and its failure
                    // is rethrown as IoFailureException carrying the input string.
                    date = ISO8601Utils.parse(value, new ParsePosition(0));
                } catch (ParseException e) {
                    throw new IoFailureException(value, e);
                }
            }
        }
        Class<? extends Date> cls = this.dateType;
        if (cls == Date.class) {
            return date;
        }
        if (cls == Timestamp.class) {
            // The sql types are rebuilt from the parsed epoch milliseconds.
            return new Timestamp(date.getTime());
        }
        if (cls == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        }
        throw new AssertionError();
    }

    @Override
    public void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Date date = (Date) obj;
        if (date == null) {
            jsonWriter.nullValue();
            return;
        }
        String format;
        synchronized (this.dateFormats) {
            // Output always comes from the US-locale format, the same one read tries first.
            format = this.dateFormats.get(0).format(date);
        }
        jsonWriter.value(format);
    }

    @Override
    public String toString() {
        DateFormat dateFormat = this.dateFormats.get(0);
        if (dateFormat instanceof SimpleDateFormat) {
            StringBuilder stringBuilder = new StringBuilder("DefaultDateTypeAdapter(");
            stringBuilder.append(((SimpleDateFormat) dateFormat).toPattern());
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
        StringBuilder stringBuilder2 = new StringBuilder("DefaultDateTypeAdapter(");
        stringBuilder2.append(dateFormat.getClass().getSimpleName());
        stringBuilder2.append(')');
        return stringBuilder2.toString();
    }

}
