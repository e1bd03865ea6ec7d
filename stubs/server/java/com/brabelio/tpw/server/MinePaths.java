package com.brabelio.tpw.server;

import com.google.gson.JsonObject;

/**
 * Stand-in server: the Mine tab's own paths (the profile ones are in UserPaths). Feedback lives
 * in table "feedbacks" (id, uid, content, time).
 */
public class MinePaths {

    static void register(StubServer s) {
        Store db = s.store;

        // uid (else the token's user) + content; result is the new feedback's id.
        s.route("user/submitFeedback", r -> {
            String content = r.param("content", "").trim();
            if (content.isEmpty()) return Reply.fail("反馈内容不能为空");
            int uid = r.intParam("uid", r.uid());
            if (db.get("users", uid) == null) return Reply.fail("用户不存在");
            JsonObject f = new JsonObject();
            f.addProperty("uid", uid);
            f.addProperty("content", content);
            f.addProperty("time", UserPaths.now());
            return Reply.ok(Store.num(db.insert("feedbacks", f), "id")).msg("提交成功");
        });
    }
}
