/*
 * Checks that MessageIdList removes ids by value and by position, and that the remaining ids keep
 * their order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MessageIdListTest {

    @Test
    public void deletedIdsLeaveTheListAndOrderStays() throws Exception {
        MessageIdList list = new MessageIdList();
        list.add(10L);
        list.add(11L);
        list.add(12L);
        list.add(13L);

        // 11 and 13 leave, and 99 isn't in the list so it is ignored: 10, 11, 12, 13 becomes 10,
        // 12.
        list.removeIds(new JSONArray().put(11L).put(13L).put(99L));

        assertEquals(2, list.size());
        assertEquals(10L, list.getArray().getLong(0));
        assertEquals(12L, list.getArray().getLong(1));

        list.remove(0, 0, true);
        assertEquals(1, list.size());
        assertEquals(12L, list.getArray().getLong(0));

        // With one id left, this call leaves the size at 1.
        list.remove(0, 5, true);
        assertEquals(1, list.size());
    }
}
