// Part of the stand-in server (see StubServer): each doctor's patient groups and their members, a
// patient's appointments and questions, and the records a patient keeps in the patient app (diary
// entries by type, questionnaires, big events with pictures, growth, feeding, stool and sleep),
// read by the doctor. writeDiary does what the patient app does (this app is the doctor's), for
// the tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

import static stubserver.Store.pick;
import static stubserver.Store.str;

public class PatientApi {
    /** The name of the group every patient a doctor has seen starts in. */
    static final String DEFAULT_GROUP = "我的患者";
    private final Store store;

    PatientApi(StubServer server) {
        store = server.store;
        store.datesFromDays("diaries");
        server.on("doctor/getAllPatient", true, this::getAllPatient);
        server.on("doctor/getPatientByGroupId", true, this::getPatientByGroupId);
        server.on("doctor/addPatientGroup", true, this::addPatientGroup);
        server.on("doctor/editPatientGroup", true, r -> {
            ownGroup(r, r.p("id")).addProperty("name", r.p("name"));
            return null;
        });
        server.on("doctor/deletePatientGroup", true, this::deletePatientGroup);
        server.on("doctor/changePatientListGroup", true, this::changePatientListGroup);
        server.on("doctor/getApptListById", true, r -> withDoctor(r, "appointments", "appt"));
        server.on("doctor/getFvisitListById", true, r -> withDoctor(r, "fvisits", "fvisit"));
        server.on("doctor/getApptByPatientId", true, r -> allDoctors(r, "appointments", "apptList"));
        server.on("doctor/getFvisitByPatientId", true, r -> allDoctors(r, "fvisits", "fvisitList"));
        server.on("doctor/getPatientDiary", true, this::getPatientDiary);
        server.on("doctor/getQuestionnaireDetail", true, this::getQuestionnaireDetail);
        server.on("patient/getOneBigEvent", false, this::getOneBigEvent);
        server.on("patient/getGrowupRecord", false, r -> records(r, "growRecords", "growupList", "desc".equals(r.p("sort"))));
        server.on("patient/getFeedRecord", false, r -> records(r, "feedRecords", "feedList", true));
        server.on("patient/getSmellyRecord", false, r -> records(r, "stoolRecords", "smellyList", true));
        server.on("patient/getSleepRecord", false, r -> records(r, "sleepRecords", "sleepList", true));
    }

    /** The patient app: the patient writes a diary entry; a filled questionnaire is told to the patient's doctors. */
    public static JsonObject writeDiary(Store store, String patientId, String type, JsonObject fields) {
        JsonObject row = fields.deepCopy();
        row.addProperty("id", store.nextId("e"));
        row.addProperty("patientId", patientId);
        row.addProperty("type", type);
        row.addProperty("createDate", Store.now());
        store.insert("diaries", row);
        if (type.equals("asthmaControl") || type.equals("asthmaTest") || type.equals("asthmaBucket")) {
            JsonObject content = new JsonObject();
            content.addProperty("msg", "您的患者填写了哮喘测评");
            for (JsonObject member : store.where("groupMembers", "patientId", patientId)) {
                store.push(str(member, "doctorId"), "patientQuestionnaire", content);
            }
        }
        return row;
    }

    /** The doctor's groups, the default one first. */
    private List<JsonObject> groupsOf(String doctorId) {
        List<JsonObject> groups = store.where("groups", "doctorId", doctorId);
        groups.sort((a, b) -> str(a, "isDelete").compareTo(str(b, "isDelete")));
        return groups;
    }

    /**
     * The doctor's undeletable group, made when first needed. Every patient the doctor has seen
     * (appointments, questions, visits) and no group of the doctor's holds yet is put in it.
     */
    private JsonObject defaultGroup(String doctorId) {
        List<JsonObject> groups = groupsOf(doctorId);
        JsonObject group = groups.isEmpty() || !"0".equals(str(groups.get(0), "isDelete")) ? null : groups.get(0);
        if (group == null) {
            group = newGroup(doctorId, DEFAULT_GROUP, "0");
        }
        for (String table : new String[]{"appointments", "fvisits", "visits"}) {
            for (JsonObject row : store.where(table, "doctorId", doctorId)) {
                if (!str(row, "patientId").isEmpty() && member(doctorId, str(row, "patientId")) == null) {
                    JsonObject member = new JsonObject();
                    member.addProperty("memberId", store.nextId("m"));
                    member.addProperty("doctorId", doctorId);
                    member.addProperty("patientId", str(row, "patientId"));
                    member.addProperty("groupId", str(group, "id"));
                    store.insert("groupMembers", member);
                }
            }
        }
        return group;
    }

    private JsonObject newGroup(String doctorId, String name, String isDelete) {
        JsonObject group = new JsonObject();
        group.addProperty("id", store.nextId("g"));
        group.addProperty("doctorId", doctorId);
        group.addProperty("name", name);
        group.addProperty("isDelete", isDelete);
        return store.insert("groups", group);
    }

    private JsonObject member(String doctorId, String patientId) {
        for (JsonObject member : store.where("groupMembers", "patientId", patientId)) {
            if (str(member, "doctorId").equals(doctorId)) {
                return member;
            }
        }
        return null;
    }

    /** A group of the session's doctor. */
    private JsonObject ownGroup(Request r, String id) throws ApiError {
        JsonObject group = store.find("groups", "id", id);
        if (group == null || !str(group, "doctorId").equals(r.doctorId)) {
            throw new ApiError("400", "分组不存在");
        }
        return group;
    }

    /** The group's members with their patients. */
    private JsonArray members(JsonObject group) {
        JsonArray list = new JsonArray();
        for (JsonObject member : store.where("groupMembers", "groupId", str(group, "id"))) {
            JsonObject row = pick(store.find("patients", "patientId", str(member, "patientId")), "patientId", "name", "sex", "birthday", "photo");
            row.add("memberId", member.get("memberId"));
            list.add(row);
        }
        return list;
    }

    /** The doctor's groups, the default one first, each with its members. */
    private JsonObject getAllPatient(Request r) {
        defaultGroup(r.doctorId);
        JsonArray list = new JsonArray();
        for (JsonObject group : groupsOf(r.doctorId)) {
            JsonObject row = pick(group, "id", "name", "isDelete");
            row.add("list", members(group));
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("patient", list);
        return result;
    }

    private JsonObject getPatientByGroupId(Request r) throws ApiError {
        JsonObject result = new JsonObject();
        result.add("patient", members(ownGroup(r, r.p("groupId"))));
        return result;
    }

    private JsonObject addPatientGroup(Request r) {
        defaultGroup(r.doctorId);
        newGroup(r.doctorId, r.p("name"), "1");
        return null;
    }

    /** Deletes a group the doctor made; its members go back to the default group. */
    private JsonObject deletePatientGroup(Request r) throws ApiError {
        JsonObject group = ownGroup(r, r.p("id"));
        if (!"1".equals(str(group, "isDelete"))) {
            throw new ApiError("400", "该分组不能删除");
        }
        String defaultId = str(defaultGroup(r.doctorId), "id");
        for (JsonObject member : store.where("groupMembers", "groupId", str(group, "id"))) {
            member.addProperty("groupId", defaultId);
        }
        store.all("groups").remove(group);
        return null;
    }

    /** Moves the listed memberships ([{"id": memberId}]) of the doctor's patients into the group. */
    private JsonObject changePatientListGroup(Request r) throws ApiError {
        String groupId = str(ownGroup(r, r.p("groupId")), "id");
        List<JsonObject> moved = new ArrayList<>();
        for (JsonElement item : new Gson().fromJson(r.p("memberList"), JsonArray.class)) {
            JsonObject member = store.find("groupMembers", "memberId", str(item.getAsJsonObject(), "id"));
            if (member == null || !str(member, "doctorId").equals(r.doctorId)) {
                throw new ApiError("400", "患者不存在");
            }
            moved.add(member);
        }
        moved.forEach(member -> member.addProperty("groupId", groupId));
        return null;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String field) {
        rows.sort((a, b) -> str(b, field).compareTo(str(a, field)));
        return rows;
    }

    /** An appointment's or a question's row in a patient's history. */
    private static JsonObject historyRow(JsonObject row, boolean appt) {
        JsonObject out = appt ? pick(row, "apptStartTime", "apptEndTime", "isFinish") : pick(row, "createDate", "helpInfo");
        out.addProperty("id", str(row, appt ? "apptId" : "id"));
        if (appt) {
            out.add("detail", pick(row, "title", "helpInfo"));
        }
        return out;
    }

    /** The patient's appointments or questions with the doctor, newest first. */
    private JsonObject withDoctor(Request r, String table, String listName) {
        boolean appt = table.equals("appointments");
        JsonArray list = new JsonArray();
        for (JsonObject row : newestFirst(store.where(table, "patientId", r.p("patientId")), appt ? "apptStartTime" : "createDate")) {
            if (str(row, "doctorId").equals(r.p("doctorId"))) {
                list.add(historyRow(row, appt));
            }
        }
        JsonObject result = new JsonObject();
        result.add(listName, list);
        return result;
    }

    /** The patient's appointments or questions with every doctor, newest first, with the doctor. */
    private JsonObject allDoctors(Request r, String table, String listName) {
        boolean appt = table.equals("appointments");
        JsonArray list = new JsonArray();
        for (JsonObject row : newestFirst(store.where(table, "patientId", r.p("patientId")), appt ? "apptStartTime" : "createDate")) {
            JsonObject out = historyRow(row, appt);
            JsonObject doctor = store.find("doctors", "doctorId", str(row, "doctorId"));
            out.addProperty("doctorName", str(doctor, "doctorName"));
            out.addProperty(appt ? "title" : "doctorTitle", str(doctor, "title"));
            out.addProperty("hospitalName", str(doctor, "hospitalName"));
            out.addProperty("specialtyName", str(doctor, "specialtyName"));
            out.addProperty("photo", str(doctor, "photo"));
            list.add(out);
        }
        JsonObject result = new JsonObject();
        result.add(listName, list);
        return result;
    }

    /** The fields a diary type's rows show in its list. */
    private static String[] diaryFields(String type) {
        switch (type) {
            case "asthmaDiary":
                return new String[]{"morningPEF", "eveningPEF", "symptom", "medicine", "remark", "createDate"};
            case "asthmaTest":
                return new String[]{"patientQuestionId", "name", "res", "createDate"};
            case "asthmaControl":
                return new String[]{"patientQuestionId", "name", "test", "createDate"};
            case "asthmaBucket":
                return new String[]{"res", "createDate"};
            default:
                return new String[]{"id", "record", "recordDate", "createDate"};
        }
    }

    /** Page num (from 1) of size rows of the patient's diary entries of a type, newest first. */
    private JsonObject getPatientDiary(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : newestFirst(store.where("diaries", "patientId", r.p("patientId")), "createDate")) {
            if (str(row, "type").equals(r.p("type"))) {
                rows.add(row);
            }
        }
        int num = Integer.parseInt(r.p("num"));
        int size = Integer.parseInt(r.p("size"));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i >= 0 && i < Math.min(num * size, rows.size()); i++) {
            JsonObject row = pick(rows.get(i), diaryFields(r.p("type")));
            if (row.has("res")) {
                row.addProperty("res", str(row, "res"));
            }
            if (r.p("type").equals("bigEvent")) {
                List<JsonObject> pictures = store.where("pictures", "ownerId", str(row, "id"));
                row.add("attr", pictures.isEmpty() ? null : pick(pictures.get(0), "fileName"));
            }
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalRow", rows.size());
        page.addProperty("totalPage", (rows.size() + size - 1) / size);
        page.addProperty("lastPage", num * size >= rows.size());
        page.add("list", list);
        JsonObject result = new JsonObject();
        result.add("record", page);
        return result;
    }

    /** A filled questionnaire (an asthma control or self-test entry) with its questions and the answers chosen. */
    private JsonObject getQuestionnaireDetail(Request r) throws ApiError {
        JsonObject row = store.find("diaries", "patientQuestionId", r.p("patientQuestionId"));
        if (row == null || r.p("patientQuestionId").isEmpty()) {
            throw new ApiError("400", "问卷不存在");
        }
        JsonObject result = new JsonObject();
        result.add("detail", pick(row, "createDate", "question"));
        return result;
    }

    /** One baby-diary entry with all its pictures. */
    private JsonObject getOneBigEvent(Request r) throws ApiError {
        JsonObject row = store.find("diaries", "id", r.p("id"));
        if (row == null || !str(row, "type").equals("bigEvent")) {
            throw new ApiError("400", "日记不存在");
        }
        JsonObject event = pick(row, "record", "recordDate");
        JsonArray attr = new JsonArray();
        store.where("pictures", "ownerId", str(row, "id")).forEach(picture -> attr.add(pick(picture, "fileName")));
        event.add("attr", attr);
        JsonObject result = new JsonObject();
        result.add("bigEvent", event);
        return result;
    }

    /** The patient's records of one kind by recordDate, their record as JSON text. */
    private JsonObject records(Request r, String table, String listName, boolean newestFirst) {
        List<JsonObject> rows = newestFirst(store.where(table, "patientId", r.p("patientId")), "recordDate");
        if (!newestFirst) {
            Collections.reverse(rows);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject out = pick(row, "recordDate", "endTime");
            if (row.has("record")) {
                out.addProperty("record", str(row, "record"));
            }
            list.add(out);
        }
        JsonObject result = new JsonObject();
        result.add(listName, list);
        return result;
    }
}
