package com.brabelio.tpw.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the real one cannot be had): the JDK's HTTP server answering
 * the paths the app calls with the JSON its Gson beans read, computed per request from records
 * loaded from the data file (system property "tpw.server.data", default stubs/server/data.json).
 * Routes are keyed by the path's tail from the first segment among {@link #AREAS}, whatever the
 * host and prefix ("/education/user/login" -> "user/login"); uploads are kept in a temp dir and
 * served at /files/..., as are files in a "files" dir beside the data file.
 */
public class StubServer {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final Set<String> AREAS = new HashSet<>(Arrays.asList(
            "user", "online", "offline", "live", "qa", "common", "feedback", "history", "rooms"));

    /** A path's handler; it runs under the server's lock. */
    public interface Route {
        Reply handle(Req r) throws Exception;
    }

    /** Thrown by a handler to answer code FAILED with this msg. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Fail(String msg) {
            super(msg);
        }
    }

    static final SecureRandom RANDOM = new SecureRandom();
    static final long SMS_VALID_MS = 10 * 60 * 1000L;

    final Store store;
    final Map<String, Route> routes = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** tel -> {code, type, millis made, used 0/1}. */
    final Map<String, String[]> sms = new ConcurrentHashMap<>();
    final File filesDir, staticDir;
    private volatile String lastCaptcha;
    private HttpServer http;
    private ExecutorService pool;
    private final boolean log = Boolean.getBoolean("tpw.server.log");

    StubServer(File data) throws Exception {
        store = Store.load(data);
        filesDir = Files.createTempDirectory("tpw-server-files").toFile();
        staticDir = new File(data.getAbsoluteFile().getParentFile(), "files");
        // One line per area.
        UserPaths.register(this);
        CommonPaths.register(this);
        MinePaths.register(this);
        LivePaths.register(this);
        OfflinePaths.register(this);
        AdminPaths.register(this);
        OfflineToolsPaths.register(this);
        QaPaths.register(this);
        OnlinePaths.register(this);
        SocialPaths.register(this);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data file named by "tpw.server.data". */
    public static StubServer start(int port) throws Exception {
        return start(port, new File(System.getProperty("tpw.server.data", "stubs/server/data.json")));
    }

    public static StubServer start(int port, File data) throws Exception {
        StubServer s = new StubServer(data);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tpw-stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("tpw.server.log", System.getProperty("tpw.server.log", "true"));
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("StubServer running at " + s.url());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Stops serving and deletes the uploads dir. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        File[] fs = filesDir.listFiles();
        if (fs != null) for (File f : fs) f.delete();
        filesDir.delete();
    }

    public Store store() {
        return store;
    }

    /** Registers the handler of a path tail such as "user/login". */
    public void route(String path, Route r) {
        routes.put(path, r);
    }

    // ---- test hooks ----

    /** The last SMS code made for the phone (even if already used), or null. */
    public String smsCode(String tel) {
        String[] s = sms.get(tel);
        return s == null ? null : s[0];
    }

    /** The most recently made image captcha of any session. */
    public String lastCaptcha() {
        return lastCaptcha;
    }

    /** Makes a token that identifies the user in the "token" header (login does this). */
    public String issueToken(int userId) {
        String t = randomId();
        tokens.put(t, userId);
        return t;
    }

    // ---- captcha and SMS codes ----

    /** A fresh 4-digit captcha kept in the request's session. */
    public String newCaptcha(Req r) {
        String code = digits(4);
        r.session().put("captcha", code);
        lastCaptcha = code;
        return code;
    }

    public boolean checkCaptcha(Req r, String code) {
        Object c = r.session().get("captcha");
        return c != null && code != null && c.toString().equalsIgnoreCase(code.trim());
    }

    /** A fresh 6-digit SMS code for the phone ("sent": printed on stdout). */
    public String newSmsCode(String tel, int type) {
        String code = digits(6);
        sms.put(tel, new String[]{code, String.valueOf(type), String.valueOf(System.currentTimeMillis()), "0"});
        System.out.println("[StubServer] SMS to " + tel + " (type " + type + "): " + code);
        return code;
    }

    /** True when code is the phone's unused, unexpired SMS code; marks it used. */
    public boolean useSmsCode(String tel, String code) {
        String[] s = tel == null ? null : sms.get(tel);
        if (s == null || code == null || !s[0].equals(code.trim()) || s[3].equals("1")
                || System.currentTimeMillis() - Long.parseLong(s[2]) > SMS_VALID_MS) return false;
        s[3] = "1";
        return true;
    }

    // ---- files ----

    /** Saves bytes under the files dir (keeping the name's extension); returns its path "files/...". */
    public String saveFile(String name, byte[] bytes) throws IOException {
        String ext = name == null || name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "");
        String stored = System.currentTimeMillis() + "_" + randomId().substring(0, 8) + ext;
        Files.write(new File(filesDir, stored).toPath(), bytes);
        return "files/" + stored;
    }

    /** The file of a path "files/name" (uploads first, then the files dir beside the data file), or null. */
    public File file(String path) {
        String name = path.replaceFirst("^/?files/", "");
        if (name.isEmpty() || name.contains("..") || name.contains("/") || name.contains("\\")) return null;
        for (File dir : new File[]{filesDir, staticDir}) {
            File f = new File(dir, name);
            if (f.isFile()) return f;
        }
        return null;
    }

    /** Absolute URL of a path "files/name" as the client addresses this server. */
    public String fileUrl(Req r, String path) {
        return r.baseUrl() + "/" + path;
    }

    static String mimeType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".xls") || n.endsWith(".xlsx")) return "application/vnd.ms-excel";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".json")) return Reply.JSON;
        if (n.endsWith(".html")) return "text/html;charset=utf-8";
        return "application/octet-stream";
    }

    static String randomId() {
        return String.format("%016x%016x", RANDOM.nextLong(), RANDOM.nextLong());
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    /** "user/login" for ".../education/user/login": the path from its first area segment, or null. */
    static String tail(String path) {
        String[] seg = path.split("/");
        for (int i = 0; i < seg.length; i++) {
            if (AREAS.contains(seg[i])) return String.join("/", Arrays.copyOfRange(seg, i, seg.length));
        }
        return null;
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getPath();
        Req req = null;
        Reply reply;
        try {
            // also "/<prefix>//host:port/files/x" when a client put a file URL after its own host
            if (raw.startsWith("/files/") || (raw.contains("/files/") && tail(raw) == null)) {
                File f = file(raw.substring(raw.lastIndexOf("/files/") + 1));
                reply = f == null ? Reply.fail("文件不存在").status(404) : Reply.file(f);
            } else {
                String path = tail(raw);
                Route route = path == null ? null : routes.get(path);
                if (route == null) {
                    reply = Reply.fail("no such path: " + raw).status(404);
                } else {
                    synchronized (this) {
                        req = new Req(this, ex);
                        try {
                            reply = route.handle(req);
                        } catch (Fail f) {
                            reply = Reply.fail(f.getMessage());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("服务器内部错误: " + e).status(500);
        }
        try {
            send(ex, req, reply == null ? Reply.ok(null) : reply);
        } finally {
            ex.close();
        }
        if (log) System.out.println("[StubServer] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + ex.getResponseCode());
    }

    private void send(HttpExchange ex, Req req, Reply r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.type);
        for (Map.Entry<String, String> h : r.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        if (req != null && req.newSession) {
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + req.sessionId() + "; Path=/; HttpOnly");
        }
        if (r.file == null) {
            byte[] b = r.bytes();
            ex.sendResponseHeaders(r.status, b == null || b.length == 0 ? -1 : b.length);
            if (b != null && b.length > 0) ex.getResponseBody().write(b);
            return;
        }
        long len = r.file.length(), from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            from = Math.min(len, Long.parseLong(range.substring(6, range.indexOf('-'))));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (len - 1) + "/" + len);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(from > 0 ? 206 : r.status, len - from == 0 ? -1 : len - from);
        try (RandomAccessFile in = new RandomAccessFile(r.file, "r")) {
            in.seek(from);
            OutputStream out = ex.getResponseBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }
}
