package com.brabelio.tpw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import static com.brabelio.tpw.server.Store.num;
import static com.brabelio.tpw.server.Store.str;

/**
 * Stand-in server: the training admins' paths (sign-in results and proxy sign-in, the Excel
 * export, the check-in poster, check-in by code, the check-in list, class division, a trainee's
 * details). It works on OfflinePaths' tables: a trainee's class is offlineJoins.classId (0 = none)
 * and the join's id is the offlineClassUserId; proxy sign-ins go to "offlineSignins". Check-ins
 * live in "offlineCheckins" (offlineId, uid, code = the trainee's check-in code, checkinState
 * 1 = checked in, createTime "yyyy-MM-dd HH:mm").
 */
public class AdminPaths {

    static final String MINUTE = "yyyy-MM-dd HH:mm";

    static void register(StubServer s) {
        Store db = s.store;

        // The sessions that need a sign-in, one per start time, by start.
        s.route("offline/getClassTimeTable", r -> {
            int offlineId = num(OfflinePaths.offline(db, r.param("offlineId")), "id");
            JsonArray a = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonObject c : sessions(db, offlineId)) {
                String start = minute(str(c, "startTime")), end = minute(str(c, "endTime"));
                if (!seen.add(start)) continue;
                JsonObject t = new JsonObject();
                t.addProperty("startTime", start);
                t.addProperty("endTime", end);
                t.addProperty("catelogTime", start + "-" + OfflinePaths.hm(str(c, "endTime")));
                a.add(t);
            }
            return Reply.ok(a);
        });

        // The trainees of the class (0 = all) at the session starting at startTime, by name.
        s.route("offline/getSigninInfo", r -> {
            int offlineId = num(OfflinePaths.offline(db, r.param("offlineId")), "id"), classId = r.intParam("classId", 0);
            String name = r.param("searchName", "").trim(), start = r.param("startTime", "").trim();
            List<JsonObject> rows = new ArrayList<>();
            int signed = 0;
            for (JsonObject j : OfflinePaths.joined(db, offlineId)) {
                JsonObject u = db.get("users", num(j, "uid"));
                if (u == null || classId != 0 && num(j, "classId") != classId || !String.valueOf(str(u, "name")).contains(name)) continue;
                JsonObject c = session(db, offlineId, num(j, "classId"), start);
                if (c == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("userId", num(u, "id"));
                row.addProperty("userName", str(u, "name"));
                row.addProperty("headPic", str(u, "headPic"));
                row.addProperty("tel", str(u, "tel"));
                row.addProperty("address", str(c, "address"));
                row.addProperty("catelogName", str(c, "name"));
                row.addProperty("offlineCatelogId", num(c, "id"));
                int state = OfflinePaths.signin(db, num(c, "id"), num(u, "id")) == null ? 0 : 1;
                row.addProperty("signinState", state);
                signed += state;
                rows.add(row);
            }
            return Reply.ok(Store.array(rows)).put("total", rows.size()).put("signinCount", signed)
                    .put("notSigninCount", rows.size() - signed);
        });

        // The admin signs a joined trainee in for the session.
        s.route("offline/addSignin", r -> {
            JsonObject c = OfflinePaths.catelog(db, r.param("catelogId"));
            int uid = r.intParam("userId", 0);
            JsonObject j = OfflinePaths.join(db, num(c, "offlineId"), uid);
            if (j == null || num(j, "state") != 1) return Reply.fail("该学员未报名该培训");
            if (OfflinePaths.signin(db, num(c, "id"), uid) != null) return Reply.fail("该学员已签到");
            JsonObject sign = new JsonObject();
            sign.addProperty("catelogId", num(c, "id"));
            sign.addProperty("offlineId", num(c, "offlineId"));
            sign.addProperty("uid", uid);
            sign.addProperty("signinTime", new SimpleDateFormat(MINUTE).format(new Date()));
            sign.addProperty("proxy", 1);
            db.insert("offlineSignins", sign);
            int total = 0, signed = 0;
            for (JsonObject x : OfflinePaths.joined(db, num(c, "offlineId"))) {
                if (num(c, "classId") != 0 && num(x, "classId") != num(c, "classId")) continue;
                total++;
                if (OfflinePaths.signin(db, num(c, "id"), num(x, "uid")) != null) signed++;
            }
            return Reply.ok(null).msg("代签成功").put("total", total).put("signinCount", signed).put("notSigninCount", total - signed);
        });

        // An .xls of the sign-ins of the classes ("id1,id2") at the sessions from startTime to endTime.
        s.route("offline/ExportSigninData", r -> {
            int offlineId = num(OfflinePaths.offline(db, r.param("offlineId")), "id");
            Set<Integer> classes = new HashSet<>();
            for (String id : r.param("classId", "").split(",")) if (id.trim().matches("\\d+")) classes.add(Integer.parseInt(id.trim()));
            if (classes.isEmpty()) return Reply.fail("请选择班级");
            String from = r.param("startTime", ""), to = r.param("endTime", "");
            HSSFWorkbook book = new HSSFWorkbook();
            Sheet sheet = book.createSheet("签到结果");
            row(sheet, 0, "姓名", "手机号", "班级", "课程", "上课时间", "签到状态", "签到时间");
            int n = 1;
            for (JsonObject c : sessions(db, offlineId)) {
                String start = minute(str(c, "startTime"));
                if (start.compareTo(from) < 0 || start.compareTo(to) > 0) continue;
                for (JsonObject j : OfflinePaths.joined(db, offlineId)) {
                    JsonObject u = db.get("users", num(j, "uid")), cls = db.get("offlineClasses", num(j, "classId"));
                    if (u == null || !classes.contains(num(j, "classId")) || num(c, "classId") != 0 && num(c, "classId") != num(j, "classId")) continue;
                    JsonObject sign = OfflinePaths.signin(db, num(c, "id"), num(u, "id"));
                    row(sheet, n++, str(u, "name"), str(u, "tel"), str(cls, "className"), str(c, "name"), start,
                            sign == null ? "未签到" : "已签到", sign == null ? "" : str(sign, "signinTime"));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            book.write(out);
            book.close();
            return Reply.attachment(out.toByteArray(), "signin_" + offlineId + ".xls");
        });

        // The check-in poster: the training and a QR image of the check-in address with its offlineId.
        s.route("offline/getQrCode", r -> {
            JsonObject o = OfflinePaths.offline(db, r.param("offlineId"));
            BitMatrix m = new QRCodeWriter().encode("http://training.example/offline/checkin?offlineId=" + num(o, "id"), BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            JsonObject v = new JsonObject();
            v.addProperty("offlineId", String.valueOf(num(o, "id")));
            v.addProperty("offlineName", str(o, "title"));
            v.addProperty("offlineTime", minute(str(o, "startTime")) + " — " + minute(str(o, "endTime")));
            v.addProperty("offlineAddress", str(o, "addressDetail"));
            v.addProperty("imgUrl", s.saveFile("qr.png", png.toByteArray()));
            return Reply.ok(v);
        });

        // The trainee whose check-in code it is (in the training, when offlineId is given) checks in:
        // result 1 and customValue the userId, or result 0 for an unknown code.
        s.route("offline/addOfflineCheckin", r -> {
            String code = r.param("code", "").trim(), offlineId = r.param("offlineId", "").trim();
            JsonObject in = null;
            for (JsonObject x : db.where("offlineCheckins", "code", code)) {
                if (!code.isEmpty() && (offlineId.isEmpty() || Store.eq(x, "offlineId", offlineId))) in = x;
            }
            if (in == null) return Reply.ok(0).msg("报到码错误");
            if (num(in, "checkinState") != 1) {
                in.addProperty("checkinState", 1);
                in.addProperty("createTime", new SimpleDateFormat(MINUTE).format(new Date()));
                if (r.has("address")) in.addProperty("address", r.param("address"));
                if (r.has("lat")) in.addProperty("lat", r.param("lat"));
            }
            return Reply.ok(1).msg("报到成功").put("customValue", String.valueOf(num(in, "uid")));
        });

        // The joined trainees with joinState 1 when checked in.
        s.route("offline/getCheckinUserList", r -> {
            int offlineId = num(OfflinePaths.offline(db, r.param("offlineId")), "id");
            JsonArray a = new JsonArray();
            for (JsonObject j : OfflinePaths.joined(db, offlineId)) {
                JsonObject u = db.get("users", num(j, "uid"));
                if (u == null) continue;
                JsonObject v = new JsonObject();
                v.addProperty("userId", num(u, "id"));
                v.addProperty("name", str(u, "name"));
                v.addProperty("tel", str(u, "tel"));
                v.addProperty("headPic", str(u, "headPic"));
                v.addProperty("joinState", checkedIn(db, offlineId, num(u, "id")) ? 1 : 0);
                a.add(v);
            }
            return Reply.ok(a);
        });

        // A trainee's profile with the class in the training.
        s.route("user/getUserDetail", r -> {
            JsonObject u = db.get("users", r.intParam("userId", 0));
            if (u == null) return Reply.fail("用户不存在");
            JsonObject v = UserPaths.view(db, u, false);
            v.addProperty("areaName", String.join("", Arrays.asList(nz(str(v, "province")), nz(str(v, "city")), nz(str(v, "area")))));
            JsonObject j = r.has("offlineId") && r.param("offlineId").trim().matches("\\d+")
                    ? OfflinePaths.join(db, r.intParam("offlineId", 0), num(u, "id")) : null;
            JsonObject cls = j == null ? null : db.get("offlineClasses", num(j, "classId"));
            v.addProperty("className", cls == null ? "" : str(cls, "className"));
            v.addProperty("offlineClassUserId", j == null ? 0 : num(j, "id"));
            return Reply.ok(v);
        });

        // The unassigned group (offlineClassId 0) then each class, with the joined count.
        s.route("offline/getDivideClasses", r -> {
            int offlineId = num(OfflinePaths.offline(db, r.param("offlineId")), "id");
            JsonArray a = new JsonArray();
            a.add(divideClass(db, offlineId, 0, "未分班"));
            for (JsonObject c : db.where("offlineClasses", "offlineId", offlineId)) a.add(divideClass(db, offlineId, num(c, "id"), str(c, "className")));
            return Reply.ok(a);
        });

        // The joined trainees of a class ("" or 0 = the unassigned ones).
        s.route("offline/getDivideClassesUser", r -> {
            int offlineId = num(OfflinePaths.offline(db, r.param("offlineId")), "id"), classId = r.intParam("classId", 0);
            JsonArray a = new JsonArray();
            for (JsonObject j : OfflinePaths.joined(db, offlineId)) {
                JsonObject u = db.get("users", num(j, "uid"));
                if (u == null || num(j, "classId") != classId) continue;
                JsonObject v = new JsonObject();
                v.addProperty("userId", num(u, "id"));
                v.addProperty("userName", str(u, "name"));
                v.addProperty("headPic", str(u, "headPic"));
                v.addProperty("sex", num(u, "sex"));
                v.addProperty("school", str(u, "school"));
                v.addProperty("offlineClassUserId", num(j, "id"));
                a.add(v);
            }
            return Reply.ok(a);
        });

        // Puts an unassigned trainee into a class of the training.
        s.route("offline/addClasses", r -> {
            int offlineId = num(OfflinePaths.offline(db, r.param("offlineId")), "id");
            JsonObject j = OfflinePaths.join(db, offlineId, r.intParam("userId", 0));
            if (j == null || num(j, "state") != 1) return Reply.fail("该学员未报名该培训");
            if (num(j, "classId") != 0) return Reply.fail("该学员已分班");
            j.addProperty("classId", classOf(db, offlineId, r.intParam("classId", 0)));
            return Reply.ok(null).msg("分班成功");
        });

        // Moves a trainee (classUserId = the join's id) to another class of the training.
        s.route("offline/updateClasses", r -> {
            JsonObject j = db.get("offlineJoins", r.intParam("classUserId", 0));
            if (j == null) return Reply.fail("该学员未分班");
            j.addProperty("classId", classOf(db, num(j, "offlineId"), r.intParam("classId", 0)));
            return Reply.ok(null).msg("调班成功");
        });
    }

    /** The training's sessions that need a sign-in, by start. */
    static List<JsonObject> sessions(Store db, int offlineId) {
        return OfflinePaths.catelogViews(db.filter("offlineCatelogs", c -> num(c, "offlineId") == offlineId && num(c, "needSignin") == 1));
    }

    /** The session starting at start that a trainee of classId attends (its class's, else an all-class one). */
    static JsonObject session(Store db, int offlineId, int classId, String start) {
        JsonObject all = null;
        for (JsonObject c : sessions(db, offlineId)) {
            if (!minute(str(c, "startTime")).equals(start)) continue;
            if (classId != 0 && num(c, "classId") == classId) return c;
            if (num(c, "classId") == 0 && all == null) all = c;
        }
        return all;
    }

    static boolean checkedIn(Store db, int offlineId, int uid) {
        for (JsonObject x : db.where("offlineCheckins", "offlineId", offlineId)) if (num(x, "uid") == uid && num(x, "checkinState") == 1) return true;
        return false;
    }

    static JsonObject divideClass(Store db, int offlineId, int classId, String name) {
        JsonObject v = new JsonObject();
        v.addProperty("offlineClassId", classId);
        v.addProperty("offlineId", offlineId);
        v.addProperty("className", name);
        v.addProperty("userCount", db.count("offlineJoins", j -> num(j, "offlineId") == offlineId && num(j, "state") == 1 && num(j, "classId") == classId));
        return v;
    }

    static int classOf(Store db, int offlineId, int classId) {
        JsonObject c = db.get("offlineClasses", classId);
        if (c == null || num(c, "offlineId") != offlineId) throw new StubServer.Fail("班级不存在");
        return classId;
    }

    static void row(Sheet sheet, int n, String... cells) {
        Row row = sheet.createRow(n);
        for (int i = 0; i < cells.length; i++) row.createCell(i).setCellValue(cells[i] == null ? "" : cells[i]);
    }

    static String minute(String iso) {
        return iso == null ? "" : new SimpleDateFormat(MINUTE).format(new Date(OfflinePaths.millis(iso)));
    }

    static String nz(String v) {
        return v == null ? "" : v;
    }
}
