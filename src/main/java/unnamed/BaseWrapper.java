/*
 * Adds no members to WrapperBase, so instances behave exactly like their parent.
 */
package unnamed;

public class BaseWrapper extends WrapperBase {


}
