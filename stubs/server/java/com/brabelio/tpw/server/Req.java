package com.brabelio.tpw.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the stand-in server: parameters from the query, a form-urlencoded or multipart
 * body and the top level of a JSON body (OkGo upJson), uploaded files, headers, cookies, the
 * JSESSIONID session and the user named by the "token" header.
 */
public class Req {

    /** An uploaded file part, saved under the server's files dir and served at "/" + path. */
    public static class Upload {
        public String field, filename, contentType, path;
        public File file;
    }

    final StubServer server;
    final HttpExchange ex;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();
    private String sessionId;
    boolean newSession;

    Req(StubServer server, HttpExchange ex) throws Exception {
        this.server = server;
        this.ex = ex;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = header("Content-Type") == null ? "" : header("Content-Type").toLowerCase();
        if (body.length == 0) return;
        if (type.startsWith("multipart/")) {
            parseMultipart(body, header("Content-Type"));
        } else if (type.contains("json") || body[0] == '{' || body[0] == '[') {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive() && !params.containsKey(e.getKey())) add(e.getKey(), Store.text(e.getValue()));
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    // ---- parameters ----

    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    /** Trimmed value; fails the request with "缺少参数name" when absent or empty. */
    public String need(String name) {
        String v = param(name, "").trim();
        if (v.isEmpty()) throw new StubServer.Fail("缺少参数" + name);
        return v;
    }

    public int intParam(String name, int def) {
        try {
            return (int) Double.parseDouble(param(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public Map<String, List<String>> params() {
        return params;
    }

    public Upload file(String field) {
        return files.get(field);
    }

    public Map<String, Upload> files() {
        return files;
    }

    // ---- headers, cookies, session, user ----

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The JSESSIONID session; a new one (sent back as Set-Cookie) when the cookie names none. */
    public Map<String, Object> session() {
        if (sessionId == null) {
            List<String> all = ex.getRequestHeaders().get("Cookie");
            if (all != null) for (String h : all) for (String c : h.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID") && server.sessions.containsKey(kv[1])) sessionId = kv[1];
            }
            if (sessionId == null) {
                sessionId = StubServer.randomId();
                server.sessions.put(sessionId, new LinkedHashMap<String, Object>());
                newSession = true;
            }
        }
        return server.sessions.get(sessionId);
    }

    public String sessionId() {
        session();
        return sessionId;
    }

    /** The user record of the "token" header, or null. */
    public JsonObject user() {
        String t = header("token");
        Integer id = t == null ? null : server.tokens.get(t);
        return id == null ? null : server.store.get("users", id);
    }

    /** Id of the token's user, else of the first given uid/userId parameter, else 0. */
    public int uid() {
        JsonObject u = user();
        if (u != null) return Store.num(u, "id");
        return intParam("uid", intParam("userId", 0));
    }

    /** "http://host:port" as the client addressed this server. */
    public String baseUrl() {
        String h = header("Host");
        return h == null ? server.url() : "http://" + h;
    }

    // ---- parsing ----

    private void add(String k, String v) {
        List<String> l = params.get(k);
        if (l == null) params.put(k, l = new ArrayList<>());
        l.add(v);
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            add(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static final Pattern ATTR = Pattern.compile("(name|filename)=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private void parseMultipart(byte[] body, String contentType) throws Exception {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    Matcher m = ATTR.matcher(line);
                    while (m.find()) {
                        if (m.group(1).equalsIgnoreCase("name")) name = m.group(2); else filename = m.group(2);
                    }
                } else if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null && filename != null) {
                Upload u = new Upload();
                u.field = name;
                u.filename = filename;
                u.contentType = type;
                u.path = server.saveFile(filename, content);
                u.file = server.file(u.path);
                files.put(name, u);
            } else if (name != null) {
                add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
