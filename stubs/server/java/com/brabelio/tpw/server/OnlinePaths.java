package com.brabelio.tpw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.brabelio.tpw.server.Store.num;
import static com.brabelio.tpw.server.Store.str;

/**
 * Stand-in server: the online-course paths (home banner and sections, categories, course list
 * with filters, course detail, catalogue, join, comments, viewing history). Courses live in
 * "onlines" (id, title, titleImage, count, duration, durationCode, teacher, summary, projectFirst
 * 1 course / 2 VR, projectThird, isRecommend 0/1, cityLevelCode, levelCode, studentLevelCode,
 * gradeCode, endState, createTime); catalogues in "onlineCatelogs" (onlineId, code for a section,
 * parentCode for its items, name, type 0 video / 1 test / 2 3D page, videoSrc "files/..", paperId,
 * sort); joins in "onlineJoins" (uid, onlineId, finishPercent, nextPartName); comments in
 * "onlineComments" (onlineId, userId, content, createTime); banner in "topCharts" (title,
 * titleImage, type, lineId, linkUrl, endstate); home tiles in "homeProjects" (projectId,
 * projectName, projectImg); filter dicts in "onlineScreens" (type, dictName, code); history in
 * "histories". Categories: "projects" (the tree of online/getProjectAll).
 */
public class OnlinePaths {

    static final String[] FILTERS = {"cityLevelCode", "levelCode", "studentLevelCode", "gradeCode", "endState", "durationCode"};

    static void register(StubServer s) {
        Store db = s.store;

        s.route("user/getTopChart", r -> Reply.ok(Store.array(db.table("topCharts"))));

        s.route("online/getHomeProject", r -> Reply.ok(Store.array(db.table("homeProjects"))));

        s.route("online/getRecommend", r -> Reply.ok(courses(Store.page(db.where("onlines", "isRecommend", 1), r))));

        s.route("online/getHot", r -> Reply.ok(courses(Store.page(byHot(db.table("onlines")), r))));

        // Filters that are 0 or empty are not applied. No match at all: an empty list; a page past
        // the last one: FAILED (the list screens then show their "no more" row).
        s.route("online/findAll", r -> {
            List<JsonObject> all = db.filter("onlines", c -> {
                for (String f : new String[]{"projectFirst", "projectSecond", "projectThird"}) {
                    if (r.intParam(f, 0) > 0 && num(c, f) != r.intParam(f, 0)) return false;
                }
                for (String f : FILTERS) {
                    String v = r.param(f, "").trim();
                    if (!v.isEmpty() && !v.equals(str(c, f))) return false;
                }
                return true;
            });
            if (r.intParam("isHot", 0) == 1) {
                all = byHot(all);
            } else {
                all.sort(Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
            }
            List<JsonObject> page = Store.page(all, r);
            if (page.isEmpty() && !all.isEmpty()) return Reply.fail("没有更多数据了");
            return Reply.ok(courses(page));
        });

        // Typed as the app reads them: "grade" is 难度级别 (sent as levelCode), "level" is 年级段
        // (sent as gradeCode).
        s.route("online/getScreen", r -> {
            Reply reply = Reply.ok(null);
            for (String type : new String[]{"cityLevel", "level", "studentLevel", "grade", "state", "duration"}) {
                reply.put(type, Store.array(db.where("onlineScreens", "type", type)));
            }
            return reply;
        });

        s.route("online/getProjectFirst", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : OfflinePaths.children(db, 0)) {
                JsonObject o = OfflinePaths.named(p);
                o.addProperty("onlineProjectParentId", num(p, "id"));
                a.add(o);
            }
            return Reply.ok(a);
        });

        s.route("online/getProjectSecond", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : OfflinePaths.children(db, r.intParam("projectId", -1))) {
                JsonObject o = OfflinePaths.named(p);
                o.addProperty("onlineProjectId", num(p, "id"));
                o.addProperty("parentId", num(p, "parentId"));
                a.add(o);
            }
            return Reply.ok(a);
        });

        s.route("online/getProjectThird", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : OfflinePaths.children(db, r.intParam("projectId", -1))) {
                JsonObject o = OfflinePaths.named(p);
                o.addProperty("onlineProjecSubId", num(p, "id"));
                o.addProperty("projectId", num(p, "parentId"));
                a.add(o);
            }
            return Reply.ok(a);
        });

        s.route("online/findById", r -> {
            JsonObject c = db.get("onlines", r.intParam("onlineId", 0));
            if (c == null) return Reply.fail("课程不存在");
            JsonObject v = course(c);
            v.addProperty("teacher", str(c, "teacher"));
            v.addProperty("summary", str(c, "summary"));
            v.addProperty("isJoin", joined(db, r.intParam("userId", 0), num(c, "id")) ? 1 : 0);
            return Reply.ok(v);
        });

        s.route("online/getCatelog", r -> {
            List<JsonObject> list = db.where("onlineCatelogs", "onlineId", r.intParam("onlineId", 0));
            list.sort(Comparator.comparingInt(c -> num(c, "sort")));
            JsonArray a = new JsonArray();
            for (JsonObject c : list) {
                JsonObject o = c.deepCopy();
                o.remove("id");
                o.addProperty("onlineCatelogId", num(c, "id"));
                a.add(o);
            }
            return Reply.ok(a);
        });

        s.route("online/joinCourse", r -> {
            int uid = r.intParam("userId", 0), onlineId = r.intParam("onlineId", 0);
            if (db.get("users", uid) == null) return Reply.fail("请先登录");
            JsonObject c = db.get("onlines", onlineId);
            if (c == null) return Reply.fail("课程不存在");
            if (joined(db, uid, onlineId)) return Reply.fail("您已加入该课程");
            JsonObject j = new JsonObject();
            j.addProperty("uid", uid);
            j.addProperty("onlineId", onlineId);
            // Progress as the learning list reads it: nothing watched, next the first lesson.
            j.addProperty("finishPercent", "0%");
            List<JsonObject> lessons = db.filter("onlineCatelogs", l -> num(l, "onlineId") == onlineId
                    && str(l, "parentCode") != null && !str(l, "parentCode").isEmpty());
            lessons.sort(Comparator.comparingInt(l -> num(l, "sort")));
            j.addProperty("nextPartName", lessons.isEmpty() ? "" : str(lessons.get(0), "name"));
            db.insert("onlineJoins", j);
            c.addProperty("count", num(c, "count") + 1);
            return Reply.ok(null).msg("加入成功");
        });

        // Newest first; a page without comments has no result.
        s.route("online/getCommentList", r -> {
            List<JsonObject> all = db.where("onlineComments", "onlineId", r.intParam("onlineId", 0));
            all.sort(Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
            List<JsonObject> page = Store.page(all, r);
            if (page.isEmpty()) return Reply.ok(null);
            JsonArray a = new JsonArray();
            for (JsonObject c : page) {
                JsonObject o = c.deepCopy();
                o.remove("id");
                o.addProperty("onlineCommentId", num(c, "id"));
                JsonObject u = db.get("users", num(c, "userId"));
                o.addProperty("name", u == null ? "" : str(u, "name"));
                o.addProperty("img", u == null ? "" : str(u, "headPic"));
                a.add(o);
            }
            return Reply.ok(a);
        });

        // uid + onlineId + content; result is the new comment's id.
        s.route("online/addOnlineComment", r -> {
            String content = r.param("content", "").trim();
            if (content.isEmpty()) return Reply.fail("评论内容不能为空");
            int uid = r.intParam("uid", 0);
            if (db.get("users", uid) == null) return Reply.fail("请先登录");
            if (db.get("onlines", r.intParam("onlineId", 0)) == null) return Reply.fail("课程不存在");
            JsonObject c = new JsonObject();
            c.addProperty("onlineId", r.intParam("onlineId", 0));
            c.addProperty("userId", uid);
            c.addProperty("content", content);
            c.addProperty("createTime", UserPaths.now());
            return Reply.ok(num(db.insert("onlineComments", c), "id"));
        });

        // A watched catalogue item (form userId, onlineId, onlineCatelogId).
        s.route("history", r -> {
            JsonObject h = new JsonObject();
            h.addProperty("userId", r.intParam("userId", 0));
            h.addProperty("onlineId", r.intParam("onlineId", 0));
            h.addProperty("onlineCatelogId", r.intParam("onlineCatelogId", 0));
            h.addProperty("time", UserPaths.now());
            return Reply.ok(num(db.insert("histories", h), "id"));
        });
    }

    static boolean joined(Store db, int uid, int onlineId) {
        return uid > 0 && db.count("onlineJoins", j -> num(j, "uid") == uid && num(j, "onlineId") == onlineId) > 0;
    }

    static List<JsonObject> byHot(List<JsonObject> list) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingInt((JsonObject c) -> num(c, "count")).reversed());
        return sorted;
    }

    /** A course as the list beans read it (the apps' field is spelled "tiltle"). */
    static JsonObject course(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("onlineId", num(c, "id"));
        o.addProperty("tiltle", str(c, "title"));
        o.addProperty("titleImage", str(c, "titleImage"));
        o.addProperty("count", num(c, "count"));
        o.addProperty("duration", str(c, "duration"));
        return o;
    }

    static JsonArray courses(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list) a.add(course(c));
        return a;
    }
}
