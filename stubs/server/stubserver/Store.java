// Part of the stand-in server (see StubServer): the data it keeps, loaded from the seed files
// seed/*.json beside it (each an object of named lists, merged), then changed by the requests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private int lastId = 1000;

    static Store loadSeed() {
        Store store = new Store();
        URL dir = Store.class.getClassLoader().getResource("seed");
        try {
            File[] files = new File(dir.toURI()).listFiles((d, name) -> name.endsWith(".json"));
            Arrays.sort(files);
            for (File file : files) {
                try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                    JsonObject seed = new Gson().fromJson(in, JsonObject.class);
                    for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                        for (JsonElement row : table.getValue().getAsJsonArray()) {
                            store.all(table.getKey()).add(row.getAsJsonObject());
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("seed data not readable", e);
        }
        return store;
    }

    /** The rows of a table (created empty when new); changes to the list are kept. */
    public List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** The first row whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : all(table)) {
            if (str(row, field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : all(table)) {
            if (str(row, field).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject insert(String table, JsonObject row) {
        all(table).add(row);
        return row;
    }

    public String nextId(String prefix) {
        return prefix + (++lastId);
    }

    /** Keeps a push message for the doctor; updateSession reports its key until it is fetched. */
    public void push(String userId, String title, JsonObject content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("key", nextId("k"));
        msg.addProperty("userId", userId);
        msg.addProperty("title", title);
        msg.addProperty("content", content.toString());
        msg.addProperty("createDate", now());
        msg.addProperty("delivered", false);
        insert("pushMessages", msg);
    }

    /** Keeps an unread notice for the doctor, dated now, that opens screen url (2 appointment, 4 question, 5 consultation) with relateId; returns its id. */
    public String notice(String userId, String noticeTypeId, String appTemp, String title, JsonElement content, String url, String relateId) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", nextId("n"));
        notice.addProperty("userId", userId);
        notice.addProperty("noticeTypeId", noticeTypeId);
        notice.addProperty("appTemp", appTemp);
        notice.addProperty("title", title);
        notice.add("content", content);
        notice.addProperty("createDate", now());
        notice.addProperty("isUrl", "1");
        notice.addProperty("url", url);
        notice.addProperty("relateId", relateId);
        notice.addProperty("read", "0");
        insert("notices", notice);
        return str(notice, "id");
    }

    /** The seed gives the tables' times as days from today and a time ("-3 20:10:00"), so they are recent on any date. */
    public void datesFromDays(String... tables) {
        for (String table : tables) {
            for (JsonObject row : all(table)) {
                for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                    String[] v = field.getValue().isJsonPrimitive() ? field.getValue().getAsString().split(" ") : new String[0];
                    if (v.length == 2 && v[0].matches("-?\\d+") && v[1].matches("\\d\\d:\\d\\d:\\d\\d")) {
                        Date day = new Date(System.currentTimeMillis() + Long.parseLong(v[0]) * 86400000L);
                        field.setValue(new JsonPrimitive(format(day, "yyyy-MM-dd") + " " + v[1]));
                    }
                }
            }
        }
    }

    /** A field as text, "" when absent or null. */
    public static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    public static Boolean bool(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsBoolean();
    }

    public static String now() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** A copy of the row holding only the named fields it has. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                out.add(f, row.get(f));
            }
        }
        return out;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }
}
