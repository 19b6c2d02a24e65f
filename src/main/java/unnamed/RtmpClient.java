/*
 * Opens an RTMP connection and publishes a live stream on it. connect parses the URL, runs the
 * handshake and sends a connect command; publish then gets a stream id through createStream and
 * sends publish on it, and sendVideo and sendAudio stamp that id on each media message. send
 * chunks every outgoing message with per-chunk-stream state from txStreams, and awaitReply reads
 * replies through a reader over rxStreams.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.util.Random;

public class RtmpClient {
    public static final int CHUNK_SIZE = 128;

    private Socket socket;
    private InputStream in;
    private OutputStream out;
    private final ChunkStreamInfo rxStreams = new ChunkStreamInfo();
    private final ChunkStreamInfo txStreams = new ChunkStreamInfo();
    private RtmpPacketReader reader;
    /**
     * Incremented before connect and createStream, so the first connect uses 1; publish is sent
     * with 0, and its onStatus reply is awaited with 0.
     */
    private int transactionId;
    private String app;
    private String tcUrl;
    public int streamId;

    public boolean connect(String url) {
        try {
            URI uri = new URI(url);
            String path = uri.getPath();
            // Needs the rtmp scheme, a host and a path of at least two characters, so "/" alone is
            // rejected and at least one app character follows the slash.
            if (!"rtmp".equals(uri.getScheme()) || uri.getHost() == null || path == null || path.length() < 2) {
                return false;
            }
            // The app is the first path segment: for "/live/key" the next slash is at index 5,
            // giving "live"; with no second slash the whole rest is used.
            int slash = path.indexOf('/', 1);
            app = slash < 0 ? path.substring(1) : path.substring(1, slash);
            tcUrl = "rtmp://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "") + "/" + app;
            socket = new Socket(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935);
            in = new BufferedInputStream(socket.getInputStream());
            out = new BufferedOutputStream(socket.getOutputStream());
            reader = new RtmpPacketReader(rxStreams);
            handshake();
            RtmpCommandMessage connect = new RtmpCommandMessage("connect", ++transactionId);
            AmfObject args = new AmfObject();
            args.entries.put("app", new AsciiString(app));
            args.entries.put("type", new AsciiString("nonprivate"));
            args.entries.put("tcUrl", new AsciiString(tcUrl));
            args.entries.put("fpad", new BooleanAmfValue(false));
            connect.addData(args);
            send(connect);
            // Succeeds only on a _result with this transaction id; an _error reply also ends the
            // wait but fails, and any exception closes the socket.
            return isResult(awaitReply(transactionId));
        } catch (Exception e) {
            close();
            return false;
        }
    }

    public boolean publish(String streamName) {
        if (socket == null) {
            return false;
        }
        try {
            RtmpCommandMessage createStream = new RtmpCommandMessage("createStream", ++transactionId);
            createStream.addData(new NullValueCodec());
            send(createStream);
            RtmpCommandMessage reply = awaitReply(transactionId);
            // The stream id must be at index 1 of the reply and a NumberValue; its double is
            // truncated to int.
            if (!isResult(reply) || reply.data.size() < 2 || !(reply.data.get(1) instanceof NumberValue)) {
                return false;
            }
            streamId = (int) ((NumberValue) reply.data.get(1)).value;
            RtmpCommandMessage publish = new RtmpCommandMessage("publish", 0);
            publish.header.messageStreamId = streamId;
            publish.addData(new NullValueCodec());
            publish.addData(new AsciiString(streamName));
            publish.addData(new AsciiString("live"));
            send(publish);
            // Waits for the onStatus answer; the call succeeds only when its code ends in
            // "Publish.Start", so a missing code, read as "", fails.
            RtmpCommandMessage status = awaitReply(0);
            return status != null && "onStatus".equals(status.commandName) && statusCode(status).endsWith("Publish.Start");
        } catch (IOException e) {
            close();
            return false;
        }
    }

    public void sendVideo(byte[] data, int size, int timestamp) throws IOException {
        RtmpVideoProfile video = new RtmpVideoProfile();
        video.data = data;
        video.size = size;
        video.header.timestamp = timestamp;
        video.header.messageStreamId = streamId;
        send(video);
    }

    public void sendAudio(byte[] data, int size, int timestamp) throws IOException {
        RtmpAudioFormat audio = new RtmpAudioFormat();
        audio.data = data;
        audio.size = size;
        audio.header.timestamp = timestamp;
        audio.header.messageStreamId = streamId;
        send(audio);
    }

    public void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
    }

    /**
     * Sends version byte 3 and a 1536-byte block whose first 8 bytes are zero and the rest random,
     * reads the server's version and block together, echoes that block back, then discards the
     * server's second block.
     */
    private void handshake() throws IOException {
        byte[] c1 = new byte[1536];
        new Random().nextBytes(c1);
        for (int i = 0; i < 8; i++) {
            c1[i] = 0;
        }
        out.write(0x03);
        out.write(c1);
        out.flush();
        byte[] s0s1 = new byte[1537];
        AmfParser.readFully(in, s0s1);
        if (s0s1[0] != 0x03) {
            throw new IOException("Unsupported RTMP version: " + s0s1[0]);
        }
        out.write(s0s1, 1, 1536);
        out.flush();
        AmfParser.readFully(in, new byte[1536]);
    }

    /**
     * Synchronized so two threads cannot interleave chunks of different messages on the socket;
     * each message is flushed right after it is written.
     */
    private synchronized void send(RtmpMessage message) throws IOException {
        message.writeTo(out, CHUNK_SIZE, txStreams.getChannel(message.header.chunkStreamId));
        out.flush();
    }

    /**
     * Blocks until a command with this transaction id or an _error command arrives, dropping every
     * other packet; it leaves the loop otherwise only through an IOException.
     */
    private RtmpCommandMessage awaitReply(int transaction) throws IOException {
        while (true) {
            RtmpMessage message = reader.readPacket(in);
            if (message instanceof RtmpCommandMessage) {
                RtmpCommandMessage command = (RtmpCommandMessage) message;
                if (command.transactionId == transaction || "_error".equals(command.commandName)) {
                    return command;
                }
            }
        }
    }

    private static boolean isResult(RtmpCommandMessage reply) {
        return reply != null && "_result".equals(reply.commandName);
    }

    /**
     * Takes the code string of the first AMF object argument that has one, and returns an empty
     * string if none does.
     */
    private static String statusCode(RtmpCommandMessage status) {
        for (AmfValue value : status.data) {
            if (value instanceof AmfObject) {
                AmfValue code = ((AmfObject) value).entries.get("code");
                if (code instanceof AsciiString) {
                    return ((AsciiString) code).value;
                }
            }
        }
        return "";
    }
}
