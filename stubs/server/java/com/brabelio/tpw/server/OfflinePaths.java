/*
 * Registers the offline-training routes on the StubServer over the Store tables named above.
 * Handlers resolve ids through offline() and catelog(), which throw StubServer.Fail when no record
 * matches. Answers are Gson deepCopy views that add the app's id names, such as offlineId or
 * offlineCatelogId. Sign-in checks run in a fixed order: an approved join, a session that needs
 * sign-in, the window from SIGNIN_EARLY_MS before the start to the end, no earlier sign-in, then
 * the haversine distance against SIGNIN_RANGE_M.
 */
package com.brabelio.tpw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.brabelio.tpw.server.Store.num;
import static com.brabelio.tpw.server.Store.str;

/**
 * Stand-in server: offline trainings (list, filters, detail, joining, classes, schedule, location
 * sign-in, statistics, history, classmates, related trainings, notices, feelings). Tables:
 * "offlines" (id = offlineId, title, titlePic, summary, sponsor, quota, address, addressDetail,
 * xCoor longitude / yCoor latitude, startTime, endTime ISO 8601, endState C002_001 in progress /
 * C002_002 ended / C002_003 not started, teachers "userId,..", projectThird, projectThirdName,
 * level, levelName, courseType, createTime); "offlineClasses" (id = offlineClassId, offlineId,
 * className); "offlineJoins" (offlineId, uid, state 1 joined / 2 under review, classId 0 = none,
 * createTime); "offlineCatelogs" (id = offlineCatelogId = courseId, offlineId, classId 0 = every
 * class, name, teacher, teacherIds, address, content, resource "files/x.pdf#name,..", startTime,
 * endTime, needSignin 1/0, catelogType "3" = after the class division); "offlineSignins"
 * (catelogId, offlineId, uid, signinTime "yyyy-MM-dd HH:mm", longitude, latitude);
 * "offlineNotices" (offlineId, title, content, createTime); "feelings" (offlineId, uid, title,
 * content, draftState 1 published, createTime); "offlineScreens" (type cityLevel/state/courseType,
 * dictName, code); "projects" (the 3-level category tree: id, name, parentId 0 for the top, sort).
 * Check-ins ("offlineCheckins": offlineId, uid, checkinState, createTime) are read for the history.
 */
public class OfflinePaths {

    /** Sign-in opens this long before a session starts, and is allowed this far from the place. */
    static final long SIGNIN_EARLY_MS = 60 * 60 * 1000L;
    static final double SIGNIN_RANGE_M = 1000;

    static void register(StubServer s) {
        Store db = s.store;

        // isHot 1 sorts by joined count, else newest first; projectThird/level/endState/courseType filter when set.
        s.route("offline/getOfflineListNew", r -> {
            String third = r.param("projectThird", "0"), level = r.param("level", ""),
                    end = r.param("endState", ""), type = r.param("courseType", ""),
                    teacher = r.param("teacherId", "").trim(); // AdminPaths: an admin's trainings by teacherId
            List<JsonObject> list = db.filter("offlines", o -> (third.isEmpty() || third.equals("0") || third.equals(str(o, "projectThird")))
                    && (level.isEmpty() || level.equals(str(o, "level"))) && (end.isEmpty() || end.equals(str(o, "endState")))
                    && (type.isEmpty() || type.equals(str(o, "courseType")))
                    && (teacher.isEmpty() || ("," + str(o, "teachers") + ",").replace(" ", "").contains("," + teacher + ",")));
            if (r.intParam("isHot", 0) == 1) list.sort(Comparator.comparingInt(o -> -joined(db, num(o, "id")).size()));
            else list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createTime"))).reversed());
            return Reply.ok(Store.array(views(Store.page(list, r))));
        });

        s.route("offline/getScreen", r -> {
            Reply reply = Reply.ok(null);
            for (String type : new String[]{"cityLevel", "state", "courseType"}) {
                reply.put(type, Store.array(db.where("offlineScreens", "type", type)));
            }
            return reply;
        });

        s.route("online/getProjectAll", r -> {
            JsonArray first = new JsonArray();
            for (JsonObject p : children(db, 0)) {
                JsonObject a = named(p);
                a.addProperty("onlineProjectParentId", num(p, "id"));
                JsonArray second = new JsonArray();
                for (JsonObject q : children(db, num(p, "id"))) {
                    JsonObject b = named(q);
                    b.addProperty("onlineProjectId", num(q, "id"));
                    b.addProperty("parentId", num(p, "id"));
                    JsonArray third = new JsonArray();
                    for (JsonObject t : children(db, num(q, "id"))) {
                        JsonObject c = named(t);
                        c.addProperty("onlineProjecSubId", num(t, "id"));
                        c.addProperty("projectId", num(q, "id"));
                        third.add(c);
                    }
                    b.add("projectThird", third);
                    second.add(b);
                }
                a.add("projectSecond", second);
                first.add(a);
            }
            return Reply.ok(first);
        });

        // object: the class of the token's (else uid's) user in this training.
        s.route("offline/loadOfflineInfo", r -> {
            JsonObject o = offline(db, r.param("offid"));
            JsonObject join = join(db, num(o, "id"), r.uid());
            JsonObject cls = join == null ? null : db.get("offlineClasses", num(join, "classId"));
            Reply reply = Reply.ok(view(o));
            if (cls != null) {
                JsonObject c = new JsonObject();
                c.addProperty("className", str(cls, "className"));
                c.addProperty("offlineClassId", num(cls, "id"));
                reply.put("object", c);
            }
            return reply;
        });

        s.route("offline/getJoinState", r -> {
            JsonObject j = join(db, num(offline(db, r.param("offid")), "id"), r.intParam("uid", 0));
            return Reply.ok(j == null ? 0 : num(j, "state"));
        });

        // An application waits for review (state 2).
        s.route("offline/joinOffline", r -> {
            JsonObject o = offline(db, r.param("offid"));
            int uid = r.intParam("uid", 0);
            if (db.get("users", uid) == null) return Reply.fail("请先登录");
            if (join(db, num(o, "id"), uid) != null) return Reply.fail("您已报名该培训");
            if ("C002_002".equals(str(o, "endState"))) return Reply.fail("培训已结束");
            JsonObject j = new JsonObject();
            j.addProperty("offlineId", num(o, "id"));
            j.addProperty("uid", uid);
            j.addProperty("state", 2);
            j.addProperty("classId", 0);
            j.addProperty("createTime", iso(System.currentTimeMillis()));
            db.insert("offlineJoins", j);
            return Reply.ok(1).msg("报名成功，等待审核");
        });

        s.route("offline/getOfflineClass", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : db.where("offlineClasses", "offlineId", num(offline(db, r.param("offid")), "id"))) {
                JsonObject v = c.deepCopy();
                v.addProperty("offlineClassId", num(c, "id"));
                a.add(v);
            }
            return Reply.ok(a);
        });

        // The sessions of the class (and those of every class), by start time.
        s.route("offline/getOfflineCatelog", r -> {
            int offlineId = num(offline(db, r.param("offid")), "id"), classId = r.intParam("classId", 0);
            List<JsonObject> list = db.filter("offlineCatelogs", c -> num(c, "offlineId") == offlineId
                    && (num(c, "classId") == 0 || num(c, "classId") == classId));
            return Reply.ok(Store.array(catelogViews(list)));
        });

        // customValue "1" when uid has signed in; object: the session's teachers.
        s.route("offline/getClassById", r -> {
            JsonObject c = catelog(db, r.param("classId"));
            JsonArray teachers = new JsonArray();
            for (String id : String.valueOf(str(c, "teacherIds")).split(",")) {
                JsonObject u = db.find("users", "id", id.trim());
                if (u == null) continue;
                JsonObject t = new JsonObject();
                for (String f : new String[]{"name", "teachingLevel", "profile", "headPic"}) t.addProperty(f, str(u, f));
                t.addProperty("sex", num(u, "sex"));
                t.addProperty("userId", num(u, "id"));
                teachers.add(t);
            }
            return Reply.ok(catelogView(c)).put("object", teachers)
                    .put("customValue", signin(db, num(c, "id"), r.intParam("uid", 0)) == null ? "0" : "1");
        });

        // The user's session now open for sign-in, else the next one, else the last one.
        // customValue "1" = signed (msg the time), "0" = not yet.
        s.route("offline/getClassNow", r -> {
            int offlineId = num(offline(db, r.param("offlineId")), "id"), uid = r.intParam("uid", 0);
            JsonObject join = join(db, offlineId, uid);
            int classId = join == null ? 0 : num(join, "classId");
            long now = System.currentTimeMillis();
            JsonObject open = null, next = null, last = null;
            for (JsonObject c : catelogViews(db.filter("offlineCatelogs", c -> num(c, "offlineId") == offlineId
                    && (num(c, "classId") == 0 || num(c, "classId") == classId)))) {
                long start = millis(str(c, "startTime")), end = millis(str(c, "endTime"));
                if (start - SIGNIN_EARLY_MS <= now && now <= end && open == null) open = c;
                if (start - SIGNIN_EARLY_MS > now && next == null) next = c;
                if (end < now) last = c;
            }
            JsonObject c = open != null ? open : next != null ? next : last;
            if (c == null) return Reply.ok(null).msg("暂无课程");
            JsonObject sign = signin(db, num(c, "id"), uid);
            return Reply.ok(c).put("customValue", sign == null ? "0" : "1").msg(sign == null ? "" : str(sign, "signinTime"));
        });

        // needSignin here is "1" when uid has signed in this session, else "0".
        s.route("offline/getNewClassNow", r -> {
            JsonObject c = catelogView(catelog(db, r.param("catelogId")));
            JsonObject sign = signin(db, num(c, "offlineCatelogId"), r.intParam("uid", 0));
            c.addProperty("needSignin", sign == null ? "0" : "1");
            c.addProperty("signinTime", sign == null ? "" : str(sign, "signinTime"));
            return Reply.ok(c);
        });

        // Inside the window (an hour before the start to the end), a joined user, within range of the place.
        s.route("offline/signIn", r -> {
            JsonObject c = catelog(db, r.param("courseId"));
            int uid = r.intParam("uid", 0);
            JsonObject o = db.get("offlines", num(c, "offlineId"));
            JsonObject join = join(db, num(c, "offlineId"), uid);
            long now = System.currentTimeMillis();
            if (join == null || num(join, "state") != 1) return Reply.fail("您未报名该培训");
            if (num(c, "needSignin") == 0) return Reply.fail("本节课不需要签到");
            if (now < millis(str(c, "startTime")) - SIGNIN_EARLY_MS || now > millis(str(c, "endTime"))) return Reply.fail("不在签到时间内");
            if (signin(db, num(c, "id"), uid) != null) return Reply.fail("您已签到");
            double lng = parse(r.param("longitude")), lat = parse(r.param("latitude"));
            if (distance(lng, lat, parse(str(o, "xCoor")), parse(str(o, "yCoor"))) > SIGNIN_RANGE_M) return Reply.fail("不在签到范围内");
            JsonObject sign = new JsonObject();
            sign.addProperty("catelogId", num(c, "id"));
            sign.addProperty("offlineId", num(c, "offlineId"));
            sign.addProperty("uid", uid);
            sign.addProperty("signinTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
            sign.addProperty("longitude", lng);
            sign.addProperty("latitude", lat);
            db.insert("offlineSignins", sign);
            return Reply.ok(null).msg("签到成功");
        });

        // object: the check-in; result: one row per session of the user that needs a sign-in.
        s.route("offline/getSigninHistryInfo", r -> {
            int offlineId = num(offline(db, r.param("offlineId")), "id"), uid = r.intParam("userId", 0);
            JsonObject o = db.get("offlines", offlineId), u = db.get("users", uid), join = join(db, offlineId, uid);
            int classId = join == null ? 0 : num(join, "classId");
            JsonArray rows = new JsonArray();
            for (JsonObject c : catelogViews(db.filter("offlineCatelogs", c -> num(c, "offlineId") == offlineId
                    && num(c, "needSignin") == 1 && (num(c, "classId") == 0 || num(c, "classId") == classId)))) {
                JsonObject sign = signin(db, num(c, "offlineCatelogId"), uid), row = new JsonObject();
                row.addProperty("catelogName", str(c, "name"));
                row.addProperty("address", str(c, "address"));
                row.addProperty("startTime", hm(str(c, "startTime")) + "—" + hm(str(c, "endTime")));
                row.addProperty("startTimeDate", day(str(c, "startTime")));
                row.addProperty("singState", sign == null ? 0 : 1);
                row.addProperty("signinTime", sign == null ? "" : str(sign, "signinTime"));
                row.addProperty("userName", str(u, "name"));
                row.addProperty("school", str(u, "school"));
                row.addProperty("headPic", str(u, "headPic"));
                rows.add(row);
            }
            JsonObject in = null;
            for (JsonObject x : db.where("offlineCheckins", "offlineId", offlineId)) if (num(x, "uid") == uid) in = x;
            JsonObject check = new JsonObject();
            check.addProperty("checkinName", "报到");
            check.addProperty("addressDetail", str(o, "addressDetail"));
            check.addProperty("startTimeDate", day(str(o, "startTime")));
            check.addProperty("checkinState", in == null ? "0" : String.valueOf(num(in, "checkinState")));
            check.addProperty("createTime", in == null ? "" : str(in, "createTime"));
            return Reply.ok(rows).put("object", check);
        });

        // The joined users expected at the session (its class, or all), state 1 = signed; object: sum/ok/no.
        s.route("offline/getSigninStateList", r -> {
            JsonObject c = catelog(db, r.param("courseId"));
            List<JsonObject> rows = new ArrayList<>();
            int ok = 0;
            for (JsonObject j : joined(db, num(c, "offlineId"))) {
                if (num(c, "classId") != 0 && num(j, "classId") != num(c, "classId")) continue;
                JsonObject u = db.get("users", num(j, "uid"));
                if (u == null) continue;
                JsonObject v = UserPaths.view(db, u, false);
                int signed = signin(db, num(c, "id"), num(u, "id")) == null ? 0 : 1;
                v.addProperty("state", signed);
                v.addProperty("classId", num(j, "classId"));
                ok += signed;
                rows.add(v);
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("sum", rows.size());
            sum.addProperty("ok", ok);
            sum.addProperty("no", rows.size() - ok);
            return Reply.ok(Store.array(Store.page(rows, r))).put("object", sum);
        });

        // The other joined users of the training, with uid's follow of each.
        s.route("offline/getMyClassmate", r -> {
            int uid = r.intParam("uid", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : joined(db, num(offline(db, r.param("offlineId")), "id"))) {
                JsonObject u = db.get("users", num(j, "uid"));
                if (u == null || num(u, "id") == uid) continue;
                JsonObject f = follow(db, uid, num(u, "id")), v = new JsonObject();
                for (String k : new String[]{"name", "school", "headPic"}) v.addProperty(k, str(u, k));
                v.addProperty("userId", num(u, "id"));
                v.addProperty("followUserId", num(u, "id"));
                v.addProperty("followState", f == null ? 0 : 1);
                v.addProperty("userFollowId", f == null ? 0 : num(f, "id"));
                rows.add(v);
            }
            return Reply.ok(Store.array(Store.page(rows, r)));
        });

        s.route("user/addFollow", r -> {
            int uid = r.intParam("uid", r.uid()), other = r.intParam("followUserId", 0);
            if (db.get("users", uid) == null || db.get("users", other) == null) return Reply.fail("用户不存在");
            JsonObject f = follow(db, uid, other);
            if (f == null) {
                f = new JsonObject();
                f.addProperty("uid", uid);
                f.addProperty("followUserId", other);
                db.insert("follows", f);
            }
            JsonObject res = new JsonObject();
            res.addProperty("userFollowId", num(f, "id"));
            res.addProperty("followUserId", other);
            res.addProperty("userId", uid);
            return Reply.ok(res).msg("关注成功");
        });

        // type 1: uid stops following fansId; otherwise the follow record userFollowId goes.
        s.route("user/delFollow", r -> (r.intParam("type", 2) == 1
                ? db.delete("follows", f -> num(f, "uid") == r.intParam("uid", r.uid()) && num(f, "followUserId") == r.intParam("fansId", 0)) > 0
                : db.delete("follows", r.intParam("userFollowId", 0))) ? Reply.ok(null).msg("取消关注成功") : Reply.fail("未关注该用户"));

        // Other trainings of the same category; count = joined users.
        s.route("offline/getOfflineCourse", r -> {
            JsonObject o = offline(db, r.param("offlineId"));
            List<JsonObject> list = db.filter("offlines", x -> num(x, "id") != num(o, "id") && Store.eq(x, "projectThird", str(o, "projectThird")));
            JsonArray a = new JsonArray();
            for (JsonObject x : Store.page(list, r)) {
                JsonObject v = view(x);
                v.addProperty("count", joined(db, num(x, "id")).size());
                a.add(v);
            }
            return Reply.ok(a);
        });

        s.route("offline/getOfflineNotice", r -> {
            List<JsonObject> list = db.where("offlineNotices", "offlineId", num(offline(db, r.param("offlineId")), "id"));
            list.sort(Comparator.comparing((JsonObject n) -> String.valueOf(str(n, "createTime"))).reversed());
            return Reply.ok(Store.array(withId(Store.page(list, r), "offlineNoticeId")));
        });

        s.route("offline/getNoticeById", r -> {
            JsonObject n = db.get("offlineNotices", r.intParam("noticeId", 0));
            if (n == null) return Reply.fail("公告不存在");
            List<JsonObject> one = new ArrayList<>();
            one.add(n);
            return Reply.ok(withId(one, "offlineNoticeId").get(0));
        });

        // Published feelings (draftState 1), newest first, with the author's name and avatar.
        s.route("offline/getFeelingList", r -> {
            int offlineId = num(offline(db, r.param("offlineId")), "id");
            List<JsonObject> list = db.filter("feelings", f -> num(f, "offlineId") == offlineId && num(f, "draftState") == 1);
            list.sort(Comparator.comparing((JsonObject f) -> String.valueOf(str(f, "createTime"))).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject f : Store.page(list, r)) {
                JsonObject v = f.deepCopy(), u = db.get("users", num(f, "uid"));
                v.addProperty("feelingId", num(f, "id"));
                v.addProperty("name", str(u, "name"));
                v.addProperty("headPic", str(u, "headPic"));
                a.add(v);
            }
            return Reply.ok(a);
        });
    }

    static JsonObject offline(Store db, String id) {
        JsonObject o = id == null ? null : db.find("offlines", "id", id.trim());
        if (o == null) throw new StubServer.Fail("培训不存在");
        return o;
    }

    static JsonObject catelog(Store db, String id) {
        JsonObject c = id == null ? null : db.find("offlineCatelogs", "id", id.trim());
        if (c == null) throw new StubServer.Fail("课程不存在");
        return c;
    }

    static JsonObject join(Store db, int offlineId, int uid) {
        for (JsonObject j : db.where("offlineJoins", "offlineId", offlineId)) if (num(j, "uid") == uid) return j;
        return null;
    }

    /** The approved joins (state 1) of a training. */
    static List<JsonObject> joined(Store db, int offlineId) {
        return db.filter("offlineJoins", j -> num(j, "offlineId") == offlineId && num(j, "state") == 1);
    }

    static JsonObject signin(Store db, int catelogId, int uid) {
        for (JsonObject x : db.where("offlineSignins", "catelogId", catelogId)) if (num(x, "uid") == uid) return x;
        return null;
    }

    static JsonObject follow(Store db, int uid, int other) {
        for (JsonObject f : db.where("follows", "uid", uid)) if (num(f, "followUserId") == other) return f;
        return null;
    }

    static List<JsonObject> children(Store db, int parentId) {
        List<JsonObject> list = db.where("projects", "parentId", parentId);
        list.sort(Comparator.comparingInt(p -> num(p, "sort")));
        return list;
    }

    static JsonObject named(JsonObject p) {
        JsonObject v = new JsonObject();
        v.addProperty("name", str(p, "name"));
        v.addProperty("sort", num(p, "sort"));
        v.addProperty("type", num(p, "type"));
        return v;
    }

    static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("offlineId", num(o, "id"));
        return v;
    }

    static List<JsonObject> views(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(view(o));
        return out;
    }

    static JsonObject catelogView(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("offlineCatelogId", num(c, "id"));
        return v;
    }

    /** Views by start time. */
    static List<JsonObject> catelogViews(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) out.add(catelogView(c));
        out.sort(Comparator.comparingLong(c -> millis(str(c, "startTime"))));
        return out;
    }

    static List<JsonObject> withId(List<JsonObject> list, String idName) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            JsonObject v = o.deepCopy();
            v.addProperty(idName, num(o, "id"));
            out.add(v);
        }
        return out;
    }

    static long millis(String iso) {
        return iso == null ? 0 : OffsetDateTime.parse(iso).toInstant().toEpochMilli();
    }

    static String iso(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date(millis));
    }

    static String hm(String iso) {
        return new SimpleDateFormat("HH:mm").format(new Date(millis(iso)));
    }

    static String day(String iso) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis(iso)));
    }

    static double parse(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    /** Metres between two points (haversine); NaN coordinates are out of any range. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        if (Double.isNaN(lng1 + lat1 + lng2 + lat2)) return Double.MAX_VALUE;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
