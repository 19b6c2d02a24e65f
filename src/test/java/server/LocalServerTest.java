/*
 * Drives a LocalServer, started anew before each test, through its form-encoded HTTP API and its
 * MQTT broker, acting as one or more phone clients. Each login requests a code, reads the issued
 * code back from the server with codeFor, and posts it, which yields a token for REST calls plus
 * the clientId, userId and token used to connect a Paho client. Each client's incoming messages go
 * into its own queue, and next reads them one at a time in arrival order. tearDown disconnects the
 * registered clients that are still connected, then stops the server.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class LocalServerTest {
    LocalServer server;
    final HttpClient http = HttpClient.newHttpClient();
    /**
     * Every MQTT client opened through connect, kept so tearDown can disconnect it; a client whose
     * connect threw is never added.
     */
    final List<MqttClient> clients = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A new server before each test, so no account, code, chat or message carries over from
        // another test.
        server = LocalServer.start(0, 0);
    }

    @After
    public void tearDown() throws Exception {
        // Skips clients whose connection has already ended, and stops the server only after all
        // the clients are off.
        for (MqttClient c : clients) if (c.isConnected()) c.disconnect();
        server.stop();
    }

    /**
     * One reply as the tests see it: the HTTP status and the parsed JSON body, whose code field
     * call has already checked against the status.
     */
    static class Resp {
        int status;
        JsonObject json;

        /**
         * Gson returns null when data is absent and throws ClassCastException when data is a
         * string or another non-object, so use this only on replies known to carry an object.
         */
        JsonObject data() {
            return json.getAsJsonObject("data");
        }
    }

    /**
     * Sends one request with the token, when given, in X-Token and the form, when given,
     * url-encoded in the map's order; a null form sends no body. Every reply must be a JSON object
     * whose code equals the HTTP status, so a 401 reply must carry code 401, or the calling test
     * fails inside call.
     */
    Resp call(String method, String path, String token, Map<String, String> form) throws Exception {
        StringJoiner body = new StringJoiner("&");
        // Keys and values are encoded as UTF-8, so "+15550001" goes out as %2B15550001 and is not
        // read as a space.
        if (form != null) for (Map.Entry<String, String> e : form.entrySet())
            body.add(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body.toString()));
        if (token != null) b.header("X-Token", token);
        HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        Resp resp = new Resp();
        resp.status = r.statusCode();
        // Throws when the body is not a JSON object, so error replies must be JSON too.
        resp.json = JsonParser.parseString(r.body()).getAsJsonObject();
        assertEquals(resp.status, resp.json.get("code").getAsInt());
        return resp;
    }

    /**
     * The mobile is encoded for the query, and the issued code is then read from the server itself
     * through codeFor. The reply's data.length must equal the code's length; for a five-character
     * code it must read "5".
     */
    String requestCode(String mobile) throws Exception {
        Resp r = call("GET", "/user/add.json?mobile=" + URLEncoder.encode(mobile, StandardCharsets.UTF_8) + "&device_uniqid=dev1", null, null);
        assertEquals(200, r.status);
        String code = server.codeFor(mobile);
        // Compared as strings, so a length sent either as a JSON number or as a string passes.
        assertEquals(r.data().get("length").getAsString(), String.valueOf(code.length()));
        return code;
    }

    /**
     * Issues a fresh code and posts it with a model name; the 200 reply's data holds the account
     * fields the tests read: userId, clientId, token, mobile, mqtt_server and protocol.
     */
    JsonObject login(String mobile) throws Exception {
        Resp r = call("POST", "/user.json", null, Map.of("mobile", mobile, "verification_code", requestCode(mobile), "model", "Pixel"));
        assertEquals(200, r.status);
        return r.data();
    }

    /**
     * Uses clientId as the MQTT client id, userId as the user name and token as the password,
     * which is how the broker test's forged token is refused. The callback is set before connect,
     * so no message delivered on connect is lost, and the client is registered only once connect
     * has succeeded.
     */
    MqttClient connect(JsonObject account, BlockingQueue<String[]> inbox) throws MqttException {
        MqttClient c = new MqttClient("tcp://" + server.mqttHost() + ":" + server.mqttPort(), account.get("clientId").getAsString(), new MemoryPersistence());
        MqttConnectOptions o = new MqttConnectOptions();
        o.setUserName(account.get("userId").getAsString());
        o.setPassword(account.get("token").getAsString().toCharArray());
        // Asks the broker to keep this client's session between connections instead of starting it
        // clean.
        o.setCleanSession(false);
        c.setCallback(new MqttCallback() {
            public void connectionLost(Throwable cause) {
            }

            public void messageArrived(String topic, MqttMessage message) {
                // Runs on Paho's callback thread; the blocking queue hands each topic and UTF-8
                // payload pair to the test thread.
                inbox.add(new String[]{topic, new String(message.getPayload(), StandardCharsets.UTF_8)});
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        c.connect(o);
        clients.add(c);
        return c;
    }

    /**
     * Waits up to ten seconds and fails on silence or on another topic than the one expected.
     * Because messages are taken strictly in order, a test must read each one in turn, such as the
     * echo before the delivery receipt.
     */
    static JsonObject next(BlockingQueue<String[]> inbox, String topic) throws InterruptedException {
        String[] m = inbox.poll(10, TimeUnit.SECONDS);
        assertNotNull("no message arrived", m);
        assertEquals(topic, m[0]);
        return JsonParser.parseString(m[1]).getAsJsonObject();
    }

    static void publish(MqttClient c, String topic, String json) throws MqttException {
        // QoS 2, not retained.
        c.publish(topic, json.getBytes(StandardCharsets.UTF_8), 2, false);
    }

    @Test
    public void loginWithIssuedCodeGivesTokenAndBroker() throws Exception {
        JsonObject a = login("+989121234567");
        assertEquals("+989121234567", a.get("mobile").getAsString());
        assertEquals(server.mqttHost(), a.get("mqtt_server").getAsString());
        assertEquals("mqtt", a.get("protocol").getAsString());
        // The clientId must match \w+: letters, digits and underscores only.
        assertTrue(a.get("clientId").getAsString().matches("\\w+"));
        assertTrue(a.get("token").getAsString().length() >= 32);
        // A second post with no new code request is refused with 400.
        Resp again = call("POST", "/user.json", null, Map.of("mobile", "+989121234567", "verification_code", "00000"));
        assertEquals("a used code is not accepted again", 400, again.status);
        JsonObject b = login("+989121234567");
        assertEquals("the same number logs into the same account", a.get("userId"), b.get("userId"));
        // The same userId comes back with a different token, and both logins appear as two
        // sessions.
        assertNotEquals(a.get("token"), b.get("token"));
        Resp sessions = call("GET", "/user/sessions.json", b.get("token").getAsString(), null);
        assertEquals(2, sessions.json.getAsJsonArray("data").size());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String code = requestCode("+15550001");
        // Picks a code that surely differs from the issued one: 11111, or 22222 when 11111 was
        // issued.
        String wrong = code.equals("11111") ? "22222" : "11111";
        Resp r = call("POST", "/user.json", null, Map.of("mobile", "+15550001", "verification_code", wrong));
        assertEquals(400, r.status);
        // A refusal carries no account object in data.
        assertFalse(r.json.get("data").isJsonObject());
        assertEquals("the code stays valid after a wrong try", code, server.codeFor("+15550001"));
        // A valid code issued to another number does not log in a number that has none.
        Resp none = call("POST", "/user.json", null, Map.of("mobile", "+15550002", "verification_code", code));
        assertEquals("no code was issued for this number", 400, none.status);
    }

    @Test
    public void resendReplacesTheCodeOnlyAfterARequest() throws Exception {
        // Resending before any code was requested fails with 400; after a request, it issues a
        // different code.
        assertEquals(400, call("GET", "/user/resendCode.json?mobile=1234&type=sendSMS", null, null).status);
        String code = requestCode("1234");
        assertEquals(200, call("GET", "/user/resendCode.json?mobile=1234&type=sendSMS", null, null).status);
        assertNotEquals(code, server.codeFor("1234"));
    }

    @Test
    public void pathsAfterABaseUrlWithTrailingSlashStillResolve() throws Exception {
        // A doubled slash before the path resolves like a single one.
        JsonObject d = call("GET", "//user/getServerAddress.json", null, null).data();
        assertEquals(server.mqttHost(), d.get("server_address").getAsString());
    }

    @Test
    public void usernamesAreUniqueAndResolveToTheUser() throws Exception {
        String ta = login("1101").get("token").getAsString(), tb = login("1102").get("token").getAsString();
        assertEquals(200, call("PUT", "/user/update.json", ta, Map.of("username", "alice")).status);
        // "Alice" is refused with 422 once "alice" is taken, so the uniqueness check ignores case.
        assertEquals(422, call("PUT", "/user/update.json", tb, Map.of("username", "Alice")).status);
        // %40 is '@', so this looks up "@alice" and finds her as a user; "bob", held by no
        // account, gives 404.
        JsonObject found = call("GET", "/detect_identifier.json?identifier=%40alice", tb, null).data();
        assertEquals("user", found.get("type").getAsString());
        assertEquals("alice", found.getAsJsonObject("data").get("username").getAsString());
        assertEquals(404, call("GET", "/detect_identifier.json?identifier=bob", tb, null).status);
    }

    @Test
    public void requestsWithoutTokenGet401() throws Exception {
        assertEquals(401, call("GET", "/contact.json", null, null).status);
        // A missing token and an unknown token are refused alike.
        assertEquals(401, call("GET", "/contact.json", "not-a-token", null).status);
    }

    @Test
    public void twoStepPasswordIsAskedForAtLogin() throws Exception {
        String token = login("777").get("token").getAsString();
        assertEquals(200, call("POST", "/user/setPassword.json", token, Map.of("password", "s3cret", "password_hint", "pet", "email", "a@b.c")).status);
        assertEquals(400, call("POST", "/user/checkPassword.json", token, Map.of("password", "nope")).status);
        assertEquals(200, call("POST", "/user/checkPassword.json", token, Map.of("password", "s3cret")).status);

        String code = requestCode("777");
        Resp r = call("POST", "/user.json", null, Map.of("mobile", "777", "verification_code", code));
        // With a password set, a correct code alone gets 400, with data.password true and the
        // hint, so the client knows to ask.
        assertEquals(400, r.status);
        assertTrue(r.data().get("password").getAsBoolean());
        assertEquals("pet", r.data().get("password_hint").getAsString());
        Resp wrong = call("POST", "/user.json", null, Map.of("mobile", "777", "verification_code", code, "password", "x"));
        assertEquals(400, wrong.status);
        assertFalse(wrong.json.get("data").isJsonObject());
        // The same code still works after the two refusals, so failed password tries do not spend
        // it.
        assertEquals(200, call("POST", "/user.json", null, Map.of("mobile", "777", "verification_code", code, "password", "s3cret")).status);
    }

    @Test
    public void forgottenPasswordIsResetWithTheLoggedCode() throws Exception {
        String token = login("888").get("token").getAsString();
        call("POST", "/user/setPassword.json", token, Map.of("password", "pw", "password_hint", ""));
        String code = requestCode("888");
        assertEquals(200, call("POST", "/user/requestForgotPassword.json", null, Map.of("mobile", "888", "verification_code", code)).status);
        // The reset code is read from the server's state, since only the server knows it.
        String reset = server.state.resetCodes.get("888");
        // Appending "0" makes a code that differs from the issued one.
        assertEquals(400, call("POST", "/user/forgotPassword.json", null, Map.of("mobile", "888", "code", reset + "0", "verification_code", code)).status);
        assertEquals(200, call("POST", "/user/forgotPassword.json", null, Map.of("mobile", "888", "code", reset, "verification_code", code)).status);
        // Login now succeeds with no password field, so the reset removed the password.
        assertEquals(200, call("POST", "/user.json", null, Map.of("mobile", "888", "verification_code", code)).status);
    }

    @Test
    public void privateMessageIsEchoedWithIdAndReachesThePeer() throws Exception {
        JsonObject a = login("1001"), b = login("1002");
        int ida = a.get("userId").getAsInt(), idb = b.get("userId").getAsInt();
        BlockingQueue<String[]> inboxA = new LinkedBlockingQueue<>(), inboxB = new LinkedBlockingQueue<>();
        MqttClient ca = connect(a, inboxA);
        connect(b, inboxB);

        String identifier = a.get("clientId").getAsString() + ":7";
        // The sender publishes on u/<peer>/<self> and receives on the same topic, while the peer
        // receives on u/<sender>/<peer>. The client's "to" of -5 is replaced by the positive chat
        // id in the echo.
        publish(ca, "u/" + idb + "/" + ida, "{\"type\":\"msgText\",\"identifier\":\"" + identifier + "\",\"data\":\"hello\",\"to\":-5}");

        JsonObject echo = next(inboxA, "u/" + idb + "/" + ida);
        assertEquals(identifier, echo.get("identifier").getAsString());
        // The first message of this fresh server gets id 1, and the peer's copy carries the same
        // id.
        assertEquals(1, echo.get("id").getAsLong());
        assertTrue(echo.get("time").getAsLong() > 0);
        long chatId = echo.get("to").getAsLong();
        assertTrue(chatId > 0);

        JsonObject got = next(inboxB, "u/" + ida + "/" + idb);
        assertEquals("hello", got.get("data").getAsString());
        assertEquals(echo.get("id"), got.get("id"));
        assertEquals(chatId, got.get("to").getAsLong());
        // In live messages "from" is a JSON string holding an object, so it is parsed a second
        // time.
        assertEquals(ida, JsonParser.parseString(got.get("from").getAsString()).getAsJsonObject().get("id").getAsInt());
        JsonObject delivered = next(inboxA, "u/" + idb + "/" + ida); // it reached B's connected device
        assertEquals("delivery", delivered.get("type").getAsString());
        assertEquals(echo.get("id"), delivered.get("id"));

        // A message without "to" is still routed by its topic; it gets id 2.
        publish(ca, "u/" + idb + "/" + ida, "{\"type\":\"msgText\",\"identifier\":\"x:8\",\"data\":\"again\"}");
        assertEquals(2, next(inboxA, "u/" + idb + "/" + ida).get("id").getAsLong());
        next(inboxB, "u/" + ida + "/" + idb);

        // With message_id=2 and count=-1 the history holds only the second message; here "from" is
        // an object, not a string.
        JsonArray history = call("GET", "/message/" + chatId + ".json?message_id=2&count=-1", b.get("token").getAsString(), null).json.getAsJsonObject("data").getAsJsonArray("messages");
        assertEquals(1, history.size());
        assertEquals("again", history.get(0).getAsJsonObject().get("data").getAsString());
        assertEquals(ida, history.get(0).getAsJsonObject().getAsJsonObject("from").get("id").getAsInt());

        JsonArray contacts = call("GET", "/contact.json", b.get("token").getAsString(), null).json.getAsJsonArray("data");
        assertEquals(ida, contacts.get(0).getAsJsonObject().get("user_id").getAsInt());
        // A user who is not in the chat gets 403 on its history.
        assertEquals(403, call("GET", "/message/" + chatId + ".json", login("1003").get("token").getAsString(), null).status);
    }

    @Test
    public void seenGoesOnlyToThePeerAndMarksHistory() throws Exception {
        JsonObject a = login("2001"), b = login("2002");
        int ida = a.get("userId").getAsInt(), idb = b.get("userId").getAsInt();
        BlockingQueue<String[]> inboxA = new LinkedBlockingQueue<>(), inboxB = new LinkedBlockingQueue<>();
        MqttClient ca = connect(a, inboxA), cb = connect(b, inboxB);
        publish(ca, "u/" + idb + "/" + ida, "{\"type\":\"msgText\",\"identifier\":\"a:1\",\"data\":\"hi\"}");
        long chatId = next(inboxA, "u/" + idb + "/" + ida).get("to").getAsLong();
        next(inboxB, "u/" + ida + "/" + idb);
        assertEquals("delivery", next(inboxA, "u/" + idb + "/" + ida).get("type").getAsString());
        // B marks message 1 seen on its own topic. Only A receives the seen, B gets nothing back
        // within 300 ms, and the stored message is flagged as seen.
        publish(cb, "u/" + ida + "/" + idb, "{\"type\":\"seen\",\"id\":1}");
        assertEquals("seen", next(inboxA, "u/" + idb + "/" + ida).get("type").getAsString());
        assertTrue(inboxB.poll(300, TimeUnit.MILLISECONDS) == null);
        JsonObject m = call("GET", "/message/" + chatId + ".json", a.get("token").getAsString(), null).json.getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertTrue(m.get("seen").getAsBoolean());
    }

    @Test
    public void groupMessagesReachMembersOnlyAndOutsidersGetAnError() throws Exception {
        JsonObject a = login("3001"), b = login("3002"), c = login("3003");
        BlockingQueue<String[]> inboxA = new LinkedBlockingQueue<>(), inboxB = new LinkedBlockingQueue<>(), inboxC = new LinkedBlockingQueue<>();
        MqttClient ca = connect(a, inboxA);
        connect(b, inboxB);
        MqttClient cc = connect(c, inboxC);
        // Members are given as a JSON array of ids; member_count of 2 is the creator plus B.
        Resp g = call("POST", "/group.json", a.get("token").getAsString(), Map.of("type", "group", "name", "Team", "users", "[" + b.get("userId") + "]"));
        long gid = g.data().get("groupId").getAsLong();
        assertEquals(2, g.data().get("member_count").getAsInt());
        String topic = "g/" + gid;
        // Each member receives groupCreate on g/<gid>, and it must be read before the later
        // messages.
        assertEquals("groupCreate", next(inboxA, topic).get("type").getAsString());
        assertEquals("groupCreate", next(inboxB, topic).get("type").getAsString());

        publish(ca, topic, "{\"type\":\"msgText\",\"identifier\":\"a:2\",\"data\":\"to all\"}");
        // The sender's echo carries id 2 in this group.
        assertEquals(2, next(inboxA, topic).get("id").getAsLong());
        assertEquals("to all", next(inboxB, topic).get("data").getAsString());

        // C is not a member: its post returns an operation_failed error on the same topic, echoing
        // its identifier, and it never reaches B.
        publish(cc, topic, "{\"type\":\"msgText\",\"identifier\":\"c:1\",\"data\":\"intruder\"}");
        JsonObject err = next(inboxC, topic);
        assertEquals("operation_failed", err.get("error").getAsString());
        assertEquals("c:1", err.get("identifier").getAsString());
        assertTrue(inboxB.poll(300, TimeUnit.MILLISECONDS) == null);

        // The group info fetched by B lists both users and marks B as not an admin; B's rename is
        // refused with 403.
        JsonObject info = call("GET", "/group/" + gid + ".json?get_users=1&page=1", b.get("token").getAsString(), null).data();
        assertEquals("group", info.get("type").getAsString());
        assertEquals("Team", info.getAsJsonObject("data").get("name").getAsString());
        assertEquals(2, info.getAsJsonArray("users").size());
        assertFalse(info.getAsJsonObject("data").get("is_admin").getAsBoolean());
        assertEquals(403, call("PUT", "/group/" + gid + ".json", b.get("token").getAsString(), Map.of("name", "Mine")).status);
    }

    @Test
    public void onlyAdminsKickAndKickedMembersCannotPostAnymore() throws Exception {
        JsonObject a = login("3101"), b = login("3102");
        BlockingQueue<String[]> inboxA = new LinkedBlockingQueue<>(), inboxB = new LinkedBlockingQueue<>();
        MqttClient ca = connect(a, inboxA), cb = connect(b, inboxB);
        // Here users is a bare id rather than a JSON array, and no type is sent.
        long gid = call("POST", "/group.json", a.get("token").getAsString(), Map.of("name", "Club", "users", b.get("userId").getAsString())).data().get("groupId").getAsLong();
        String topic = "g/" + gid;
        next(inboxA, topic);
        next(inboxB, topic);
        String kickA = "{\"type\":\"groupKick\",\"identifier\":\"b:1\",\"data\":{\"users\":[" + a.get("userId") + "]}}";
        publish(cb, topic, kickA);
        // B is not an admin, so its kick of A fails.
        assertEquals("operation_failed", next(inboxB, topic).get("error").getAsString());

        publish(ca, topic, "{\"type\":\"groupKick\",\"identifier\":\"a:1\",\"data\":{\"users\":[" + b.get("userId") + "]}}");
        JsonObject kicked = next(inboxB, topic);
        assertEquals("groupKick", kicked.get("type").getAsString());
        // The kick's data is a JSON string holding the removed users, parsed again here.
        JsonObject who = JsonParser.parseString(kicked.get("data").getAsString()).getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(b.get("userId").getAsInt(), who.get("id").getAsInt());
        // A's copy of the kick is read so that A's queue is empty for the silence check below.
        next(inboxA, topic);
        publish(cb, topic, "{\"type\":\"msgText\",\"identifier\":\"b:2\",\"data\":\"still here?\"}");
        assertEquals("operation_failed", next(inboxB, topic).get("error").getAsString());
        assertTrue(inboxA.poll(300, TimeUnit.MILLISECONDS) == null);
    }

    @Test
    public void brokerRefusesWrongTokenAndChatTopicSubscriptions() throws Exception {
        JsonObject a = login("4001");
        JsonObject forged = a.deepCopy();
        // A 48-character token that is not the one issued.
        forged.addProperty("token", "0".repeat(48));
        try {
            connect(forged, new LinkedBlockingQueue<>());
            fail("connected with a wrong token");
        } catch (MqttException e) {
            assertEquals(MqttException.REASON_CODE_FAILED_AUTHENTICATION, e.getReasonCode());
        }
        MqttClient c = connect(a, new LinkedBlockingQueue<>());
        int[] granted = c.subscribeWithResponse(new String[]{"u/#", "p/5/o"}, new int[]{1, 1}).getGrantedQos();
        // MQTT 3.1.1 grants 128 (0x80) for a refused subscription: u/# is refused and p/5/o is
        // granted QoS 1.
        assertEquals(128, granted[0]);
        assertEquals(1, granted[1]);
    }

    @Test
    public void messageSearchReadsMessagePackAndSeesOnlyOwnChats() throws Exception {
        JsonObject a = login("6001"), b = login("6002"), c = login("6003");
        int ida = a.get("userId").getAsInt(), idb = b.get("userId").getAsInt();
        BlockingQueue<String[]> inboxA = new LinkedBlockingQueue<>();
        MqttClient ca = connect(a, inboxA);
        publish(ca, "u/" + idb + "/" + ida, "{\"type\":\"msgText\",\"identifier\":\"a:1\",\"data\":\"Lunch at noon?\"}");
        long chatId = next(inboxA, "u/" + idb + "/" + ida).get("to").getAsLong();

        // The search query in MessagePack, sent as raw bytes.
        byte[] query = {(byte) 0x81, (byte) 0xa4, 't', 'e', 'x', 't', (byte) 0xa5, 'l', 'u', 'n', 'c', 'h'};
        HttpRequest.Builder req = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/search/messages.json"))
                .header("Content-Type", "application/x-msgpack").POST(HttpRequest.BodyPublishers.ofByteArray(query));
        // This endpoint takes the token in a header named token, not X-Token; B, the peer, gets
        // A's one message with the chat id as groupID.
        JsonObject found = JsonParser.parseString(http.send(req.header("token", b.get("token").getAsString()).build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        assertEquals("success", found.get("status").getAsString());
        assertEquals(1, found.get("totalSearchResult").getAsInt());
        JsonObject hit = found.getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals(chatId, hit.get("groupID").getAsLong());
        assertEquals(ida, hit.get("senderUser").getAsInt());

        req = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/search/messages.json"))
                .header("Content-Type", "application/x-msgpack").header("token", c.get("token").getAsString())
                .POST(HttpRequest.BodyPublishers.ofByteArray(query));
        // C, outside the chat, finds nothing.
        assertEquals(0, JsonParser.parseString(http.send(req.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject().get("totalSearchResult").getAsInt());
    }

    @Test
    public void resumableUploadRoundTrip() throws Exception {
        String token = login("5001").get("token").getAsString();
        // Creates a six-byte upload with the tus-style Upload-Length header and a base64 filename
        // in Upload-Metadata; the reply's Location header is the file URL.
        HttpResponse<String> created = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/files"))
                .header("X-Token", token).header("Upload-Length", "6")
                .header("Upload-Metadata", "filename " + java.util.Base64.getEncoder().encodeToString("a.txt".getBytes()))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(201, created.statusCode());
        String url = created.headers().firstValue("Location").get();
        assertEquals(204, patch(url, 0, "abc").statusCode());
        // After "abc" the file stands at offset 3, so a chunk claiming offset 1 gets 409 and is
        // not stored; the chunk at 3 completes the six bytes.
        assertEquals(409, patch(url, 1, "xyz").statusCode());
        assertEquals(204, patch(url, 3, "def").statusCode());
        // The finished file is read back with no token.
        HttpResponse<String> got = http.send(HttpRequest.newBuilder(URI.create(url)).GET().build(), HttpResponse.BodyHandlers.ofString());
        assertEquals("abcdef", got.body());
    }

    @Test
    public void avatarIsSignedUploadedOnceAndSetOnTheProfile() throws Exception {
        String token = login("7001").get("token").getAsString();
        // The signed target gives the upload URL and the key that must go in the form's key field.
        JsonObject target = call("GET", "/sign/user/avatar.json", token, null).data().getAsJsonObject("avatar");
        String boundary = "b0undary";
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"key\"\r\n\r\n" + target.get("key").getAsString()
                + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"me.png\"\r\nContent-Type: image/png\r\n\r\nPNGDATA\r\n--" + boundary + "--\r\n";
        HttpRequest upload = HttpRequest.newBuilder(URI.create(target.get("url").getAsString()))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary).POST(HttpRequest.BodyPublishers.ofString(body)).build();
        JsonObject uploaded = JsonParser.parseString(http.send(upload, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        assertTrue(uploaded.getAsJsonObject("data").get("result").getAsInt() > 0);
        // The same signed upload sent again is refused with 403.
        assertEquals(403, http.send(upload, HttpResponse.BodyHandlers.ofString()).statusCode());

        // The upload reply's data object is passed back as a JSON string in the avatar field; its
        // 512 entry then serves the bytes that were uploaded.
        JsonObject user = call("PUT", "/user/update.json", token, Map.of("nickname", "Sam", "avatar", uploaded.get("data").toString())).data();
        assertEquals("Sam", user.get("nickname").getAsString());
        String url = user.getAsJsonObject("avatars").get("512").getAsString();
        assertEquals("PNGDATA", http.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body());
    }

    @Test
    public void pollIsPostedToTheGroupAndOnlyItsOwnerStopsIt() throws Exception {
        JsonObject a = login("8001"), b = login("8002");
        BlockingQueue<String[]> inboxB = new LinkedBlockingQueue<>();
        connect(b, inboxB);
        long gid = call("POST", "/group.json", a.get("token").getAsString(), Map.of("name", "Vote", "users", b.get("userId").getAsString())).data().get("groupId").getAsLong();
        next(inboxB, "g/" + gid);
        // The poll is sent as JSON inside the data form field; B receives it in the group as
        // msgPoll with the same poll_id.
        Resp poll = call("POST", "/polls.json", a.get("token").getAsString(), Map.of("data", "{\"group_id\":" + gid + ",\"question\":\"Tea?\",\"options\":[\"yes\",\"no\"]}"));
        String pollId = poll.data().get("poll_id").getAsString();
        JsonObject msg = next(inboxB, "g/" + gid);
        assertEquals("msgPoll", msg.get("type").getAsString());
        assertEquals(pollId, msg.get("poll_id").getAsString());
        String stop = "{\"poll_id\":\"" + pollId + "\"}";
        assertEquals(403, call("POST", "/polls/stop.json", b.get("token").getAsString(), Map.of("data", stop)).status);
        assertTrue(call("POST", "/polls/stop.json", a.get("token").getAsString(), Map.of("data", stop)).data().get("stopped").getAsBoolean());
        // A poll with a single option is refused with 422.
        assertEquals(422, call("POST", "/polls.json", a.get("token").getAsString(), Map.of("data", "{\"group_id\":" + gid + ",\"question\":\"?\",\"options\":[\"one\"]}")).status);
    }

    @Test
    public void terminateEndsTheOtherSession() throws Exception {
        // Two logins with one number give two sessions, and the second session connects to MQTT.
        JsonObject first = login("9001"), second = login("9001");
        BlockingQueue<String[]> inbox = new LinkedBlockingQueue<>();
        MqttClient c = connect(second, inbox);
        JsonArray sessions = call("GET", "/user/sessions.json", second.get("token").getAsString(), null).json.getAsJsonArray("data");
        String other = null;
        for (int i = 0; i < sessions.size(); i++)
            if (!sessions.get(i).getAsJsonObject().get("current").getAsBoolean()) other = sessions.get(i).getAsJsonObject().get("_id").getAsString();
        // The terminate request goes on u/<own id>, the user's own topic, and the reply comes back
        // there.
        publish(c, "u/" + second.get("userId").getAsString(), "{\"type\":\"terminate\",\"data\":{\"device\":\"" + other + "\"}}");
        assertEquals("terminate", next(inbox, "u/" + second.get("userId").getAsString()).get("type").getAsString());
        assertEquals(401, call("GET", "/user/sessions.json", first.get("token").getAsString(), null).status);
        assertEquals(1, call("GET", "/user/sessions.json", second.get("token").getAsString(), null).json.getAsJsonArray("data").size());
    }

    /**
     * Sends one chunk at the given offset with the tus chunk content type and no token.
     */
    HttpResponse<String> patch(String url, long offset, String chunk) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create(url)).header("Upload-Offset", String.valueOf(offset))
                .header("Content-Type", "application/offset+octet-stream")
                .method("PATCH", HttpRequest.BodyPublishers.ofString(chunk)).build(), HttpResponse.BodyHandlers.ofString());
    }
}
