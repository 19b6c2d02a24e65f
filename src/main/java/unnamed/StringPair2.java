/*
 * Mutable pair of strings; the one-argument constructor leaves second null.
 */
package unnamed;

public class StringPair2 {
   public String first;
   public String second;

   public StringPair2(String first) {
      this.first = first;
   }

   public StringPair2(String first, String second) {
      this.first = first;
      this.second = second;
   }
}
