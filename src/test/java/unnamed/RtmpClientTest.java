/*
 * Drives RtmpClient and RtmpPublisher against an in-process RTMP server on a loopback socket. The
 * server thread performs the handshake, reads messages with RtmpPacketReader, records each one in
 * a shared list and answers commands. The test thread polls that list under its lock, then
 * inspects what went over the wire by position. The tests cover a successful connect, publish and
 * video frame, a publish the server refuses, and a non-rtmp URL.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RtmpClientTest {

    /** Local RTMP endpoint: completes the handshake, answers connect/createStream/publish, keeps what arrives. */
    static final class LocalRtmpServer extends Thread {
        /**
         * Port 0 lets the system pick a free port, which url() reads back. A backlog of 1 on the
         * loopback address serves the single local client.
         */
        final ServerSocket server;
        /**
         * The server thread fills this list and the test thread reads it. Both sides synchronize
         * on the list itself.
         */
        final List<RtmpMessage> received = new ArrayList<>();
        /**
         * Keeps any unexpected error from the server thread, because an exception there would not
         * fail the test by itself. The first test asserts that it stays null.
         */
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        /**
         * When true, the publish reply carries the BadName status code instead of Start.
         */
        final boolean refusePublish;

        LocalRtmpServer(boolean refusePublish) throws IOException {
            this.server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            this.refusePublish = refusePublish;
        }

        @Override
        public void run() {
            // Accepts exactly one connection. Try-with-resources closes the socket when the loop
            // ends through an exception.
            try (Socket socket = server.accept()) {
                InputStream in = new BufferedInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                // C0 (1 byte) and C1 (1536 bytes) are read together: 1 + 1536 = 1537.
                byte[] c0c1 = new byte[1537];
                AmfParser.readFully(in, c0c1);
                // Sends S0, then a 1536-byte S1, then S2, which echoes the client's C1 taken from
                // offset 1 of the buffer.
                out.write(0x03);
                out.write(new byte[1536]);
                out.write(c0c1, 1, 1536);
                // Reads C2 and discards it without checking.
                AmfParser.readFully(in, new byte[1536]);
                // One reader serves the whole connection, because chunk state carries over from
                // one readPacket call to the next.
                RtmpPacketReader reader = new RtmpPacketReader(new ChunkStreamInfo());
                RtmpChannel tx = new RtmpChannel();
                while (true) {
                    RtmpMessage message = reader.readPacket(in);
                    // Null means a chunk was consumed but no whole message is ready yet, as with a
                    // partial large message or a chunk-size change.
                    if (message == null) {
                        continue;
                    }
                    synchronized (received) {
                        received.add(message);
                    }
                    // Only command messages get an answer. Media and control messages are just
                    // recorded.
                    if (!(message instanceof RtmpCommandMessage)) {
                        continue;
                    }
                    RtmpCommandMessage command = (RtmpCommandMessage) message;
                    RtmpCommandMessage reply;
                    // Publish is answered with onStatus on transaction 0, whose info code depends
                    // on refusePublish. Every other command gets a _result that echoes its
                    // transaction id and carries stream id 1 for createStream and an empty object
                    // otherwise.
                    if ("publish".equals(command.commandName)) {
                        reply = new RtmpCommandMessage("onStatus", 0);
                        AmfObject info = new AmfObject();
                        info.entries.put("code", new AsciiString(refusePublish ? "NetStream.Publish.BadName" : "NetStream.Publish.Start"));
                        reply.addData(new NullValueCodec());
                        reply.addData(info);
                    } else {
                        reply = new RtmpCommandMessage("_result", command.transactionId);
                        reply.addData(new NullValueCodec());
                        reply.addData("createStream".equals(command.commandName) ? new NumberValue(1) : new AmfObject());
                    }
                    // Replies are chunked at 128 bytes through one outbound channel state. The
                    // flush pushes each reply out at once, so the client waiting on it can
                    // proceed.
                    reply.writeTo(out, 128, tx);
                    out.flush();
                }
            } catch (IOException ignored) {
                // the client closed the connection
            } catch (Throwable t) {
                // Any failure other than an IOException is stored for the test to assert on.
                failure.set(t);
            }
        }

        String url() {
            // The path's first segment, live, is what the connect command must carry as its app.
            // The last segment is the stream key.
            return "rtmp://localhost:" + server.getLocalPort() + "/live/stream-key";
        }
    }

    @Test
    public void connectsPublishesAndSendsVideoOverLocalSocket() throws Exception {
        LocalRtmpServer server = new LocalRtmpServer(false);
        server.start();
        RtmpPublisher publisher = new RtmpPublisher();
        assertTrue(publisher.client.connect(server.url()));
        assertTrue(publisher.client.publish("stream-key"));
        byte[] frame = new byte[500];
        frame[0] = 0x17;
        // Sends one 500-byte video frame with timestamp 40. The frame count confirms that the send
        // went through.
        RtmpPublisher.sendFrame(publisher, new RtmpPublisher.Frame(RtmpPublisher.Frame.VIDEO, frame, frame.length, 40));
        assertEquals(1, publisher.frameCount);
        // Polls for up to 5 s until the server has recorded four messages. The assertions below
        // read those messages by index.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            synchronized (server.received) {
                if (server.received.size() >= 4) {
                    break;
                }
            }
            Thread.sleep(10);
        }
        // Closing the client ends the server's read with an IOException, which stops its thread so
        // that join returns.
        publisher.client.close();
        server.join(5000);
        server.server.close();
        synchronized (server.received) {
            RtmpCommandMessage connect = (RtmpCommandMessage) server.received.get(0);
            assertEquals("connect", connect.commandName);
            assertEquals("live", ((AsciiString) ((AmfObject) connect.data.get(0)).entries.get("app")).value);
            RtmpCommandMessage publish = (RtmpCommandMessage) server.received.get(2);
            assertEquals("publish", publish.commandName);
            // Publish must travel on message stream 1, the id the server returned in its
            // createStream reply.
            assertEquals(1, publish.header.messageStreamId);
            RtmpVideoProfile video = (RtmpVideoProfile) server.received.get(3);
            // The timestamp of 40 given to the Frame must arrive unchanged in the chunk header.
            assertEquals(40, video.header.timestamp);
            assertArrayEquals(frame, video.data);
        }
        assertEquals(null, server.failure.get());
    }

    @Test
    public void refusedPublishReportsFailure() throws Exception {
        LocalRtmpServer server = new LocalRtmpServer(true);
        server.start();
        RtmpClient client = new RtmpClient();
        assertTrue(client.connect(server.url()));
        // The server answers with the BadName code, so publish must report false even though
        // connect succeeded.
        assertFalse(client.publish("stream-key"));
        client.close();
        server.join(5000);
        server.server.close();
    }

    @Test
    public void nonRtmpUrlIsRejected() {
        // Only the rtmp scheme is accepted, so an http URL makes connect return false.
        assertFalse(new RtmpClient().connect("http://localhost/live"));
    }
}
