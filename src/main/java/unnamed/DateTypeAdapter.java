/*
 * Converts Date values for a Gson-style adapter system, in which FACTORY hands out a new adapter
 * only for the exact Date type. Reading returns null for a JSON null. Text that matches no format
 * is wrapped in IoFailureException. Writing uses the first stored format.
 */
package unnamed;

import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Adapter for {@link Date} values that tries several date formats, then ISO 8601. */
public final class DateTypeAdapter extends JsonAdapter {
	public final List<DateFormat> dateFormats = new ArrayList<>();

	public static final GsonAdapterFactory FACTORY = new GsonAdapterFactory() {
		@SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
		@Override
		public <T> JsonAdapter<T> create(final Gson gson, TypeToken<T> type) {
			if (type.rawType == Date.class) {
				return (JsonAdapter<T>) new DateTypeAdapter();
			}

			// Null tells the caller that this factory does not handle the type. Subclasses of Date
			// fail the equality check and get no adapter.
			return null;
		}
	};

	public DateTypeAdapter() {
		// Locale.US goes first, so written dates use US formatting whatever the device locale is.
		dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US));
		if (!Locale.getDefault().equals(Locale.US)) {
			dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
		}
		if (JavaVersion.MAJOR_VERSION >= 9) {
			dateFormats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(DateFormat.DEFAULT, DateFormat.DEFAULT));
		}
	}

	@Override
	public Object read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}

		String s = in.nextString();

		// DateFormat instances are not thread-safe, so parsing and formatting share this lock.
		synchronized (this) {
			for (DateFormat dateFormat : dateFormats) {
				try {
					// The first format that parses wins. A ParseException just moves on to the
					// next format.
					return dateFormat.parse(s);
				} catch (ParseException ignored) {
				}
			}
			try {
				return ISO8601Utils.parse(s, new ParsePosition(0));
			} catch (ParseException e) {
				// The unparseable text is kept in the exception so the failing value can be
				// reported.
				throw new IoFailureException(s, e);
			}
		}
	}

	@Override
	public void write(JsonWriter out, Object object) throws IOException {
		Date value = (Date) object;
		synchronized (this) {
			if (value == null) {
				out.nullValue();
			} else {
				out.value(dateFormats.get(0).format(value));
			}
		}
	}
}
