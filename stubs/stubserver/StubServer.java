// Local stand-in for the app's API server (and for the image host the app uploads to): a plain
// com.sun.net.httpserver server on 127.0.0.1 that keeps its state in memory (see Backend).
// Paths: /api/... the app's API base, POST / a form upload as the upload SDK sends it, GET /files/{key}
// the stored files.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private static HttpServer server;
    private static ExecutorService pool;
    private static Backend backend;
    private static int lastPort;

    private StubServer() {
    }

    /**
     * Starts the server (once) and returns its base URL, e.g. http://127.0.0.1:PORT/: on the port of
     * the last start where that is still free, so that clients built on it stay valid, else on a free port.
     */
    public static synchronized String start() {
        if (lastPort != 0 && server == null) {
            try {
                return start(lastPort);
            } catch (UncheckedIOException taken) {
                // someone else holds it now
            }
        }
        return start(0);
    }

    public static synchronized String start(int port) {
        if (server != null) {
            return baseUrl();
        }
        try {
            backend = new Backend(Backend.findDataDir());
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", StubServer::handle);
        server.start();
        backend.base = baseUrl();
        lastPort = server.getAddress().getPort();
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            backend = null;
        }
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The app's API base URL (the paths of SayhiApiService hang below it). */
    public static String apiUrl() {
        return baseUrl() + "api/";
    }

    /** The last SMS code issued to a phone for a type; there is no real SMS here. */
    public static synchronized String smsCode(String mobile, int type) {
        return backend.codeFor(mobile, type);
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("API base: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0) + "api/");
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            Backend.Reply reply;
            if (path.startsWith("/api/")) {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                reply = backend.api(path.substring(5), params,
                        ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestHeaders().getFirst("Version"));
            } else if (path.startsWith("/files/") && "GET".equals(method)) {
                byte[] file = backend.file(path.substring(7));
                if (file == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    String mime = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, mime == null ? "application/octet-stream" : mime, file);
                }
                return;
            } else if ("POST".equals(method) && type != null && type.startsWith("multipart/form-data")) {
                // the upload SDK takes an answer without a request id for one from a stranger host
                ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
                reply = backend.upload(multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "")));
            } else {
                reply = new Backend.Reply(404, "{\"error\":\"no such path\"}");
            }
            send(ex, reply.status, "application/json; charset=utf-8", reply.body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8",
                    ("{\"code\":500,\"info\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        try {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The parts of a multipart/form-data body by name; file parts hold their raw bytes. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int headStart = at + delimiter.length();
            if (text.startsWith("--", headStart)) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = text.indexOf("\r\n" + delimiter, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(headStart, headEnd);
            int name = head.indexOf("name=\"");
            if (name >= 0) {
                parts.put(head.substring(name + 6, head.indexOf('"', name + 6)),
                        text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            at = next + 2;
        }
        return parts;
    }
}
