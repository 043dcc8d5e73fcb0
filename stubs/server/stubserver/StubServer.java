// Stand-in for the doctor app's server, which can't be had: a small HTTP server on this machine
// (the JDK's com.sun.net.httpserver with Gson). It does the real work of each request on a store
// loaded from the seed data beside it (seed/*.json), answers in the envelope
// {"status","return_msg","result"}, checks the "session" header (401 unknown or expired, 402 taken
// over by a login elsewhere), keeps uploaded files and serves stored pictures and audio back.
// Each group of endpoints lives in its own class, registered in the constructor.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    /** A session unused for this long has expired (401). */
    static final long SESSION_IDLE_MS = 2 * 60 * 60 * 1000L;

    public interface Handler {
        JsonElement handle(Request request) throws ApiError;
    }

    /** A non-200 answer: its status, message and (optional) result. */
    public static class ApiError extends Exception {
        final String status;
        final JsonObject result;

        public ApiError(String status, String message) {
            this(status, message, new JsonObject());
        }

        public ApiError(String status, String message, JsonObject result) {
            super(message);
            this.status = status;
            this.result = result;
        }
    }

    /** An uploaded file part. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One request: its form fields, uploaded files, and the doctor its session names. */
    public static class Request {
        final Map<String, String> form = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        public String doctorId;
        /** The reply's return_msg when it succeeds. */
        public String message = "";

        /** A form field, "" when absent. */
        public String p(String name) {
            String v = form.get(name);
            return v == null ? "" : v;
        }

        public Upload file(String name) {
            return files.get(name);
        }
    }

    private static class Route {
        final boolean session;
        final Handler handler;

        Route(boolean session, Handler handler) {
            this.session = session;
            this.handler = handler;
        }
    }

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private HttpServer http;

    public StubServer() {
        store = Store.loadSeed();
        new AccountApi(this);
        new PatientApi(this);
        new FvisitApi(this);
        new VideoApi(this);
        new AdminApi(this);
        new ApptApi(this);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint; session: the request must carry a valid "session" header. */
    public void on(String path, boolean session, Handler handler) {
        routes.put(path, new Route(session, handler));
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    public String keepFile(String folder, Upload upload) {
        String name = upload.fileName == null || upload.fileName.isEmpty() ? "file" : upload.fileName;
        String path = "upload/" + folder + "/" + store.nextId("f") + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, upload.bytes);
        return path;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Route route = routes.get(path);
            if (route == null) {
                serveFile(ex, path);
                return;
            }
            Request request = new Request();
            parseForm(ex.getRequestURI().getRawQuery(), request);
            readBody(ex, request);
            JsonObject envelope = new JsonObject();
            synchronized (store) {
                try {
                    if (route.session) {
                        request.doctorId = checkSession(ex.getRequestHeaders().getFirst("session"));
                    }
                    JsonElement result = route.handler.handle(request);
                    envelope.addProperty("status", "200");
                    envelope.addProperty("return_msg", request.message);
                    envelope.add("result", result == null ? new JsonObject() : result);
                } catch (ApiError e) {
                    envelope.addProperty("status", e.status);
                    envelope.addProperty("return_msg", e.getMessage());
                    envelope.add("result", e.result);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The doctor a session header names: 401 when it is missing, unknown, not that doctor's or
     * idle too long; 402 when the doctor has since opened a session on another device.
     */
    String checkSession(String header) throws ApiError {
        JsonObject claimed;
        try {
            claimed = new Gson().fromJson(header, JsonObject.class);
        } catch (RuntimeException e) {
            claimed = null;
        }
        JsonObject session = claimed == null ? null : store.find("sessions", "id", Store.str(claimed, "id"));
        if (session == null || !Store.str(session, "userId").equals(Store.str(claimed, "userId"))
                || Boolean.TRUE.equals(Store.bool(session, "ended"))
                || System.currentTimeMillis() - session.get("lastSeen").getAsLong() > SESSION_IDLE_MS) {
            throw new ApiError("401", "登录已失效");
        }
        JsonObject doctor = store.find("doctors", "doctorId", Store.str(session, "userId"));
        if (doctor == null || !Store.str(session, "id").equals(Store.str(doctor, "sessionId"))) {
            throw new ApiError("402", "您的账号在另一地点登录");
        }
        session.addProperty("lastSeen", System.currentTimeMillis());
        return Store.str(session, "userId");
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = uploads.get(path);
        if (bytes == null && !path.contains("..")) {
            try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("files/" + path)) {
                bytes = in == null ? null : readAll(in);
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "audio/mp4";
        send(ex, 200, type, bytes);
    }

    private static void readBody(HttpExchange ex, Request request) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
    }

    private static void parseForm(String text, Request request) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            request.form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
