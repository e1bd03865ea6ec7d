package com.brabelio.tpw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.brabelio.tpw.server.OfflinePaths.iso;
import static com.brabelio.tpw.server.Store.num;
import static com.brabelio.tpw.server.Store.str;

/**
 * Stand-in server: the Q&A community, questions to a teacher, expert sessions, reports, and the
 * notes and feelings the editor saves. Tables: "questions" (id = qid, uid, title, content,
 * teacherId 0 = community / else asked of that teacher, topState, anyState 1 = anonymous,
 * draftState 1, createTime ISO 8601); "qaComments" (id = commentId, qaId, uid, content,
 * parentCommentId 0 = an answer / else the answer a reply belongs to, parentUid, draftState
 * 1 published / 0 draft, commentTime); "qaPraises" (commentId, uid); "qaFollows" (qaId, userId);
 * "accusations" (userId, qid, onlineCommentId, time); "experts" (id = expertId, teacherId, title,
 * titleImg, content, startTime, endTime "yyyy-MM-dd HH:mm:ss"; ended once endTime is past);
 * "expertQuestions" (expertId, userId, content, time); "expertAnswers" (expertId,
 * expertQuestionId, content, time); "notes" (id = noteId, uid, type 1 online / 2 offline / 3 live,
 * lineId, title, content, draftState 1 saved / 0 draft, createTime); feelings go to OfflinePaths'
 * "feelings" (offlineId, uid, title, content, draftState, createTime). Answers (result) are 1 on
 * success, as the app's AddQaBean reads them.
 */
public class QaPaths {

    static void register(StubServer s) {
        Store db = s.store;

        // datatype 1: the community's questions, type 1 newest / 2 most answered first;
        // datatype 2: those asked of teacherId, newest first.
        s.route("qa/getQaList", r -> {
            int teacherId = r.intParam("datatype", 1) == 2 ? r.intParam("teacherId", 0) : 0;
            List<JsonObject> list = db.filter("questions", q -> num(q, "draftState") == 1 && num(q, "teacherId") == teacherId);
            list.sort(Comparator.comparing((JsonObject q) -> str(q, "createTime")).reversed());
            if (teacherId == 0 && r.intParam("type", 1) == 2) {
                list.sort(Comparator.comparing((JsonObject q) -> answers(db, num(q, "id")).size()).reversed());
            }
            JsonArray a = new JsonArray();
            for (JsonObject q : Store.page(list, r)) {
                JsonObject v = question(db, q);
                // QlistBean has no anyState, so the lists get 匿名 from here
                if (num(q, "anyState") == 1) v.addProperty("username", "匿名");
                if (teacherId == 0) {
                    // the asker's and the answerers' avatars, at most five
                    Set<String> pics = new LinkedHashSet<>();
                    pics.add(headPic(db, num(q, "uid")));
                    for (JsonObject c : answers(db, num(q, "id"))) pics.add(headPic(db, num(c, "uid")));
                    v.addProperty("userAvatar", String.join(",", new ArrayList<>(pics).subList(0, Math.min(5, pics.size()))));
                }
                a.add(v);
            }
            return Reply.ok(a);
        });

        // The question in content, one page of its answers (newest first) with their replies in
        // result; praiseState is the uid's.
        s.route("qa/getQaComment", r -> {
            JsonObject q = db.get("questions", r.intParam("qaId", 0));
            if (q == null) return Reply.fail("问题不存在");
            int uid = r.intParam("uid", 0);
            List<JsonObject> list = answers(db, num(q, "id"));
            list.sort(Comparator.comparing((JsonObject c) -> str(c, "commentTime")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject c : Store.page(list, r)) {
                JsonObject v = comment(db, c);
                List<JsonObject> subs = db.where("qaComments", "parentCommentId", num(c, "id"));
                v.addProperty("praiseState", praise(db, num(c, "id"), uid) == null ? 0 : 1);
                v.addProperty("praiseCount", db.where("qaPraises", "commentId", num(c, "id")).size());
                v.addProperty("commentCount", subs.size());
                v.add("subList", replies(db, num(c, "id")));
                a.add(v);
            }
            return Reply.ok(a).put("content", question(db, q));
        });

        s.route("qa/loadQaSubComment", r -> Reply.ok(replies(db, r.intParam("commentId", 0))));

        // option 1 praises, 0 takes the praise back; answers the new count and state.
        s.route("qa/praiseComment", r -> {
            int commentId = r.intParam("commentId", 0), uid = user(db, r, "uid");
            if (db.get("qaComments", commentId) == null) return Reply.fail("评论不存在");
            JsonObject p = praise(db, commentId, uid);
            if (r.intParam("option", 1) == 1 && p == null) {
                p = new JsonObject();
                p.addProperty("commentId", commentId);
                p.addProperty("uid", uid);
                db.insert("qaPraises", p);
            } else if (r.intParam("option", 1) == 0 && p != null) {
                db.delete("qaPraises", num(p, "id"));
            }
            JsonObject res = new JsonObject();
            res.addProperty("praiseCount", db.where("qaPraises", "commentId", commentId).size());
            res.addProperty("praiseState", praise(db, commentId, uid) == null ? 0 : 1);
            return Reply.ok(res);
        });

        s.route("qa/getQaFollowState", r -> Reply.ok(qaFollow(db, r.intParam("qaId", 0), r.intParam("userId", 0)) == null ? 0 : 1));

        // option 1 follows, 2 unfollows.
        s.route("qa/followQa", r -> {
            int qaId = num(need(db, "questions", r.intParam("qaId", 0), "问题不存在"), "id"), userId = user(db, r, "userId");
            JsonObject f = qaFollow(db, qaId, userId);
            if (r.intParam("option", 1) == 1 && f == null) {
                f = new JsonObject();
                f.addProperty("qaId", qaId);
                f.addProperty("userId", userId);
                db.insert("qaFollows", f);
            } else if (r.intParam("option", 1) == 2 && f != null) {
                db.delete("qaFollows", num(f, "id"));
            }
            return Reply.ok(1);
        });

        s.route("online/Accusation", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("userId", user(db, r, "userId"));
            a.addProperty("qid", r.intParam("qid", 0));
            a.addProperty("onlineCommentId", r.intParam("onlineCommentId", 0));
            a.addProperty("time", UserPaths.now());
            db.insert("accusations", a);
            return Reply.ok(1).msg("举报成功");
        });

        // option 1 shows the asker as 匿名, 2 by name again.
        s.route("qa/anonymous", r -> {
            JsonObject q = need(db, "questions", r.intParam("qid", 0), "问题不存在");
            q.addProperty("anyState", r.intParam("option", 1) == 1 ? 1 : 0);
            return Reply.ok(1);
        });

        // uid, title, content, draftState, teacherId (asked of a teacher; no title then).
        s.route("qa/addQa", r -> {
            String title = r.param("title", "").trim(), content = r.param("content", "").trim();
            int teacherId = r.intParam("teacherId", 0);
            if (teacherId == 0 ? title.isEmpty() : content.isEmpty()) return Reply.fail(teacherId == 0 ? "请输入问题标题" : "请输入内容");
            JsonObject q = new JsonObject();
            q.addProperty("uid", user(db, r, "uid"));
            q.addProperty("title", title);
            q.addProperty("content", content);
            q.addProperty("teacherId", teacherId);
            q.addProperty("topState", 0);
            q.addProperty("anyState", 0);
            q.addProperty("draftState", r.intParam("draftState", 1));
            q.addProperty("createTime", iso(System.currentTimeMillis()));
            db.insert("questions", q);
            return Reply.ok(1).msg("发布成功");
        });

        // An empty title keeps the old one.
        s.route("qa/editQa", r -> {
            JsonObject q = need(db, "questions", r.intParam("qid", 0), "问题不存在");
            if (!r.param("title", "").trim().isEmpty()) q.addProperty("title", r.param("title").trim());
            q.addProperty("content", r.param("content", ""));
            return Reply.ok(1);
        });

        s.route("qa/deleteQa", r -> {
            int qid = num(need(db, "questions", r.intParam("qid", 0), "问题不存在"), "id");
            for (JsonObject c : db.where("qaComments", "qaId", qid)) deleteComment(db, num(c, "id"));
            db.delete("qaFollows", f -> num(f, "qaId") == qid);
            db.delete("questions", qid);
            return Reply.ok(1);
        });

        // An answer; commentId > 0 names the user's draft it publishes (or saves again).
        s.route("qa/addQaComment", r -> {
            int qaId = num(need(db, "questions", r.intParam("qaId", 0), "问题不存在"), "id"), uid = user(db, r, "uid");
            if (r.param("content", "").trim().isEmpty()) return Reply.fail("请输入内容");
            JsonObject c = db.get("qaComments", r.intParam("commentId", 0));
            if (c == null || num(c, "uid") != uid) {
                c = new JsonObject();
                c.addProperty("qaId", qaId);
                c.addProperty("uid", uid);
                c.addProperty("parentCommentId", 0);
                c.addProperty("parentUid", 0);
                db.insert("qaComments", c);
            }
            c.addProperty("content", r.param("content"));
            c.addProperty("draftState", r.intParam("draftState", 1));
            c.addProperty("commentTime", iso(System.currentTimeMillis()));
            return Reply.ok(1);
        });

        // A reply under parentCommentId (an answer), to parentUid.
        s.route("qa/addQaSubComment", r -> {
            JsonObject parent = need(db, "qaComments", r.intParam("parentCommentId", 0), "评论不存在");
            if (r.param("content", "").trim().isEmpty()) return Reply.fail("请输入内容");
            JsonObject c = new JsonObject();
            c.addProperty("qaId", num(parent, "qaId"));
            c.addProperty("uid", user(db, r, "uid"));
            c.addProperty("parentCommentId", num(parent, "id"));
            c.addProperty("parentUid", r.intParam("parentUid", 0));
            c.addProperty("content", r.param("content"));
            c.addProperty("draftState", 1);
            c.addProperty("commentTime", iso(System.currentTimeMillis()));
            db.insert("qaComments", c);
            return Reply.ok(1);
        });

        s.route("qa/editQaComment", r -> {
            JsonObject c = need(db, "qaComments", r.intParam("commentId", 0), "评论不存在");
            c.addProperty("content", r.param("content", ""));
            return Reply.ok(1);
        });

        s.route("qa/deleteQaComment", r -> {
            deleteComment(db, num(need(db, "qaComments", r.intParam("commentId", 0), "评论不存在"), "id"));
            return Reply.ok(1);
        });

        // ---- expert sessions ----

        s.route("qa/getQaExpertList", r -> {
            List<JsonObject> list = new ArrayList<>(db.table("experts"));
            list.sort(Comparator.comparing((JsonObject e) -> str(e, "startTime")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject e : Store.page(list, r)) {
                JsonObject v = e.deepCopy();
                v.addProperty("expertId", num(e, "id"));
                v.addProperty("count", db.where("expertQuestions", "expertId", num(e, "id")).size());
                a.add(v);
            }
            return Reply.ok(a);
        });

        // userId is the teacher the ask bar's follow button follows; followState 1 = the viewer
        // (userId param) follows the teacher.
        s.route("qa/getQaExperDetail", r -> {
            JsonObject e = need(db, "experts", r.intParam("expertId", 0), "专场不存在");
            int id = num(e, "id"), teacherId = num(e, "teacherId"), viewer = r.intParam("userId", 0);
            JsonObject t = db.get("users", teacherId), v = e.deepCopy();
            v.addProperty("expertId", id);
            v.addProperty("endState", ended(e) ? 1 : 0);
            v.addProperty("userId", teacherId);
            v.addProperty("username", str(t, "name"));
            v.addProperty("teacher", str(t, "name"));
            v.addProperty("headPic", str(t, "headPic"));
            v.addProperty("headPicWeb", str(t, "headPic"));
            v.addProperty("studentCount", db.where("expertQuestions", "expertId", id).size());
            v.addProperty("teacherCount", db.where("expertAnswers", "expertId", id).size());
            v.addProperty("followState", OfflinePaths.follow(db, viewer, teacherId) == null ? 0 : 1);
            return Reply.ok(v);
        });

        // The students' questions, newest first.
        s.route("qa/getQaExperQuestionList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject q : Store.page(expertQuestions(db, r.intParam("expertId", 0)), r)) {
                JsonObject u = db.get("users", num(q, "userId")), v = new JsonObject();
                v.addProperty("questionId", num(q, "id"));
                v.addProperty("content", str(q, "content"));
                v.addProperty("username", str(u, "name"));
                v.addProperty("headPic", str(u, "headPic"));
                a.add(v);
            }
            return Reply.ok(a);
        });

        // Every question with the expert's answers joined by "|||" (ids likewise; "" for none).
        s.route("qa/getQaExperAnswerList", r -> {
            JsonObject e = need(db, "experts", r.intParam("expertId", 0), "专场不存在");
            JsonArray a = new JsonArray();
            for (JsonObject q : Store.page(expertQuestions(db, num(e, "id")), r)) {
                JsonObject u = db.get("users", num(q, "userId")), v = new JsonObject();
                List<String> texts = new ArrayList<>(), ids = new ArrayList<>();
                for (JsonObject ans : db.where("expertAnswers", "expertQuestionId", num(q, "id"))) {
                    texts.add(str(ans, "content"));
                    ids.add(String.valueOf(num(ans, "id")));
                }
                v.addProperty("questionId", num(q, "id"));
                v.addProperty("questionContent", str(q, "content"));
                v.addProperty("uid", num(q, "userId"));
                v.addProperty("username", str(u, "name"));
                v.addProperty("headPic", str(u, "headPic"));
                v.addProperty("teacherPic", str(db.get("users", num(e, "teacherId")), "headPic"));
                v.addProperty("answerContent", String.join("|||", texts));
                v.addProperty("answerIds", String.join("|||", ids));
                v.addProperty("answerId", ids.isEmpty() ? 0 : Integer.parseInt(ids.get(0)));
                a.add(v);
            }
            return Reply.ok(a);
        });

        s.route("qa/addQaExpertQuestion", r -> {
            JsonObject e = need(db, "experts", r.intParam("expertId", 0), "专场不存在");
            if (ended(e)) return Reply.fail("活动已结束");
            if (r.param("content", "").trim().isEmpty()) return Reply.fail("请输入内容");
            JsonObject q = new JsonObject();
            q.addProperty("expertId", num(e, "id"));
            q.addProperty("userId", user(db, r, "userId"));
            q.addProperty("content", r.param("content"));
            q.addProperty("time", iso(System.currentTimeMillis()));
            db.insert("expertQuestions", q);
            return Reply.ok(1);
        });

        s.route("qa/addQaExpertAnswer", r -> {
            JsonObject q = need(db, "expertQuestions", r.intParam("expertQuestionId", 0), "问题不存在");
            if (r.param("content", "").trim().isEmpty()) return Reply.fail("请输入内容");
            JsonObject a = new JsonObject();
            a.addProperty("expertId", num(q, "expertId"));
            a.addProperty("expertQuestionId", num(q, "id"));
            a.addProperty("content", r.param("content"));
            a.addProperty("time", iso(System.currentTimeMillis()));
            db.insert("expertAnswers", a);
            return Reply.ok(1);
        });

        s.route("qa/editQaExpertAnswer", r -> {
            need(db, "expertAnswers", r.intParam("expertAnswerId", 0), "回答不存在").addProperty("content", r.param("content", ""));
            return Reply.ok(1);
        });

        s.route("qa/deleteQaExpertAnswer", r -> {
            db.delete("expertAnswers", num(need(db, "expertAnswers", r.intParam("expertAnswerId", 0), "回答不存在"), "id"));
            return Reply.ok(1);
        });

        // ---- notes and feelings (the editor's modes 5 and 7) ----

        String[][] lines = {{"online/addNotes", "onlineId", "1"}, {"offline/addNotes", "offlineId", "2"}, {"live/addNotes", "liveId", "3"}};
        for (String[] l : lines) {
            s.route(l[0], r -> {
                int uid = user(db, r, "uid");
                JsonObject n = db.get("notes", r.intParam("noteId", 0));
                if (n == null || num(n, "uid") != uid) {
                    n = new JsonObject();
                    n.addProperty("uid", uid);
                    n.addProperty("type", Integer.parseInt(l[2]));
                    n.addProperty("lineId", r.intParam(l[1], 0));
                    n.addProperty("time", "");
                    db.insert("notes", n);
                }
                n.addProperty("title", r.param("title", ""));
                n.addProperty("content", r.param("content", ""));
                n.addProperty("draftState", r.intParam("draftState", 1));
                n.addProperty("createTime", iso(System.currentTimeMillis()));
                return Reply.ok(1);
            });
        }

        // feelingId > 0 names the user's draft it publishes (or saves again).
        s.route("offline/addFeeling", r -> {
            int uid = user(db, r, "uid");
            JsonObject f = db.get("feelings", r.intParam("feelingId", 0));
            if (f == null || num(f, "uid") != uid) {
                f = new JsonObject();
                f.addProperty("offlineId", r.intParam("offlineId", 0));
                f.addProperty("uid", uid);
                db.insert("feelings", f);
            }
            f.addProperty("title", r.param("title", ""));
            f.addProperty("content", r.param("content", ""));
            f.addProperty("draftState", r.intParam("draftState", 1));
            f.addProperty("createTime", iso(System.currentTimeMillis()));
            return Reply.ok(1);
        });
    }

    static JsonObject need(Store db, String table, int id, String msg) {
        JsonObject o = db.get(table, id);
        if (o == null) throw new StubServer.Fail(msg);
        return o;
    }

    /** The id of a known user named by the parameter (else the token's), or fails 请先登录. */
    static int user(Store db, Req r, String param) {
        int uid = r.intParam(param, r.uid());
        if (db.get("users", uid) == null) throw new StubServer.Fail("请先登录");
        return uid;
    }

    static String headPic(Store db, int uid) {
        String p = str(db.get("users", uid), "headPic");
        return p == null ? "" : p;
    }

    static boolean ended(JsonObject e) {
        return str(e, "endTime").compareTo(UserPaths.now()) < 0;
    }

    /** Published answers of a question. */
    static List<JsonObject> answers(Store db, int qaId) {
        return db.filter("qaComments", c -> num(c, "qaId") == qaId && num(c, "parentCommentId") == 0 && num(c, "draftState") == 1);
    }

    static List<JsonObject> expertQuestions(Store db, int expertId) {
        List<JsonObject> list = db.where("expertQuestions", "expertId", expertId);
        list.sort(Comparator.comparing((JsonObject q) -> str(q, "time")).reversed());
        return list;
    }

    static JsonObject praise(Store db, int commentId, int uid) {
        for (JsonObject p : db.where("qaPraises", "commentId", commentId)) if (num(p, "uid") == uid) return p;
        return null;
    }

    static JsonObject qaFollow(Store db, int qaId, int userId) {
        for (JsonObject f : db.where("qaFollows", "qaId", qaId)) if (num(f, "userId") == userId) return f;
        return null;
    }

    static void deleteComment(Store db, int id) {
        db.delete("qaComments", c -> num(c, "id") == id || num(c, "parentCommentId") == id);
        db.delete("qaPraises", p -> num(p, "commentId") == id);
    }

    /** A question as QlistBean and CommentBean read it (CommentBean shows 匿名 from anyState). */
    static JsonObject question(Store db, JsonObject q) {
        JsonObject v = q.deepCopy(), u = db.get("users", num(q, "uid"));
        v.addProperty("qid", num(q, "id"));
        v.addProperty("username", str(u, "name"));
        v.addProperty("userAvatar", headPic(db, num(q, "uid")));
        v.addProperty("count", answers(db, num(q, "id")).size());
        return v;
    }

    /** An answer or reply as CommentBean reads it (uid as text). */
    static JsonObject comment(Store db, JsonObject c) {
        JsonObject v = new JsonObject(), u = db.get("users", num(c, "uid"));
        v.addProperty("commentId", num(c, "id"));
        v.addProperty("uid", String.valueOf(num(c, "uid")));
        v.addProperty("qaId", num(c, "qaId"));
        v.addProperty("content", str(c, "content"));
        v.addProperty("nickName", str(u, "name"));
        v.addProperty("avatarUrl", headPic(db, num(c, "uid")));
        v.addProperty("commentTime", str(c, "commentTime"));
        return v;
    }

    /** The replies under an answer, oldest first. */
    static JsonArray replies(Store db, int commentId) {
        List<JsonObject> list = db.where("qaComments", "parentCommentId", commentId);
        list.sort(Comparator.comparing((JsonObject c) -> str(c, "commentTime")));
        JsonArray a = new JsonArray();
        for (JsonObject c : list) {
            JsonObject v = comment(db, c);
            v.addProperty("parentNickName", str(db.get("users", num(c, "parentUid")), "name"));
            a.add(v);
        }
        return a;
    }
}
