/*
 * Deprecated interface joining ActionCallback and CallbackBase without adding any methods.
 */
package unnamed;

@Deprecated
public interface LegacyCallback extends ActionCallback, CallbackBase {
}
