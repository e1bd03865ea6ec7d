package com.brabelio.tpw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.brabelio.tpw.server.Store.num;
import static com.brabelio.tpw.server.Store.str;

/**
 * Stand-in server: my Q&A, another user's questions/answers/courses, fans and follows, notes,
 * drafts and messages. Reads QaPaths' "questions", "qaComments", "qaFollows" and "notes",
 * OfflinePaths' "feelings" and "follows", the course tables and their joins. Own table
 * "msgNotices" (id, title, content, userType "" = everyone / else only that user type, uid 0 =
 * everyone / else only that user, createTime ISO 8601). Replies (getMsgList type 2) are the
 * published answers to the user's questions and the replies under the user's answers or to the
 * user, by others.
 */
public class SocialPaths {

    static final String[] CATELOG = {"", "线上", "线下", "直播"};

    static void register(StubServer s) {
        Store db = s.store;

        // type 0/3 questions asked by uid (3, another's page, leaves out anonymous ones),
        // 1/4 questions uid answered, 2 questions uid follows (with content and answerCount).
        s.route("user/getQuestion", r -> {
            int uid = r.intParam("uid", r.uid()), type = r.intParam("type", 0);
            Map<Integer, String> times = new LinkedHashMap<>();
            if (type == 0 || type == 3) {
                for (JsonObject q : db.where("questions", "uid", uid)) {
                    if (num(q, "draftState") == 1 && (type == 0 || num(q, "anyState") != 1)) times.put(num(q, "id"), str(q, "createTime"));
                }
            } else if (type == 1 || type == 4) {
                for (JsonObject c : db.where("qaComments", "uid", uid)) {
                    if (num(c, "parentCommentId") == 0 && num(c, "draftState") == 1) times.merge(num(c, "qaId"), str(c, "commentTime"), (a, b) -> a.compareTo(b) > 0 ? a : b);
                }
            } else {
                for (JsonObject f : db.where("qaFollows", "userId", uid)) times.put(num(f, "qaId"), null);
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Integer, String> e : times.entrySet()) {
                JsonObject q = db.get("questions", e.getKey());
                if (q == null) continue;
                JsonObject v = new JsonObject();
                v.addProperty("qaId", num(q, "id"));
                v.addProperty("title", str(q, "title"));
                v.addProperty("count", QaPaths.answers(db, num(q, "id")).size());
                v.addProperty("createTime", e.getValue() != null ? e.getValue() : str(q, "createTime"));
                if (type == 2) {
                    v.addProperty("content", str(q, "content"));
                    v.addProperty("answerCount", QaPaths.answers(db, num(q, "id")).size());
                }
                list.add(v);
            }
            list.sort(Comparator.comparing((JsonObject v) -> str(v, "createTime")).reversed());
            return Reply.ok(Store.array(Store.page(list, r)));
        });

        // The online courses and offline trainings uid joined; count = learners; an offline
        // endState is 1 not started / 2 in progress / 3 ended, as TheySubjectFragmentAdapter maps it.
        s.route("user/loadUserCourse", r -> {
            int uid = r.intParam("uid", r.uid());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject j : db.where("onlineJoins", "uid", uid)) {
                JsonObject o = db.get("onlines", num(j, "onlineId"));
                if (o != null) list.add(course(o, 1, 0, str(o, "titleImage"), db.where("onlineJoins", "onlineId", num(o, "id")).size()));
            }
            for (JsonObject j : db.where("offlineJoins", "uid", uid)) {
                JsonObject o = db.get("offlines", num(j, "offlineId"));
                if (o != null) list.add(course(o, 2, "C002_003".equals(str(o, "endState")) ? 1 : "C002_001".equals(str(o, "endState")) ? 2 : 3, str(o, "titlePic"), db.where("offlineJoins", "offlineId", num(o, "id")).size()));
            }
            return Reply.ok(Store.array(Store.page(list, r)));
        });

        // The users following uid; isFollow/userFollowId: whether (and by which record) uid follows them back.
        s.route("user/getFans", r -> {
            int uid = r.intParam("uid", r.uid());
            JsonArray a = new JsonArray();
            for (JsonObject f : Store.page(db.where("follows", "followUserId", uid), r)) {
                JsonObject back = OfflinePaths.follow(db, uid, num(f, "uid"));
                a.add(person(db, num(f, "uid"), back));
            }
            return Reply.ok(a);
        });

        s.route("user/getMyFollows", r -> {
            int uid = r.intParam("uid", r.uid());
            JsonArray a = new JsonArray();
            for (JsonObject f : Store.page(db.where("follows", "uid", uid), r)) {
                a.add(person(db, num(f, "followUserId"), f));
            }
            return Reply.ok(a);
        });

        // One row per course the user has saved notes in, newest note first.
        s.route("user/getNotesList", r -> {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject n : notes(db, r.intParam("uid", r.uid()), 1)) {
                groups.computeIfAbsent(num(n, "type") + "-" + num(n, "lineId"), k -> new ArrayList<>()).add(n);
            }
            List<JsonObject> list = new ArrayList<>();
            for (List<JsonObject> g : groups.values()) {
                JsonObject n = g.get(0), c = line(db, num(n, "type"), num(n, "lineId")), v = new JsonObject();
                v.addProperty("courseId", num(n, "lineId"));
                v.addProperty("lineId", num(n, "lineId"));
                v.addProperty("catelog", CATELOG[Math.max(0, Math.min(3, num(n, "type")))]);
                v.addProperty("courseTitle", str(c, "title"));
                v.addProperty("titleImage", str(c, "img"));
                v.addProperty("content", str(n, "content"));
                v.addProperty("count", g.size());
                list.add(v);
            }
            return Reply.ok(Store.array(Store.page(list, r)));
        });

        s.route("user/getLineNote", r -> {
            int type = r.intParam("type", 0), lineId = r.intParam("lineId", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notes(db, r.intParam("uid", r.uid()), 1)) {
                if (num(n, "type") == type && num(n, "lineId") == lineId) list.add(note(db, n));
            }
            return Reply.ok(Store.array(Store.page(list, r)));
        });

        s.route("user/getNotes", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notes(db, r.intParam("uid", r.uid()), 1)) list.add(note(db, n));
            return Reply.ok(Store.array(Store.page(list, r)));
        });

        s.route("user/delNote", r -> db.delete("notes", r.intParam("noteId", 0)) ? Reply.ok(1) : Reply.fail("笔记不存在"));

        // Feelings (心得), answers (评论) and notes (笔记) saved as drafts, newest first; allId is
        // the training, question or course they belong to.
        s.route("user/getDrafts", r -> {
            int uid = r.intParam("uid", r.uid());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : db.where("feelings", "uid", uid)) {
                if (num(f, "draftState") == 0) list.add(draft(f, "心得", str(f, "title"), num(f, "offlineId"), 0, str(f, "createTime")));
            }
            for (JsonObject c : db.where("qaComments", "uid", uid)) {
                if (num(c, "draftState") == 0) list.add(draft(c, "评论", str(db.get("questions", num(c, "qaId")), "title"), num(c, "qaId"), 0, str(c, "commentTime")));
            }
            for (JsonObject n : notes(db, uid, 0)) list.add(draft(n, "笔记", str(n, "title"), num(n, "lineId"), num(n, "type"), str(n, "createTime")));
            list.sort(Comparator.comparing((JsonObject v) -> String.valueOf(str(v, "createTime"))).reversed());
            return Reply.ok(Store.array(Store.page(list, r)));
        });

        // type 1 心得, 2 评论, 3 笔记; only drafts go.
        s.route("user/delDrafts", r -> {
            String table = new String[]{"", "feelings", "qaComments", "notes"}[Math.max(0, Math.min(3, r.intParam("type", 0)))];
            int id = r.intParam("id", 0);
            return !table.isEmpty() && db.delete(table, x -> num(x, "id") == id && num(x, "draftState") == 0) > 0
                    ? Reply.ok(1) : Reply.fail("草稿不存在");
        });

        // type 1: the notices for everyone, the user's type or the user; 2: replies to the user.
        s.route("user/getMsgList", r -> {
            int uid = r.intParam("uid", r.uid());
            List<JsonObject> list = new ArrayList<>();
            if (r.intParam("type", 1) == 1) {
                String userType = r.param("userType", "");
                for (JsonObject n : db.table("msgNotices")) {
                    String t = str(n, "userType");
                    if ((t == null || t.isEmpty() || t.equals(userType)) && (num(n, "uid") == 0 || num(n, "uid") == uid)) list.add(n.deepCopy());
                }
            } else {
                for (JsonObject c : db.filter("qaComments", c -> num(c, "draftState") == 1 && num(c, "uid") != uid)) {
                    JsonObject q = db.get("questions", num(c, "qaId")), parent = db.get("qaComments", num(c, "parentCommentId"));
                    boolean toMe = num(c, "parentCommentId") == 0 ? num(q, "uid") == uid : num(c, "parentUid") == uid || num(parent, "uid") == uid;
                    if (q == null || !toMe) continue;
                    JsonObject u = db.get("users", num(c, "uid")), v = new JsonObject();
                    v.addProperty("id", num(c, "id"));
                    v.addProperty("qaId", num(q, "id"));
                    v.addProperty("title", str(q, "title"));
                    v.addProperty("content", str(c, "content"));
                    v.addProperty("userName", str(u, "name"));
                    v.addProperty("headPic", QaPaths.headPic(db, num(c, "uid")));
                    v.addProperty("createTime", str(c, "commentTime"));
                    list.add(v);
                }
            }
            list.sort(Comparator.comparing((JsonObject v) -> String.valueOf(str(v, "createTime"))).reversed());
            return Reply.ok(Store.array(Store.page(list, r)));
        });
    }

    static JsonObject course(JsonObject o, int courseType, int endState, String img, int count) {
        JsonObject v = new JsonObject();
        v.addProperty("id", num(o, "id"));
        v.addProperty("title", str(o, "title"));
        v.addProperty("courseType", courseType);
        v.addProperty("endState", endState);
        v.addProperty("img", img);
        v.addProperty("count", count);
        return v;
    }

    /** A fans/follows row: the other user's name, school and avatar, and the viewer's follow of them. */
    static JsonObject person(Store db, int other, JsonObject follow) {
        JsonObject u = db.get("users", other), v = new JsonObject();
        v.addProperty("userId", other);
        v.addProperty("followUserId", other);
        v.addProperty("name", str(u, "name"));
        v.addProperty("school", str(u, "school"));
        v.addProperty("headPic", QaPaths.headPic(db, other));
        v.addProperty("isFollow", follow == null ? 0 : 1);
        v.addProperty("userFollowId", follow == null ? 0 : num(follow, "id"));
        return v;
    }

    /** The user's notes in that draft state, newest first. */
    static List<JsonObject> notes(Store db, int uid, int draftState) {
        List<JsonObject> list = db.filter("notes", n -> num(n, "uid") == uid && num(n, "draftState") == draftState);
        list.sort(Comparator.comparing((JsonObject n) -> String.valueOf(str(n, "createTime"))).reversed());
        return list;
    }

    /** The course a note belongs to, as {title, img}. */
    static JsonObject line(Store db, int type, int lineId) {
        JsonObject c = db.get(type == 1 ? "onlines" : type == 2 ? "offlines" : "lives", lineId), v = new JsonObject();
        v.addProperty("title", str(c, type == 3 ? "name" : "title"));
        v.addProperty("img", str(c, type == 1 ? "titleImage" : type == 2 ? "titlePic" : "titleimage"));
        return v;
    }

    static JsonObject note(Store db, JsonObject n) {
        JsonObject v = n.deepCopy();
        v.addProperty("noteId", num(n, "id"));
        v.addProperty("courseTitle", str(line(db, num(n, "type"), num(n, "lineId")), "title"));
        if (!v.has("time")) v.addProperty("time", "");
        return v;
    }

    static JsonObject draft(JsonObject x, String type, String title, int allId, int lineType, String time) {
        JsonObject v = new JsonObject();
        v.addProperty("draftId", num(x, "id"));
        v.addProperty("draftType", type);
        v.addProperty("draftTitle", title == null ? "" : title);
        v.addProperty("draftContent", str(x, "content"));
        v.addProperty("allId", allId);
        v.addProperty("lineType", lineType);
        v.addProperty("createTime", time);
        return v;
    }
}
