/*
 * Pairs a byte tag with a byte array so that wrappers compare and hash by tag and array contents,
 * not by array identity, which lets them act as map keys or set members. The class annotation
 * routes Jackson to the nested serializer.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.IOException;
import java.util.Arrays;

@JsonSerialize(using = ByteArrayWrapper.ByteArrayWrapperSerializer.class)
public class ByteArrayWrapper {

    /**
     * Held by reference, so changing the array's contents afterwards changes equals and hashCode,
     * including for a wrapper already stored in a hash-based collection.
     */
    public final byte[] data;

    public final byte tag;

    public ByteArrayWrapper(byte t, byte[] bytes) {
        tag = t;
        data = bytes;
    }

    public static class ByteArrayWrapperSerializer extends JsonSerializer<ByteArrayWrapper> {

        @Override
        public void serialize(ByteArrayWrapper value, JsonGenerator gen,
                              SerializerProvider serializers)
                throws IOException, JsonProcessingException {

        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ByteArrayWrapper))
            return false;
        ByteArrayWrapper other = (ByteArrayWrapper) o;
        return this.tag == other.tag && Arrays.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        // Example: tag 2 with {1} gives 62 + (31 + 1) = 94. A null array hashes as 0, and a
        // negative tag such as -1 adds -31.
        return 31 * tag + Arrays.hashCode(data);
    }

}
