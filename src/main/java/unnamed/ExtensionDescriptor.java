/*
 * Descriptor bound to tag 19 that keeps its body as an opaque byte array and prints that array in
 * hex.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

@DescriptorTagged(
   tags = {19}
)
public class ExtensionDescriptor extends BaseDescriptor {
   public byte[] bytes;

   @Override
   public void parseBody(ByteBuffer buffer) throws IOException {
      // A total size of zero or less leaves bytes null; otherwise exactly getTotalSize bytes are
      // copied, and the buffer position advances by that amount.
      if(this.getTotalSize() > 0) {
         // The size is checked before the array is allocated, so a length larger than what remains
         // fails with BufferUnderflowException without allocating.
         if(this.getTotalSize() > buffer.remaining()) {
            throw new java.nio.BufferUnderflowException();
         }

         this.bytes = new byte[this.getTotalSize()];
         buffer.get(this.bytes);
      }

   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ExtensionDescriptor");
      builder.append("{bytes=");
      byte[] bytes = this.bytes;
      Object text;
      // "null" is printed when no body has been parsed.
      if(bytes == null) {
         text = "null";
      } else {
         text = HexUtils.toHex(bytes);
      }

      builder.append(text);
      builder.append('}');
      return builder.toString();
   }
}
