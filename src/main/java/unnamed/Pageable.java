/*
 * Extends BasePageable and nests an empty Listener interface, declaring no methods of its own.
 */
package unnamed;

public interface Pageable extends BasePageable {

    interface Listener { }
}
