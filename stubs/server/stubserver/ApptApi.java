// Part of the stand-in server (see StubServer): booked appointments ("约诊"). A doctor offers
// bookable slots, split into the doctor's periodTime minutes; a patient books one, which makes an
// appointment with the patient's materials as its first process entry. The doctor sees the booked
// appointments, cancels them before they start, calls the patient once the patient waits in the
// waiting room (a visit of kind "consultation"), writes the record and private notes, and reminds
// the patient. The patient-side actions are the public static methods, for the tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

import static stubserver.Store.pick;
import static stubserver.Store.str;

public class ApptApi {
    /** apptStatus of a booked appointment and of a cancelled one. */
    static final String BOOKED = "1", CANCELLED = "2";
    private static final String[] ATTR_FIELDS = {"illnessTime", "symptom", "isVisit", "visitInfo", "diseaseData",
            "prescription", "prescriptionInfo", "pastDisease", "pastDiseaseInfo", "allergicHistory", "allergicInfo",
            "complain", "helpInfo", "title"};
    private final Store store;
    private final Random random = new Random();

    ApptApi(StubServer server) {
        store = server.store;
        server.on("doctor/getApptByDoctorId", true, this::getApptByDoctorId);
        server.on("queue/startApptConsultation", true, this::startApptConsultation);
        server.on("doctor/acceptFollowUpPatient", true, this::acceptFollowUpPatient);
        server.on("doctor/apptEndByDoctor", true, this::apptEndByDoctor);
        server.on("doctor/getDoctorApptDetailById", true, this::getDoctorApptDetailById);
        server.on("patient/getApptPicByType", true, this::getApptPicByType);
        server.on("doctor/submitApptRecord", true, r -> addProcess(r, "doctorRecord"));
        server.on("doctor/submitApptRemark", true, r -> addProcess(r, "doctorRemark"));
        server.on("pay/cancelAppt", true, this::cancelAppt);
        server.on("doctor/remindPatientVisit", true, this::remindPatientVisit);
        server.on("doctor/getVisitRecordByMonth", true, this::getVisitRecordByMonth);
        server.on("doctor/getDoctorApptTimeByMonth", true, this::getDoctorApptTimeByMonth);
        server.on("doctor/saveDoctorApptTime", true, this::saveDoctorApptTime);
        server.on("pay/cancelApptTime", true, this::cancelApptTime);
        datesFromToday();
    }

    /**
     * The seed gives times as days from today and a time ("-1 10:00:00"); those of today or before
     * are kept no later than now, so they have happened whatever the time of day.
     */
    private void datesFromToday() {
        List<JsonObject> rows = new ArrayList<>(store.all("appointments"));
        rows.addAll(store.all("apptProcess"));
        rows.addAll(store.all("apptSlots"));
        rows.addAll(store.where("visits", "kind", "consultation"));
        long now = System.currentTimeMillis();
        for (JsonObject row : rows) {
            for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                String[] v = field.getValue().isJsonPrimitive() ? field.getValue().getAsString().split(" ") : new String[0];
                if (v.length == 2 && v[0].matches("-?\\d+") && v[1].matches("\\d\\d:\\d\\d:\\d\\d")) {
                    int days = Integer.parseInt(v[0]);
                    String time = Store.format(new Date(now + days * 86400000L), "yyyy-MM-dd") + " " + v[1];
                    field.setValue(new JsonPrimitive(days <= 0 && time.compareTo(Store.now()) > 0 ? Store.now() : time));
                }
            }
        }
        store.all("appointments").forEach(a -> a.addProperty("apptDate", str(a, "apptStartTime").substring(0, 10)));
        store.all("apptSlots").forEach(s -> s.addProperty("date", str(s, "startTime").substring(0, 10)));
        store.where("visits", "kind", "consultation").forEach(v -> v.addProperty("visitDate", str(v, "startTime").substring(0, 10)));
    }

    static Date time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** An appointment of the acting doctor. */
    private JsonObject ownAppt(Request r) throws ApiError {
        JsonObject appt = store.find("appointments", "apptId", r.p("apptId"));
        if (appt == null || !str(appt, "doctorId").equals(r.doctorId)) {
            throw new ApiError("400", "约诊不存在");
        }
        return appt;
    }

    /** A row with the patient's name, sex, birthday and photo added. */
    private JsonObject withPatient(JsonObject out, String patientId) {
        JsonObject patient = store.find("patients", "patientId", patientId);
        out.addProperty("patientName", str(patient, "name"));
        out.addProperty("sex", str(patient, "sex"));
        out.addProperty("birthday", str(patient, "birthday"));
        out.addProperty("photo", str(patient, "photo"));
        return out;
    }

    /** The doctor's booked appointments not yet finished (the overdue ones too), by start time. */
    private JsonObject getApptByDoctorId(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject appt : store.where("appointments", "doctorId", r.p("doctorId"))) {
            if (BOOKED.equals(str(appt, "apptStatus")) && !"1".equals(str(appt, "isFinish"))) {
                rows.add(withPatient(pick(appt, "apptId", "apptStartTime"), str(appt, "patientId")));
            }
        }
        rows.sort((a, b) -> str(a, "apptStartTime").compareTo(str(b, "apptStartTime")));
        JsonObject result = new JsonObject();
        result.add("apptList", Store.array(rows));
        return result;
    }

    private static void waitingRoomPush(Store store, JsonObject appt) {
        JsonObject content = pick(appt, "patientId", "apptId");
        content.add("endTime", appt.get("apptEndTime"));
        store.push(str(appt, "doctorId"), "vipInWaitingRoom", content);
    }

    /** The doctor is ready to see booked patients: each already in the waiting room is announced again. */
    private JsonObject startApptConsultation(Request r) {
        for (JsonObject appt : store.where("appointments", "doctorId", r.doctorId)) {
            if (Boolean.TRUE.equals(Store.bool(appt, "inWaitingRoom"))) {
                waitingRoomPush(store, appt);
            }
        }
        return new JsonObject();
    }

    /** Opens the appointment's visit with a video room, if its patient still waits. */
    private JsonObject acceptFollowUpPatient(Request r) throws ApiError {
        JsonObject appt = ownAppt(r);
        if (!BOOKED.equals(str(appt, "apptStatus")) || !Boolean.TRUE.equals(Store.bool(appt, "inWaitingRoom"))) {
            throw new ApiError("10032", "病人已离开");
        }
        appt.addProperty("inWaitingRoom", false);
        JsonObject visit = new JsonObject();
        visit.addProperty("visitId", store.nextId("v"));
        for (String field : new String[]{"doctorId", "patientId", "apptId", "price"}) {
            visit.add(field, appt.get(field));
        }
        visit.addProperty("kind", "consultation");
        visit.addProperty("roomId", store.nextId("room"));
        visit.addProperty("videoKey", Long.toHexString(random.nextLong()));
        visit.addProperty("startTime", Store.now());
        visit.addProperty("endTime", "");
        visit.addProperty("visitDate", Store.now().substring(0, 10));
        store.insert("visits", visit);
        JsonObject result = pick(visit, "roomId", "visitId");
        result.add("key", visit.get("videoKey"));
        return result;
    }

    /** Ends the appointment's visit; isFinish "1" says the appointment is done, "0" that it went wrong. */
    private JsonObject apptEndByDoctor(Request r) throws ApiError {
        JsonObject appt = ownAppt(r);
        JsonObject visit = store.find("visits", "visitId", r.p("visitId"));
        if (visit == null || !str(visit, "apptId").equals(str(appt, "apptId")) || !r.p("isFinish").matches("[01]")) {
            throw new ApiError("400", "问诊不存在");
        }
        if (str(visit, "endTime").isEmpty()) {
            visit.addProperty("endTime", Store.now());
        }
        appt.addProperty("isFinish", r.p("isFinish"));
        return new JsonObject();
    }

    /** The appointment with its patient, visits and process entries (materials first; notes only for their writer). */
    private JsonObject getDoctorApptDetailById(Request r) throws ApiError {
        JsonObject appt = store.find("appointments", "apptId", r.p("apptId"));
        if (appt == null) {
            throw new ApiError("400", "约诊不存在");
        }
        JsonObject out = pick(appt, "apptId", "apptStatus", "doctorId", "patientId", "createDate", "apptStartTime", "apptEndTime");
        JsonObject patient = store.find("patients", "patientId", str(appt, "patientId"));
        out.addProperty("patientName", str(patient, "name"));
        out.addProperty("patientSex", str(patient, "sex"));
        out.addProperty("patientBirthday", str(patient, "birthday"));
        out.addProperty("patientPhoto", str(patient, "photo"));
        JsonArray visits = new JsonArray();
        for (JsonObject visit : store.where("visits", "apptId", str(appt, "apptId"))) {
            visits.add(pick(visit, "startTime", "endTime", "remark", "doctorSuggest"));
        }
        out.add("visit", visits);
        List<JsonObject> process = new ArrayList<>();
        for (JsonObject entry : store.where("apptProcess", "apptId", str(appt, "apptId"))) {
            if (!"doctorRemark".equals(str(entry, "type")) || str(entry, "doctorId").equals(r.doctorId)) {
                JsonObject e = entry.deepCopy();
                e.remove("apptId");
                e.remove("doctorId");
                process.add("patientAttr".equals(str(entry, "type")) ? 0 : process.size(), e);
            }
        }
        out.add("apptProcess", Store.array(process));
        JsonObject result = new JsonObject();
        result.add("appt", out);
        return result;
    }

    private JsonObject getApptPicByType(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject picture : store.where("pictures", "ownerId", r.p("attrId"))) {
            if (str(picture, "type").equals(r.p("type"))) {
                list.add(pick(picture, "fileName"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("picList", list);
        return result;
    }

    /**
     * Adds the doctor's record (which finishes the appointment; the record is JSON, the next visit
     * date is kept) or private note to the appointment.
     */
    private JsonObject addProcess(Request r, String type) throws ApiError {
        JsonObject appt = ownAppt(r);
        String remark = type.equals("doctorRecord") ? r.p("record") : r.p("remark");
        if (remark.trim().isEmpty()) {
            throw new ApiError("400", "内容不能为空");
        }
        if (type.equals("doctorRecord")) {
            try {
                new Gson().fromJson(remark, JsonObject.class).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError("400", "诊后记录有误");
            }
            appt.addProperty("isFinish", "1");
            appt.addProperty("nextApptTime", r.p("nextApptTime"));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("attrId", store.nextId("t"));
        entry.addProperty("apptId", str(appt, "apptId"));
        entry.addProperty("type", type);
        entry.addProperty("createDate", Store.now());
        entry.addProperty("status", "1");
        entry.addProperty("remark", remark);
        entry.addProperty("doctorId", r.doctorId);
        store.insert("apptProcess", entry);
        return new JsonObject();
    }

    /** Cancels a booked appointment and frees its slot. */
    private static void cancel(Store store, JsonObject appt, String reason) {
        appt.addProperty("apptStatus", CANCELLED);
        appt.addProperty("cancelReason", reason);
        appt.addProperty("inWaitingRoom", false);
        JsonObject slot = store.find("apptSlots", "id", str(appt, "slotId"));
        if (slot != null) {
            slot.addProperty("apptId", "");
        }
    }

    /** Cancelled by the doctor: the patient is told why. */
    private void cancelByDoctor(JsonObject appt, String reason) {
        cancel(store, appt, reason);
        store.push(str(appt, "patientId"), "doctorCancelAppt", notice(appt, "医生取消了您的约诊：" + reason));
    }

    private JsonObject cancelAppt(Request r) throws ApiError {
        JsonObject appt = ownAppt(r);
        if (!BOOKED.equals(str(appt, "apptStatus")) || "1".equals(str(appt, "isFinish"))) {
            throw new ApiError("10040", "取消失败，约诊已结束或已取消");
        }
        if (!time(str(appt, "apptStartTime")).after(new Date())) {
            throw new ApiError("10040", "取消失败，开始时间已过");
        }
        cancelByDoctor(appt, r.p("reason"));
        return new JsonObject();
    }

    /** A notice to the patient with the doctor's name, kept as the patient's push message. */
    private JsonObject remindPatientVisit(Request r) throws ApiError {
        if (store.find("patients", "patientId", r.p("patientId")) == null || r.p("remark").trim().isEmpty()) {
            throw new ApiError("400", "通知内容有误");
        }
        JsonObject content = new JsonObject();
        content.addProperty("msg", r.p("remark"));
        content.addProperty("name", str(store.find("doctors", "doctorId", r.doctorId), "doctorName"));
        store.push(r.p("patientId"), "doctorNotice", content);
        return new JsonObject();
    }

    /** The month's ("yyyy-MM") appointments not cancelled, and on-demand visits that ended. */
    private JsonObject getVisitRecordByMonth(Request r) {
        JsonArray appts = new JsonArray();
        for (JsonObject appt : store.where("appointments", "doctorId", r.p("doctorId"))) {
            if (BOOKED.equals(str(appt, "apptStatus")) && str(appt, "apptDate").startsWith(r.p("month") + "-")) {
                JsonObject out = pick(appt, "apptId", "apptDate", "apptStartTime", "apptEndTime", "patientId");
                out.addProperty("isFinish", Integer.parseInt(str(appt, "isFinish")));
                appts.add(withPatient(out, str(appt, "patientId")));
            }
        }
        JsonArray visits = new JsonArray();
        for (JsonObject visit : store.where("visits", "doctorId", r.p("doctorId"))) {
            if (str(visit, "apptId").isEmpty() && !str(visit, "endTime").isEmpty() && str(visit, "visitDate").startsWith(r.p("month") + "-")) {
                visits.add(withPatient(pick(visit, "visitId", "visitDate", "startTime", "endTime", "patientId"), str(visit, "patientId")));
            }
        }
        JsonObject result = new JsonObject();
        result.add("appt", appts);
        result.add("pubVisit", visits);
        return result;
    }

    private JsonObject getDoctorApptTimeByMonth(Request r) {
        List<JsonObject> slots = new ArrayList<>();
        for (JsonObject slot : store.where("apptSlots", "doctorId", r.p("doctorId"))) {
            if (str(slot, "date").startsWith(r.p("month") + "-")) {
                slots.add(pick(slot, "id", "date", "startTime", "endTime"));
            }
        }
        slots.sort((a, b) -> str(a, "startTime").compareTo(str(b, "startTime")));
        JsonObject result = new JsonObject();
        result.add("apptTime", Store.array(slots));
        return result;
    }

    /**
     * Stores each interval of timeList as slots of the doctor's periodTime minutes; intervals that
     * overlap the doctor's slots are refused (10014) with them in errTimeList.
     */
    private JsonObject saveDoctorApptTime(Request r) throws ApiError {
        List<JsonObject> intervals = new ArrayList<>();
        JsonArray clashes = new JsonArray();
        try {
            for (JsonElement item : new Gson().fromJson(r.p("timeList"), JsonObject.class).getAsJsonArray("timeList")) {
                JsonObject interval = item.getAsJsonObject();
                Date start = time(str(interval, "startTime")), end = time(str(interval, "endTime"));
                if (!start.after(new Date()) || !end.after(start)) {
                    throw new ApiError("400", "时间有误");
                }
                for (JsonObject slot : store.where("apptSlots", "doctorId", r.doctorId)) {
                    if (str(slot, "startTime").compareTo(str(interval, "endTime")) < 0
                            && str(interval, "startTime").compareTo(str(slot, "endTime")) < 0) {
                        clashes.add(pick(interval, "startTime", "endTime"));
                        break;
                    }
                }
                intervals.add(interval);
            }
        } catch (RuntimeException e) {
            throw new ApiError("400", "时间有误");
        }
        if (clashes.size() > 0) {
            JsonObject result = new JsonObject();
            result.add("errTimeList", clashes);
            throw new ApiError("10014", "所选时间与已有时间重叠", result);
        }
        long period = Long.parseLong(str(store.find("doctors", "doctorId", r.doctorId), "periodTime")) * 60000;
        for (JsonObject interval : intervals) {
            long end = time(str(interval, "endTime")).getTime();
            for (long t = time(str(interval, "startTime")).getTime(); t < end; t += period) {
                JsonObject slot = new JsonObject();
                slot.addProperty("id", store.nextId("s"));
                slot.addProperty("doctorId", r.doctorId);
                slot.addProperty("date", Store.format(new Date(t), "yyyy-MM-dd"));
                slot.addProperty("startTime", Store.format(new Date(t), "yyyy-MM-dd HH:mm:ss"));
                slot.addProperty("endTime", Store.format(new Date(Math.min(t + period, end)), "yyyy-MM-dd HH:mm:ss"));
                slot.addProperty("apptId", "");
                store.insert("apptSlots", slot);
            }
        }
        return new JsonObject();
    }

    /** Takes a slot back before it starts; an appointment booked on it is cancelled with the reason. */
    private JsonObject cancelApptTime(Request r) throws ApiError {
        JsonObject slot = store.find("apptSlots", "id", r.p("timeId"));
        if (slot == null || !str(slot, "doctorId").equals(r.doctorId)) {
            throw new ApiError("400", "时间不存在");
        }
        if (!time(str(slot, "startTime")).after(new Date())) {
            throw new ApiError("10040", "取消失败，开始时间已过");
        }
        JsonObject appt = store.find("appointments", "apptId", str(slot, "apptId"));
        if (appt != null) {
            cancelByDoctor(appt, r.p("reason"));
        }
        store.all("apptSlots").remove(slot);
        return new JsonObject();
    }

    /** The patient app: the patient books a free slot, giving the materials of the form; returns the apptId. */
    public static String bookSlot(StubServer server, String patientId, String slotId, JsonObject form) {
        Store store = server.store;
        JsonObject slot = store.find("apptSlots", "id", slotId);
        if (slot == null || !str(slot, "apptId").isEmpty() || !time(str(slot, "startTime")).after(new Date())) {
            throw new IllegalArgumentException("slot not bookable: " + slotId);
        }
        JsonObject doctor = store.find("doctors", "doctorId", str(slot, "doctorId"));
        JsonObject appt = new JsonObject();
        appt.addProperty("apptId", store.nextId("a"));
        appt.add("doctorId", slot.get("doctorId"));
        appt.addProperty("patientId", patientId);
        appt.addProperty("slotId", slotId);
        appt.add("apptDate", slot.get("date"));
        appt.add("apptStartTime", slot.get("startTime"));
        appt.add("apptEndTime", slot.get("endTime"));
        appt.addProperty("apptStatus", BOOKED);
        appt.addProperty("isFinish", "0");
        appt.addProperty("createDate", Store.now());
        appt.addProperty("title", str(form, "title"));
        appt.addProperty("helpInfo", str(form, "helpInfo"));
        appt.addProperty("price", doctor.has("apptPrice") ? str(doctor, "apptPrice") : "50");
        store.insert("appointments", appt);
        slot.add("apptId", appt.get("apptId"));
        JsonObject attr = pick(form, ATTR_FIELDS);
        attr.addProperty("attrId", store.nextId("t"));
        attr.add("apptId", appt.get("apptId"));
        attr.addProperty("type", "patientAttr");
        attr.addProperty("createDate", Store.now());
        attr.addProperty("status", "1");
        attr.addProperty("remark", "");
        store.insert("apptProcess", attr);
        JsonObject content = notice(appt, str(store.find("patients", "patientId", patientId), "name")
                + "预约了您" + str(appt, "apptStartTime").substring(0, 16) + "的约诊");
        store.push(str(slot, "doctorId"), "newAppt", content);
        store.notice(str(slot, "doctorId"), "1", "1", "新的预约", content.get("msg"), "2", str(appt, "apptId"));
        return str(appt, "apptId");
    }

    /** The push content {"msg", "result": {"apptId"}} of an appointment event. */
    private static JsonObject notice(JsonObject appt, String msg) {
        JsonObject content = new JsonObject();
        content.addProperty("msg", msg);
        content.add("result", pick(appt, "apptId"));
        return content;
    }

    /** The patient app: the patient cancels the booking. */
    public static void cancelByPatient(StubServer server, String apptId) {
        JsonObject appt = server.store.find("appointments", "apptId", apptId);
        cancel(server.store, appt, "患者取消");
        JsonObject content = notice(appt, str(server.store.find("patients", "patientId", str(appt, "patientId")), "name") + "取消了约诊");
        content.getAsJsonObject("result").addProperty("noticeId",
                server.store.notice(str(appt, "doctorId"), "1", "1", "预约被取消", content.get("msg"), "2", str(appt, "apptId")));
        server.store.push(str(appt, "doctorId"), "patientCancelAppt", content);
    }

    /** The patient app: the patient adds to the materials of the booking. */
    public static void submitAttr(StubServer server, String apptId, JsonObject form) {
        JsonObject appt = server.store.find("appointments", "apptId", apptId);
        for (JsonObject entry : server.store.where("apptProcess", "apptId", apptId)) {
            if ("patientAttr".equals(str(entry, "type"))) {
                pick(form, ATTR_FIELDS).entrySet().forEach(f -> entry.add(f.getKey(), f.getValue()));
            }
        }
        server.store.push(str(appt, "doctorId"), "patientSubmitAttr", notice(appt, "患者补充了约诊资料"));
    }

    /** The patient app: at the appointment's time the patient waits in the waiting room; the doctor is called. */
    public static void enterWaitingRoom(StubServer server, String apptId) {
        JsonObject appt = server.store.find("appointments", "apptId", apptId);
        appt.addProperty("inWaitingRoom", true);
        waitingRoomPush(server.store, appt);
    }
}
