// Stand-in for WebRTC's VideoTrack: keeps its sinks (library not served).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    public final List<Object> sinks = new ArrayList<>();

    public VideoTrack(String id) {
        super(id, "video");
    }

    public void addSink(Object sink) {
        sinks.add(sink);
    }

    public void removeSink(Object sink) {
        sinks.remove(sink);
    }
}
