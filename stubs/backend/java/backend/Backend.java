// Stand-in for the app's REST backend and the outside web services it calls (the contract: BACKEND.md): one local server
// on the address of api.example in stubs/hosts, http :80 and https :443 (self-signed for every host of stubs/hosts). Start
// from the project dir with java -cp <test class path> backend.Backend; the tests start it through StartBackend.
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.*;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    static final Path DIR = Paths.get(System.getProperty("backend.dir", "."));
    static final Charset UTF8 = Charset.forName("UTF-8"), ISO = Charset.forName("ISO-8859-1");
    private static boolean started;

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend: http :80, https :443");
        Thread.currentThread().join();
    }

    /** Loads the seeds, makes the TLS key if missing and starts both listeners; later calls do nothing. */
    public static synchronized void start() {
        if (started) return;
        try {
            Store.load(DIR.resolve("stubs/backend/seed"));
            // the key sits beside the trust store the JVM is given, and the server listens where the hosts file points
            Path ks = DIR.resolve(System.getProperty("javax.net.ssl.trustStore", "target/backend/truststore.p12")).resolveSibling("keystore.p12");
            Path hosts = DIR.resolve(System.getProperty("jdk.net.hosts.file", "stubs/hosts"));
            InetAddress address = InetAddress.getByName("api.example");
            if (!Files.exists(ks) || !Files.exists(ks.resolveSibling("truststore.p12"))
                    || Files.getLastModifiedTime(hosts).compareTo(Files.getLastModifiedTime(ks)) > 0) makeKeys(ks, hosts);
            char[] pw = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(ks)) {
                keys.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pw);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            // sets up the JDK's TLS classes now: once a test has put Robolectric's Conscrypt first, that set-up fails
            tls.createSSLEngine();
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            for (HttpServer s : new HttpServer[] {HttpServer.create(new InetSocketAddress(address, 80), 0), https}) {
                s.createContext("/", Backend::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
            }
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    /** A self-signed key naming every host of stubs/hosts, and a trust store with its certificate (the test JVM trusts it). */
    private static void makeKeys(Path ks, Path hosts) throws Exception {
        Files.createDirectories(ks.getParent());
        String ts = ks.resolveSibling("truststore.p12").toString(), cer = ks.resolveSibling("backend.cer").toString();
        for (String p : new String[] {ks.toString(), ts, cer}) Files.deleteIfExists(Paths.get(p));
        StringJoiner san = new StringJoiner(",", "SAN=", "");
        for (String line : Files.readAllLines(hosts)) {
            String[] f = line.trim().split("\\s+");
            for (int i = 1; i < f.length && !f[0].startsWith("#"); i++) san.add("dns:" + f[i]);
        }
        keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=local backend",
                "-ext", san.toString(), "-keystore", ks.toString(), "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit");
        keytool("-exportcert", "-rfc", "-alias", "backend", "-keystore", ks.toString(), "-storepass", "changeit", "-file", cer);
        keytool("-importcert", "-noprompt", "-alias", "backend", "-file", cer, "-keystore", ts, "-storetype", "PKCS12", "-storepass", "changeit");
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), UTF8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    private static void handle(HttpExchange x) throws IOException {
        Res r;
        try {
            Req q = read(x);
            synchronized (Store.class) {
                Store.secure.put(q.path().toLowerCase(Locale.ROOT), x instanceof HttpsExchange);
                r = route(q);
            }
        } catch (BadRequest e) {
            r = error(400, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            r = error(500, "Server error: " + e);
        }
        if (r.location() != null) x.getResponseHeaders().set("Location", r.location());
        x.getResponseHeaders().set("Content-Type", r.type());
        x.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(r.body());
        }
    }

    /** Routes on the path only: /AccountApi/<Name> (any case), /Uploads/<file>, then the outside services. */
    private static Res route(Req q) throws IOException {
        String path = q.path().replaceFirst("(.)/$", "$1"), low = path.toLowerCase();
        if (low.startsWith("/accountapi/")) {
            JsonElement answer = Store.call(path.substring(12), q);
            return answer != null ? Res.json(200, answer) : error(404, "No such API: " + path.substring(12));
        }
        Res r = low.startsWith("/uploads/") ? Store.upload(path.substring(9)) : Outside.call(path, q);
        return r != null ? r : error(404, "Not found: " + path);
    }

    /** The error body the app's Volley error listeners parse: lower-case status and message. */
    static Res error(int code, String message) {
        return Res.json(code, Store.obj("status", "0", "message", message));
    }

    // ---- reading a request: query + url-encoded form + multipart parts, one map ----

    private static Req read(HttpExchange x) throws IOException {
        Headers h = x.getRequestHeaders();
        Req q = new Req(x.getRequestMethod(), x.getRequestURI().getPath(), String.valueOf(h.getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase(), h,
                new TreeMap<>(String.CASE_INSENSITIVE_ORDER), new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
        form(q, x.getRequestURI().getRawQuery());
        byte[] body = x.getRequestBody().readAllBytes();
        String type = String.valueOf(q.headers().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/")) multipart(q, body, type);
        else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) form(q, new String(body, UTF8));
        return q;
    }

    private static void form(Req q, String s) {
        for (String kv : s == null ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (!kv.isEmpty()) q.p().put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                throw new BadRequest("Unreadable form data");
            }
        }
    }

    /** Parts without filename are text (raw UTF-8, whatever their Content-Type); parts with one are files. */
    private static void multipart(Req q, byte[] body, String type) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        String[] parts = new String(body, ISO).split(Pattern.quote("--" + (b.find() ? b.group(1).trim() : "\n")), -1);
        if (parts.length < 2 || !parts[parts.length - 1].startsWith("--")) throw new BadRequest("Unreadable multipart body");
        for (int i = 1; i < parts.length - 1; i++) {
            int end = parts[i].indexOf("\r\n\r\n");
            if (end < 0) throw new BadRequest("Unreadable multipart body");
            String head = new String(parts[i].substring(0, end).getBytes(ISO), UTF8), name = attr(head, "name"), file = attr(head, "filename");
            byte[] data = parts[i].substring(end + 4, Math.max(end + 4, parts[i].length() - 2)).getBytes(ISO);
            Matcher t = Pattern.compile("(?im)^content-type:\\s*(.*)$").matcher(head);
            if (name != null && file == null) q.p().put(name, new String(data, UTF8));
            else if (name != null) q.files().put(name, new Part(file, t.find() ? t.group(1).trim() : "", data));
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** One request: method, path, Host, headers, params by name in any case (a missing one reads ""), file parts by name. */
    record Req(String method, String path, String host, Headers headers, Map<String, String> p, Map<String, Part> files) {
        String get(String name) {
            return p.getOrDefault(name, "");
        }

        boolean has(String name) {
            return p.containsKey(name);
        }
    }

    record Part(String filename, String type, byte[] data) {
        boolean isVideo() {
            return type.toLowerCase().startsWith("video") || filename.toLowerCase().matches(".*\\.(mp4|3gp|mov|mkv|webm)");
        }
    }

    record Res(int code, String type, byte[] body, String location) {
        static Res json(int code, JsonElement e) {
            String text = new GsonBuilder().disableHtmlEscaping().create().toJson(e);
            return new Res(code, "application/json; charset=utf-8", text.getBytes(UTF8), null);
        }
    }

    static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }
}
