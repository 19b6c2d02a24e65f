/*
 * Callback that receives a color as separate hue, saturation and brightness values.
 */
package unnamed;

public interface ColorListener {
   void onColorChanged(float hue, float saturation, float brightness);
}
