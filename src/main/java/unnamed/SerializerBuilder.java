/*
 * Holds settings for building a Gson instance and assembles its list of type adapter factories.
 * create combines the user factories in reverse registration order with date adapters for explicit
 * date and time styles.
 */
package unnamed;

import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SerializerBuilder {
    public Excluder excluder = Excluder.DEFAULT;
    public LongSerializationPolicy serializationPolicy = LongSerializationPolicy.DEFAULT;
    /**
     * By default the JSON name is the Java field name.
     */
    public FieldNameTranslator namingStrategy = Field::getName;
    public final Map<Type, TypeResolver<?>> typeResolvers = new HashMap();
    public final List<GsonAdapterFactory> factories = new ArrayList();
    public final List<GsonAdapterFactory> secondaryFactories = new ArrayList();
    /**
     * Style value 2 is the default; custom date adapters are built only when both styles differ
     * from it.
     */
    public int dateStyle = 2;
    public int timeStyle = 2;
    public boolean escapeHtml = true;

    public Gson create() {
        int size = this.factories.size();
        // Three extra slots are reserved for the optional date factories.
        List arrayList = new ArrayList(((this.secondaryFactories.size() + size) + 3));
        arrayList.addAll(this.factories);
        // Reversing puts the most recently registered factory first. Secondary factories are
        // reversed separately and placed after all primary ones.
        Collections.reverse(arrayList);
        List arrayList2 = new ArrayList(this.secondaryFactories);
        Collections.reverse(arrayList2);
        arrayList.addAll(arrayList2);
        size = this.dateStyle;
        int i = this.timeStyle;
        // Example: dateStyle 3 with timeStyle 2 adds no date adapters; both must be non-default.
        if (!(size == 2 || i == 2)) {
            final DefaultDateTypeAdapter dateTypeAdapter = new DefaultDateTypeAdapter(Date.class, size, i);
            final DefaultDateTypeAdapter timestampTypeAdapter = new DefaultDateTypeAdapter(Timestamp.class, size, i);
            final DefaultDateTypeAdapter sqlDateTypeAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, size, i);
            final TypeAdapter<Class> classAdapter;
            classAdapter = TypeAdapters.CLASS;
            // Registers one adapter each for java.util.Date, Timestamp and java.sql.Date, all with
            // the same styles.
            arrayList.add(new SingleTypeFactory(Date.class, dateTypeAdapter));
            arrayList.add(new SingleTypeFactory(Timestamp.class, timestampTypeAdapter));
            arrayList.add(new SingleTypeFactory(java.sql.Date.class, sqlDateTypeAdapter));
        }
        // The original factory lists are passed alongside the combined list built above.
        return new Gson(this.excluder, this.namingStrategy, this.typeResolvers, false, false, false, this.escapeHtml, false, false, false, this.serializationPolicy, null, this.dateStyle, this.timeStyle, this.factories, this.secondaryFactories, arrayList);
    }

    public SerializerBuilder disableHtmlEscaping() {
        this.escapeHtml = false;
        return this;
    }

    public SerializerBuilder excludeFieldsWithoutExposeAnnotation() {
        // Replaces the excluder with one that requires the Expose annotation. Like the other
        // setters, it returns this for chaining.
        this.excluder = this.excluder.requireExpose();
        return this;
    }
}
