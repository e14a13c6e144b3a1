// A stand-in for the SDK maker's server (billing and sign-in), for the tests and the example runner.
// It runs as the JVM's HTTP proxy, so requests to http://api.sdkhost.example, http://pb.sdkhost.example
// and http://ping.analytics.example reach it. Answers are computed from the request and
// stubs/server/data.json (or the file named by the system property sdkserver.data).
// Reply codes: 100000 success, 100101 wrong password, 100102 missing e-mail or password,
// 100201 unpaid, 100404 nothing found.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * All state is static, so every caller in the JVM shares one set of orders, users and recorded
 * requests; an instance only holds the HttpServer so that its port can be read. The methods that
 * read or change that state are synchronized on the class, so the dispatcher thread and test
 * threads see the same values.
 */
public final class SdkServer {
    /**
     * The redirect, download and picture URLs are built on this plain-http prefix, so a client
     * that follows them is routed through the proxy back to this server.
     */
    private static final String WEB = "http://api.sdkhost.example";

    /**
     * This is null until the first start() and is never cleared afterwards.
     */
    private static SdkServer running;

    /**
     * Each reset() replaces this, and every reply reads from it.
     */
    private static JSONObject data;
    /**
     * While this is false, pay() and googlePlay() answer 100201.
     */
    private static boolean paid;
    /**
     * Order ids are "O" plus this counter, so the first order after a reset is O1.
     */
    private static int orderCount;
    /**
     * The counter numbers each paid reply's syncOrderId.
     */
    private static int syncCount;
    /**
     * User ids are "U" plus this counter, shared by users from the data file and users registered
     * at login.
     */
    private static int userCount;
    /**
     * This numbers session keys, and reset() leaves it as it is.
     */
    private static int sessionCount;
    /**
     * This maps an order id to a copy of the params of the request that created it.
     */
    private static final Map<String, Map<String, String>> orders = new HashMap<>();
    /**
     * Pushes in this set are not sent again to the same app and device until reset().
     */
    private static final Map<String, String[]> users = new HashMap<>(); // e-mail -> {password, userId}
    private static final Set<String> servedPushes = new HashSet<>(); // appId/deviceId/messageId
    /**
     * This list and recordedParams are parallel: index i of both describes the same request, and
     * record() always adds to both.
     */
    private static final List<String> recordedPaths = new ArrayList<>();
    private static final List<Map<String, String>> recordedParams = new ArrayList<>();

    private final HttpServer http;

    private SdkServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server once and makes it the JVM's HTTP proxy; later calls return the running one. */
    public static synchronized SdkServer start() {
        if (running != null)
            return running;
        try {
            // Reading the data file first means a bad file makes start() fail before any request
            // can arrive.
            reset();
            // Port 0 lets the system pick a free port, and port() reads it back for the proxy
            // setting.
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", SdkServer::handle);
            // started from a daemon thread: the server's dispatcher thread inherits that and
            // doesn't keep the JVM alive at the end
            Thread starter = new Thread(http::start);
            starter.setDaemon(true);
            starter.start();
            // The join only waits for http.start() to return, which means the dispatcher is
            // running before running is set.
            starter.join();
            running = new SdkServer(http);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * This is synchronized so that the dispatcher thread sees a value set by a test thread.
     */
    public static synchronized void setPaid(boolean value) {
        paid = value;
    }

    /** Forgets requests, orders, registered users and served pushes, clears paid, rereads the data file. */
    public static synchronized void reset() {
        try {
            String file = System.getProperty("sdkserver.data", "stubs/server/data.json");
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("can't read the stand-in server's data file", e);
        }
        paid = false;
        orderCount = 0;
        syncCount = 0;
        userCount = 0;
        orders.clear();
        users.clear();
        servedPushes.clear();
        recordedPaths.clear();
        recordedParams.clear();
        // Users from the file are numbered in file order, so they keep the same ids after every
        // reset. For example, two known users become U1 and U2, and the first new e-mail that
        // signs in gets U3.
        JSONArray known = data.optJSONArray("users");
        for (int i = 0; known != null && i < known.length(); i++) {
            JSONObject user = known.optJSONObject(i);
            users.put(user.optString("email"), new String[] {user.optString("passwd"), "U" + (++userCount)});
        }
    }

    /** The params of every request to path (e.g. "/ping"), oldest first. */
    public static synchronized List<Map<String, String>> requests(String path) {
        // Matching is on the exact path without the query. Each map is a copy, so callers can't
        // change what was recorded.
        List<Map<String, String>> found = new ArrayList<>();
        for (int i = 0; i < recordedPaths.size(); i++) {
            if (recordedPaths.get(i).equals(path))
                found.add(new LinkedHashMap<>(recordedParams.get(i)));
        }
        return found;
    }

    /**
     * Query params are parsed first and the body second, so a body key replaces the same query
     * key. Picture requests are recorded here because they never reach answer(). Any other path
     * that answer() doesn't know gets status 404 with code 100404.
     */
    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            byte[] body;
            String type = "application/json; charset=UTF-8";
            int status = 200;
            byte[] picture = null;
            // For example, "/exchange/42.png" asks for app "42": the prefix and the four
            // characters of ".png" are cut off.
            if (path.startsWith("/exchange/") && path.endsWith(".png"))
                picture = picture(path.substring("/exchange/".length(), path.length() - 4));
            // When picture() returns null because the app has no exchange offer, the request falls
            // through to answer(). answer() has no case for the path, so the reply is a 404.
            if (picture != null) {
                record(path, params);
                body = picture;
                type = "image/png";
            } else {
                JSONObject reply = answer(path, params);
                if (reply == null) {
                    status = 404;
                    reply = fail(100404, "nothing found");
                }
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (JSONException e) {
            // A JSON error becomes an IOException, and the finally block still closes the
            // exchange.
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    /**
     * Pairs are split on '&'. A pair with no '=' gets an empty value, and a repeated key keeps its
     * last value. For example, "a=1&b&a=2" gives a=2 and b="".
     */
    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty())
            return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static synchronized void record(String path, Map<String, String> params) {
        recordedPaths.add(path);
        recordedParams.add(params);
    }

    /**
     * Every request is recorded before it is routed, so requests() also lists paths that got a
     * 404.
     */
    private static synchronized JSONObject answer(String path, Map<String, String> p) throws JSONException {
        record(path, p);
        switch (path) {
            case "/v2/pay/baseData.do":
                return baseData(p);
            case "/v1/order/generate.do":
                // This stores the request params under a new order id and returns that id.
                return ok().put("data", new JSONObject().put("orderId", newOrder(p)));
            case "/p/pay.do":
                return pay(p);
            case "/v1/pay/gp.do":
                return googlePlay(p);
            case "/v1/pay/mycard_billing_info.do":
                return myCardInfo(p);
            case "/gump/login.do":
                return login(p);
            case "/v1/pay/appExchange.do":
                return appExchange(p);
            case "/v1/push/messages.do":
                return pushMessages(p);
            case "/v1/record_active.do":
            // These two paths only acknowledge the request.
            case "/ping":
                return ok();
            default:
                return null;
        }
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("code", 100000);
    }

    private static JSONObject fail(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static JSONObject app(Map<String, String> p) {
        JSONObject apps = data.optJSONObject("apps");
        // A request without appId looks up the key "null", because String.valueOf turns a null
        // into that text.
        return apps == null ? null : apps.optJSONObject(String.valueOf(p.get("appId")));
    }

    /**
     * The app's channels map a channel id to a list of payment ids, and this replies with the full
     * payment objects in the list's order. For example, the list [3, 1] gives payment 3 and then
     * payment 1. An id that has no entry in "payments" is skipped.
     */
    private static JSONObject baseData(Map<String, String> p) throws JSONException {
        JSONObject app = app(p);
        JSONObject channels = app == null ? null : app.optJSONObject("channels");
        JSONArray ids = channels == null ? null : channels.optJSONArray(String.valueOf(p.get("channelId")));
        if (ids == null)
            return fail(100404, "no payments for this app and channel");
        JSONArray all = data.getJSONArray("payments");
        JSONArray offered = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            for (int j = 0; j < all.length(); j++) {
                if (all.getJSONObject(j).getInt("id") == ids.getInt(i))
                    offered.put(all.getJSONObject(j));
            }
        }
        return ok().put("data", offered);
    }

    private static String newOrder(Map<String, String> p) {
        String orderId = "O" + (++orderCount);
        orders.put(orderId, new LinkedHashMap<>(p));
        return orderId;
    }

    /**
     * An empty value counts as missing, so the search moves on to the next key.
     */
    private static String firstOf(Map<String, String> p, String... keys) {
        for (String key : keys) {
            String value = p.get(key);
            if (value != null && !value.isEmpty())
                return value;
        }
        return null;
    }

    /**
     * An unpaid reply creates no order. Without an orderId param, a paid reply creates a new order
     * from these params.
     */
    private static JSONObject pay(Map<String, String> p) throws JSONException {
        if (!paid)
            return fail(100201, "unpaid");
        String channel = firstOf(p, "paymentId", "payChannel", "payType");
        String orderId = firstOf(p, "orderId");
        if (orderId == null)
            orderId = newOrder(p);
        int channelId = 0;
        try {
            // Integer.parseInt also throws on null, so a request with no channel key gets
            // channelId 0.
            channelId = Integer.parseInt(channel);
        } catch (NumberFormatException e) {
            // a word such as "gp" has no number
        }
        // When no channel key is present, channel is null and org.json's put leaves payChannel and
        // channel out of the reply. syncOrderId grows by one with each paid reply.
        JSONObject reply = ok().put("msg", "paid").put("orderId", orderId).put("payChannel", channel)
                .put("channel", channel).put("channelId", channelId).put("syncOrderId", ++syncCount);
        String extra = firstOf(p, "extraData", "extraInfo");
        if (extra != null)
            reply.put("extraData", extra);
        JSONArray redirects = data.optJSONArray("redirects");
        // Only a channel id listed in the data file's "redirects" gets a url to open.
        for (int i = 0; redirects != null && i < redirects.length(); i++) {
            if (redirects.getInt(i) == channelId)
                reply.put("url", WEB + "/web/pay?orderId=" + orderId);
        }
        return reply;
    }

    private static JSONObject googlePlay(Map<String, String> p) throws JSONException {
        if (!paid)
            return fail(100201, "unpaid");
        String orderId = null;
        try {
            JSONObject purchase = new JSONObject(p.getOrDefault("purchase", "{}"));
            // A developerPayload key wins over payload. For example,
            // purchase={"developerPayload":"O3"} gives order O3. A missing, empty or non-JSON
            // purchase leads to a new order.
            orderId = purchase.optString("developerPayload", purchase.optString("payload", ""));
        } catch (JSONException e) {
            // not JSON: no payload
        }
        if (orderId == null || orderId.isEmpty())
            orderId = newOrder(p);
        return ok().put("msg", "paid").put("orderId", orderId);
    }

    /**
     * With a FactoryServiceID param, the table comes from cardAmounts for that id; otherwise it is
     * the app's cards. When neither is found, Table is empty. The reply has no code field and
     * never fails.
     */
    private static JSONObject myCardInfo(Map<String, String> p) throws JSONException {
        JSONArray table = new JSONArray();
        if (p.containsKey("FactoryServiceID")) {
            JSONObject amounts = data.optJSONObject("cardAmounts");
            JSONArray found = amounts == null ? null : amounts.optJSONArray(p.get("FactoryServiceID"));
            if (found != null)
                table = found;
        } else {
            JSONObject app = app(p);
            if (app != null && app.optJSONArray("cards") != null)
                table = app.optJSONArray("cards");
        }
        return new JSONObject().put("Table", table);
    }

    /**
     * An unknown e-mail is registered with the password it came with, and a known one must match
     * its password. Each sign-in gets a new session key made of the counter and the nanoTime in
     * hex.
     */
    private static JSONObject login(Map<String, String> p) throws JSONException {
        String email = firstOf(p, "email");
        String password = firstOf(p, "passwd");
        if (email == null || password == null)
            return fail(100102, "missing e-mail or password");
        String[] user = users.get(email);
        if (user == null) {
            user = new String[] {password, "U" + (++userCount)};
            users.put(email, user);
        } else if (!user[0].equals(password)) {
            return fail(100101, "wrong password");
        }
        String sessionKey = "S" + (++sessionCount) + "-" + Long.toHexString(System.nanoTime());
        return ok().put("msg", "ok").put("data", new JSONObject().put("userId", user[1]).put("sessionKey", sessionKey));
    }

    private static JSONObject appExchange(Map<String, String> p) throws JSONException {
        JSONObject app = app(p);
        String download = app == null ? "" : app.optString("exchange", "");
        if (download.isEmpty())
            return fail(100404, "no exchange offer");
        // The picUrl path is the one handle() serves as a PNG through picture().
        JSONObject offer = new JSONObject().put("downloadUrl", WEB + "/download/" + download)
                .put("picUrl", WEB + "/exchange/" + p.get("appId") + ".png");
        return ok().put("data", new JSONObject().put("app", offer));
    }

    private static JSONObject pushMessages(Map<String, String> p) throws JSONException {
        JSONObject app = app(p);
        JSONArray all = app == null ? null : app.optJSONArray("push");
        JSONArray pending = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject message = all.getJSONObject(i);
            // Set.add returns false for a key already served. A second poll from the same device
            // gets an empty list until reset(), while another device still gets every message.
            if (servedPushes.add(p.get("appId") + "/" + p.get("deviceId") + "/" + message.getInt("id")))
                pending.put(message);
        }
        return ok().put("data", pending);
    }

    /** A 16x16 PNG in one colour made from the app id, or null if the app has no exchange offer. */
    private static synchronized byte[] picture(String appId) throws IOException {
        JSONObject apps = data.optJSONObject("apps");
        JSONObject app = apps == null ? null : apps.optJSONObject(appId);
        if (app == null || app.optString("exchange", "").isEmpty())
            return null;
        // The three bytes written per pixel come from bits 16 to 23, 8 to 15 and 0 to 7 of the
        // hash, because write(int) keeps only the low eight bits. Every pixel of one app has the
        // same colour.
        int rgb = appId.hashCode();
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        // Each row is one filter byte plus 16 pixels of three bytes, so the image data is 16 × 49
        // = 784 bytes before compression.
        for (int y = 0; y < 16; y++) {
            pixels.write(0); // no filter
            for (int x = 0; x < 16; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8);
                pixels.write(rgb);
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        // DeflaterOutputStream writes the zlib-wrapped stream that PNG's IDAT chunk expects, and
        // close() finishes it before the bytes are read.
        DeflaterOutputStream deflater = new DeflaterOutputStream(packed);
        deflater.write(pixels.toByteArray());
        deflater.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // This is the fixed eight-byte PNG signature that every PNG file must begin with.
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerOut = new DataOutputStream(header);
        headerOut.writeInt(16); // width
        headerOut.writeInt(16); // height
        headerOut.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    /**
     * Each chunk is its length, its type, its content, and a CRC over the type and content only.
     * For example, IEND has length 0, and its CRC covers just the four bytes of "IEND".
     */
    private static void chunk(ByteArrayOutputStream png, String type, byte[] content) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        out.writeInt(content.length);
        out.write(name);
        out.write(content);
        // The cast keeps the low 32 bits of the CRC, and writeInt writes them big-endian, as PNG
        // requires.
        out.writeInt((int) crc.getValue());
    }
}
