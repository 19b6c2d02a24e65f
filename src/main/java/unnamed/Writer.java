package unnamed;

/** Writes a message's fields in wire format; FieldOrder tells the order in which it takes them. */
public interface Writer {
    enum FieldOrder {
        ASCENDING,
        DESCENDING
    }
}
