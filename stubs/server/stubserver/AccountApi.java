// Part of the stand-in server (see StubServer): accounts, sessions, push messages, the profile,
// configuration, notices and the version check.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

import static stubserver.Store.pick;
import static stubserver.Store.str;

/**
 * Handlers for account and session routes, each registered in the constructor under a route name,
 * with the flag that server.on takes. Each handler reads request parameters through r.p, reads or
 * changes JSON records in the server's shared store, and either returns the reply object or throws
 * ApiError with a code and message. Several routes form chains through stored fields. A code from
 * sendMessage is used up by registerDoctor. The autoLoginKey from doctorLogin is checked by
 * doctorAutoLogin. The sessionId that createSession saves on the doctor is used by updateSession
 * and userOffline. Push keys reported by updateSession are marked delivered by getPushMsgByKey.
 */
class AccountApi {
    /** How long a verification code stays valid. */
    private static final long CODE_MS = 10 * 60 * 1000L;
    private final Store store;
    private final Random random = new Random();

    AccountApi(StubServer server) {
        store = server.store;
        store.datesFromDays("notices");
        server.on("msg/sendMessage", false, this::sendMessage);
        server.on("doctor/registerDoctor", false, this::registerDoctor);
        server.on("doctor/doctorLogin", false, this::doctorLogin);
        server.on("doctor/doctorAutoLogin", false, this::doctorAutoLogin);
        server.on("session/createSession", false, this::createSession);
        server.on("session/updateSession", false, r -> updateSession(server, r));
        server.on("msg/getPushMsgByKey", true, this::getPushMsgByKey);
        server.on("common/userOffline", true, this::userOffline);
        server.on("user/editPassword", true, this::editPassword);
        server.on("common/getDoctorProfileById", true, this::getDoctorProfileById);
        server.on("config/getConfigVal", true, this::getConfigValue);
        server.on("common/getNoticeInfo", true, this::getNoticeInfo);
        server.on("common/readNotice", true, this::readNotice);
        server.on("common/getVersion", false, this::getVersion);
    }

    /**
     * Turns a missing doctor into error 10024 instead of returning null, so callers can use the
     * result directly.
     */
    private JsonObject doctor(String doctorId) throws ApiError {
        JsonObject doctor = store.find("doctors", "doctorId", doctorId);
        if (doctor == null) {
            throw new ApiError("10024", "账号不存在");
        }
        return doctor;
    }

    /** Issues a code for the phone; the text of the reply carries it, as an SMS would. */
    private JsonObject sendMessage(Request r) throws ApiError {
        if (r.p("phone").isEmpty()) {
            throw new ApiError("400", "手机号不能为空");
        }
        // The code is zero-padded to six digits, so a draw of 4213 gives "004213".
        String code = String.format("%06d", random.nextInt(1000000));
        // Earlier codes for the same phone are dropped first, so only the newest code sent can
        // later be used.
        store.all("smsCodes").removeIf(c -> str(c, "phone").equals(r.p("phone")));
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", r.p("phone"));
        sms.addProperty("code", code);
        // The expiry is an absolute time in milliseconds: a code sent at time t stays valid until
        // t + 600000.
        sms.addProperty("expiry", System.currentTimeMillis() + CODE_MS);
        store.insert("smsCodes", sms);
        r.message = "验证码：" + code;
        return new JsonObject();
    }

    /** Sets the first password of a doctor account the platform has opened for the phone. */
    private JsonObject registerDoctor(Request r) throws ApiError {
        JsonObject doctor = store.find("doctors", "phone", r.p("phone"));
        if (doctor == null) {
            throw new ApiError("10024", "该手机号未开通医生账号");
        }
        // A doctor that already has a password counts as registered, so the first password can be
        // set only once.
        if (!str(doctor, "password").isEmpty()) {
            throw new ApiError("10018", "该手机号已注册");
        }
        JsonObject sms = store.find("smsCodes", "phone", r.p("phone"));
        // The expiry test uses a strict less-than, so a code is still accepted at exactly its
        // expiry time.
        if (sms == null || !str(sms, "code").equals(r.p("code"))
                || sms.get("expiry").getAsLong() < System.currentTimeMillis()) {
            throw new ApiError("10012", "验证码错误或已过期");
        }
        // An empty password is rejected even when both entries match.
        if (r.p("passw").isEmpty() || !r.p("passw").equals(r.p("rePassw"))) {
            throw new ApiError("10025", "两次密码不一致");
        }
        // The code is removed only after every check has passed, so a failed password attempt can
        // retry with the same code while it is still valid.
        store.all("smsCodes").remove(sms);
        doctor.addProperty("password", r.p("passw"));
        return new JsonObject();
    }

    private JsonObject doctorLogin(Request r) throws ApiError {
        JsonObject doctor = store.find("doctors", "phone", r.p("phone"));
        if (doctor == null) {
            throw new ApiError("10024", "账号不存在");
        }
        // Accounts with no password yet and disabled accounts both fail with 10026, before the
        // password is compared.
        if (str(doctor, "password").isEmpty() || "0".equals(str(doctor, "enabled"))) {
            throw new ApiError("10026", "账号未启用，请先设置密码");
        }
        if (!str(doctor, "password").equals(r.p("passw"))) {
            throw new ApiError("10031", "密码错误");
        }
        // Each login makes a new key and overwrites the stored one, so auto-login from a device
        // that logged in earlier then fails with 10030.
        String key = store.nextId("key-") + "-" + Long.toHexString(random.nextLong());
        doctor.addProperty("autoLoginKey", key);
        // The device code sent at login is stored with the key; doctorAutoLogin accepts the key
        // only together with the same code.
        doctor.addProperty("autoLoginDevice", r.p("code"));
        JsonObject result = new JsonObject();
        result.add("doctor", pick(doctor, "doctorId", "isAppt", "isSch", "isPub"));
        result.addProperty("autoLoginKey", key);
        result.addProperty("periodTime", str(doctor, "periodTime"));
        return result;
    }

    private JsonObject doctorAutoLogin(Request r) throws ApiError {
        // An empty key fails at once, without a lookup.
        JsonObject doctor = r.p("autoLoginKey").isEmpty() ? null : store.find("doctors", "autoLoginKey", r.p("autoLoginKey"));
        if (doctor == null || !str(doctor, "autoLoginDevice").equals(r.p("code"))) {
            throw new ApiError("10030", "自动登录已失效，请重新登录");
        }
        if ("0".equals(str(doctor, "enabled"))) {
            throw new ApiError("10008", "账号已停用");
        }
        JsonObject result = new JsonObject();
        result.add("doctor", pick(doctor, "doctorId"));
        result.addProperty("periodTime", str(doctor, "periodTime"));
        return result;
    }

    /**
     * A new session for the doctor on this device; the doctor's earlier sessions elsewhere get
     * 402 from now on. A video call that was started and not ended is answered with 10007 and its
     * room, so the app goes back into it.
     */
    private JsonObject createSession(Request r) throws ApiError {
        JsonObject doctor = store.find("doctors", "doctorId", r.p("userId"));
        if (doctor == null || "0".equals(str(doctor, "enabled"))) {
            throw new ApiError("10008", "账号不可用");
        }
        JsonObject session = new JsonObject();
        session.addProperty("id", store.nextId("s"));
        session.addProperty("userId", r.p("userId"));
        session.addProperty("tabletCode", r.p("tabletCode"));
        session.addProperty("tag", r.p("tag"));
        session.addProperty("role", r.p("role"));
        session.addProperty("type", r.p("type"));
        session.addProperty("pushMsg", "");
        session.addProperty("lmt", Store.now());
        session.addProperty("status", 0);
        session.addProperty("createDate", Store.now());
        session.addProperty("lastSeen", System.currentTimeMillis());
        store.insert("sessions", session);
        // The doctor keeps only the newest session id; updateSession and userOffline find the
        // session through this field.
        doctor.addProperty("sessionId", str(session, "id"));
        JsonObject result = new JsonObject();
        JsonObject reply = pick(session, "id", "userId", "tabletCode", "tag", "pushMsg", "lmt", "status", "createDate");
        result.add("session", reply);
        // The session is stored, and linked to the doctor, before this check. So the 10007 error
        // still hands the app a working session with roomId and visitId added. A visit counts as
        // open when it has a startTime and no endTime, and only the first open visit found is
        // reported.
        for (JsonObject visit : store.where("visits", "doctorId", r.p("userId"))) {
            if (!str(visit, "startTime").isEmpty() && str(visit, "endTime").isEmpty()) {
                reply.addProperty("roomId", str(visit, "roomId"));
                reply.addProperty("visitId", str(visit, "visitId"));
                throw new ApiError("10007", "您有未结束的视频问诊，正在为您重新连接", result);
            }
        }
        return result;
    }

    /** The heartbeat: keeps the session alive and reports the keys of the doctor's new pushes. */
    private JsonObject updateSession(StubServer server, Request r) throws ApiError {
        String doctorId = server.checkSession(r.p("sessionInfo"));
        // The session refreshed is the one the doctor record points to, found from the doctorId
        // that checkSession returned.
        JsonObject session = store.find("sessions", "id", str(doctor(doctorId), "sessionId"));
        session.addProperty("lmt", Store.now());
        List<String> keys = new ArrayList<>();
        // Undelivered messages are only listed here, never marked delivered, so the same keys come
        // back on every heartbeat until getPushMsgByKey fetches them. Two keys k1 and k2 become
        // "k1:k2"; with none the field is an empty string.
        for (JsonObject msg : store.where("pushMessages", "userId", doctorId)) {
            if (!msg.get("delivered").getAsBoolean()) {
                keys.add(str(msg, "key"));
            }
        }
        JsonObject reply = pick(session, "id", "userId", "tabletCode", "tag", "lmt", "status", "createDate");
        reply.addProperty("pushMsg", String.join(":", keys));
        JsonObject result = new JsonObject();
        result.add("session", reply);
        return result;
    }

    private JsonObject getPushMsgByKey(Request r) {
        // Splits the key list sent back from updateSession; only messages of the calling doctor
        // are searched, so keys of other users match nothing.
        List<String> keys = Arrays.asList(r.p("key").split(":"));
        JsonArray list = new JsonArray();
        for (JsonObject msg : store.where("pushMessages", "userId", r.doctorId)) {
            if (keys.contains(str(msg, "key"))) {
                // Fetching a message marks it delivered, which drops its key from later
                // heartbeats.
                msg.addProperty("delivered", true);
                list.add(pick(msg, "key", "title", "content", "createDate"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("pushMsgList", list);
        return result;
    }

    /** Logout: ends the session and takes the doctor out of the consultation queue. */
    private JsonObject userOffline(Request r) throws ApiError {
        JsonObject doctor = doctor(r.p("id"));
        JsonObject session = store.find("sessions", "id", str(doctor, "sessionId"));
        // Logout does not delete the session record; it marks it ended. Removing autoLoginKey
        // makes a later auto-login fail with 10030.
        session.addProperty("ended", true);
        doctor.addProperty("available", false);
        doctor.remove("onlineSince");
        doctor.remove("autoLoginKey");
        return new JsonObject();
    }

    private JsonObject editPassword(Request r) throws ApiError {
        JsonObject doctor = doctor(r.p("id"));
        // A wrong old password or an empty new one is reported as success "0" in the reply, not as
        // an ApiError.
        boolean ok = str(doctor, "password").equals(r.p("passwordBefore")) && !r.p("password").isEmpty();
        if (ok) {
            doctor.addProperty("password", r.p("password"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", ok ? "1" : "0");
        return result;
    }

    private JsonObject getDoctorProfileById(Request r) throws ApiError {
        JsonObject result = new JsonObject();
        result.add("doctor", pick(doctor(r.p("doctorId")), "doctorId", "doctorName", "title", "hospitalName",
                "specialtyName", "photo", "sex"));
        return result;
    }

    private JsonObject getConfigValue(Request r) throws ApiError {
        JsonObject config = store.find("configs", "code", r.p("code"));
        if (config == null) {
            throw new ApiError("400", "没有该配置");
        }
        // The config's code and value are returned at the top level of the reply, not wrapped.
        return pick(config, "code", "value");
    }

    /** The doctor's notices, newest first, in one group for every notice type: the app keeps one page per group. */
    private JsonObject getNoticeInfo(Request r) {
        JsonArray groups = new JsonArray();
        // Every notice type gives a group, even when the doctor has no notices of that type, in
        // which case its noticeList is empty.
        for (JsonObject type : store.all("noticeTypes")) {
            JsonArray list = new JsonArray();
            List<JsonObject> notices = new ArrayList<>();
            for (JsonObject notice : store.where("notices", "userId", r.p("userId"))) {
                if (str(notice, "noticeTypeId").equals(str(type, "noticeTypeId"))) {
                    notices.add(notice);
                }
            }
            // Dates are compared as strings, in reverse (b before a), to put the newest first.
            notices.sort((a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
            for (JsonObject notice : notices) {
                list.add(pick(notice, "id", "appTemp", "title", "content", "createDate", "isUrl", "url", "relateId", "read"));
            }
            JsonObject group = pick(type, "noticeTypeId", "name");
            group.add("noticeList", list);
            groups.add(group);
        }
        JsonObject result = new JsonObject();
        result.add("notice", groups);
        return result;
    }

    private JsonObject readNotice(Request r) {
        for (JsonObject notice : store.where("notices", "userId", r.p("userId"))) {
            // Marks every notice of the given type for the user as read, not a single notice.
            if (str(notice, "noticeTypeId").equals(r.p("noticeTypeId"))) {
                notice.addProperty("read", "1");
            }
        }
        return new JsonObject();
    }

    /** The newest version of the app of the type asked for (the query's type=doctor). */
    private JsonObject getVersion(Request r) throws ApiError {
        JsonObject newest = null;
        for (JsonObject v : store.where("versions", "type", r.p("type"))) {
            // The strict greater-than keeps the first of equal version codes: for codes 3, 5, 5
            // the first 5 wins.
            if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                newest = v;
            }
        }
        if (newest == null) {
            // A type with no version records gives error 400 instead of an empty version.
            throw new ApiError("400", "没有版本信息");
        }
        JsonObject result = new JsonObject();
        result.add("version", pick(newest, "versionCode", "versionName", "url", "updateContent", "isForce", "isIgnorable", "md5"));
        return result;
    }
}
