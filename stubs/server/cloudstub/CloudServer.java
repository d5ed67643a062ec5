package cloudstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the camera cloud's server (it commands real cameras, so it can't be had here): a
 * small HTTP server on loopback that answers the app's own client (com.telberen.client and the
 * OkHttp call creators) from the data in stubs/cloud-data.json (accounts, devices with channels,
 * records and device settings, alarm messages), and changes that data where a request does (a
 * new password, a renamed device, a deleted message). Changes stay in memory.
 *
 * Start: CloudServer.start(null, 0) (data from stubs/cloud-data.json, or the file named by the
 * system property cloudstub.data; port 0: a free port); getHost() gives "127.0.0.1:PORT" for
 * CivilClientUtil.setHostAndPort / the oem_config_server setting.
 *
 * Protocol (the client's, see com.telberen.client.SaasApiRequest / CivilApiRequest /
 * DmsApiRequest):
 *  - POST /pcs/v1/API and /civil/api/API, JSON body {"data":{...}}; reply
 *    {"code":10000,"desc":"ok","data":{...}} or {"code":N,"desc":...,"errorDesc":...}.
 *    The caller is the x-pcs-username (x-hs-username): an account's email or phone, or
 *    "uuid\TOKENID" after user.account.GetToken; it is believed when x-pcs-signature
 *    (x-hs-signature) is the HMAC of the request with MD5(password) or MD5(token) as key.
 *  - /device/DEVICEID/CMD[/...]: the DMS API, XML "&lt;body&gt;...&lt;/body&gt;" both ways, WSSE
 *    UsernameToken (X-WSSE) checked the same way; GET gives the device's settings of CMD, POST
 *    stores the fields sent ("records" lists the device's records).
 * Error codes (as the app's ResponseCodeFilter reads them): 12001 not signed in (login expired),
 * 12106 unknown account, 12008 wrong password or signature, 15000 wrong validation code,
 * 13000 no such device, 13005 device offline, 10001 bad parameter, 10005 unknown API.
 */
public final class CloudServer {

    public static final int OK = 10000;
    public static final int NOT_SIGNED_IN = 12001;
    public static final int NO_ACCOUNT = 12106;
    public static final int BAD_PASSWORD = 12008;
    public static final int NO_DEVICE = 13000;
    public static final int DEVICE_OFFLINE = 13005;
    public static final int BAD_PARAM = 10001;
    /** A sign-in that needs the image captcha first (after MAX_FAILED_LOGINS wrong passwords); the app reads it as 2026. */
    public static final int NEED_IMAGE_CODE = 10007;
    /** A wrong or unknown SMS / e-mail / image code. */
    public static final int BAD_VALID_CODE = 15000;
    static final int MAX_FAILED_LOGINS = 3;
    public static final int NO_API = 10005;

    /** A failed API call: its code and description go into the reply. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** The caller of a request: its account (null when anonymous). */
    static final class Caller {
        final JsonObject account;
        final String tokenId;

        Caller(JsonObject account, String tokenId) {
            this.account = account;
            this.tokenId = tokenId;
        }
    }

    interface Api {
        JsonElement call(Caller caller, JsonObject data) throws ApiError;
    }

    private final JsonObject db;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Api> apis = new HashMap<>();
    /** token id -> {token, userId, sessionId} */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** QR code key -> user id once a phone confirmed it (0 while waiting) */
    private final Map<String, Long> qrCodes = new HashMap<>();
    /** The last SMS / e-mail code sent to each phone or e-mail. */
    private final Map<String, String> validCodes = new HashMap<>();
    /** The text of each image captcha, by codeId. */
    private final Map<String, String> imageCodes = new HashMap<>();
    /** Wrong passwords in a row, by sign-in user name. */
    private final Map<String, Integer> failedLogins = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private volatile String mqttBroker = "";

    private CloudServer(JsonObject db, int port) throws IOException {
        this.db = db;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        CloudApis.register(this);
        ThingApis.register(this);
    }

    /** Starts a server on loopback; dataFile null: cloudstub.data or stubs/cloud-data.json. */
    public static CloudServer start(File dataFile, int port) throws IOException {
        File file = dataFile != null ? dataFile
                : new File(System.getProperty("cloudstub.data", "stubs/cloud-data.json"));
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        CloudServer server = new CloudServer(db, port);
        server.http.start();
        return server;
    }

    /**
     * The start command's entry: java cloudstub.CloudServer [PORT [DATA.json]] [--mqtt]: serves on
     * 127.0.0.1:PORT (0 or none: a free one), with --mqtt also mosquitto and the MQTT responder;
     * prints the host (and broker) and runs until stopped.
     */
    public static void main(String[] args) throws Exception {
        int port = 0;
        File data = null;
        boolean mqtt = false;
        for (String a : args) {
            if ("--mqtt".equals(a)) {
                mqtt = true;
            } else if (a.matches("\\d+")) {
                port = Integer.parseInt(a);
            } else {
                data = new File(a);
            }
        }
        CloudServer server = start(data, port);
        System.out.println("cloud stand-in on " + server.getHost());
        if (mqtt) {
            MosquittoBroker broker = MosquittoBroker.start();
            MqttResponder.start(server, broker.getUri());
            Runtime.getRuntime().addShutdownHook(new Thread(broker::stop));
            System.out.println("MQTT broker on " + broker.getUri());
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "127.0.0.1:PORT" */
    public String getHost() {
        return http.getAddress().getAddress().getHostAddress() + ":" + getPort();
    }

    /** The MQTT broker address the login reply names (mqttServer.tcpAddr), e.g. "tcp://127.0.0.1:1883". */
    public void setMqttBroker(String broker) {
        mqttBroker = broker == null ? "" : broker;
    }

    String getMqttBroker() {
        return mqttBroker;
    }

    void register(String api, Api handler) {
        apis.put(api, handler);
    }

    JsonObject db() {
        return db;
    }

    Map<String, JsonObject> tokens() {
        return tokens;
    }

    Map<String, Long> qrCodes() {
        return qrCodes;
    }

    Map<String, String> validCodes() {
        return validCodes;
    }

    Map<String, String> imageCodes() {
        return imageCodes;
    }

    Map<String, Integer> failedLogins() {
        return failedLogins;
    }

    String randomId(int length) {
        final String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** A copy of the server's current data (for checks). */
    public synchronized JsonObject snapshot() {
        return db.deepCopy();
    }

    /** The last code sent to this phone or e-mail (what its owner reads in the SMS), or null. */
    public synchronized String sentValidCode(String account) {
        return validCodes.get(account);
    }

    /** The text the image captcha codeId shows, or null. */
    public synchronized String imageCodeText(String codeId) {
        return imageCodes.get(codeId);
    }

    /** Marks the QR login code as scanned and confirmed by the account with this email or phone. */
    public synchronized void confirmQrCode(String qrCode, String account) {
        JsonObject a = findAccount(account);
        if (a != null && qrCodes.containsKey(qrCode)) {
            qrCodes.put(qrCode, a.get("userId").getAsLong());
        }
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] raw = readAll(exchange.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/pcs/v1/")) {
                reply(exchange, 200, "application/json", jsonCall(exchange, path.substring(8), body, true));
            } else if (path.startsWith("/civil/api/")) {
                reply(exchange, 200, "application/json", jsonCall(exchange, path.substring(11), body, false));
            } else if (path.startsWith("/media/") && !mayStream(exchange, path.substring(7))) {
                reply(exchange, 401, "text/plain", "the device's password is needed");
            } else if (path.startsWith("/media/")) {
                // a stream's address: answered with what it names, for the player's log
                reply(exchange, 200, "application/octet-stream", "media " + path.substring(7));
            } else if (path.startsWith("/h5/")) {
                String name = path.substring(4).replace(".html", "").replaceAll("[^A-Za-z0-9_-]", "");
                reply(exchange, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h1>" + name + "</h1></body></html>");
            } else if (path.startsWith("/device/")) {
                dmsCall(exchange, path, body);
            } else {
                reply(exchange, 404, "text/plain", "no such path");
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /**
     * Whether a media path may be streamed: a device's streams (live/DEVICE/..., playback/DEVICE/...)
     * need the device's password, when its data holds one, as the password of Basic credentials.
     */
    private synchronized boolean mayStream(HttpExchange ex, String media) {
        String[] parts = media.split("/");
        for (JsonElement e : array(db, "devices")) {
            JsonObject dev = e.getAsJsonObject();
            if (parts.length > 1 && (parts[0].equals("live") || parts[0].equals("playback"))
                    && parts[1].equals(str(dev, "deviceId")) && !str(dev, "devicePassword").isEmpty()) {
                String auth = nonNull(header(ex, "Authorization"));
                String sent = auth.startsWith("Basic ")
                        ? new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8) : "";
                return sent.substring(sent.indexOf(':') + 1).equals(str(dev, "devicePassword"));
            }
        }
        return true;
    }

    private String jsonCall(HttpExchange ex, String api, String body, boolean saas) {
        JsonObject reply = new JsonObject();
        try {
            JsonObject root = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject data = root.has("data") && root.get("data").isJsonObject()
                    ? root.getAsJsonObject("data") : new JsonObject();
            Api handler = apis.get(api);
            if (handler == null) {
                throw new ApiError(NO_API, "unknown API " + api);
            }
            JsonElement result;
            synchronized (this) {
                // Sign-in with a password: after MAX_FAILED_LOGINS wrong ones in a row the user name
                // needs the image captcha (CheckImageValidCode) before it may try again.
                String signIn = "user.account.GetToken".equals(api)
                        ? header(ex, saas ? "x-pcs-username" : "x-hs-username") : null;
                if (signIn != null && failedLogins.getOrDefault(signIn, 0) >= MAX_FAILED_LOGINS) {
                    throw new ApiError(NEED_IMAGE_CODE, "image valid code required");
                }
                Caller caller;
                try {
                    caller = saas ? saasCaller(ex, body) : civilCaller(ex, body);
                } catch (ApiError e) {
                    if (signIn != null && e.code == BAD_PASSWORD) {
                        failedLogins.merge(signIn, 1, Integer::sum);
                    }
                    throw e;
                }
                if (signIn != null && caller.account != null) {
                    failedLogins.remove(signIn);
                }
                result = handler.call(caller, data);
            }
            reply.addProperty("code", OK);
            reply.addProperty("desc", "ok");
            reply.add("data", result == null ? new JsonObject() : result);
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("desc", e.getMessage());
            reply.addProperty("errorDesc", e.getMessage());
            reply.addProperty("errorReminder", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", BAD_PARAM);
            reply.addProperty("desc", "bad request: " + e.getMessage());
            reply.addProperty("errorDesc", "bad request");
        }
        return new Gson().toJson(reply);
    }

    /**
     * The JSON reply to api called by account (null: anonymous) with data, as over HTTP: used for
     * the requests that come over MQTT (MqttResponder).
     */
    String answer(JsonObject account, String api, JsonObject data) {
        JsonObject reply = new JsonObject();
        try {
            Api handler = apis.get(api);
            if (handler == null) {
                throw new ApiError(NO_API, "unknown API " + api);
            }
            JsonElement result;
            synchronized (this) {
                result = handler.call(new Caller(account, null), data);
            }
            reply.addProperty("code", OK);
            reply.addProperty("desc", "ok");
            reply.add("data", result == null ? new JsonObject() : result);
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("desc", e.getMessage());
            reply.addProperty("errorDesc", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", BAD_PARAM);
            reply.addProperty("desc", "bad request: " + e.getMessage());
        }
        return new Gson().toJson(reply);
    }

    // ------------------------------------------------------------------ authentication

    /** The account of an email / phone / user name, or null. */
    synchronized JsonObject findAccount(String name) {
        for (JsonElement e : db.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (name.equals(str(a, "username")) || name.equals(str(a, "email")) || name.equals(str(a, "phone"))) {
                return a;
            }
        }
        return null;
    }

    JsonObject accountById(long userId) {
        for (JsonElement e : db.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("userId").getAsLong() == userId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The account and secret (MD5 hex of password or token) of a user name; null for an unknown
     * one (an anonymous caller).
     */
    private Object[] identify(String user) {
        if (user == null || user.isEmpty()) {
            return null;
        }
        String name = user.replace('/', '\\');
        // The app's sign-in with a plain account is "account\" + email or phone, signed with the
        // MD5 of the password's MD5 (the app hashes the password, its client hashes that again).
        boolean plainAccount = name.startsWith("account\\");
        if (plainAccount) {
            name = name.substring(8);
        }
        if (name.startsWith("uuid\\")) {
            String id = name.substring(5);
            JsonObject t = tokens.get(id);
            if (t == null) {
                return null;
            }
            return new Object[]{accountById(t.get("userId").getAsLong()), md5(str(t, "token")), id};
        }
        JsonObject a = findAccount(name);
        return a == null ? null : new Object[]{a, plainAccount ? md5(secret(a)) : secret(a), null};
    }

    /** The signing secret of an account: MD5 of its password (kept as passwordMd5 once the app set it). */
    static String secret(JsonObject a) {
        return a.has("passwordMd5") ? str(a, "passwordMd5") : md5(str(a, "password"));
    }

    private Caller saasCaller(HttpExchange ex, String body) throws ApiError {
        String user = header(ex, "x-pcs-username");
        Object[] who = identify(user);
        if (who == null) {
            return new Caller(null, null);
        }
        StringBuilder s = new StringBuilder();
        s.append(ex.getRequestMethod()).append('\n').append(uri(ex)).append('\n')
                .append(contentMd5(ex, body, "x-pcs-contentmd5", "Content-MD5")).append('\n')
                .append(nonNull(header(ex, "Content-Type"))).append('\n')
                .append("x-pcs-apiver:").append(nonNull(header(ex, "x-pcs-apiver"))).append('\n')
                .append("x-pcs-client-ua:").append(nonNull(header(ex, "x-pcs-client-ua"))).append('\n')
                .append("x-pcs-date:").append(nonNull(header(ex, "x-pcs-date"))).append('\n')
                .append("x-pcs-nonce:").append(nonNull(header(ex, "x-pcs-nonce"))).append('\n');
        if (header(ex, "x-pcs-session-id") != null) {
            s.append("x-pcs-session-id:").append(header(ex, "x-pcs-session-id")).append('\n');
        }
        s.append("x-pcs-username:").append(user).append('\n');
        check(hmac("HmacSHA256", s.toString(), (String) who[1]), header(ex, "x-pcs-signature"));
        return new Caller((JsonObject) who[0], (String) who[2]);
    }

    private Caller civilCaller(HttpExchange ex, String body) throws ApiError {
        String user = header(ex, "x-hs-username");
        Object[] who = identify(user);
        if (who == null) {
            return new Caller(null, null);
        }
        StringBuilder s = new StringBuilder();
        s.append(ex.getRequestMethod()).append('\n').append(uri(ex)).append('\n')
                .append("x-hs-apiver:").append(header(ex, "x-hs-apiver")).append('\n');
        if (header(ex, "x-hs-appid") != null) {
            s.append("x-hs-appid:").append(header(ex, "x-hs-appid")).append('\n');
        }
        if (header(ex, "x-hs-client-ua") != null) {
            s.append("x-hs-client-ua:").append(header(ex, "x-hs-client-ua")).append('\n');
        }
        s.append("x-hs-contentmd5:").append(contentMd5(ex, body, "x-hs-contentmd5", "Content-MD5")).append('\n')
                .append("x-hs-date:").append(header(ex, "x-hs-date")).append('\n')
                .append("x-hs-nonce:").append(header(ex, "x-hs-nonce")).append('\n');
        if (header(ex, "x-hs-project") != null) {
            s.append("x-hs-project:").append(header(ex, "x-hs-project")).append('\n');
        }
        s.append("x-hs-username:").append(user).append('\n');
        check(hmac("HmacSHA1", s.toString(), (String) who[1]), header(ex, "x-hs-signature"));
        return new Caller((JsonObject) who[0], (String) who[2]);
    }

    private static final Pattern WSSE = Pattern.compile(
            "Username=\"([^\"]*)\", PasswordDigest=\"([^\"]*)\", Nonce=\"([^\"]*)\", Created=\"([^\"]*)\"");

    private Caller dmsCaller(HttpExchange ex, String body) throws ApiError {
        String wsse = header(ex, "X-WSSE");
        if (wsse == null && header(ex, "x-pcs-signature") != null) {
            // the OkHttp device-command calls sign like the SaaS API
            Caller caller = saasCaller(ex, body);
            if (caller.account == null) {
                throw new ApiError(NO_ACCOUNT, "unknown user");
            }
            return caller;
        }
        if (wsse == null) {
            throw new ApiError(NOT_SIGNED_IN, "not signed in");
        }
        Matcher m = WSSE.matcher(wsse);
        if (!m.find()) {
            throw new ApiError(BAD_PASSWORD, "bad X-WSSE");
        }
        Object[] who = identify(m.group(1));
        if (who == null) {
            throw new ApiError(NO_ACCOUNT, "unknown user");
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(
                    (m.group(3) + m.group(4) + who[1]).getBytes(StandardCharsets.UTF_8));
            check(Base64.getEncoder().encodeToString(d), m.group(2));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return new Caller((JsonObject) who[0], (String) who[2]);
    }

    /**
     * The body's MD5 as the request signed it: the first of the headers that holds the hex or the
     * Base64 form of it (both clients' forms), else the hex.
     */
    private static String contentMd5(HttpExchange ex, String body, String... headers) {
        String hex = md5(body);
        String base64;
        try {
            base64 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5")
                    .digest(body.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        for (String h : headers) {
            String v = header(ex, h);
            if (hex.equals(v) || base64.equals(v)) {
                return v;
            }
        }
        return hex;
    }

    private static void check(String expected, String got) throws ApiError {
        if (got == null || !MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                got.getBytes(StandardCharsets.UTF_8))) {
            throw new ApiError(BAD_PASSWORD, "wrong password or signature");
        }
    }

    // ------------------------------------------------------------------ DMS

    private void dmsCall(HttpExchange ex, String path, String body) throws IOException {
        String[] parts = path.split("/");
        // "", "device", id, cmd, [optional...]
        if (parts.length < 4) {
            reply(ex, 404, "application/xml", xml(""));
            return;
        }
        String deviceId = parts[2];
        String cmd = parts[3];
        String out;
        int status;
        synchronized (this) {
            try {
                Caller caller = dmsCaller(ex, body);
                JsonObject device = CloudApis.ownDevice(this, caller, deviceId);
                out = CloudApis.dms(device, cmd, ex.getRequestMethod(), body);
                status = 200;
            } catch (ApiError e) {
                status = e.code == NO_DEVICE ? 404 : e.code == BAD_PARAM ? 400 : 401;
                out = "<Code>" + e.code + "</Code><Desc>" + e.getMessage() + "</Desc>";
            }
        }
        reply(ex, status, "application/xml", xml(out));
    }

    private static String xml(String inner) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + inner + "</body>";
    }

    // ------------------------------------------------------------------ helpers

    private static String uri(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return ex.getRequestURI().getRawPath() + (q == null ? "" : "?" + q);
    }

    private static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmac(String algorithm, String data, String key) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        // Every reply ends its connection, as the app's client asks: no client then sends its next
        // request down a connection the server has already closed.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }
}
