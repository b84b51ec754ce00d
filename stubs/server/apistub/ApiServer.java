// Stand-in for the fuel app's web API (the /api/{Controller}/{Action} service behind its .example host
// names): http on 127.0.0.1:80 and https on 127.0.0.1:443, routed by path on any host and any method.
// Every API reply is HTTP 200 JSON; failures are {"Status":0,"Message":...}. Uploaded bill images are
// served back at /images/<name>.
package apistub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    private static final Map<String, Api.Route> ROUTES = new HashMap<>();
    private static Store store;
    private static HttpServer http;
    private static HttpsServer https;

    static {
        AccountApi.register(ROUTES);
        PartnerApi.register(ROUTES);
        FuelApi.register(ROUTES);
        InvoiceApi.register(ROUTES);
    }

    private ApiServer() {
    }

    /** The server's data (loaded from the seed on first use). */
    public static synchronized Store store() {
        if (store == null) {
            store = Store.load();
        }
        return store;
    }

    /** Puts the data back to the seed (each test starts from it). */
    public static synchronized void reset() {
        store = Store.load();
    }

    /** Starts both listeners once; later calls do nothing. Its threads are daemons, so it never keeps a JVM alive. */
    public static synchronized void start() {
        if (http != null) {
            return;
        }
        store();
        HttpServer h = null;
        try {
            SSLContext ssl = sslContext();
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "apistub");
                t.setDaemon(true);
                return t;
            });
            // the loopback address that stubs/hosts (or the file given as jdk.net.hosts.file) names
            String address = System.getProperty("apistub.address", "127.0.0.1");
            h = HttpServer.create(new InetSocketAddress(address, 80), 50);
            HttpsServer hs = HttpsServer.create(new InetSocketAddress(address, 443), 50);
            hs.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer s : new HttpServer[] {h, hs}) {
                s.createContext("/", ApiServer::exchange);
                s.setExecutor(pool);
            }
            // The servers' dispatcher threads take the daemon flag of the thread that starts them.
            HttpServer plain = h;
            Thread starter = new Thread(() -> {
                plain.start();
                hs.start();
            }, "apistub-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            http = h;
            https = hs;
        } catch (IOException | java.security.GeneralSecurityException | InterruptedException e) {
            if (h != null) {
                h.stop(0);
            }
            throw new IllegalStateException("API stand-in: cannot start on 127.0.0.1:80/443: " + e, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("API stand-in listening on http://127.0.0.1:80 and https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws IOException, java.security.GeneralSecurityException {
        File file = new File(System.getProperty("apistub.keystore", "target/stub-keystore.jks"));
        if (!file.isFile()) {
            throw new IllegalStateException("API stand-in: keystore " + file.getAbsolutePath()
                    + " not found (set -Dapistub.keystore; password changeit)");
        }
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance(file, password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            String path = Api.decode(ex.getRequestURI().getRawPath()).toLowerCase(Locale.ROOT);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/images/")) {
                image(ex, path.substring("/images/".length()));
                return;
            }
            JsonObject reply;
            try {
                Store s = store();
                Api.Req q = new Api.Req(s);
                Api.parseForm(ex.getRequestURI().getRawQuery(), q.params);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                    Multipart.parse(type, body, q);
                } else if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                    Api.parseForm(new String(body, StandardCharsets.UTF_8), q.params);
                }
                String key = path.replaceAll("/+$", "");
                key = key.startsWith("/api/") ? key.substring(5) : key;
                Api.Route route = ROUTES.get(key);
                if (route == null) {
                    reply = Api.error("No such API: " + path);
                } else {
                    synchronized (s) {
                        reply = route.handle(q);
                    }
                }
            } catch (Api.Fail f) {
                reply = Api.error(f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Api.error("Server error: " + e);
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void image(HttpExchange ex, String name) throws IOException {
        Store s = store();
        byte[] data;
        synchronized (s) {
            data = s.images.get(name);
        }
        if (data == null) {
            send(ex, 404, "application/json; charset=utf-8",
                    Api.error("Image not found").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Reads the parts of a multipart/form-data body: text parts into the parameters, file parts into files. */
    static final class Multipart {
        static void parse(String contentType, byte[] body, Api.Req q) {
            int at = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
            if (at < 0) {
                return;
            }
            String b = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the boundary
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, ("\r\n--" + b).getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || next < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
                String name = attr(head, "name"), fileName = attr(head, "filename");
                if (name != null) {
                    if (fileName != null) {
                        q.files.put(name.toLowerCase(Locale.ROOT), new Api.Upload(fileName, content));
                    } else {
                        q.params.putIfAbsent(name.toLowerCase(Locale.ROOT), new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next + 2;
            }
        }

        private static String attr(String head, String attr) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("[; ]" + attr + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
