package com.brabelio.tpw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in server's record store: table name -> list of Gson JsonObjects, loaded from the data
 * file (top-level keys are tables, each an array of objects). Every record has an int "id".
 * Callers run under the server's lock, so nothing here synchronizes by itself.
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** Loads the data file; a missing file gives an empty store. */
    public static Store load(File file) throws Exception {
        Store s = new Store();
        if (!file.isFile()) {
            System.err.println("[StubServer] no data file " + file.getAbsolutePath());
            return s;
        }
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                for (JsonElement r : e.getValue().getAsJsonArray()) s.insert(e.getKey(), r.getAsJsonObject());
            }
        }
        return s;
    }

    /** The live list of a table (created empty when unknown). */
    public List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return t;
    }

    public JsonObject get(String table, int id) {
        return find(table, "id", id);
    }

    /** First record whose field equals value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject r : table(table)) if (eq(r, field, value)) return r;
        return null;
    }

    public List<JsonObject> where(String table, String field, Object value) {
        return filter(table, r -> eq(r, field, value));
    }

    public List<JsonObject> filter(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) if (p.test(r)) out.add(r);
        return out;
    }

    public int count(String table, Predicate<JsonObject> p) {
        return filter(table, p).size();
    }

    public int nextId(String table) {
        int max = 0;
        for (JsonObject r : table(table)) max = Math.max(max, num(r, "id"));
        return max + 1;
    }

    /** Adds the record, giving it the next id when it has none; returns it. */
    public JsonObject insert(String table, JsonObject rec) {
        if (!rec.has("id")) rec.addProperty("id", nextId(table));
        table(table).add(rec);
        return rec;
    }

    /** Copies every field of changes into the record with that id; returns it or null. */
    public JsonObject update(String table, int id, JsonObject changes) {
        JsonObject r = get(table, id);
        if (r != null) for (Map.Entry<String, JsonElement> e : changes.entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    public boolean delete(String table, int id) {
        return delete(table, r -> num(r, "id") == id) > 0;
    }

    public int delete(String table, Predicate<JsonObject> p) {
        int n = 0;
        for (Iterator<JsonObject> it = table(table).iterator(); it.hasNext(); ) {
            if (p.test(it.next())) { it.remove(); n++; }
        }
        return n;
    }

    /** One page of a list by the request's limitPage (1-based) and limitNum; all when limitNum is absent. */
    public static <T> List<T> page(List<T> all, Req r) {
        int num = r.intParam("limitNum", 0);
        if (num <= 0) return all;
        int from = (Math.max(1, r.intParam("limitPage", 1)) - 1) * num;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + num)));
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    public static boolean eq(JsonObject r, String field, Object value) {
        JsonElement e = r.get(field);
        return e != null && e.isJsonPrimitive() && value != null && text(e).equals(String.valueOf(value));
    }

    /** Text of a primitive; integral numbers lose any ".0" so 3 and 3.0 read the same. */
    static String text(JsonElement e) {
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
        }
        return e.getAsString();
    }

    public static String str(JsonObject r, String field) {
        JsonElement e = r == null ? null : r.get(field);
        return e == null || !e.isJsonPrimitive() ? null : text(e);
    }

    public static int num(JsonObject r, String field) {
        try {
            String s = str(r, field);
            return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
