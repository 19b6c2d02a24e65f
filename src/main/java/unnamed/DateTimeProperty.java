/*
 * Typed property whose value is a Date, read from and written to the JSON "value" key as text
 * through IsoDateUtils, reported as type "dateTime".
 */
package unnamed;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class DateTimeProperty extends TypedProperty {

    public Date date;

    @Override
    public void readFrom(JSONObject json) throws JSONException {
        super.readFrom(json);

        // getString throws JSONException when "value" is absent; turning the text into a Date is
        // left to IsoDateUtils.parseDate.
        this.date = IsoDateUtils.parseDate(json.getString("value"));

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Exact class match, so a subclass instance never equals a DateTimeProperty; inherited
        // fields go through super.equals, then the dates, with two null dates equal.
        if (o == null || DateTimeProperty.class != o.getClass()) return false;

        if (!super.equals(o)) return false;

        DateTimeProperty that = (DateTimeProperty) o;

        return (this.date != null) ? this.date.equals(that.date) : that.date == null;

    }

    @Override
    public void writeTo(JSONStringer stringer) throws JSONException {
        super.writeTo(stringer);

        stringer.key("value").value(IsoDateUtils.formatDate(this.date));
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();

        // Mixes the inherited hash with the date's, 0 for null, in step with equals.
        result = 31 * result + ((this.date != null) ? this.date.hashCode() : 0);

        return result;
    }

    @Override
    public String getType() {
        return "dateTime";
    }
}
