package unnamed;

import java.nio.ByteBuffer;

/**
 * A "tsas" box with no payload: parse ignores its input, so all instances compare equal and
 * share one hash code.
 */
public class TsasBox extends SampleGroupEntry {
   @Override
   public ByteBuffer get() {
      return ByteBuffer.allocate(0);
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other != null && TsasBox.class == other.getClass()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public String getType() {
      return "tsas";
   }

   @Override
   public void parse(ByteBuffer buffer) {
   }

   @Override
   public int hashCode() {
      return 41;
   }
}
