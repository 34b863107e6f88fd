// Stand-in for the app's REST and GraphQL API server (the hosts NetworkUtils, RequestFactory and Global.DOMAIN
// name). It runs on loopback, in-process for the tests and the start command, or standalone through main:
//   ApiServer server = ApiServer.start(0);   // any free port
//   server.baseUrl();                        // "http://127.0.0.1:PORT/"
//   server.stop();
// Accounts, tokens, subscriptions and all client-sent state live in memory; content comes from
// stubs/server/data.json. Every authenticated answer carries the USER_TRIAL / USER_EXPIRED headers the app reads.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ApiServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    final Store store;
    private final List<Route> routes = new ArrayList<>();

    private ApiServer(HttpServer http, Clock clock) throws IOException {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String raw = new String(ApiServer.class.getResourceAsStream("/stubs/server/data.json").readAllBytes(),
                StandardCharsets.UTF_8);
        // media URLs in the data file are written as {base}media/NAME.png
        this.store = new Store(JsonParser.parseString(raw.replace("{base}", baseUrl)).getAsJsonObject(), clock);
        UserApi.register(this, store);
        PaymentApi.register(this, store);
        WorkoutApi.register(this, store);
        ContentApi.register(this, store);
        CommunityApi.register(this, store);
        GraphQlApi.register(this, store);
        FoodApi.register(this, store);
        MusicApi.register(this, store);
        this.executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port (0: any free one). */
    public static ApiServer start(int port) throws IOException {
        return start(port, Clock.systemUTC());
    }

    /** As start(port), with the clock that decides trial and subscription ends and token expiry. */
    public static ApiServer start(int port, Clock clock) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        return new ApiServer(http, clock);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server listening at " + server.baseUrl());
    }

    // ---- routing --------------------------------------------------------------------------------------------

    enum Auth { NONE, OPTIONAL, REQUIRED }

    interface Handler {
        /** The JSON answer (200), or null for 204 No Content. */
        JsonElement handle(ApiCall call) throws ApiException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Auth auth;
        final Handler handler;

        Route(String method, String path, Auth auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            // "*" stands for any API version segment (v1, v12, ...), {name} for a path variable
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}|\\*").matcher(path);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start())));
                if (m.group(1) != null) {
                    names.add(m.group(1));
                    re.append("([^/]+)");
                } else {
                    re.append("v\\d+");
                }
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    void route(String method, String path, Auth auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status;
        JsonElement body = null;
        Account account = null;
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            path = java.net.URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/media/")) {
                serveImage(ex, path.substring(7));
                return;
            }
            ApiCall call = new ApiCall(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), ApiCall.readAll(ex.getRequestBody()));
            Route route = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (r.method.equals(call.method)) {
                        Map<String, String> vars = new HashMap<>();
                        for (int i = 0; i < r.names.size(); i++) {
                            vars.put(r.names.get(i), m.group(i + 1));
                        }
                        call.pathVars = vars;
                        route = r;
                        break;
                    }
                }
            }
            if (route == null) {
                throw pathKnown ? new ApiException(405, "MethodNotAllowed", call.method + " is not allowed on " + path)
                        : ApiException.notFound("No route for " + call.method + " " + path);
            }
            String userId = call.headers.getFirst("X-USER-ID");
            String token = call.headers.getFirst("X-USER-ACCESS-TOKEN");
            if (route.auth != Auth.NONE && (userId != null || token != null)) {
                try {
                    call.account = store.authenticate(userId, token);
                    call.token = token;
                } catch (ApiException e) {
                    if (route.auth == Auth.REQUIRED) {
                        throw e;
                    }
                }
            }
            if (route.auth == Auth.REQUIRED && call.account == null) {
                throw ApiException.unauthorised("Log in to use this");
            }
            synchronized (store) {
                body = route.handler.handle(call);
            }
            account = call.account;
            for (Map.Entry<String, String> h : call.replyHeaders.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            status = body == null ? 204 : 200;
        } catch (ApiException e) {
            status = e.status;
            body = e.body();
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("type", "ServerError");
            error.addProperty("message", String.valueOf(e));
            body = error;
        }
        ex.getResponseHeaders().set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(store.clock.instant(), ZoneOffset.UTC)));
        if (account != null) {
            synchronized (store) {
                ex.getResponseHeaders().set("USER_TRIAL", String.valueOf(store.isTrial(account)));
                ex.getResponseHeaders().set("USER_EXPIRED", String.valueOf(store.isExpired(account)));
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Media the content names: a plain square PNG whose colour follows the file name, or a track's preview (MusicApi). */
    private void serveImage(HttpExchange ex, String name) throws IOException {
        byte[] preview = name.endsWith(".wav") ? MusicApi.preview(store, name) : null;
        if (preview == null && !name.matches("[\\w.-]+\\.png")) {
            byte[] bytes = ApiException.notFound("No media " + name).body().toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(404, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        byte[] media = preview != null ? preview : png(64, 0x404040 | (name.hashCode() & 0xbfbfbf));
        ex.getResponseHeaders().set("Content-Type", preview != null ? "audio/wav" : "image/png");
        ex.sendResponseHeaders(200, media.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(media);
        }
    }

    /** A size x size PNG of one RGB colour. */
    private static byte[] png(int size, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
