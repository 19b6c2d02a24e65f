/*
 * Base for RTMP messages whose body is a list of AMF values; writeData writes them to the stream
 * one after another, in the order addData appended them.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class RtmpAmfMessage extends RtmpMessage {
    public final List<AmfValue> data = new ArrayList<>();

    public RtmpAmfMessage(RtmpChunk header) {
        super(header);
    }

    public void addData(AmfValue value) {
        data.add(value);
    }

    public void writeData(OutputStream out) throws IOException {
        for (AmfValue value : data) {
            value.write(out);
        }
    }
}
