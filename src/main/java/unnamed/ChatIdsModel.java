package unnamed;

import java.util.List;

/**
 * The type Chat ids model.
 *
 */
public class ChatIdsModel {
    /**
     * The Ids.
     */
    public List<Long> ids;

    /**
     * Instantiates a new Chat ids model.
     *
     * @param ids the ids
     */
    public ChatIdsModel(List<Long> ids) {
        // Stores the given list itself without copying, so a null list is kept as null.
        this.ids = ids;
    }

}
