package com.brabelio.tpw.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a route answers: the app's JSON envelope {"code":"SUCCESS"|"FAILED","msg":..,"result":..}
 * with any extra top-level fields, or raw bytes, or a file (served with Range support).
 */
public class Reply {

    public static final String JSON = "application/json;charset=utf-8";

    int status = 200;
    String type = JSON;
    byte[] body;
    File file;
    JsonObject json;
    final Map<String, String> headers = new LinkedHashMap<>();

    /** code SUCCESS with the result (a JsonElement or any object Gson can write; null leaves it out). */
    public static Reply ok(Object result) {
        Reply r = json(new JsonObject()).put("code", "SUCCESS").put("msg", "操作成功");
        return result == null ? r : r.put("result", result);
    }

    public static Reply fail(String msg) {
        return json(new JsonObject()).put("code", "FAILED").put("msg", msg);
    }

    public static Reply json(JsonObject o) {
        Reply r = new Reply();
        r.json = o;
        return r;
    }

    public static Reply bytes(byte[] body, String type) {
        Reply r = new Reply();
        r.body = body;
        r.type = type;
        return r;
    }

    /** A file's bytes, typed by its name. */
    public static Reply file(File f) {
        Reply r = new Reply();
        r.file = f;
        r.type = StubServer.mimeType(f.getName());
        return r;
    }

    /** Bytes served as a download named name (e.g. an export). */
    public static Reply attachment(byte[] body, String name) {
        return bytes(body, StubServer.mimeType(name)).header("Content-Disposition", "attachment; filename=\"" + name + "\"");
    }

    public Reply msg(String msg) {
        return put("msg", msg);
    }

    /** Sets a top-level field of the JSON envelope (e.g. customValue, imgUrl, count). */
    public Reply put(String key, Object value) {
        json.add(key, tree(value));
        return this;
    }

    public Reply status(int status) {
        this.status = status;
        return this;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    byte[] bytes() {
        return json != null ? StubServer.GSON.toJson(json).getBytes(StandardCharsets.UTF_8) : body;
    }

    static JsonElement tree(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        return o instanceof JsonElement ? (JsonElement) o : StubServer.GSON.toJsonTree(o);
    }
}
