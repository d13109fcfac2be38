package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the shop's HTTP server, which the app calls through RetrofitService. It serves the
 * JSON API (envelope {"code":200,"msg":…,"data":…}, every parameter in the query string), uploads,
 * image placeholders and the few HTML pages, from one process on 127.0.0.1. Test class path only.
 */
public final class ShopServer {

    static final int SUCCESS = 200;
    static final int FAILURE = 400;

    /** One API endpoint. Handlers return the reply's data (a JsonElement, String or null) or throw Fail. */
    interface Handler {
        Object handle(Req q) throws IOException;
    }

    /** A request as the handlers see it: the query parameters, and the signed-in user on A calls. */
    static final class Req {
        final Map<String, String> query;
        final HttpExchange exchange;
        JsonObject user;

        Req(Map<String, String> query, HttpExchange exchange) {
            this.query = query;
            this.exchange = exchange;
        }

        String get(String name) {
            return query.get(name);
        }
    }

    private static final Pattern RELATIVE_URLS = Pattern.compile("(img|files)/[^;/\\s]+(;(img|files)/[^;/\\s]+)*");
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new java.util.concurrent.ConcurrentHashMap<>();
    private final Set<String> signedIn = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private volatile ShopState state = new ShopState();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Path fileDir;

    private ShopServer(int port) throws IOException {
        fileDir = Files.createTempDirectory("shop-server-files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        registerAll();
    }

    private void registerAll() {
        AccountApi.register(this, state);
        ShopApi.register(this, state);
        OrderApi.register(this, state);
        route("POST", "tools/upload", false, this::upload);
    }

    /** Starts again from the seed, as a freshly started server would (for tests). */
    public synchronized void reset() {
        state = new ShopState();
        routes.clear();
        signedIn.clear();
        registerAll();
    }

    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("shop server could not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try (Stream<Path> files = Files.walk(fileDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // leftover temp files do no harm
        }
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("[shop-server] listening on " + s.baseUrl());
    }

    /** The last login code made for the mobile, since there is no SMS. */
    public String lastCode(String mobile) {
        synchronized (state) {
            return state.codes.get(mobile);
        }
    }

    /** The push client id bound to the user of this mobile (user/clientid), or null. */
    public String clientId(String mobile) {
        synchronized (state) {
            JsonObject u = state.userByMobile(mobile);
            return u == null ? null : ShopState.str(u, "client_id");
        }
    }

    /** Moves an order on as the store or rider would (e.g. "1" accepted, "2" picked up, "3" delivered). */
    public void setOrderStatus(String orderId, String status) {
        synchronized (state) {
            OrderApi.advance(state, orderId, status);
        }
    }

    /** Credits a user's balance as a paid top-up would (the pay stand-ins never pay). */
    public void topUp(String mobile, String amount) {
        synchronized (state) {
            JsonObject u = state.userByMobile(mobile);
            if (u != null) {
                state.changeBalance(u, new java.math.BigDecimal(amount), 1);
            }
        }
    }

    /** Credits a user's points as many days of tasks would (a day gives at most 35). */
    public void givePoints(String mobile, int points) {
        synchronized (state) {
            JsonObject u = state.userByMobile(mobile);
            if (u != null) {
                state.changePoints(u, points, 5, 1);
            }
        }
    }

    /** Decides the user's store application as the platform's review would: "1" approved, "2" rejected for the reason. */
    public void reviewStore(String mobile, String status, String reason) {
        synchronized (state) {
            JsonObject app = ShopState.find(state.applications, "user_id", ShopState.str(state.userByMobile(mobile), "user_id"));
            if (app != null) {
                app.addProperty("store_check_status", status);
                app.addProperty("store_check_failreason", reason);
            }
        }
    }

    void route(String method, String path, boolean auth, Handler handler) {
        routes.put(method + " " + path, handler);
        if (auth) {
            signedIn.add(method + " " + path);
        }
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if ("GET".equals(method) && path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path.substring(4)));
            } else if ("GET".equals(method) && path.startsWith("files/")) {
                Path file = fileDir.resolve(path.substring(6)).normalize();
                if (file.startsWith(fileDir) && Files.isRegularFile(file)) {
                    String type = Files.probeContentType(file);
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else if ("GET".equals(method) && ShopApi.PAGES.contains(path)) {
                String html;
                synchronized (state) {
                    html = ShopApi.page(path, query, state);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                api(ex, method, path, query);
            }
        } catch (IOException e) {
            // the client went away before the reply was written (e.g. an image load cancelled)
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String path, Map<String, String> query) throws IOException {
        Handler handler = routes.get(method + " " + path);
        if (handler == null) {
            sendEnvelope(ex, 404, 404, "接口不存在", null);
            return;
        }
        Req q = new Req(query, ex);
        int code = SUCCESS;
        String msg = "成功";
        Object data;
        try {
            synchronized (state) {
                state.sweepGroups();
                if (signedIn.contains(method + " " + path)) {
                    q.user = state.auth(q.get("user_id"), q.get("token"));
                }
                data = handler.handle(q);
            }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
            data = null;
        }
        sendEnvelope(ex, 200, code, msg, data);
    }

    private void sendEnvelope(HttpExchange ex, int status, int code, String msg, Object data) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        JsonElement tree = data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
        env.add("data", absolute(tree));
        send(ex, status, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** Seed image URLs are relative ("img/x.png"); the app loads them as given, so they go out absolute. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), absolute(en.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(absolute(x));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && RELATIVE_URLS.matcher(e.getAsString()).matches()) {
            return new JsonPrimitive(baseUrl() + e.getAsString().replace(";", ";" + baseUrl()));
        }
        if (e.isJsonPrimitive() && e.getAsString().contains("src=\"img/")) {
            return new JsonPrimitive(e.getAsString().replace("src=\"img/", "src=\"" + baseUrl() + "img/"));
        }
        return e;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    // ---- uploads ----

    /** multipart/form-data with one file part (any part name): stores it and returns its URL. */
    private Object upload(Req q) throws IOException {
        String type = q.exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        Fail.when(b < 0, "请选择上传文件");
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = q.exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte, so indexes match
        int start = text.indexOf(boundary);
        int headEnd = start < 0 ? -1 : text.indexOf("\r\n\r\n", start);
        int end = headEnd < 0 ? -1 : text.indexOf("\r\n" + boundary, headEnd + 4);
        Fail.when(end < 0, "上传文件格式错误");
        java.util.regex.Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})\"").matcher(text.substring(start, headEnd));
        String name = "upload" + state.newId("upload") + "-" + state.hex(4) + (m.find() ? m.group(1).toLowerCase() : "");
        Files.write(fileDir.resolve(name), Arrays.copyOfRange(body, headEnd + 4, end));
        return baseUrl() + "files/" + name;
    }

    // ---- placeholder images ----

    /** A 64×64 PNG of one colour derived from the name. */
    static byte[] png(String name) throws IOException {
        int h = name.hashCode();
        byte r = (byte) (80 + (h & 0x7f)), g = (byte) (80 + ((h >> 8) & 0x7f)), bl = (byte) (80 + ((h >> 16) & 0x7f));
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];   // rows of filter byte 0 and RGB pixels
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + size * 3);
            raw[i] = x == 0 ? 0 : x % 3 == 1 ? r : x % 3 == 2 ? g : bl;
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
