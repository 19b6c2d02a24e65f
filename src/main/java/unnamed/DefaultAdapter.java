/*
 * Concrete subclass that declares no members, so it behaves exactly as BaseAdapter.
 */
package unnamed;

public class DefaultAdapter extends BaseAdapter {
}
