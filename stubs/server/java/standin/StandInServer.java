// Stand-in for the app's web service, for tests and local runs: a SOAP 1.2 server on 127.0.0.1
// that answers the app's calls from an in-memory Store, and serves the files its answers name.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POST /webservice.asmx: a SOAP call, dispatched by method name (see Methods). GET /files/NAME:
 * a file published at run time (Store.publish), else a placeholder made from the name
 * (stone_ID.png and other .png pictures, video_ID.html and stone_ID.html pages, cert_ID.pdf
 * certificates).
 */
public final class StandInServer {

    static final String SOAP_ENV = "http://www.w3.org/2003/05/soap-envelope";
    static final String NAMESPACE = "http://apps.vendor.example/";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Method> methods = Methods.all();

    private StandInServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/webservice.asmx", this::soap);
        http.createContext("/files/", this::file);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        store.baseUrl = baseUrl();
    }

    /** Starts a server with a fresh store on port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public String serviceUrl() {
        return baseUrl() + "/webservice.asmx";
    }

    /**
     * The server's state, for tests to read or change (e.g. store().version); lock on it while the
     * app may be calling.
     */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Serves bytes under /files/name from now on and returns their URL (see Store.publish). */
    public String publish(String name, String contentType, byte[] bytes) {
        synchronized (store) {
            return store.publish(name, contentType, bytes);
        }
    }

    /** args: [port (default 8085)] [current app version]; runs until killed. */
    public static void main(String[] args) {
        if (args.length > 1) {
            System.setProperty("standin.version", args[1]);
        }
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Stand-in web service: " + server.serviceUrl());
    }

    private void soap(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST a SOAP 1.2 envelope".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request req;
            try {
                req = Request.parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                fault(ex, 400, "Sender", "Malformed request: " + e.getMessage());
                return;
            }
            Method method = methods.get(req.method);
            if (method == null) {
                fault(ex, 500, "Sender", "Unknown method " + req.method);
                return;
            }
            Reply reply = new Reply();
            try {
                synchronized (store) {
                    method.call(req, reply, store);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                fault(ex, 500, "Receiver", req.method + ": " + e);
                return;
            }
            System.out.println("stand-in: " + req.method + " -> " + reply.errorCode() + " " + reply.errorMessage());
            send(ex, 200, "application/soap+xml; charset=utf-8", reply.toXml(req.method).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void fault(HttpExchange ex, int status, String code, String reason) throws IOException {
        System.out.println("stand-in: fault " + reason);
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\"><soap:Body>"
                + "<soap:Fault><soap:Code><soap:Value>soap:" + code + "</soap:Value></soap:Code>"
                + "<soap:Reason><soap:Text xml:lang=\"en\">" + Xml.escape(reason) + "</soap:Text></soap:Reason></soap:Fault>"
                + "</soap:Body></soap:Envelope>";
        send(ex, status, "application/soap+xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        try {
            String name = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/files/".length()), "UTF-8");
            Store.File p;
            synchronized (store) {
                p = store.files.get(name);
                if (p == null) {
                    p = placeholder(name);
                }
            }
            if (p == null) {
                send(ex, 404, "text/plain", ("No file " + name).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, p.contentType, p.bytes);
            }
        } finally {
            ex.close();
        }
    }

    /** The made-up file of that name, or null. */
    private Store.File placeholder(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1);
        String base = dot < 0 ? name : name.substring(0, dot);
        Store.Stone stone = base.contains("_") ? store.stone(base.substring(base.indexOf('_') + 1)) : null;
        switch (ext) {
            case "png":
                return new Store.File("image/png", Files.placeholderPng(name));
            case "html":
                if (stone == null) {
                    return null;
                }
                return new Store.File("text/html; charset=utf-8", Files.html(
                        (base.startsWith("video_") ? "Video of " : "Stone ") + stone.SHAPE_CODE + " " + stone.STONE_NO, describe(stone)));
            case "pdf":
                if (stone == null || !base.startsWith("cert_")) {
                    return null;
                }
                return new Store.File("application/pdf", Files.pdf(stone.LAB + " grading report " + stone.CERTNO, describe(stone)));
            default:
                return null;
        }
    }

    /** The stone's main figures, one "KEY: value" line each. */
    private List<String> describe(Store.Stone s) {
        Map<String, String> row = store.stoneRow(s);
        List<String> lines = new ArrayList<>();
        for (String key : Arrays.asList("STONE_NO", "SHAPE_CODE", "CARAT", "COLOR_CODE", "CLARITY_CODE", "CUT_CODE", "POLISH_CODE",
                "SYMMETRY_CODE", "FLUORESCENCE_CODE", "LAB", "CERTNO", "Meas", "TABLEDIAMETERPER", "TOTALDEPTHPER")) {
            lines.add(key + ": " + row.get(key));
        }
        return lines;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
