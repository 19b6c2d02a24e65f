/*
 * Gives access to contained IsoBox items, either all of them or filtered by class with a recursive
 * flag.
 */
package unnamed;

import java.util.List;

public interface BoxContainer {

    List<IsoBox> getBoxes();

    <T extends IsoBox> List<T> getBoxes(Class<T> clazz, boolean recursive);
}
