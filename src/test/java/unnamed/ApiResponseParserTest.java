/*
 * Tests how ApiResponseParser.buildMessageFromJson reads server messages. A group rename takes its
 * text from data.name and gets type 3; an image message takes its caption from data.desc.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ApiResponseParserTest {

    @Test
    public void groupRenameShowsTheNewNameAndPhotoKeepsItsCaption() throws Exception {
        MessageModel rename = ApiResponseParser.buildMessageFromJson(0, new JSONObject(
                "{\"to\":7,\"type\":\"groupName\",\"id\":3,\"time\":1000,\"data\":{\"name\":\"Team\"}}"));
        // The rename's text is exactly the new name, with nothing built around it.
        assertEquals("Team", rename.msgData);
        assertEquals(3, rename.type);

        MessageModel photo = ApiResponseParser.buildMessageFromJson(0, new JSONObject(
                "{\"to\":7,\"type\":\"msgImage\",\"id\":4,\"time\":1000,\"data\":{\"desc\":\"Look\"}}"));
        assertEquals("Look", photo.description);
    }
}
