/*
 * Holds an RTMP message body as raw bytes: readBody fills data with exactly header.messageLength
 * bytes from the stream, getRawBody and getBodySize return the data and size fields, and writeBody
 * writes nothing.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AbstractDataPacket extends RtmpMessage {
   public byte[] data;
   public int size;

   public AbstractDataPacket(RtmpChunk header) {
      super(header);
   }

   @Override
   public byte[] getRawBody() {
      return this.data;
   }

   @Override
   public int getBodySize() {
      return this.size;
   }

   @Override
   public void readBody(InputStream stream) throws IOException {
      // A negative length is rejected; a length of 0 skips the loop, so data becomes an empty
      // array.
      int length = this.header.messageLength;
      if(length < 0) {
         throw new IOException("Invalid message length: " + length);
      }

      // grow the buffer only as bytes actually arrive from the stream
      byte[] chunk = new byte[Math.min(length, 8192)];
      ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
      int remaining = length;
      while(remaining > 0) {
         // Each read asks for at most the smaller of the remaining count and the buffer length, so
         // a 20000-byte body takes at least three reads (8192, 8192, 3616). A short read simply
         // loops again, and -1 before all bytes arrive ends with EOFException.
         int read = stream.read(chunk, 0, Math.min(remaining, chunk.length));
         if(read < 0) {
            throw new EOFException();
         }

         out.write(chunk, 0, read);
         remaining -= read;
      }

      this.data = out.toByteArray();
   }

   @Override
   public void writeBody(OutputStream stream) {
   }
}
