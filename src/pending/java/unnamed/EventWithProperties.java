/*
 * JSON-mapped event entity that adds a UUID id and a list of typed properties to the fields of
 * NamedJsonEntity. readFromJson and writeToJson call the parent first and then handle their own
 * fields. equals and hashCode cover both the parent's fields and the id and list, so equal events
 * give equal hashes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class EventWithProperties extends NamedJsonEntity {
    public UUID eventId;
    public List<TypedProperty> typedProperties;


    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        // The id is required: a missing key throws JSONException, and a malformed value makes
        // UUID.fromString throw IllegalArgumentException.
        eventId = UUID.fromString(json.getString("id"));


        // A missing typedProperties array leaves the list null rather than empty; equals and
        // hashCode both handle null.
        JSONArray values = json.optJSONArray("typedProperties");
        List<TypedProperty> typedPropertiesList;
        if (values != null) {
            typedPropertiesList = new ArrayList<>(values.length());
            for (int index = 0; index < values.length(); index++) {

                JSONObject value = values.getJSONObject(index);
                String type = value.getString("type");
                TypedProperty property;
                // Each element's type string picks the property class, which then reads itself. An
                // unknown type stops the parse with JSONException after the parent fields and
                // eventId are already set, and typedProperties keeps its old value.
                if ("boolean".equals(type)) {
                    property = new BooleanProperty();

                } else if ("dateTime".equals(type)) {
                    property = new DateTimeProperty();
                } else if ("double".equals(type)) {
                    property = new DoubleProperty();
                } else if ("long".equals(type)) {
                    property = new JsonLongValue();
                } else if ("string".equals(type)) {
                    property = new StringProperty();
                } else {
                    throw new JSONException(StringHelpers.concatTwo("Unsupported type: ", type));
                }

                property.readFrom(value);
                typedPropertiesList.add(property);
            }
        } else {
            typedPropertiesList = null;
        }
        typedProperties = typedPropertiesList;


    }

    @Override
    public String getType() {
        return "event";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only an exact class match counts, so subclass instances never compare equal; the
        // parent's fields are compared next.
        if (o != null && EventWithProperties.class == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            }
            EventWithProperties eventWithProperties = (EventWithProperties) o;
            UUID uuid = this.eventId;
            if (uuid == null ? eventWithProperties.eventId != null : !uuid
                    .equals(eventWithProperties.eventId)) {
                return false;
            }
            List list = this.typedProperties;
            List list2 = eventWithProperties.typedProperties;
            // Two null lists are equal; a null and a non-null list are not.
            if (list != null) {
                return list.equals(list2);
            }
            if (list2 != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeToJson(JSONStringer writer) throws JSONException {
        super.writeToJson(writer);
        writer.key("id").value(this.eventId);
        ConnectionsManager.writeObjectArray(writer, "typedProperties", this.typedProperties);
    }


    @Override
    public int hashCode() {

        // Uses the usual multiplier 31; e.g. a parent hash of 1, id hash 2 and list hash 3 give
        // (31*1+2)*31+3 = 1026.
        int result = ((31 * super.hashCode()) + (this.eventId != null ? this.eventId.hashCode() : 0)) * 31;

        return result + (this.typedProperties != null ? this.typedProperties.hashCode() : 0);
    }
}
