/*
 * Registers the home-tab and live routes on the StubServer, all reading and changing the Store
 * tables named above. List views of lives come from live(), which strips the replays and puts the
 * room id in id and the record id in liveId. book() creates or flips a user's liveJoins row and
 * moves joinCount up or down, never below zero. Paged answers go through Store.page, and page()
 * adapts a built JsonArray to it.
 */
package com.brabelio.tpw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.brabelio.tpw.server.Store.num;
import static com.brabelio.tpw.server.Store.str;

/**
 * Stand-in server: the home tab and the live paths. What a user has joined (user/getLearnTarget,
 * user/deleteJoinCourse): offline trainings "offlines" (id, title,
 * titlePic, address, startTime, endTime ISO 8601; the offline paths' table) joined in
 * "offlineJoins" (uid, offlineId, state 1 joined / 2 under review); online courses "onlines" (id, title,
 * titleImage) joined in "onlineJoins" (uid, onlineId, finishPercent "45%", nextPartName); lives
 * "lives" (id = liveId, roomId, name, titleimage, status "10" / "20" replay, teacher, livetime,
 * joinCount, desccotent, liveStatus 1 = on air now, replays [{id, name, file "files/.."}]) booked in
 * "liveJoins" (uid, liveId, delateState 0 booked / 1 cancelled). Banner: "offlineProjects" (id,
 * titleImage, type, webUrl). Comments: "liveComments" (liveId, userId, content, createTime,
 * draftState). The CC rooms' state request (api/rooms/publishing) is answered here too.
 */
public class LivePaths {

    static void register(StubServer s) {
        Store db = s.store;

        s.route("offline/getOfflineProject", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : db.table("offlineProjects")) {
                JsonObject o = p.deepCopy();
                o.addProperty("offlineProjectId", num(p, "id"));
                a.add(o);
            }
            return Reply.ok(a);
        });

        s.route("user/getLearnTarget", r -> {
            int uid = uid(r);
            long now = System.currentTimeMillis();
            JsonObject res = new JsonObject();
            JsonArray off = new JsonArray();
            int finished = 0;
            for (JsonObject j : db.where("offlineJoins", "uid", uid)) {
                JsonObject t = db.get("offlines", num(j, "offlineId"));
                if (t == null || num(j, "state") != 1) continue;
                long from = OfflinePaths.millis(str(t, "startTime")), to = OfflinePaths.millis(str(t, "endTime"));
                String state = now < from ? "未开始" : now > to ? "已结束" : "进行中";
                if (state.equals("已结束")) finished++;
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "title", "address", "startTime", "endTime"}) o.add(f, t.get(f));
                o.addProperty("titleImage", str(t, "titlePic"));
                o.addProperty("proceeding", now <= from ? 0 : now >= to ? 100 : (int) ((now - from) * 100 / (to - from)));
                o.addProperty("finishStates", state);
                off.add(o);
            }
            JsonArray on = new JsonArray();
            int onFinished = 0;
            for (JsonObject j : db.where("onlineJoins", "uid", uid)) {
                JsonObject c = db.get("onlines", num(j, "onlineId"));
                if (c == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", num(c, "id"));
                o.addProperty("title", str(c, "title"));
                o.addProperty("titleImage", str(c, "titleImage"));
                String pct = str(j, "finishPercent");
                o.addProperty("finishPercent", pct == null ? "" : pct);
                o.addProperty("nextPartName", str(j, "nextPartName"));
                if ("100%".equals(pct)) onFinished++;
                on.add(o);
            }
            JsonArray lives = new JsonArray();
            int liveFinished = 0;
            for (JsonObject j : db.where("liveJoins", "uid", uid)) {
                JsonObject l = db.get("lives", num(j, "liveId"));
                if (l == null || num(j, "delateState") != 0) continue;
                if ("20".equals(str(l, "status"))) liveFinished++;
                lives.add(live(l));
            }
            res.addProperty("joinOffineCount", off.size());
            res.addProperty("finishCount", finished);
            res.addProperty("joinOnlineCount", on.size());
            res.addProperty("finishOnlineCount", onFinished);
            res.addProperty("joinLiveListCount", lives.size());
            res.addProperty("finishLiveCount", liveFinished);
            res.add("joinOfflineList", page(off, r));
            res.add("joinOnlineList", page(on, r));
            res.add("liveJoinList", page(lives, r));
            return Reply.ok(res);
        });

        // type 1 offline trainings, 2 online courses, 3 lives (courseIds are liveIds).
        s.route("user/deleteJoinCourse", r -> {
            int uid = uid(r);
            if (uid == 0) return Reply.fail("请先登录");
            Set<String> ids = new HashSet<>(Arrays.asList(r.need("courseIds").split(",")));
            String[] tf;
            switch (r.need("type")) {
                case "1": tf = new String[]{"offlineJoins", "offlineId"}; break;
                case "2": tf = new String[]{"onlineJoins", "onlineId"}; break;
                case "3": tf = new String[]{"liveJoins", "liveId"}; break;
                default: return Reply.fail("类型错误");
            }
            int n = db.delete(tf[0], j -> num(j, "uid") == uid && ids.contains(String.valueOf(num(j, tf[1]))));
            return n == 0 ? Reply.fail("没有可删除的内容") : Reply.ok(null).msg("删除成功");
        });

        s.route("live/getLiveList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject l : db.table("lives")) all.add(live(l));
            return Reply.ok(Store.array(Store.page(all, r)));
        });

        // CC Open API: which of the rooms are on air.
        s.route("rooms/publishing", r -> {
            JsonArray rooms = new JsonArray();
            for (String id : r.param("roomids", "").split(",")) {
                JsonObject l = db.find("lives", "roomId", id.trim());
                if (l == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("roomId", str(l, "roomId"));
                o.addProperty("liveStatus", num(l, "liveStatus"));
                rooms.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("result", "OK");
            o.add("rooms", rooms);
            return Reply.json(o);
        });

        s.route("live/getJoinState", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject j : joins(db, uid(r), r.intParam("liveId", 0))) {
                JsonObject o = new JsonObject();
                o.addProperty("delateState", num(j, "delateState"));
                a.add(o);
            }
            return Reply.ok(a);
        });

        s.route("live/joinLive", r -> book(db, r, 0));
        s.route("live/cancelJoinLive", r -> book(db, r, 1));

        s.route("live/getLiveCatalog", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : replays(db, r)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(v, "id"));
                o.addProperty("name", str(v, "name"));
                a.add(o);
            }
            return Reply.ok(a);
        });

        // Shaped as CC's answer: {result: "OK", downloadUrls: [{liveId, status, downloadUrl}]}.
        s.route("live/getDownloadUrl", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : replays(db, r)) {
                JsonObject o = new JsonObject();
                o.addProperty("liveId", str(v, "id"));
                o.addProperty("status", 10);
                o.addProperty("downloadUrl", s.fileUrl(r, str(v, "file")));
                a.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("result", "OK");
            o.add("downloadUrls", a);
            return Reply.json(o);
        });

        s.route("live/getLiveCommentList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : db.where("liveComments", "liveId", r.need("liveId"))) {
                if (num(c, "draftState") != 1) continue;
                JsonObject o = c.deepCopy();
                JsonObject u = db.get("users", num(c, "userId"));
                o.addProperty("liveCommentId", num(c, "id"));
                o.addProperty("name", u == null ? "" : str(u, "name"));
                o.addProperty("img", u == null ? "" : str(u, "headPic"));
                all.add(o);
            }
            Collections.reverse(all);
            return Reply.ok(Store.array(Store.page(all, r)));
        });

        s.route("live/addLiveComment", r -> {
            int uid = uid(r);
            if (uid == 0) return Reply.fail("请先登录");
            if (db.get("lives", r.intParam("liveId", 0)) == null) return Reply.fail("直播不存在");
            String content = r.param("content", "").trim();
            if (content.isEmpty()) return Reply.fail("评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("liveId", r.intParam("liveId", 0));
            c.addProperty("userId", uid);
            c.addProperty("content", content);
            c.addProperty("draftState", r.intParam("draftState", 1));
            c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            return Reply.ok(num(db.insert("liveComments", c), "id")).msg("评论成功");
        });
    }

    /** The user the app names in the request (uid), else the token's. */
    static int uid(Req r) {
        return r.intParam("uid", r.uid());
    }

    /** A live as the app's list beans read it: id is the CC room id, liveId the record's id. */
    static JsonObject live(JsonObject l) {
        JsonObject o = l.deepCopy();
        o.remove("replays");
        o.addProperty("id", str(l, "roomId"));
        o.addProperty("liveId", num(l, "id"));
        return o;
    }

    static List<JsonObject> joins(Store db, int uid, int liveId) {
        return db.filter("liveJoins", j -> num(j, "uid") == uid && num(j, "liveId") == liveId);
    }

    /** Books (state 0) or cancels (state 1) the user's place; the live's joinCount follows. */
    static Reply book(Store db, Req r, int state) {
        int uid = uid(r);
        if (uid == 0) return Reply.fail("请先登录");
        JsonObject l = db.get("lives", r.intParam("liveId", 0));
        if (l == null) return Reply.fail("直播不存在");
        List<JsonObject> js = joins(db, uid, num(l, "id"));
        boolean booked = !js.isEmpty() && num(js.get(0), "delateState") == 0;
        if (state == 0 && booked) return Reply.fail("已报名");
        if (state == 1 && !booked) return Reply.fail("尚未报名");
        if (js.isEmpty()) {
            JsonObject j = new JsonObject();
            j.addProperty("uid", uid);
            j.addProperty("liveId", num(l, "id"));
            js.add(db.insert("liveJoins", j));
        }
        js.get(0).addProperty("delateState", state);
        l.addProperty("joinCount", Math.max(0, num(l, "joinCount") + (state == 0 ? 1 : -1)));
        return Reply.ok(null).msg(state == 0 ? "报名成功" : "取消成功");
    }

    static List<JsonObject> replays(Store db, Req r) {
        JsonObject l = db.get("lives", r.intParam("liveId", 0));
        if (l == null) l = db.find("lives", "roomId", r.param("roomId", ""));
        List<JsonObject> out = new ArrayList<>();
        if (l != null && l.has("replays")) {
            for (int i = 0; i < l.getAsJsonArray("replays").size(); i++) out.add(l.getAsJsonArray("replays").get(i).getAsJsonObject());
        }
        return out;
    }

    static JsonArray page(JsonArray a, Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) all.add(a.get(i).getAsJsonObject());
        return Store.array(Store.page(all, r));
    }
}
