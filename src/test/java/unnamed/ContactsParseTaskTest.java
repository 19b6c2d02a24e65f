/*
 * Feeds ContactsParseTask an answer with a status but no data. It then checks that the callback's
 * onFailure receives an ApiResult that carries an exception, rather than onSuccess being called.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ContactsParseTaskTest {

    @Test
    public void answerWithoutDataReachesTheCallbackAsFailure() {
        AtomicReference<ApiResult> failure = new AtomicReference<>();
        // run() is called directly, so parsing and the callback happen on the test thread before
        // the asserts.
        new ContactsParseTask("{\"status\":\"ok\"}", 0, new GroupMembersCallback() {
            @Override
            public void onSuccess(List<ChatMember> members) {
            }

            @Override
            public void onFailure(ApiResult result) {
                failure.set(result);
            }
        }).run();

        assertNotNull(failure.get());
        assertNotNull(failure.get().exception);
    }
}
