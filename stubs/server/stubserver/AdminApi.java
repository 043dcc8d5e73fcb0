// Part of the stand-in server (see StubServer): the doctor's monthly income, computed from the
// paid services the doctor has finished, and the doctor's outpatient clinic hours.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.Request;

import static stubserver.Store.pick;
import static stubserver.Store.str;

class AdminApi {
    private final Store store;

    AdminApi(StubServer server) {
        store = server.store;
        // The seed gives the day a package was bought in days from today ("day": -3).
        for (JsonObject row : store.all("packages")) {
            if (row.get("day").getAsJsonPrimitive().isNumber()) {
                row.addProperty("day", Store.format(new Date(System.currentTimeMillis() + row.get("day").getAsLong() * 86400000L), "yyyy-MM-dd"));
            }
        }
        server.on("doctor/getDoctorIncome", true, this::getDoctorIncome);
        server.on("doctor/setSchTime", true, this::setSchTime);
        server.on("doctor/getSchTime", true, this::getSchTime);
    }

    /**
     * The month's ("yyyy-MM") income, newest first: each ended video visit taken from the queue,
     * finished appointment, finished question and bought package, by the day it ended.
     */
    private JsonObject getDoctorIncome(Request r) {
        String doctorId = r.p("doctorId");
        List<JsonObject> detail = new ArrayList<>();
        for (JsonObject visit : store.where("visits", "doctorId", doctorId)) {
            // A booked visit is paid for through its appointment.
            if (str(visit, "apptId").isEmpty()) {
                earned(detail, r.p("month"), visit, "vipF", str(visit, "endTime"));
            }
        }
        for (JsonObject appt : store.where("appointments", "doctorId", doctorId)) {
            if ("1".equals(str(appt, "isFinish"))) {
                earned(detail, r.p("month"), appt, "vipF", str(appt, "apptEndTime"));
            }
        }
        for (JsonObject fvisit : store.where("fvisits", "doctorId", doctorId)) {
            if ("2".equals(str(fvisit, "status"))) {
                earned(detail, r.p("month"), fvisit, "fvisit", str(fvisit, "finishDate"));
            }
        }
        for (JsonObject bought : store.where("packages", "doctorId", doctorId)) {
            earned(detail, r.p("month"), bought, "bucket", str(bought, "day"));
        }
        detail.sort((a, b) -> str(b, "day").compareTo(str(a, "day")));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : detail) {
            total = total.add(new BigDecimal(str(row, "price")));
        }
        JsonObject income = new JsonObject();
        income.addProperty("income", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        income.add("detail", Store.array(detail));
        JsonObject result = new JsonObject();
        result.add("income", income);
        return result;
    }

    /** Adds a detail row for a service that ended (endDate "yyyy-MM-dd...") in the month. */
    private static void earned(List<JsonObject> detail, String month, JsonObject service, String type, String endDate) {
        if (!endDate.startsWith(month + "-")) {
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("price", new BigDecimal(str(service, "price")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.addProperty("type", type);
        row.addProperty("day", endDate.substring(0, 10));
        detail.add(row);
    }

    /** Adds clinic hours, the content being the JSON text the app sends. */
    private JsonObject setSchTime(Request r) {
        JsonObject row = new JsonObject();
        row.addProperty("doctorId", r.p("doctorId"));
        row.addProperty("content", r.p("content"));
        row.addProperty("createDate", Store.now());
        store.insert("schTimes", row);
        return new JsonObject();
    }

    private JsonObject getSchTime(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.where("schTimes", "doctorId", r.p("doctorId"))) {
            list.add(pick(row, "content"));
        }
        JsonObject result = new JsonObject();
        result.add("doctor", list);
        return result;
    }
}
