// Replacement for the mall's three servers (stand-in): the member API (api.mall.example), the app
// API (appapi.mall.example) and the CMS (www.mall.example), each on its own local port, serving
// the endpoints the app calls from state seeded from mall-data.json. Used by the README's start
// command and by the tests.
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Starts the three hosts. The app is pointed at them with the setting that {@link #servers()}
 * gives: the system property tsmall.servers or the environment variable TSMALL_SERVERS.
 */
public final class MallServer {

    public static final String MEMBER_HOST = "api.mall.example";
    public static final String APP_HOST = "appapi.mall.example";
    public static final String CMS_HOST = "www.mall.example";
    /** System property naming the seed data file; default stubs/mallserver/mall-data.json. */
    public static final String DATA_PROPERTY = "tsmall.mall.data";
    static final String DEFAULT_DATA = "stubs/mallserver/mall-data.json";
    static final int IMAGE_WIDTH = 320;
    static final int IMAGE_HEIGHT = 200;

    /** One answer: the envelope's RC/RM, results, and the top-level next and extra fields. */
    static final class Reply {
        final String rc;
        final String rm;
        final JsonElement results;
        Integer next;
        final JsonObject extra = new JsonObject();

        Reply(String rc, String rm, JsonElement results) {
            this.rc = rc;
            this.rm = rm;
            this.results = results;
        }
    }

    /** Thrown by an endpoint to answer with a result code other than success. */
    static final class Refusal extends RuntimeException {
        final Reply reply;

        Refusal(String rc, String rm) {
            this(rc, rm, null);
        }

        Refusal(String rc, String rm, JsonElement results) {
            super(rm);
            reply = new Reply(rc, rm, results);
        }
    }

    /** One host's endpoints: the path below the base path and the request body. */
    interface Api {
        /** Null when the path is not an endpoint of this host. */
        Reply handle(String path, JsonObject body);
    }

    static Reply ok(JsonElement results) {
        return new Reply("1", "執行成功", results);
    }

    static Reply ok(String message, JsonElement results) {
        return new Reply("1", message, results);
    }

    static Reply paged(JsonElement results, int next) {
        Reply reply = ok(results);
        reply.next = next;
        return reply;
    }

    private final MallState state;
    private final List<HttpServer> httpServers = new ArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, byte[]> images = new HashMap<>();
    private final int[] ports = new int[3];
    private boolean verbose;

    private MallServer(int memberPort, int appPort, int cmsPort) throws IOException {
        HttpServer member = bind(memberPort);
        HttpServer app = bind(appPort);
        HttpServer cms = bind(cmsPort);
        for (int i = 0; i < 3; i++) {
            ports[i] = httpServers.get(i).getAddress().getPort();
        }
        String dataFile = System.getProperty(DATA_PROPERTY, DEFAULT_DATA);
        state = new MallState(Paths.get(dataFile), "http://127.0.0.1:" + ports[2]);
        serve(member, "/webapi/api/", new MemberApi(state));
        serve(app, "/api/", new AppApi(state));
        serve(cms, "/api/", new CmsApi(state));
    }

    /**
     * Starts the member API on firstPort, the app API on firstPort + 1 and the CMS on
     * firstPort + 2, or each on a free port when firstPort is 0, and loads the seed data.
     */
    public static MallServer start(int firstPort) throws IOException {
        return firstPort == 0 ? start(0, 0, 0) : start(firstPort, firstPort + 1, firstPort + 2);
    }

    private static MallServer start(int memberPort, int appPort, int cmsPort) throws IOException {
        MallServer server = new MallServer(memberPort, appPort, cmsPort);
        for (HttpServer httpServer : server.httpServers) {
            httpServer.start();
        }
        return server;
    }

    /** The value for tsmall.servers / TSMALL_SERVERS that points the app at these ports. */
    public String servers() {
        return MEMBER_HOST + "=127.0.0.1:" + ports[0] + ","
                + APP_HOST + "=127.0.0.1:" + ports[1] + ","
                + CMS_HOST + "=127.0.0.1:" + ports[2];
    }

    /** The live state the endpoints work on. */
    public MallState state() {
        return state;
    }

    public void stop() {
        for (HttpServer httpServer : httpServers) {
            httpServer.stop(0);
        }
        executor.shutdownNow();
    }

    /** Ports from the arguments (the first port, or all three), else 18081-18083. */
    public static void main(String[] args) throws Exception {
        int first = args.length > 0 ? Integer.parseInt(args[0]) : 18081;
        MallServer server = args.length >= 3
                ? start(first, Integer.parseInt(args[1]), Integer.parseInt(args[2]))
                : start(first);
        server.verbose = true;
        System.out.println("Mall servers running. Point the app at them with:");
        System.out.println("  -Dtsmall.servers=" + server.servers());
        System.out.println("  or TSMALL_SERVERS=" + server.servers());
        Thread.currentThread().join();
    }

    private HttpServer bind(int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(executor);
        httpServers.add(server);
        return server;
    }

    private void serve(HttpServer server, String base, Api api) {
        server.createContext("/", exchange -> {
            try {
                handle(exchange, base, api);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    private void handle(HttpExchange exchange, String base, Api api) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (api instanceof CmsApi && path.startsWith("/files/") && path.endsWith(".png")) {
            String name = path.substring("/files/".length(), path.length() - 4);
            send(exchange, 200, "image/png", image(name));
            return;
        }
        if (!path.startsWith(base) || !"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String endpoint = path.substring(base.length());
        JsonObject body = readBody(exchange);
        Reply reply;
        synchronized (state) {
            try {
                reply = api.handle(endpoint, body);
            } catch (Refusal refusal) {
                reply = refusal.reply;
            }
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (verbose) {
            System.out.println("POST " + path + " -> " + reply.rc + " " + reply.rm);
        }
        JsonObject rcrm = new JsonObject();
        rcrm.addProperty("RC", reply.rc);
        rcrm.addProperty("RM", reply.rm);
        JsonObject envelope = new JsonObject();
        envelope.add("rcrm", rcrm);
        if (reply.results != null) {
            envelope.add("results", reply.results);
        }
        if (reply.next != null) {
            envelope.addProperty("next", reply.next);
        }
        for (String key : reply.extra.keySet()) {
            envelope.add(key, reply.extra.get(key));
        }
        send(exchange, 200, "application/json; charset=utf-8",
                envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON body, or the fields of a form-urlencoded one, as one object. */
    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            JsonObject form = new JsonObject();
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            return form;
        }
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement json = JsonParser.parseString(text);
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid-colour PNG, its colour taken from the name, made once per name. */
    private byte[] image(String name) throws IOException {
        synchronized (images) {
            byte[] png = images.get(name);
            if (png == null) {
                png = solidPng(name.hashCode(), IMAGE_WIDTH, IMAGE_HEIGHT);
                images.put(name, png);
            }
            return png;
        }
    }

    static byte[] solidPng(int seed, int width, int height) throws IOException {
        byte[] rgb = {(byte) (96 + (seed & 0x7f)), (byte) (96 + ((seed >> 8) & 0x7f)),
                (byte) (96 + ((seed >> 16) & 0x7f))};
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, p = 0; y < height; y++) {
            raw[p++] = 0;
            for (int x = 0; x < width; x++) {
                raw[p++] = rgb[0];
                raw[p++] = rgb[1];
                raw[p++] = rgb[2];
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(typeBytes);
        out.write(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
