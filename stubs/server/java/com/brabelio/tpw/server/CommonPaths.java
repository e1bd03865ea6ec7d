package com.brabelio.tpw.server;

import com.google.gson.JsonObject;

/** Stand-in server: uploads (common/uploadPhoto) and the image captcha (offline/getImg). */
public class CommonPaths {

    static void register(StubServer s) {
        // A PNG of a fresh 4-digit code kept in the JSESSIONID session (sent as Set-Cookie when new).
        s.route("offline/getImg", r -> Reply.bytes(Captcha.png(s.newCaptcha(r)), "image/png")
                .header("Cache-Control", "no-store"));

        // Any uploaded file (photo, voice clip); imgUrl is protocol-relative, as the callers put
        // "http:" or "https:" in front of it.
        s.route("common/uploadPhoto", r -> {
            Req.Upload u = r.file("file") != null ? r.file("file")
                    : r.files().isEmpty() ? null : r.files().values().iterator().next();
            if (u == null) return Reply.fail("上传文件不存在");
            String url = s.fileUrl(r, u.path);
            JsonObject res = new JsonObject();
            res.addProperty("imgUrl", url.replaceFirst("^https?:", ""));
            res.addProperty("url", url);
            res.addProperty("path", u.path);
            res.addProperty("name", u.filename);
            res.addProperty("size", u.file.length());
            return Reply.ok(res).msg("上传成功").put("imgUrl", res.get("imgUrl"));
        });
    }
}
