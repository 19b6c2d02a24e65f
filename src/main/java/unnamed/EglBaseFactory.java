/*
 * Builds a WebRTC EglBase that matches the kind of shared EGL context given. With no context, it
 * uses EGL 1.4 when supported and EGL 1.0 otherwise. An EGL 1.4 or 1.0 context selects the
 * matching implementation around its raw context, and any other context type throws
 * IllegalArgumentException. getClientVersion separately reads a config attribute list.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.webrtc.EglBase;
import org.webrtc.EglBase10;
import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14;
import org.webrtc.EglBase14Impl;

public final class EglBaseFactory {
    public static EglBase create(EglBase.Context sharedContext) {
        // Uses the EglBase.CONFIG_PLAIN attribute list.
        return createWithConfig(sharedContext, EglBase.CONFIG_PLAIN);
    }

    public static EglBase createWithConfig(@Nullable EglBase.Context sharedContext, int[] configAttributes) {
        if (sharedContext == null) {
            return EglBase14Impl.isEGL14Supported() ? new EglBase14Impl(null, configAttributes) : new EglBase10Impl(null, configAttributes);
        } else if (sharedContext instanceof EglBase14.Context) {
            return createEgl14((EglBase14.Context) sharedContext, configAttributes);
        } else if (sharedContext instanceof EglBase10.Context) {
            return new EglBase10Impl(((EglBase10.Context) sharedContext).getRawContext(), configAttributes);
        } else {
            throw new IllegalArgumentException("Unrecognized Context");
        }
    }

    public static EglBase14 createEgl14(EglBase14.Context sharedContext, int[] configAttributes) {
        return new EglBase14Impl(sharedContext == null ? null : sharedContext.getRawContext(), configAttributes);
    }

    public static int getClientVersion(int[] configAttributes) {
        // The loop checks every position and treats the entry after a matching key as its value,
        // so it stops one short of the end to keep i + 1 in range. The first match decides the
        // result: {12352, 4} gives 2 and {12352, 64} gives 3. Any other value, or no 12352 key at
        // all, gives 1.
        for (int i = 0; i < configAttributes.length - 1; ++i) {
            // 12352 is EGL_RENDERABLE_TYPE
            if (configAttributes[i] != 12352) {
                continue;
            }

            switch (configAttributes[i + 1]) {
                case 4:
                    return 2;
                case 64:
                    return 3;
                default:
                    return 1;
            }
        }
        return 1;
    }
}
