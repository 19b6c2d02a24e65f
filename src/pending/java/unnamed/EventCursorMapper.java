/*
 * Turns each row of an event cursor into an EventRecord appended to the shared records list and
 * tagged with the given source. Rows with a non-zero column 7 carry their payload bytes in the
 * row. Other rows trigger a second query whose chunks, ordered by sequence_num, are reduced to one
 * byte array by BlobReader. A null encoding falls back to EventStore.DEFAULT_ENCODING, and apply
 * returns null because its effect is the change to records.
 */
package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

public final class EventCursorMapper implements EventStore.Mapper {
    public final EventStore store;
    public final List records;
    public final EventSource source;

    public EventCursorMapper(EventStore store, List records, EventSource pendingEvent) {
        this.store = store;
        this.records = records;
        this.source = pendingEvent;
    }

    @Override
    public Object apply(Object input) {
        final EventStore store = this.store;
        List records = this.records;
        EventSource source = this.source;
        Cursor cursor = (Cursor) input;
        EncodingName defaultValue = EventStore.DEFAULT_ENCODING;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // Columns are read by position (0 id, 1 type, 2 timestamp, 3 duration, 4 encoding, 5
            // bytes, 6 priority, 7 in-row flag), so the select must keep this order.
            boolean isBlobBacked = cursor.getInt(7) != 0;
            String eventType = cursor.getString(1);
            long eventTimestamp = cursor.getLong(2);
            long eventDuration = cursor.getLong(3);
            EventData.Builder builder = new EventData.Builder();
            // Each event gets a fresh attribute map, so builders never share one.
            builder.attributes = new HashMap<>();
            builder.setType(eventType);
            builder.setTimestamp(eventTimestamp);
            builder.setDuration(eventDuration);
            if (isBlobBacked) {
                String encoding = cursor.getString(4);
                builder.payload = new EventPayload(encoding == null
                        ? defaultValue : new EncodingName(encoding), cursor.getBlob(5));
            } else {
                // payload is stored in chunks in a separate table
                String encoding = cursor.getString(4);
                // The event id is bound as a query argument, and ordering by sequence_num joins
                // the chunks in their stored order.
                builder.payload = new EventPayload(encoding == null
                                ? defaultValue : new EncodingName(encoding),
                        (byte[]) EventStore.applyCursor(store
                                .getDatabase().query("event_payloads",
                                        new String[]{"bytes"}, "event_id = ?",
                                new String[]{
                                        String.valueOf(eventId)},
                                null, null, "sequence_num"), BlobReader.INSTANCE));
            }
            // The isNull check keeps an absent priority from being read as 0, leaving the
            // builder's default.
            if (!cursor.isNull(6)) {
                builder.priority = cursor.getInt(6);
            }
            AutoValueOptions event = builder.build();
            records.add(new EventRecord(eventId, source, event));
        }
        return null;
    }
}
