package com.brabelio.tpw.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.brabelio.tpw.server.Store.num;
import static com.brabelio.tpw.server.Store.str;

/**
 * Stand-in server: the account paths (login, profile, passwords, captcha -> SMS -> register /
 * reset / bind phone, regions, version update, service phone). Users live in table "users"
 * (id, tel, username, password, role 1 student / 2 teacher / 3 admin, userType, name, sex
 * 0 female / 1 male, headPic "files/..", school, provinceId, cityId, areaId, idNumber, birthday
 * "yyyy-MM-dd", nation, firstLogin 0 = must change the password, unionid, authentication 0/1);
 * follows in "follows" (id, uid, followUserId).
 */
public class UserPaths {

    /** Profile fields updateUserInfo4Android may set; the first four are ints. */
    static final String[] PROFILE = {"sex", "provinceId", "cityId", "areaId",
            "name", "school", "schoolId", "idNumber", "birthday", "nation", "education", "teachingLevel", "profile", "alais"};

    static void register(StubServer s) {
        Store db = s.store;

        s.route("user/login", r -> {
            String tel = r.param("tel", "").trim(), pw = r.param("password", "").trim();
            if (tel.isEmpty() || pw.isEmpty()) return Reply.fail("请输入账号和密码");
            JsonObject u = byAccount(db, tel);
            if (u == null) return Reply.fail("用户不存在");
            if (!pw.equals(str(u, "password"))) return Reply.fail("密码错误");
            u.addProperty("imei", r.param("deviceModel", ""));
            u.addProperty("lastLoginTime", now());
            return Reply.ok(view(db, u, true)).msg("登录成功").put("customValue", s.issueToken(num(u, "id")));
        });

        // A usage record ("dot") of the token's user with every given parameter (type 2 = login).
        s.route("user/addDot", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("userId", r.uid());
            d.addProperty("time", now());
            for (Map.Entry<String, List<String>> p : r.params().entrySet()) {
                if (!d.has(p.getKey())) d.addProperty(p.getKey(), p.getValue().get(0));
            }
            return Reply.ok(db.insert("dots", d));
        });

        // customValue "1" when the user (by unionId, else the token's) has passed real-name checks.
        s.route("user/isAuthentication", r -> {
            String union = r.param("unionId", "").trim();
            JsonObject u = union.isEmpty() || union.equals("null") ? null : db.find("users", "unionid", union);
            if (u == null) u = db.get("users", r.uid());
            boolean yes = u != null && num(u, "authentication") == 1;
            return Reply.ok(null).msg(yes ? "已实名认证" : "未实名认证").put("customValue", yes ? "1" : "0");
        });

        // type 2: another user's profile seen by userId (isFollow, userFollowId).
        s.route("user/loadUserInfo", r -> {
            JsonObject u = db.get("users", r.intParam("uid", r.uid()));
            if (u == null) return Reply.fail("用户不存在");
            JsonObject v = view(db, u, false);
            if (r.intParam("type", 1) == 2) {
                int viewer = r.intParam("userId", r.user() == null ? 0 : num(r.user(), "id"));
                JsonObject f = OfflinePaths.follow(db, viewer, num(u, "id"));
                v.addProperty("isFollow", f == null ? 0 : 1);
                v.addProperty("userFollowId", f == null ? 0 : num(f, "id"));
            }
            return Reply.ok(v);
        });

        // Multipart or form: uid plus any profile fields; empty texts leave a field as it was.
        s.route("user/updateUserInfo4Android", r -> {
            JsonObject u = db.get("users", r.intParam("uid", r.uid()));
            if (u == null) return Reply.fail("用户不存在");
            String tel = r.param("tel", "").trim();
            if (!tel.isEmpty() && !tel.equals(str(u, "tel"))) {
                JsonObject other = db.find("users", "tel", tel);
                if (other != null && other != u) return Reply.fail("该手机号已被其他账号使用");
                u.addProperty("tel", tel);
            }
            for (int i = 0; i < PROFILE.length; i++) {
                String v = r.param(PROFILE[i], "").trim();
                if (v.isEmpty()) continue;
                if (i < 4) u.addProperty(PROFILE[i], r.intParam(PROFILE[i], 0)); else u.addProperty(PROFILE[i], v);
            }
            return Reply.ok(view(db, u, false)).msg("修改成功");
        });

        // Avatar: result.code/imgUrl and top-level imgUrl hold the headPic path "files/..".
        s.route("user/uploadPhoto", r -> {
            JsonObject u = db.get("users", r.intParam("uid", r.uid()));
            Req.Upload f = r.file("file");
            JsonObject res = new JsonObject();
            String msg = u == null ? "用户不存在" : f == null ? "上传文件不存在" : "上传成功";
            res.addProperty("code", u != null && f != null ? "SUCCESS" : "FAILED");
            res.addProperty("msg", msg);
            if (u == null || f == null) return Reply.fail(msg).put("result", res);
            u.addProperty("headPic", f.path);
            res.addProperty("imgUrl", f.path);
            res.addProperty("url", s.fileUrl(r, f.path));
            return Reply.ok(res).msg(msg).put("imgUrl", f.path);
        });

        // Sets the password of userId (else of tel), e.g. after an SMS sign-up.
        s.route("user/updatePassword", r -> {
            JsonObject u = db.get("users", r.intParam("userId", 0));
            if (u == null) u = db.find("users", "tel", r.param("tel", "").trim());
            if (u == null) return Reply.fail("用户不存在");
            setPassword(u, r.param("password", ""));
            return Reply.ok(view(db, u, false)).msg("密码设置成功").put("customValue", r.param("type", ""));
        });

        // Admin's first-login change of the default password.
        s.route("user/changePassword", r -> {
            JsonObject u = byAccount(db, r.param("username", r.param("tel", "")).trim());
            if (u == null) return Reply.fail("用户不存在");
            setPassword(u, r.param("password", ""));
            u.addProperty("firstLogin", 1);
            return Reply.ok(null).msg("密码修改成功");
        });

        s.route("user/getVersionUpdate", r -> {
            List<JsonObject> all = db.table("versions");
            if (all.isEmpty()) return Reply.fail("暂无版本信息");
            JsonObject v = all.get(0);
            for (JsonObject x : all) if (num(x, "id") > num(v, "id")) v = x;
            String apk = str(v, "apk") == null ? "tpw.apk" : str(v, "apk").replaceAll("[^A-Za-z0-9._-]", "_");
            if (s.file("files/" + apk) == null) Files.write(new File(s.filesDir, apk).toPath(), apkBytes(v));
            JsonObject res = v.deepCopy();
            res.addProperty("url", s.fileUrl(r, "files/" + apk));
            return Reply.ok(res);
        });

        s.route("user/getProvince", r -> Reply.ok(Store.array(OfflinePaths.withId(db.table("provinces"), "provinceId"))));
        s.route("user/getCity", r -> {
            String code = r.param("provinceCode", str(db.get("provinces", r.intParam("provinceId", 0)), "code"));
            return Reply.ok(Store.array(OfflinePaths.withId(db.where("cities", "provinceCode", code), "cityId")));
        });
        s.route("user/getArea", r -> {
            String code = r.param("cityCode", str(db.get("cities", r.intParam("cityId", 0)), "code"));
            return Reply.ok(Store.array(OfflinePaths.withId(db.where("areas", "citycode", code), "areaId")));
        });

        s.route("offline/getServerTel", r -> db.table("serverTel").isEmpty() ? Reply.fail("暂无客服电话")
                : Reply.ok(db.table("serverTel").get(0)));

        // tel + type (1 register/bind a new phone, 2 reset password, else any) + imgcode, the
        // session's captcha; makes the phone's 6-digit code.
        s.route("user/sendSmsCode", r -> {
            String tel = r.param("tel", "").trim();
            int type = r.intParam("type", 0);
            if (!tel.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号");
            if (!s.checkCaptcha(r, r.param("imgcode"))) return Reply.fail("图片验证码错误");
            JsonObject u = db.find("users", "tel", tel);
            if (type == 1 && u != null) return Reply.fail("该手机号已注册");
            if (type == 2 && u == null) return Reply.fail("该手机号未注册");
            r.session().remove("captcha");
            s.newSmsCode(tel, type);
            return Reply.ok(null).msg("验证码已发送");
        });

        s.route("user/regist", r -> {
            String tel = r.param("tel", "").trim();
            if (!tel.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号");
            if (db.find("users", "tel", tel) != null) return Reply.fail("该手机号已注册");
            checkPassword(r.param("password", ""));
            checkSms(s, tel, r);
            JsonObject u = newStudent(tel);
            setPassword(u, r.param("password", ""));
            db.insert("users", u);
            return Reply.ok(view(db, u, false)).msg("注册成功");
        });

        // Phone login/sign-up by SMS code (sent with type 3): an unknown phone becomes a student
        // without a password. customValue: "1" the account has a password (log in with it), else
        // "3" while the profile has no name, "2" when it has one (the password is set next).
        s.route("user/telLogin", r -> {
            String tel = r.param("tel", "").trim();
            if (!tel.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号");
            checkSms(s, tel, r);
            JsonObject u = db.find("users", "tel", tel);
            if (u == null) u = db.insert("users", newStudent(tel));
            String pw = str(u, "password"), name = str(u, "name");
            String next = pw != null && !pw.isEmpty() ? "1" : name == null || name.isEmpty() ? "3" : "2";
            return Reply.ok(view(db, u, false)).msg("验证成功").put("customValue", next);
        });

        s.route("user/forgetPassword", r -> {
            String tel = r.param("tel", "").trim();
            JsonObject u = db.find("users", "tel", tel);
            if (u == null) return Reply.fail("该手机号未注册");
            checkPassword(r.param("password", ""));
            checkSms(s, tel, r);
            setPassword(u, r.param("password", ""));
            return Reply.ok(null).msg("密码重置成功");
        });

        // Admin binds a phone: tel, userId, inputCode (SMS sent with type 1).
        s.route("user/bindingTel", r -> {
            String tel = r.param("tel", "").trim();
            JsonObject u = db.get("users", r.intParam("userId", r.uid()));
            if (u == null) return Reply.fail("用户不存在");
            JsonObject other = db.find("users", "tel", tel);
            if (other != null && other != u) return Reply.fail("该手机号已被其他账号绑定");
            checkSms(s, tel, r);
            u.addProperty("tel", tel);
            u.addProperty("firstLogin", 1);
            return Reply.ok(null).msg("绑定成功");
        });
    }

    /** A new student account of the phone, without a password yet. */
    static JsonObject newStudent(String tel) {
        JsonObject u = new JsonObject();
        u.addProperty("tel", tel);
        u.addProperty("username", tel);
        u.addProperty("password", "");
        u.addProperty("role", 1);
        u.addProperty("userType", 1);
        u.addProperty("name", "");
        u.addProperty("sex", 1);
        u.addProperty("headPic", "");
        u.addProperty("firstLogin", 1);
        u.addProperty("authentication", 0);
        u.addProperty("createTime", now());
        return u;
    }

    /** The user whose tel, else username, is the account. */
    static JsonObject byAccount(Store db, String account) {
        JsonObject u = db.find("users", "tel", account);
        return u != null ? u : db.find("users", "username", account);
    }

    /** A copy of the user for answers: userId, region names, fans/follows counts; password only on login. */
    public static JsonObject view(Store db, JsonObject u, boolean withPassword) {
        JsonObject v = u.deepCopy();
        int id = num(u, "id");
        v.addProperty("userId", id);
        if (!withPassword) v.remove("password");
        v.addProperty("province", str(db.get("provinces", num(u, "provinceId")), "name"));
        v.addProperty("city", str(db.get("cities", num(u, "cityId")), "name"));
        v.addProperty("area", str(db.get("areas", num(u, "areaId")), "name"));
        v.addProperty("fansCount", db.where("follows", "followUserId", id).size());
        v.addProperty("followsCount", db.where("follows", "uid", id).size());
        return v;
    }

    static void checkPassword(String pw) {
        if (pw.trim().length() < 6) throw new StubServer.Fail("密码长度不能少于6位");
    }

    static void setPassword(JsonObject u, String pw) {
        checkPassword(pw);
        u.addProperty("password", pw.trim());
    }

    static void checkSms(StubServer s, String tel, Req r) {
        if (!s.useSmsCode(tel, r.param("inputCode", r.param("code")))) throw new StubServer.Fail("验证码有误！");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A small zip (an APK is one) naming the version, served as the update download. */
    static byte[] apkBytes(JsonObject v) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            z.write(("<manifest package=\"com.brabelio.tpw\" android:versionName=\"" + str(v, "version") + "\"/>\n")
                    .getBytes(StandardCharsets.UTF_8));
            z.putNextEntry(new ZipEntry("assets/version.json"));
            z.write(StubServer.GSON.toJson(v).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
