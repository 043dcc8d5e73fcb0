// Part of the stand-in server (see StubServer): on-demand video consultations. Patients wait in a
// queue; a doctor who goes online is offered the first waiting patient (a matchPatient push); an
// accepted offer opens a visit with a video room, which the doctor ends and then advises on.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

import static stubserver.Store.pick;
import static stubserver.Store.str;

/**
 * Registers its handlers with the server and, once at construction, turns the relative offsets in
 * seeded queue and visit rows into timestamps. The Store's queue, doctors and visits collections
 * hold all of the state. A queue row's offeredTo names the doctor holding its offer, and match
 * gives no doctor a second offer while one is held. match reruns after each queue or availability
 * change; each waiting row goes to the available doctor with the smallest onlineSince. Accepting
 * removes the row and clears available but keeps onlineSince, so a later startConsultation resumes
 * with the same priority.
 */
public class VideoApi {
    private final Store store;
    private final Random random = new Random();

    VideoApi(StubServer server) {
        store = server.store;
        server.on("queue/startConsultation", true, this::startConsultation);
        server.on("doctor/getDoctorOnlineTime", true, this::getDoctorOnlineTime);
        server.on("queue/doctorNotAvailable", true, this::doctorNotAvailable);
        server.on("queue/acceptPatient", true, this::acceptPatient);
        server.on("queue/notAcceptPatient", true, this::notAcceptPatient);
        server.on("common/getPatientProfileById", true, this::getPatientProfileById);
        server.on("doctor/pubVisitEndByDoctor", true, this::pubVisitEndByDoctor);
        server.on("doctor/recordVisitSuggest", true, this::recordVisitSuggest);
        server.on("common/getVisitDetailById", true, this::getVisitDetailById);
        datesFromToday();
    }

    /** Seed rows give days before today (kept in this month) and times; they become real dates. */
    private void datesFromToday() {
        Calendar day = Calendar.getInstance();
        for (JsonObject row : store.all("queue")) {
            if (row.has("minutesAgo")) {
                row.addProperty("enterTime", Store.format(new Date(System.currentTimeMillis() - row.remove("minutesAgo").getAsLong() * 60000), "yyyy-MM-dd HH:mm:ss"));
            }
        }
        for (JsonObject visit : store.all("visits")) {
            if ("Ped".equals(str(visit, "kind")) && visit.has("day")) {
                day.setTime(new Date());
                day.add(Calendar.DAY_OF_MONTH, -Math.min(visit.remove("day").getAsInt(), day.get(Calendar.DAY_OF_MONTH) - 1));
                String date = Store.format(day.getTime(), "yyyy-MM-dd");
                visit.addProperty("visitDate", date);
                visit.addProperty("startTime", date + " " + str(visit, "startTime"));
                visit.addProperty("endTime", date + " " + str(visit, "endTime"));
            }
        }
    }

    /** The patient app: the patient joins the queue, paying the price, and is offered to a free doctor. */
    public static void enterQueue(StubServer server, String patientId, String price) {
        JsonObject row = new JsonObject();
        row.addProperty("patientId", patientId);
        row.addProperty("enterTime", Store.now());
        row.addProperty("price", price);
        server.store.insert("queue", row);
        match(server.store);
    }

    /** The patient app: the patient stops waiting, which also withdraws an offer made to a doctor; that doctor is offered the next. */
    public static void leaveQueue(StubServer server, String patientId) {
        server.store.all("queue").removeIf(row -> str(row, "patientId").equals(patientId));
        match(server.store);
    }

    /** Offers each waiting patient, in queue order, to the doctor online longest without an offer. */
    private static void match(Store store) {
        for (JsonObject row : store.all("queue")) {
            if (!str(row, "offeredTo").isEmpty()) {
                continue;
            }
            JsonObject free = null;
            for (JsonObject doctor : store.all("doctors")) {
                if (Boolean.TRUE.equals(Store.bool(doctor, "available")) && store.find("queue", "offeredTo", str(doctor, "doctorId")) == null
                        && (free == null || doctor.get("onlineSince").getAsLong() < free.get("onlineSince").getAsLong())) {
                    free = doctor;
                }
            }
            if (free == null) {
                return;
            }
            row.addProperty("offeredTo", str(free, "doctorId"));
            store.push(str(free, "doctorId"), "matchPatient", pick(row, "patientId"));
        }
    }

    private JsonObject doctor(Request r) throws ApiError {
        if (!r.p("doctorId").equals(r.doctorId)) {
            throw new ApiError("400", "医生信息有误");
        }
        return store.find("doctors", "doctorId", r.doctorId);
    }

    /** The doctor is online from now (or still, after a visit) and can be offered patients. */
    private JsonObject startConsultation(Request r) throws ApiError {
        JsonObject doctor = doctor(r);
        if (!doctor.has("onlineSince")) {
            doctor.addProperty("onlineSince", System.currentTimeMillis());
        }
        doctor.addProperty("available", true);
        match(store);
        return new JsonObject();
    }

    private JsonObject getDoctorOnlineTime(Request r) throws ApiError {
        JsonObject doctor = doctor(r);
        JsonObject result = new JsonObject();
        result.addProperty("time", doctor.has("onlineSince") ? System.currentTimeMillis() - doctor.get("onlineSince").getAsLong() : 0);
        return result;
    }

    /** Goes offline: an offer the doctor holds goes to another doctor. */
    private JsonObject doctorNotAvailable(Request r) throws ApiError {
        offline(doctor(r));
        return new JsonObject();
    }

    private void offline(JsonObject doctor) {
        doctor.addProperty("available", false);
        doctor.remove("onlineSince");
        JsonObject offer = store.find("queue", "offeredTo", str(doctor, "doctorId"));
        if (offer != null) {
            offer.remove("offeredTo");
        }
        match(store);
    }

    /** Opens a visit with a video room if the patient offered to this doctor still waits. */
    private JsonObject acceptPatient(Request r) throws ApiError {
        JsonObject doctor = doctor(r);
        JsonObject offer = store.find("queue", "patientId", r.p("patientId"));
        if (offer == null || !str(offer, "offeredTo").equals(r.doctorId)) {
            throw new ApiError("10032", "病人已离开");
        }
        store.all("queue").remove(offer);
        doctor.addProperty("available", false);
        JsonObject visit = new JsonObject();
        visit.addProperty("visitId", store.nextId("v"));
        visit.addProperty("doctorId", r.doctorId);
        visit.addProperty("patientId", r.p("patientId"));
        visit.addProperty("apptId", "");
        visit.addProperty("kind", "Ped");
        visit.addProperty("roomId", store.nextId("room"));
        visit.addProperty("videoKey", Long.toHexString(random.nextLong()));
        visit.addProperty("startTime", Store.now());
        visit.addProperty("endTime", "");
        visit.addProperty("visitDate", Store.format(new Date(), "yyyy-MM-dd"));
        visit.addProperty("price", str(offer, "price"));
        store.insert("visits", visit);
        JsonObject result = pick(visit, "roomId", "visitId");
        result.add("key", visit.get("videoKey"));
        return result;
    }

    /** Declines the offer: the patient waits for another doctor and this doctor is offline. */
    private JsonObject notAcceptPatient(Request r) throws ApiError {
        offline(doctor(r));
        JsonObject result = new JsonObject();
        result.addProperty("success", "true");
        return result;
    }

    private JsonObject patient(String patientId) throws ApiError {
        JsonObject patient = store.find("patients", "patientId", patientId);
        if (patient == null) {
            throw new ApiError("400", "病人不存在");
        }
        return patient;
    }

    private JsonObject getPatientProfileById(Request r) throws ApiError {
        JsonObject result = new JsonObject();
        result.add("patient", pick(patient(r.p("patientId")), "patientId", "name", "sex", "birthday", "photo"));
        return result;
    }

    /** The doctor's on-demand visit of the request. */
    private JsonObject visit(Request r) throws ApiError {
        JsonObject visit = store.find("visits", "visitId", r.p("visitId"));
        if (visit == null || !str(visit, "doctorId").equals(r.doctorId) || !"Ped".equals(str(visit, "kind"))) {
            throw new ApiError("400", "问诊不存在");
        }
        return visit;
    }

    private JsonObject pubVisitEndByDoctor(Request r) throws ApiError {
        JsonObject visit = visit(r);
        if (str(visit, "endTime").isEmpty()) {
            visit.addProperty("endTime", Store.now());
        }
        return new JsonObject();
    }

    private JsonObject recordVisitSuggest(Request r) throws ApiError {
        JsonObject visit = visit(r);
        JsonObject record;
        try {
            record = new Gson().fromJson(r.p("record"), JsonObject.class);
        } catch (RuntimeException e) {
            record = null;
        }
        if (record == null || !r.p("doctorSuggest").matches("[123]")) {
            throw new ApiError("400", "问诊建议有误");
        }
        visit.addProperty("remark", str(record, "remark"));
        visit.addProperty("doctorSuggest", r.p("doctorSuggest"));
        visit.addProperty("record", r.p("record"));
        return new JsonObject();
    }

    private JsonObject getVisitDetailById(Request r) throws ApiError {
        JsonObject visit = store.find("visits", "visitId", r.p("visitId"));
        if (visit == null) {
            throw new ApiError("400", "问诊不存在");
        }
        JsonObject patient = patient(str(visit, "patientId"));
        JsonObject detail = pick(visit, "visitId", "patientId", "startTime", "endTime", "doctorSuggest", "remark");
        detail.add("patientName", patient.get("name"));
        detail.add("patientSex", patient.get("sex"));
        detail.add("patientBirthday", patient.get("birthday"));
        detail.add("patientPhoto", patient.get("photo"));
        JsonObject result = new JsonObject();
        result.add("visit", detail);
        return result;
    }
}
