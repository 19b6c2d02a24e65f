/*
 * Empty type whose only trait is being Serializable.
 */
package unnamed;

import java.io.Serializable;

public class SerializableMarker implements Serializable {
}
