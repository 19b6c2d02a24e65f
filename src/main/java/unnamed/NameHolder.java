/*
 * BindingListener that holds a name; its bind and unbind callbacks only read the name and change
 * no state.
 */
package unnamed;

public class NameHolder extends BindingListener {
   public String name;

   public NameHolder(String name) {
      this.name = name;
   }

   @Override
   public void onNameBound(String target) {
      String.valueOf(this.name);
   }

   @Override
   public void onNameUnbound(String target) {
      String.valueOf(this.name);
   }
}
