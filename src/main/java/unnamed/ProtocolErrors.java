/*
 * Creates a fresh InvalidProtocolBufferException on each call, for a tag with an invalid wire type
 * or an end-group tag that does not match; the class cannot be instantiated.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

/** The parse errors of malformed wire input. */
public final class ProtocolErrors {
    private ProtocolErrors() {
    }

    public static InvalidProtocolBufferException invalidWireType() {
        return new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
    }

    public static InvalidProtocolBufferException invalidEndTag() {
        return new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
    }
}
