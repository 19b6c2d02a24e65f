/*
 * Mutable holder for one ValueData, which stays null until assigned.
 */
package unnamed;

public class ValueHolder3 {
   public ValueData value;
   public ValueHolder3() {
   }
}
