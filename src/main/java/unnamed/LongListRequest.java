/*
 * Captures the generic type List<Long> by subclassing TypeToken.
 */
package unnamed;

import java.util.List;

public class LongListRequest extends TypeToken<List<Long>> {

    public LongListRequest(MessageController messageController) {
    }
}
