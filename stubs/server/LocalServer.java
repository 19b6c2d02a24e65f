// Local replacement of the app's server: starts the REST server and the MQTT broker on 127.0.0.1.
package server;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalServer {
    public static final String HOST = "127.0.0.1";
    /** The broker's TLS key: a self-signed certificate for 127.0.0.1 that the build makes with keytool (pom.xml, local-server-keystore). */
    public static final String KEYSTORE = "target/local-server.p12", KEYSTORE_PASSWORD = "localserver";

    public final State state = new State();
    final Messaging messaging = new Messaging(state);
    final Api api = new Api(state, messaging);
    private HttpServer http;
    private ExecutorService pool;
    private int mqttPort, mqttSslPort;

    /** Starts both parts, the broker's TLS port on any free port; a port of 0 takes a free one. */
    public static LocalServer start(int httpPort, int mqttPort) throws Exception {
        return start(httpPort, mqttPort, 0);
    }

    public static LocalServer start(int httpPort, int mqttPort, int mqttSslPort) throws Exception {
        LocalServer s = new LocalServer();
        s.mqttPort = s.messaging.start(HOST, mqttPort, mqttSslPort, KEYSTORE, KEYSTORE_PASSWORD);
        s.mqttSslPort = s.messaging.boundPort(true);
        s.http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
        s.http.createContext("/", s.api);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.start();
        s.api.baseUrl = s.baseUrl();
        s.api.mqttHost = HOST;
        System.setProperty("messenger.server.url", s.baseUrl());
        System.setProperty("messenger.mqtt.port", String.valueOf(s.mqttSslPort)); // the app's MQTT goes over TLS (ssl://)
        State.LOG.info("server at " + s.baseUrl() + ", MQTT at tcp://" + HOST + ":" + s.mqttPort + " and ssl://" + HOST + ":" + s.mqttSslPort);
        return s;
    }

    public String baseUrl() {
        return "http://" + HOST + ":" + http.getAddress().getPort();
    }

    public String mqttHost() {
        return HOST;
    }

    /** The broker's plain MQTT port. */
    public int mqttPort() {
        return mqttPort;
    }

    /** The broker's MQTT-over-TLS port, the one the app reaches through messenger.mqtt.port. */
    public int mqttSslPort() {
        return mqttSslPort;
    }

    /** The verification code last issued for a mobile number, or null. */
    public String codeFor(String mobile) {
        return state.codes.get(mobile);
    }

    /** The password reset code last mailed for a number, or null. */
    public String resetCodeFor(String mobile) {
        return state.resetCodes.get(mobile);
    }

    /** The push token the session of this auth token registered, or null. */
    public String pushTokenOf(String authToken) {
        State.Session s = state.byToken.get(authToken);
        return s == null ? null : s.pushToken;
    }

    /** Adds to an account's wallet balance in a currency (as a payment made elsewhere would). */
    public void credit(String mobile, String currency, long amount) {
        state.account(mobile).wallet.merge(currency, amount, Long::sum);
    }

    /** Puts a service in the market; returns its id. */
    public int addService(String title) {
        int id = 1 + state.services.size();
        state.services.put(id, title);
        return id;
    }

    /** Installs a sticker pack of the store for an account (as buying it in the store does), the pack made with a sticker for each emoji if the store lacks it. */
    public void installStickerPack(String mobile, String name, String title, String... emoji) {
        state.stickerPacks.computeIfAbsent(name, n -> Api.stickerPack(baseUrl(), 1 + state.stickerPacks.size(), n, title, emoji));
        State.Account a = state.account(mobile);
        a.stickers.add(name);
        messaging.sendTo(a.id, "u/" + a.id, Api.stickerSignal("addSticker", name)); // the user's devices fetch the pack
    }

    /** Issues an invoice payable to an account (as its shop's backend does); returns "id/sign", as an invoice link (gapinvoice://id/sign) carries them. */
    public String invoice(String payeeMobile, String title, String currency, long amount) {
        String id = state.token(6), sign = state.token(6);
        api.invoices.put(id, new java.util.concurrent.ConcurrentHashMap<>(java.util.Map.of("payee", state.account(payeeMobile).id, "title", title, "currency", currency, "amount", amount, "sign", sign)));
        return id + "/" + sign;
    }

    /** An account's wallet balance in a currency. */
    public long balance(String mobile, String currency) {
        return state.account(mobile).wallet.getOrDefault(currency, 0L);
    }

    /** The payments an account has started: payment id to product id. */
    public java.util.Map<String, String> payments(String mobile) {
        return state.account(mobile).payments;
    }

    /** Whether the broker holds a live connection of this MQTT client id. */
    public boolean isConnected(String clientId) {
        return messaging.isConnected(clientId);
    }

    /** Drops the broker's live connection of this MQTT client id (as a network loss would); false if it had none. */
    /** How many bytes of the file at this URL the server has sent to downloaders. */
    public long bytesServed(String fileUrl) {
        State.StoredFile f = state.files.get(fileUrl.substring(fileUrl.lastIndexOf('/') + 1));
        return f == null ? 0 : f.served;
    }

    public boolean dropClient(String clientId) {
        return isConnected(clientId) && messaging.broker.disconnectClient(clientId);
    }

    /** Whether the server holds userId's block of otherId. */
    /** The chat a conference link was made for, or null for a link the server did not make. */
    public String conferenceChat(String link) {
        java.util.Map<String, String> c = state.conferences.get(link.substring(link.lastIndexOf('/') + 1));
        return c == null ? null : c.get("chat");
    }

    /** The abuse reports the server has taken. */
    public java.util.List<java.util.Map<String, String>> reports() {
        return state.reports;
    }

    public boolean blocks(int userId, int otherId) {
        State.Account a = state.accounts.get(userId);
        return a != null && a.blocked.contains(otherId);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        messaging.stop();
    }

    /** Arguments: [httpPort] [mqttPort] [mqttSslPort]; defaults 8080, 1883 and 8883, the ports the app uses for tcp:// and ssl://. */
    public static void main(String[] args) throws Exception {
        LocalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 1883, args.length > 2 ? Integer.parseInt(args[2]) : 8883);
        System.out.println("-Dmessenger.server.url=" + s.baseUrl() + " -Dmessenger.mqtt.port=" + s.mqttSslPort()
                + " -Djavax.net.ssl.trustStore=" + new java.io.File(KEYSTORE).getAbsolutePath() + " -Djavax.net.ssl.trustStorePassword=" + KEYSTORE_PASSWORD);
    }
}
