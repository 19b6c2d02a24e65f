/*
 * Checks frame cropping under adaptation parameters: a frame marked to drop yields null, and a
 * kept frame reaches the sink cropped and scaled, keeps its rotation, and has its buffer released
 * once.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.webrtc.VideoFrame;
import org.webrtc.VideoProcessor;

public class VideoFrameCropperTest {

    /**
     * This fake buffer's cropAndScale returns a new fake that records its six arguments, and
     * release only counts calls.
     */
    static final class RecordingBuffer implements VideoFrame.Buffer {
        int[] crop;
        int releases;

        @Override
        public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
            RecordingBuffer out = new RecordingBuffer();
            out.crop = new int[]{cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight};
            return out;
        }

        @Override
        public void release() {
            releases++;
        }
    }

    @Test
    public void droppedFrameYieldsNothing() {
        VideoFrame frame = new VideoFrame(new RecordingBuffer(), 90, 1L);
        // The final argument, true, marks the frame to drop, so cropFrame returns null.
        assertNull(VideoFrameCropper.cropFrame(frame, new VideoProcessor.FrameAdaptationParameters(0, 0, 10, 10, 5, 5, 2L, true)));
    }

    @Test
    public void croppedFrameKeepsRotationAndIsReleasedAfterDelivery() {
        VideoFrame frame = new VideoFrame(new RecordingBuffer(), 270, 1L);
        final VideoFrame[] delivered = new VideoFrame[1];
        VideoFrameCropper.$default$onFrameCaptured(f -> delivered[0] = f, frame,
                new VideoProcessor.FrameAdaptationParameters(2, 4, 100, 50, 20, 10, 7L, false));
        RecordingBuffer buffer = (RecordingBuffer) delivered[0].getBuffer();
        // Crop x 2, y 4, size 100 by 50, scaled to 20 by 10, are handed to cropAndScale in that
        // order.
        assertArrayEquals(new int[]{2, 4, 100, 50, 20, 10}, buffer.crop);
        assertEquals(270, delivered[0].getRotation());
        assertEquals(1, buffer.releases);
    }
}
