/*
 * Checks the factory's two static entry points: the client version picked from an attribute list,
 * and which EglBase a shared context yields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.webrtc.EglBase;
import org.webrtc.EglBase14Impl;

public class EglBaseFactoryTest {

    @Test
    public void clientVersionFollowsRenderableType() {
        // Only the value after 0x3040 decides: 4 gives 2, 64 gives 3, 1 gives 1, and a list
        // without it also gives 1.
        assertEquals(2, EglBaseFactory.getClientVersion(new int[]{0x3024, 8, 0x3040, 4, 0x3038}));
        assertEquals(3, EglBaseFactory.getClientVersion(new int[]{0x3040, 64, 0x3038}));
        assertEquals(1, EglBaseFactory.getClientVersion(new int[]{0x3040, 1, 0x3038}));
        assertEquals(1, EglBaseFactory.getClientVersion(new int[]{0x3024, 8, 0x3038}));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownSharedContextIsRejected() {
        EglBaseFactory.create(new EglBase.Context() {
        });
    }

    @Test
    public void noSharedContextGivesEgl14() {
        assertTrue(EglBaseFactory.create(null) instanceof EglBase14Impl);
    }
}
