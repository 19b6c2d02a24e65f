/*
 * A Provider that always returns the same fixed datatransport events name; the nested holder keeps
 * one shared instance.
 */
package unnamed;

public final class EventsNameSupplier implements Provider {

    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }

    public static final class EventsNameHolder {
        public static final EventsNameSupplier INSTANCE = new EventsNameSupplier();
    }
}
