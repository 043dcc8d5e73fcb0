// Part of the stand-in server (see StubServer): patients' questions ("fvisits") with the doctor's
// text and voice answers, and consultations between doctors with their messages and conclusions,
// with the push messages these imply for the other doctor. askQuestion does what the patient app
// does (this app is the doctor's), for the start and the tests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;
import stubserver.StubServer.Upload;

import static stubserver.Store.pick;
import static stubserver.Store.str;

public class FvisitApi {
    /** Replies a doctor may give to a new question. */
    static final int ANSWERS = 3;
    /** What a patient pays for a question. */
    static final String PRICE = "30";
    /** The patient's materials, kept on the question and shown with it. */
    private static final String[] ATTR_FIELDS = {"title", "helpInfo", "complain", "illnessTime", "symptom", "isVisit",
            "visitInfo", "diseaseData", "prescription", "prescriptionInfo", "pastDisease", "pastDiseaseInfo",
            "allergicHistory", "allergicInfo"};
    private final StubServer server;
    private final Store store;

    FvisitApi(StubServer server) {
        this.server = server;
        store = server.store;
        store.datesFromDays("fvisits", "fvisitMessages", "consultations", "consultationMessages", "consultationResults");
        server.on("doctor/getAllFvisitByDoctorId", true, this::getAllFvisitByDoctorId);
        server.on("common/getFvisitDetailByIdNew", true, this::getFvisitDetailByIdNew);
        server.on("doctor/acceptQuestion", true, this::acceptQuestion);
        server.on("doctor/answerQuestion", true, r -> answer(r, false));
        server.on("doctor/answerQuestionByTalk", true, r -> answer(r, true));
        server.on("doctor/fvisitFinish", true, this::fvisitFinish);
        server.on("doctor/getDoctorList", true, this::getDoctorList);
        server.on("doctor/sendFvisitConsultation", true, this::sendFvisitConsultation);
        server.on("doctor/getConsultationByDoctorId", true, this::getConsultationByDoctorId);
        server.on("doctor/getConsultationDetailById", true, this::getConsultationDetailById);
        server.on("doctor/acceptFvisitConsultation", true, this::acceptFvisitConsultation);
        server.on("doctor/startConsultation", true, r -> say(r, false));
        server.on("doctor/startConsultationByTalk", true, r -> say(r, true));
        server.on("doctor/submitConsultationResult", true, this::submitConsultationResult);
    }

    /** The patient app: the patient asks the doctor a question, and the doctor gets a newVisit push. */
    public static String askQuestion(Store store, String patientId, String doctorId, String question) {
        JsonObject fvisit = new JsonObject();
        fvisit.addProperty("id", store.nextId("f"));
        fvisit.addProperty("doctorId", doctorId);
        fvisit.addProperty("patientId", patientId);
        fvisit.addProperty("status", "1");
        fvisit.addProperty("isAccept", "0");
        fvisit.addProperty("answerCount", String.valueOf(ANSWERS));
        fvisit.addProperty("price", PRICE);
        fvisit.addProperty("createDate", Store.now());
        fvisit.addProperty("complain", question);
        store.insert("fvisits", fvisit);
        addMessage(store, str(fvisit, "id"), "2", "1", question);
        store.push(doctorId, "newVisit", pushContent("您有一条新的患者提问", "fvisitId", str(fvisit, "id")));
        store.notice(doctorId, "1", "1", "患者提问", new JsonPrimitive("有患者向您提问：" + question), "4", str(fvisit, "id"));
        return str(fvisit, "id");
    }

    private static void addMessage(Store store, String fvisitId, String role, String ftype, String content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", store.nextId("m"));
        msg.addProperty("fvisitId", fvisitId);
        msg.addProperty("role", role);
        msg.addProperty("ftype", ftype);
        msg.addProperty("content", content);
        msg.addProperty("createDate", Store.now());
        store.insert("fvisitMessages", msg);
    }

    private static JsonObject pushContent(String msg, String idField, String id) {
        JsonObject result = new JsonObject();
        result.addProperty(idField, id);
        JsonObject content = new JsonObject();
        content.addProperty("msg", msg);
        content.add("result", result);
        return content;
    }

    private JsonObject fvisit(String id) throws ApiError {
        JsonObject fvisit = store.find("fvisits", "id", id);
        if (fvisit == null) {
            throw new ApiError("400", "问答不存在");
        }
        return fvisit;
    }

    /** A question of the doctor the session names. */
    private JsonObject ownFvisit(Request r) throws ApiError {
        JsonObject fvisit = fvisit(r.p("fvisitId"));
        if (!str(fvisit, "doctorId").equals(r.doctorId)) {
            throw new ApiError("400", "不是您的问答");
        }
        return fvisit;
    }

    private Upload upload(Request r, String name) throws ApiError {
        if (r.file(name) == null) {
            throw new ApiError("400", "没有收到语音");
        }
        return r.file(name);
    }

    private JsonObject patient(JsonObject fvisit) {
        JsonObject patient = store.find("patients", "patientId", str(fvisit, "patientId"));
        JsonObject out = new JsonObject();
        out.addProperty("patientId", str(fvisit, "patientId"));
        out.addProperty("patientName", str(patient, "name"));
        out.addProperty("sex", str(patient, "sex"));
        out.addProperty("birthday", str(patient, "birthday"));
        out.addProperty("patientPhoto", str(patient, "photo"));
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
        return rows;
    }

    private static List<JsonObject> oldestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> str(a, "createDate").compareTo(str(b, "createDate")));
        return rows;
    }

    private JsonObject getAllFvisitByDoctorId(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject fvisit : newestFirst(store.where("fvisits", "doctorId", r.p("doctorId")))) {
            JsonObject row = pick(fvisit, "id", "status", "createDate");
            JsonObject patient = patient(fvisit);
            row.add("patientName", patient.get("patientName"));
            row.add("sex", patient.get("sex"));
            row.add("birthday", patient.get("birthday"));
            row.add("photo", patient.get("patientPhoto"));
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("fvisitList", list);
        return result;
    }

    /** The question with its patient, materials, pictures, messages in time order and its consultation. */
    private JsonObject getFvisitDetailByIdNew(Request r) throws ApiError {
        JsonObject fvisit = fvisit(r.p("fvisitId"));
        JsonObject out = pick(fvisit, "id", "doctorId", "createDate", "status", "isAccept", "answerCount");
        out.addProperty("doctorName", str(store.find("doctors", "doctorId", str(fvisit, "doctorId")), "doctorName"));
        patient(fvisit).entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        pick(fvisit, ATTR_FIELDS).entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        out.add("attr", pictures(str(fvisit, "id")));
        JsonArray detail = new JsonArray();
        for (JsonObject msg : oldestFirst(store.where("fvisitMessages", "fvisitId", str(fvisit, "id")))) {
            detail.add(pick(msg, "id", "role", "ftype", "content", "createDate"));
        }
        out.add("detail", detail);
        List<JsonObject> consultations = newestFirst(store.where("consultations", "fvisitId", str(fvisit, "id")));
        if (!consultations.isEmpty()) {
            out.add("consultation", pick(consultations.get(0), "consultationId", "createDate"));
        }
        JsonObject result = new JsonObject();
        result.add("fvisit", out);
        return result;
    }

    private JsonArray pictures(String ownerId) {
        JsonArray attr = new JsonArray();
        for (JsonObject picture : store.where("pictures", "ownerId", ownerId)) {
            attr.add(pick(picture, "fileName", "type"));
        }
        return attr;
    }

    /** The doctor has opened the question. */
    private JsonObject acceptQuestion(Request r) throws ApiError {
        ownFvisit(r).addProperty("isAccept", "1");
        return null;
    }

    /** A text or voice answer, while the question is open and replies are left (10044 when used up). */
    private JsonObject answer(Request r, boolean voice) throws ApiError {
        JsonObject fvisit = ownFvisit(r);
        if (!"1".equals(str(fvisit, "status"))) {
            throw new ApiError("400", "问答已结束");
        }
        int left = Integer.parseInt(str(fvisit, "answerCount"));
        if (left <= 0) {
            throw new ApiError("10044", "回复次数用完");
        }
        String content = voice ? server.keepFile("audio", upload(r, "answer")) : r.p("answer");
        fvisit.addProperty("answerCount", String.valueOf(left - 1));
        addMessage(store, str(fvisit, "id"), "1", voice ? "2" : "1", content);
        return null;
    }

    /** Ends the question; its price counts as the doctor's income from then on. */
    private JsonObject fvisitFinish(Request r) throws ApiError {
        JsonObject fvisit = ownFvisit(r);
        fvisit.addProperty("status", "2");
        fvisit.addProperty("finishDate", Store.now());
        return null;
    }

    /** A page of the other doctors whose name holds the text searched for. */
    private JsonObject getDoctorList(Request r) {
        int num = Integer.parseInt(r.p("num"));
        int size = Integer.parseInt(r.p("size"));
        List<JsonObject> doctors = new ArrayList<>();
        for (JsonObject doctor : store.all("doctors")) {
            if (!str(doctor, "doctorId").equals(r.p("doctorId")) && str(doctor, "doctorName").contains(r.p("name"))) {
                doctors.add(doctor);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i >= 0 && i < Math.min(num * size, doctors.size()); i++) {
            list.add(pick(doctors.get(i), "doctorId", "doctorName", "title", "specialtyName", "hospitalName", "photo"));
        }
        JsonObject page = new JsonObject();
        page.addProperty("lastPage", num * size >= doctors.size());
        page.addProperty("totalRow", doctors.size());
        page.add("list", list);
        JsonObject result = new JsonObject();
        result.add("doctorList", page);
        return result;
    }

    /** The question's doctor asks another doctor to consult on it; that doctor is told. */
    private JsonObject sendFvisitConsultation(Request r) throws ApiError {
        JsonObject fvisit = ownFvisit(r);
        if (store.find("doctors", "doctorId", r.p("acceptDoctorId")) == null || r.p("acceptDoctorId").equals(r.doctorId)) {
            throw new ApiError("400", "请选择其他医生");
        }
        JsonObject c = new JsonObject();
        c.addProperty("consultationId", store.nextId("c"));
        c.addProperty("fvisitId", str(fvisit, "id"));
        c.addProperty("launchDoctorId", r.doctorId);
        c.addProperty("acceptDoctorId", r.p("acceptDoctorId"));
        c.addProperty("remark", r.p("remark"));
        c.addProperty("status", "1");
        c.addProperty("createDate", Store.now());
        store.insert("consultations", c);
        store.push(r.p("acceptDoctorId"), "doctorSendConsultation",
                pushContent("有医生向你发起会诊请求", "consultationId", str(c, "consultationId")));
        store.notice(r.p("acceptDoctorId"), "2", "3", "会诊邀请", from(r.doctorId), "5", str(c, "consultationId"));
        return null;
    }

    /** A doctor reminder's content: the sending doctor's name. */
    private JsonObject from(String doctorId) {
        JsonObject content = new JsonObject();
        content.addProperty("name", str(store.find("doctors", "doctorId", doctorId), "doctorName"));
        return content;
    }

    /** A consultation the session's doctor takes part in. */
    private JsonObject consultation(Request r) throws ApiError {
        JsonObject c = store.find("consultations", "consultationId", r.p("consultationId"));
        if (c == null || !(str(c, "launchDoctorId").equals(r.doctorId) || str(c, "acceptDoctorId").equals(r.doctorId))) {
            throw new ApiError("400", "会诊不存在");
        }
        return c;
    }

    private void pushToOther(JsonObject c, String doctorId) {
        String other = str(c, "launchDoctorId").equals(doctorId) ? str(c, "acceptDoctorId") : str(c, "launchDoctorId");
        store.push(other, "doctorConsultation", pushContent("您的会诊有了新回复", "consultationId", str(c, "consultationId")));
        store.notice(other, "2", "3", "会诊回复", from(doctorId), "5", str(c, "consultationId"));
    }

    /** Type "1": the consultations I sent, with the doctor asked; "2": those sent to me, with the sender. */
    private JsonObject getConsultationByDoctorId(Request r) throws ApiError {
        JsonArray list = new JsonArray();
        String mine = "1".equals(r.p("type")) ? "launchDoctorId" : "acceptDoctorId";
        String other = "1".equals(r.p("type")) ? "acceptDoctorId" : "launchDoctorId";
        for (JsonObject c : newestFirst(store.where("consultations", mine, r.p("doctorId")))) {
            JsonObject fvisit = fvisit(str(c, "fvisitId"));
            JsonObject doctor = store.find("doctors", "doctorId", str(c, other));
            JsonObject row = pick(c, "consultationId", "status", "createDate");
            row.addProperty("doctorName", str(doctor, "doctorName"));
            row.addProperty("doctorTitle", str(doctor, "title"));
            row.addProperty("specialtyName", str(doctor, "specialtyName"));
            row.addProperty("hospitalName", str(doctor, "hospitalName"));
            row.addProperty("doctorPhoto", str(doctor, "photo"));
            row.addProperty("helpInfo", str(fvisit, "helpInfo"));
            patient(fvisit).entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private JsonObject getConsultationDetailById(Request r) throws ApiError {
        JsonObject c = consultation(r);
        JsonObject fvisit = fvisit(str(c, "fvisitId"));
        JsonObject out = pick(c, "consultationId", "status", "remark", "createDate", "launchDoctorId", "acceptDoctorId");
        for (String role : new String[]{"launchDoctor", "acceptDoctor"}) {
            JsonObject doctor = store.find("doctors", "doctorId", str(c, role + "Id"));
            out.addProperty(role + "Name", str(doctor, "doctorName"));
            out.addProperty(role + "Title", str(doctor, "title"));
            out.addProperty(role + "HospitalName", str(doctor, "hospitalName"));
            out.addProperty(role + "SpecialtyName", str(doctor, "specialtyName"));
            out.addProperty(role + "Photo", str(doctor, "photo"));
        }
        patient(fvisit).entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        pick(fvisit, ATTR_FIELDS).entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        out.add("attr", pictures(str(fvisit, "id")));
        JsonArray messages = new JsonArray();
        for (JsonObject msg : oldestFirst(store.where("consultationMessages", "consultationId", str(c, "consultationId")))) {
            messages.add(pick(msg, "type", "content", "doctorId", "createDate"));
        }
        out.add("consultationDetail", messages);
        JsonArray results = new JsonArray();
        for (JsonObject res : oldestFirst(store.where("consultationResults", "consultationId", str(c, "consultationId")))) {
            results.add(pick(res, "dresult", "createDate"));
        }
        out.add("resultList", results);
        JsonObject result = new JsonObject();
        result.add("consultation", out);
        return result;
    }

    /** Only the doctor asked can take a pending consultation on; the sender opening it changes nothing. */
    private JsonObject acceptFvisitConsultation(Request r) throws ApiError {
        JsonObject c = consultation(r);
        if (str(c, "acceptDoctorId").equals(r.doctorId) && "1".equals(str(c, "status"))) {
            c.addProperty("status", "2");
        }
        return null;
    }

    /** A text or voice message in the consultation; the other doctor is told. */
    private JsonObject say(Request r, boolean voice) throws ApiError {
        JsonObject c = consultation(r);
        JsonObject msg = new JsonObject();
        msg.addProperty("consultationId", str(c, "consultationId"));
        msg.addProperty("type", voice ? "2" : "1");
        msg.addProperty("content", voice ? server.keepFile("audio", upload(r, "content")) : r.p("content"));
        msg.addProperty("doctorId", r.doctorId);
        msg.addProperty("createDate", Store.now());
        store.insert("consultationMessages", msg);
        pushToOther(c, r.doctorId);
        return null;
    }

    /** A conclusion of the consultation; the other doctor is told. */
    private JsonObject submitConsultationResult(Request r) throws ApiError {
        JsonObject c = consultation(r);
        JsonObject res = new JsonObject();
        res.addProperty("consultationId", str(c, "consultationId"));
        res.addProperty("dresult", r.p("result"));
        res.addProperty("createDate", Store.now());
        store.insert("consultationResults", res);
        pushToOther(c, r.doctorId);
        return null;
    }
}
