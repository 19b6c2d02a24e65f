/*
 * Helpers that apply WebRTC frame adaptation parameters to a captured frame before it reaches a
 * VideoProcessor.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.webrtc.VideoFrame;
import org.webrtc.VideoProcessor;

public final class VideoFrameCropper {
    /**
     * Dropped frames never reach the processor. A cropped frame is released right after the call,
     * so a processor that needs it later must retain it itself.
     */
    public static void $default$onFrameCaptured(VideoProcessor processor, VideoFrame frame, VideoProcessor.FrameAdaptationParameters parameters) {
        VideoFrame croppedFrame = cropFrame(frame, parameters);
        if (croppedFrame != null) {
            processor.onFrameCaptured(croppedFrame);
            croppedFrame.release();
        }
    }

    @Nullable
    public static VideoFrame cropFrame(VideoFrame videoFrame, VideoProcessor.FrameAdaptationParameters parameters) {
        if (parameters.drop) {
            return null;
        } else {
            // Example: a 1280x720 buffer cropped to 960x720 at x=160 and scaled to 640x480. The
            // new frame keeps the rotation and takes the adapted timestamp.
            VideoFrame.Buffer buffer = videoFrame.getBuffer().cropAndScale(parameters.cropX, parameters.cropY, parameters.cropWidth, parameters.cropHeight, parameters.scaleWidth, parameters.scaleHeight);
            return new VideoFrame(buffer, videoFrame.getRotation(), parameters.timestampNs);
        }
    }
}
