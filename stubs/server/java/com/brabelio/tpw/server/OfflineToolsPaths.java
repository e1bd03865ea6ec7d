package com.brabelio.tpw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import static com.brabelio.tpw.server.OfflinePaths.iso;
import static com.brabelio.tpw.server.OfflinePaths.join;
import static com.brabelio.tpw.server.OfflinePaths.millis;
import static com.brabelio.tpw.server.OfflinePaths.offline;
import static com.brabelio.tpw.server.Store.num;
import static com.brabelio.tpw.server.Store.str;

/**
 * Stand-in server: the tools of an offline training (tests, questionnaires, check-in by QR code)
 * and the user's sign-ups, trainings and record. Reuses OfflinePaths' tables (offlines,
 * offlineJoins with state 1 joined / 2 under review / 3 rejected, offlineClasses, offlineCatelogs,
 * offlineSignins). Own tables:
 * "offlineTests" (id = paperId, offlineId, title, createTime = opens, endTime = closes);
 * "offlineTestQuestions" (paperId, name, type 1 single / 2 multiple / 3 true-false, imgurl, score, sort);
 * "offlineTestOptions" (questionId, opt "A.", name, optionType 0 text / 1 image, isTrue 1 = the key,
 * answer = analysis text, sort); "offlineTestAnswers" (paperId, offlineId, uid, questionId,
 * optionId "id,id", isTrue, createTime: the marked submission, one row per answered question);
 * "feedbackPapers" (id = paperId, offlineId, title, projectType, unlockTime); "feedbackQuestions"
 * (paperId, qname, type, optionName "a|||b"); "feedbackAnswers" (paperId, questionId, uid, options
 * "0,2" = the chosen option indexes); "offlineCheckins" (offlineId, uid, code, checkinState 0/1,
 * createTime; AdminPaths' table: the QR check-in code of a joined user, made on first request);
 * "signupProjects" (id = the banner's offlineProjectId, title, content html, offlineIds "1,2": the
 * sign-up campaigns and the trainings one may sign up for).
 */
public class OfflineToolsPaths {

    static void register(StubServer s) {
        Store db = s.store;

        // ---- tests ----

        // lockState 0 before it opens, 2 when uid has submitted, else 1.
        s.route("offline/getTestList", r -> {
            int offlineId = num(offline(db, r.param("offlineId")), "id"), uid = r.intParam("userId", 0);
            long now = System.currentTimeMillis();
            JsonArray a = new JsonArray();
            for (JsonObject t : db.where("offlineTests", "offlineId", offlineId)) {
                JsonObject v = t.deepCopy();
                v.addProperty("paperId", num(t, "id"));
                v.addProperty("lockState", now < millis(str(t, "createTime")) ? 0 : answers(db, num(t, "id"), uid).isEmpty() ? 1 : 2);
                a.add(v);
            }
            return Reply.ok(a);
        });

        // The paper without its key.
        s.route("offline/loadTest", r -> {
            JsonObject t = test(db, r.param("paperId"));
            JsonArray qs = new JsonArray(), os = new JsonArray();
            for (JsonObject q : questions(db, num(t, "id"))) {
                qs.add(questionView(db, q));
                for (JsonObject o : options(db, num(q, "id"))) {
                    JsonObject v = optionView(o);
                    v.remove("isTrue");
                    v.remove("answer");
                    os.add(v);
                }
            }
            return Reply.ok(null).put("question", qs).put("option", os);
        });

        // Parameters "q" + option index + questionId carry the chosen option ids; each answered
        // question is marked right when its chosen set equals the key. A new submission replaces the last.
        s.route("offline/submitTest", r -> {
            JsonObject t = test(db, r.param("paperId"));
            int uid = r.intParam("uid", 0);
            if (db.get("users", uid) == null) return Reply.fail("请先登录");
            if (System.currentTimeMillis() < millis(str(t, "createTime"))) return Reply.fail("测验暂未解锁");
            Map<Integer, Set<Integer>> chosen = new TreeMap<>();
            for (Map.Entry<String, List<String>> e : r.params().entrySet()) {
                if (!e.getKey().matches("q\\d+")) continue;
                for (String v : e.getValue()) {
                    JsonObject o = db.find("offlineTestOptions", "id", v.trim());
                    JsonObject q = o == null ? null : db.get("offlineTestQuestions", num(o, "questionId"));
                    if (q == null || num(q, "paperId") != num(t, "id")) continue;
                    chosen.computeIfAbsent(num(q, "id"), k -> new TreeSet<>()).add(num(o, "id"));
                }
            }
            db.delete("offlineTestAnswers", a -> num(a, "paperId") == num(t, "id") && num(a, "uid") == uid);
            int right = 0;
            for (Map.Entry<Integer, Set<Integer>> e : chosen.entrySet()) {
                boolean ok = e.getValue().equals(key(db, e.getKey()));
                JsonObject a = new JsonObject();
                a.addProperty("paperId", num(t, "id"));
                a.addProperty("offlineId", r.intParam("offid", num(t, "offlineId")));
                a.addProperty("uid", uid);
                a.addProperty("questionId", e.getKey());
                a.addProperty("optionId", ids(e.getValue()));
                a.addProperty("isTrue", ok ? 1 : 0);
                a.addProperty("createTime", iso(System.currentTimeMillis()));
                db.insert("offlineTestAnswers", a);
                if (ok) right++;
            }
            return Reply.ok(null).put("total", questions(db, num(t, "id")).size()).put("signinCount", right).msg("提交成功");
        });

        // option: total, answered, right; question: one row per answered question. customValue "0"
        // once the test has closed (no second try).
        s.route("offline/getAnswerSheet", r -> {
            JsonObject t = test(db, r.param("paperId"));
            List<JsonObject> sheet = sheet(db, num(t, "id"), r.intParam("uid", 0));
            int right = 0;
            for (JsonObject q : sheet) right += num(q, "isTrue");
            JsonArray option = new JsonArray();
            option.add(questions(db, num(t, "id")).size());
            option.add(sheet.size());
            option.add(right);
            return Reply.ok(null).put("option", option).put("question", Store.array(sheet))
                    .put("customValue", System.currentTimeMillis() > millis(str(t, "endTime")) ? "0" : "1");
        });

        // The paper with its key and analysis, uid's marked answers (sheet) and chosen options (history).
        s.route("offline/loadTestSheet", r -> {
            JsonObject t = test(db, r.param("paperId"));
            int uid = r.intParam("uid", 0);
            JsonArray qs = new JsonArray(), os = new JsonArray(), history = new JsonArray();
            for (JsonObject q : questions(db, num(t, "id"))) {
                qs.add(questionView(db, q));
                for (JsonObject o : options(db, num(q, "id"))) os.add(optionView(o));
            }
            for (JsonObject a : answers(db, num(t, "id"), uid)) {
                JsonObject h = new JsonObject();
                h.addProperty("offlineTestResultId", num(a, "id"));
                h.addProperty("offlineId", num(a, "offlineId"));
                h.addProperty("paperId", num(a, "paperId"));
                h.addProperty("questionId", num(a, "questionId"));
                h.addProperty("userId", uid);
                h.addProperty("optionId", str(a, "optionId"));
                history.add(h);
            }
            return Reply.ok(null).put("question", qs).put("option", os)
                    .put("sheet", Store.array(sheet(db, num(t, "id"), uid))).put("history", history);
        });

        // The users who submitted, best score first; object: ok = full marks, sum = questions.
        s.route("offline/getTestScoreList", r -> {
            JsonObject t = test(db, r.param("paperId"));
            int full = 0;
            for (JsonObject q : questions(db, num(t, "id"))) full += score(q);
            Map<Integer, Integer> scores = new LinkedHashMap<>();
            for (JsonObject a : db.where("offlineTestAnswers", "paperId", num(t, "id"))) {
                int add = num(a, "isTrue") == 1 ? score(db.get("offlineTestQuestions", num(a, "questionId"))) : 0;
                scores.merge(num(a, "uid"), add, Integer::sum);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : scores.entrySet()) {
                JsonObject u = db.get("users", e.getKey());
                if (u == null) continue;
                JsonObject v = UserPaths.view(db, u, false);
                v.addProperty("score", String.valueOf(e.getValue()));
                rows.add(v);
            }
            rows.sort(Comparator.comparingInt((JsonObject v) -> -num(v, "score")));
            JsonObject sum = new JsonObject();
            sum.addProperty("ok", full);
            sum.addProperty("sum", questions(db, num(t, "id")).size());
            sum.addProperty("no", rows.size());
            return Reply.ok(Store.array(Store.page(rows, r))).put("object", sum);
        });

        // ---- questionnaires ----

        s.route("offline/getFeedbackList", r -> {
            int offlineId = num(offline(db, r.param("offlineId")), "id"), uid = r.intParam("userId", 0);
            long now = System.currentTimeMillis();
            JsonArray a = new JsonArray();
            for (JsonObject p : db.where("feedbackPapers", "offlineId", offlineId)) {
                JsonObject v = p.deepCopy();
                v.addProperty("paperId", num(p, "id"));
                boolean done = db.count("feedbackAnswers", x -> num(x, "paperId") == num(p, "id") && num(x, "uid") == uid) > 0;
                v.addProperty("lockState", now < millis(str(p, "unlockTime")) ? 0 : done ? 2 : 1);
                a.add(v);
            }
            return Reply.ok(a);
        });

        // Per question: the option names and the count of each, joined by "|||"; upCount = people who answered.
        s.route("feedback/getFeedbackReport", r -> {
            String pid = r.param("paperId", "");
            JsonObject p = db.find("feedbackPapers", "id", pid.trim());
            if (p == null) return Reply.fail("问卷不存在");
            Set<Integer> people = new HashSet<>();
            for (JsonObject x : db.where("feedbackAnswers", "paperId", num(p, "id"))) people.add(num(x, "uid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : db.where("feedbackQuestions", "paperId", num(p, "id"))) {
                int[] counts = new int[str(q, "optionName").split("\\|\\|\\|").length];
                for (JsonObject x : db.where("feedbackAnswers", "questionId", num(q, "id"))) {
                    for (String i : String.valueOf(str(x, "options")).split(",")) {
                        if (i.trim().matches("\\d+") && Integer.parseInt(i.trim()) < counts.length) counts[Integer.parseInt(i.trim())]++;
                    }
                }
                JsonObject v = q.deepCopy();
                StringBuilder report = new StringBuilder();
                for (int c : counts) report.append(report.length() == 0 ? "" : "|||").append(c);
                v.addProperty("report", report.toString());
                v.addProperty("upCount", people.size());
                rows.add(v);
            }
            return Reply.ok(Store.array(Store.page(rows, r)));
        });

        // ---- check-in ----

        // The scanned training's data and the user's (by userId, else by idnumber); the user must have joined.
        s.route("offline/getSweepCodeForUser", r -> {
            JsonObject o = offline(db, r.param("offlineId"));
            JsonObject u = db.get("users", r.intParam("userId", 0));
            if (u == null && !r.param("idnumber", "").trim().isEmpty()) u = db.find("users", "idNumber", r.param("idnumber").trim());
            JsonObject j = u == null ? null : join(db, num(o, "id"), num(u, "id"));
            if (j == null || num(j, "state") != 1) return Reply.fail("您未报名该培训");
            JsonObject c = checkin(db, num(o, "id"), num(u, "id"));
            JsonObject v = new JsonObject();
            v.addProperty("code", str(c, "code"));
            v.addProperty("title", str(o, "title"));
            v.addProperty("offlineTime", span(o));
            v.addProperty("address", str(o, "addressDetail"));
            v.addProperty("sex", String.valueOf(num(u, "sex")));
            v.addProperty("checkinState", String.valueOf(num(c, "checkinState")));
            v.addProperty("nation", str(u, "nation"));
            v.addProperty("province", place(db, "provinces", u, "provinceId"));
            v.addProperty("area", place(db, "areas", u, "areaId"));
            v.addProperty("school", str(u, "school"));
            v.addProperty("teachingLevel", str(u, "teachingLevel"));
            return Reply.ok(v);
        });

        // A trainee's own check-in sends lat = "longitude,latitude": result 0 when too far from the
        // training's place, else the code checks in as through the admin's route (AdminPaths).
        StubServer.Route byCode = s.routes.get("offline/addOfflineCheckin");
        s.route("offline/addOfflineCheckin", r -> {
            JsonObject c = db.find("offlineCheckins", "code", r.param("code", "").trim());
            if (c == null) return Reply.ok(0).msg("报到码错误");
            if (r.has("lat") && num(c, "checkinState") != 1) {
                JsonObject o = db.get("offlines", num(c, "offlineId"));
                String[] ll = r.param("lat", "").split(",");
                double lng = OfflinePaths.parse(ll[0]), lat = ll.length > 1 ? OfflinePaths.parse(ll[1]) : Double.NaN;
                if (OfflinePaths.distance(lng, lat, OfflinePaths.parse(str(o, "xCoor")), OfflinePaths.parse(str(o, "yCoor"))) > OfflinePaths.SIGNIN_RANGE_M) {
                    return Reply.ok(0).msg("不在报到地点");
                }
            }
            return byCode.handle(r);
        });

        // The user's joined trainings; endState "0" once ended.
        s.route("user/getUserOffline", r -> {
            int uid = r.intParam("uid", 0);
            JsonArray a = new JsonArray();
            for (JsonObject j : db.filter("offlineJoins", j -> num(j, "uid") == uid && num(j, "state") == 1)) {
                JsonObject o = db.get("offlines", num(j, "offlineId"));
                if (o == null) continue;
                JsonObject c = checkinOrNull(db, num(o, "id"), uid);
                JsonObject v = new JsonObject();
                v.addProperty("offlineId", num(o, "id"));
                for (String k : new String[]{"title", "titlePic", "startTime", "endTime"}) v.addProperty(k, str(o, k));
                v.addProperty("endState", "C002_002".equals(str(o, "endState")) ? "0" : "1");
                v.addProperty("checkinState", num(c, "checkinState"));
                a.add(v);
            }
            return Reply.ok(a);
        });

        s.route("offline/getOfflineCheckinCode", r -> {
            JsonObject o = offline(db, r.param("offlineId"));
            int uid = r.intParam("userId", 0);
            JsonObject j = join(db, num(o, "id"), uid);
            if (j == null || num(j, "state") != 1) return Reply.fail("您未报名该培训");
            JsonObject c = checkin(db, num(o, "id"), uid), cls = db.get("offlineClasses", num(j, "classId"));
            JsonObject v = new JsonObject();
            for (String k : new String[]{"title", "startTime", "endTime", "addressDetail", "checkinEndtime", "checkinAddress"}) {
                if (str(o, k) != null) v.addProperty(k, str(o, k));
            }
            v.addProperty("code", str(c, "code"));
            v.addProperty("checkinState", num(c, "checkinState"));
            v.addProperty("className", cls == null ? "未分班" : str(cls, "className"));
            return Reply.ok(v);
        });

        // ---- sign-ups, trainings, record ----

        // Every application of the user: successState 0 under review, 1 accepted, 2 rejected.
        s.route("offline/getMyOfflineUp", r -> {
            int uid = r.intParam("userId", 0);
            JsonArray a = new JsonArray();
            for (JsonObject j : db.where("offlineJoins", "uid", uid)) {
                JsonObject o = db.get("offlines", num(j, "offlineId"));
                if (o == null) continue;
                JsonObject v = new JsonObject();
                v.addProperty("offlineId", num(o, "id"));
                v.addProperty("userInfoId", num(j, "id"));
                v.addProperty("title", str(o, "title"));
                v.addProperty("titlePic", str(o, "titlePic"));
                v.addProperty("offlineTime", span(o));
                v.addProperty("successState", successState(j));
                a.add(v);
            }
            return Reply.ok(a);
        });

        s.route("offline/getMyOffineList", r -> {
            JsonObject u = db.get("users", r.intParam("userId", 0));
            if (u == null && !r.param("idnumber", "").trim().isEmpty()) u = db.find("users", "idNumber", r.param("idnumber").trim());
            int uid = num(u, "id");
            JsonArray a = new JsonArray();
            for (JsonObject j : db.filter("offlineJoins", j -> num(j, "uid") == uid && num(j, "state") == 1)) {
                JsonObject o = db.get("offlines", num(j, "offlineId"));
                if (o != null) a.add(OfflinePaths.view(o));
            }
            return Reply.ok(a);
        });

        // object: the ended trainings; count: joined trainings, sessions signed, tests taken, trainings
        // finished; result: trainings finished, hours of the sessions signed.
        s.route("user/getUserRecord", r -> {
            int uid = r.intParam("uid", 0);
            List<JsonObject> joins = db.filter("offlineJoins", j -> num(j, "uid") == uid && num(j, "state") == 1);
            JsonArray rows = new JsonArray();
            for (JsonObject j : joins) {
                JsonObject o = db.get("offlines", num(j, "offlineId"));
                if (o == null || !"C002_002".equals(str(o, "endState"))) continue;
                JsonObject v = new JsonObject();
                v.addProperty("id", num(o, "id"));
                v.addProperty("title", str(o, "title"));
                v.addProperty("courseType", "线下培训");
                v.addProperty("finishTime", OfflinePaths.day(str(o, "endTime")));
                rows.add(v);
            }
            List<JsonObject> signs = db.where("offlineSignins", "uid", uid);
            long ms = 0;
            for (JsonObject x : signs) {
                JsonObject c = db.get("offlineCatelogs", num(x, "catelogId"));
                if (c != null) ms += millis(str(c, "endTime")) - millis(str(c, "startTime"));
            }
            Set<Integer> tests = new HashSet<>();
            for (JsonObject a : db.where("offlineTestAnswers", "uid", uid)) tests.add(num(a, "paperId"));
            JsonArray count = new JsonArray(), result = new JsonArray();
            count.add(joins.size());
            count.add(signs.size());
            count.add(tests.size());
            count.add(rows.size());
            result.add(rows.size());
            result.add(Math.round(ms / 3600000.0));
            return Reply.ok(result).put("count", count).put("object", rows);
        });

        // The trainings of a sign-up campaign that have not ended.
        s.route("offline/getOfflineExamine", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : projectOfflines(db, project(db, r.param("projectId")))) {
                if ("C002_002".equals(str(o, "endState"))) continue;
                JsonObject v = new JsonObject();
                v.addProperty("offlineId", num(o, "id"));
                v.addProperty("title", str(o, "title"));
                a.add(v);
            }
            return Reply.ok(a);
        });

        // result: the campaign (by projectId, else the one holding offlineId); customValue: uid's
        // application in it, "0" none, "1" under review or accepted, "2" rejected; object: what it holds.
        s.route("offline/getOfflineSignupPage", r -> {
            int uid = r.intParam("uid", 0);
            JsonObject p = r.has("projectId") ? project(db, r.param("projectId")) : null, j = null;
            if (p == null) {
                JsonObject o = offline(db, r.param("offlineId"));
                p = projectOf(db, num(o, "id"));
                j = join(db, num(o, "id"), uid);
            } else {
                for (JsonObject o : projectOfflines(db, p)) if (j == null) j = join(db, num(o, "id"), uid);
            }
            Reply reply = Reply.ok(p == null ? null : projectView(p));
            if (j == null) return reply.put("customValue", "0");
            JsonObject u = db.get("users", uid), o = db.get("offlines", num(j, "offlineId")), v = new JsonObject();
            v.addProperty("offlineId", String.valueOf(num(o, "id")));
            v.addProperty("title", str(o, "title"));
            v.addProperty("offlineTime", span(o));
            v.addProperty("successState", successState(j));
            v.addProperty("areaName", place(db, "provinces", u, "provinceId") + " " + place(db, "cities", u, "cityId") + " " + place(db, "areas", u, "areaId"));
            v.addProperty("schoolName", str(u, "school"));
            for (String k : new String[]{"name", "birthday", "idNumber", "tel", "nation"}) v.addProperty(k, str(u, k));
            for (String k : new String[]{"sex", "provinceId", "cityId", "areaId", "schoolId"}) v.addProperty(k, num(u, k));
            return reply.put("customValue", successState(j) == 2 ? "2" : "1").put("object", v);
        });

        // Moves uid's application (under review or rejected) within the campaign to offid, for review again.
        s.route("offline/joinOfflineUpdate", r -> {
            JsonObject o = offline(db, r.param("offid"));
            int uid = r.intParam("uid", 0);
            JsonObject p = projectOf(db, num(o, "id")), j = null;
            for (JsonObject x : p == null ? Arrays.asList(o) : projectOfflines(db, p)) if (j == null) j = join(db, num(x, "id"), uid);
            if (j == null) return Reply.fail("未找到报名信息");
            if (num(j, "state") == 1) return Reply.fail("报名已通过审核，不能修改");
            j.addProperty("offlineId", num(o, "id"));
            j.addProperty("state", 2);
            return Reply.ok(1).msg("修改成功，等待审核");
        });
    }

    static JsonObject test(Store db, String id) {
        JsonObject t = id == null ? null : db.find("offlineTests", "id", id.trim());
        if (t == null) throw new StubServer.Fail("测验不存在");
        return t;
    }

    static List<JsonObject> questions(Store db, int paperId) {
        List<JsonObject> list = db.where("offlineTestQuestions", "paperId", paperId);
        list.sort(Comparator.comparingInt(q -> num(q, "sort")));
        return list;
    }

    static List<JsonObject> options(Store db, int questionId) {
        List<JsonObject> list = db.where("offlineTestOptions", "questionId", questionId);
        list.sort(Comparator.comparingInt(o -> num(o, "sort")));
        return list;
    }

    static Set<Integer> key(Store db, int questionId) {
        Set<Integer> ids = new TreeSet<>();
        for (JsonObject o : options(db, questionId)) if (num(o, "isTrue") == 1) ids.add(num(o, "id"));
        return ids;
    }

    static int score(JsonObject q) {
        return q == null ? 0 : q.has("score") ? num(q, "score") : 10;
    }

    static List<JsonObject> answers(Store db, int paperId, int uid) {
        return db.filter("offlineTestAnswers", a -> num(a, "paperId") == paperId && num(a, "uid") == uid);
    }

    /** uid's marked answers as {id = questionId, isTrue, name}, in the paper's order. */
    static List<JsonObject> sheet(Store db, int paperId, int uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questions(db, paperId)) {
            for (JsonObject a : answers(db, paperId, uid)) {
                if (num(a, "questionId") != num(q, "id")) continue;
                JsonObject v = new JsonObject();
                v.addProperty("id", num(q, "id"));
                v.addProperty("isTrue", num(a, "isTrue"));
                v.addProperty("name", str(q, "name"));
                rows.add(v);
            }
        }
        return rows;
    }

    /** trueCount = how many answered it right. */
    static JsonObject questionView(Store db, JsonObject q) {
        JsonObject v = q.deepCopy();
        v.addProperty("offlineTestQuestionId", num(q, "id"));
        v.addProperty("listId", num(q, "sort"));
        v.addProperty("trueCount", db.count("offlineTestAnswers", a -> num(a, "questionId") == num(q, "id") && num(a, "isTrue") == 1));
        return v;
    }

    static JsonObject optionView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("offlineTestOptionId", num(o, "id"));
        return v;
    }

    static String ids(Set<Integer> ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() == 0 ? "" : ",").append(id);
        return b.toString();
    }

    static JsonObject checkinOrNull(Store db, int offlineId, int uid) {
        for (JsonObject c : db.where("offlineCheckins", "offlineId", offlineId)) if (num(c, "uid") == uid) return c;
        return null;
    }

    /** uid's check-in record of the training, made with a fresh 8-digit code when missing. */
    static JsonObject checkin(Store db, int offlineId, int uid) {
        JsonObject c = checkinOrNull(db, offlineId, uid);
        if (c != null) return c;
        String code;
        do code = StubServer.digits(8); while (db.find("offlineCheckins", "code", code) != null);
        c = new JsonObject();
        c.addProperty("offlineId", offlineId);
        c.addProperty("uid", uid);
        c.addProperty("code", code);
        c.addProperty("checkinState", 0);
        return db.insert("offlineCheckins", c);
    }

    /** "yyyy.MM.dd-yyyy.MM.dd" of a training. */
    static String span(JsonObject o) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
        return f.format(new Date(millis(str(o, "startTime")))) + "-" + f.format(new Date(millis(str(o, "endTime"))));
    }

    /** Name of the user's province/city/area, the field holding its id or its code. */
    static String place(Store db, String table, JsonObject u, String field) {
        String v = str(u, field);
        JsonObject p = v == null ? null : db.find(table, "code", v);
        if (p == null && v != null) p = db.find(table, "id", v);
        return p == null ? "" : str(p, "name");
    }

    static int successState(JsonObject join) {
        int state = num(join, "state");
        return state == 1 ? 1 : state == 3 ? 2 : 0;
    }

    static JsonObject project(Store db, String id) {
        JsonObject p = id == null ? null : db.find("signupProjects", "id", id.trim());
        if (p == null) throw new StubServer.Fail("报名项目不存在");
        return p;
    }

    static List<JsonObject> projectOfflines(Store db, JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : String.valueOf(str(p, "offlineIds")).split(",")) {
            JsonObject o = db.find("offlines", "id", id.trim());
            if (o != null) list.add(o);
        }
        return list;
    }

    static JsonObject projectOf(Store db, int offlineId) {
        for (JsonObject p : db.table("signupProjects")) {
            for (JsonObject o : projectOfflines(db, p)) if (num(o, "id") == offlineId) return p;
        }
        return null;
    }

    static JsonObject projectView(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.addProperty("offlineProjectId", num(p, "id"));
        return v;
    }
}
