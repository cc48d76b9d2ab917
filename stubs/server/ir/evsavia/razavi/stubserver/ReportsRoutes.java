/*
 * Backend stand-in (see StubServer): the routes of the supervision report, the app suggestion,
 * the companion points, the server messages and the push token, answered from
 * stubs/server/data-reports.json and from what the app has sent.
 * Reports: the form's types, subjects and relevant parts; each report or suggestion sent (by a
 * signed-in user, with files, or by a guest, without) is kept
 * (checked against those lists and against the files uploaded, which File/UploadImage now answers
 * with an id) with its uploaded files. Points: the points each action earns; a user's points are
 * the actions counted by Rate/AddRate (PrayersRoutes' state "prayers.rates", seeded from
 * rateCounts) times their points, capped at maxCount actions; they join the profile's answer.
 * Messages: listed after the app's newest, with each user's (or a guest's) seen state.
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ReportsRoutes {
    private static final String GUEST = "guest";

    private final StubServer server;
    private final JsonObject data;
    /** Reports and suggestions sent: the request's fields plus id, userId, kind and the files' paths. */
    private final List<JsonObject> reports = new ArrayList<>();
    /** Uploaded files by id: their path on this server. */
    private final Map<Long, String> files = new ConcurrentHashMap<>();
    /** Seen messages: user id (or "guest") -> message ids. */
    private final Map<String, Set<Long>> seen = new ConcurrentHashMap<>();
    /** Push tokens by device id. */
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    private ReportsRoutes(StubServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    static void register(StubServer server) {
        ReportsRoutes reports = new ReportsRoutes(server, loadData());
        Map<String, Integer> counts = server.state("prayers.rates", ConcurrentHashMap::new);
        for (Map.Entry<String, JsonElement> user : reports.data.getAsJsonObject("rateCounts").entrySet()) {
            for (Map.Entry<String, JsonElement> count : user.getValue().getAsJsonObject().entrySet()) {
                counts.merge(user.getKey() + "/" + count.getKey(), count.getValue().getAsInt(), Integer::sum);
            }
        }
        server.state("reports", () -> reports);
        server.route("Report/GetReportTypes", (request, user) -> reports.reportTypes());
        server.userRoute("Report/AddReport", reports::addReport);
        server.route("Report/AddReportWithoutToken", (request, user) -> reports.addReport(request, null));
        server.route("Rate/GetAllRates", (request, user) -> reports.data.getAsJsonArray("rateTypes").deepCopy());
        server.route("Message/GetMessages", reports::messages);
        server.route("Message/SetMessageSeen", reports::setSeen);
        server.route("User/SendFireBaseToken", reports::pushToken);
        StubServer.Handler upload = server.handler("File/UploadImage");
        if (upload != null) {
            server.route("File/UploadImage", (request, user) -> reports.withFileId(upload.handle(request, user)));
        }
        StubServer.Handler profile = server.handler("User/GetUserProfile");
        if (profile != null) {
            server.userRoute("User/GetUserProfile", (request, user) -> reports.withRates(profile.handle(request, user), user));
        }
    }

    /** The reports and suggestions received so far (for tests). */
    public static List<JsonObject> reports(StubServer server) {
        return server.<ReportsRoutes>state("reports", () -> null).reports;
    }

    /** The push token received for a device (for tests). */
    public static String pushToken(StubServer server, String deviceId) {
        return server.<ReportsRoutes>state("reports", () -> null).pushTokens.get(deviceId);
    }

    // ---- reports -------------------------------------------------------------------------

    private JsonObject reportTypes() {
        JsonObject result = new JsonObject();
        result.add("reportSubjects", data.getAsJsonArray("reportSubjects").deepCopy());
        result.add("reportRelevantParts", data.getAsJsonArray("reportRelevantParts").deepCopy());
        result.add("reportTypes", data.getAsJsonArray("reportTypes").deepCopy());
        return result;
    }

    private synchronized JsonElement addReport(JsonObject request, JsonObject user) throws StubServer.ApiError {
        long subjectId = request.has("reportSubject") ? number(request.getAsJsonObject("reportSubject"), "id") : -1;
        boolean suggestion = subjectId == data.get("suggestionSubjectId").getAsLong();
        if (!suggestion && find(data.getAsJsonArray("reportSubjects"), subjectId) == null) {
            throw new StubServer.ApiError(400, "موضوع گزارش شناخته نشد");
        }
        if (string(request, "description").trim().isEmpty()) {
            throw new StubServer.ApiError(400, "شرح گزارش خالی است");
        }
        if (request.has("relevantPart") && !request.get("relevantPart").isJsonNull()
                && find(data.getAsJsonArray("reportRelevantParts"), number(request.getAsJsonObject("relevantPart"), "id")) == null) {
            throw new StubServer.ApiError(400, "بخش مربوط شناخته نشد");
        }
        JsonArray paths = new JsonArray();
        if (request.has("files") && request.get("files").isJsonArray()) {
            for (JsonElement file : request.getAsJsonArray("files")) {
                String path = files.get(number(file.getAsJsonObject(), "id"));
                if (path == null) {
                    throw new StubServer.ApiError(400, "فایل پیوست پیدا نشد");
                }
                paths.add(path);
            }
        }
        JsonObject report = request.deepCopy();
        report.addProperty("id", nextId.getAndIncrement());
        report.addProperty("kind", suggestion ? "suggestion" : "report");
        boolean anonymous = request.has("anonymous") && request.get("anonymous").getAsBoolean();
        if (user != null && !anonymous) {
            report.addProperty("userId", user.get("userId").getAsString());
        }
        report.add("filePaths", paths);
        reports.add(report);
        return new JsonPrimitive(report.get("id").getAsString());
    }

    private JsonElement withFileId(JsonElement uploaded) {
        JsonObject result = uploaded.getAsJsonObject();
        long id = nextId.getAndIncrement();
        files.put(id, result.get("imageUrl").getAsString());
        result.addProperty("id", id);
        return result;
    }

    // ---- points --------------------------------------------------------------------------

    private JsonElement withRates(JsonElement profile, JsonObject user) {
        Map<String, Integer> counts = server.state("prayers.rates", ConcurrentHashMap::new);
        JsonArray rateList = new JsonArray();
        int total = 0;
        for (JsonElement element : data.getAsJsonArray("rateTypes")) {
            JsonObject type = element.getAsJsonObject();
            int count = counts.getOrDefault(user.get("userId").getAsString() + "/" + type.get("rateType").getAsString(), 0);
            int maxCount = type.get("maxCount").getAsInt();
            int points = (maxCount > 0 ? Math.min(count, maxCount) : count) * type.get("rate").getAsInt();
            if (points > 0) {
                JsonObject rate = new JsonObject();
                rate.addProperty("id", type.get("id").getAsInt());
                rate.addProperty("description", type.get("text").getAsString());
                rate.addProperty("rate", points);
                rate.add("rateKind", type.deepCopy());
                rate.addProperty("time", System.currentTimeMillis());
                rateList.add(rate);
                total += points;
            }
        }
        JsonObject result = profile.getAsJsonObject();
        result.add("rateList", rateList);
        result.addProperty("totalRate", total);
        return result;
    }

    // ---- messages ------------------------------------------------------------------------

    private JsonArray messages(JsonObject request, JsonObject user) throws StubServer.ApiError {
        long fromTime = request.has("fromTime") ? number(request, "fromTime") : 0;
        int size = request.has("size") ? (int) number(request, "size") : 0;
        if (size < 0) {
            throw new StubServer.ApiError(400, "size must not be negative");
        }
        Set<Long> seenIds = seen.getOrDefault(userKey(user), Set.of());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("messages")) {
            if (element.getAsJsonObject().get("time").getAsLong() > fromTime) {
                list.add(element.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingLong(message -> message.get("time").getAsLong()));
        JsonArray result = new JsonArray();
        for (JsonObject message : list) {
            if (size > 0 && result.size() == size) {
                break;
            }
            JsonObject item = message.deepCopy();
            item.addProperty("seen", seenIds.contains(message.get("id").getAsLong()));
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("url", item.remove("thumbnail").getAsString());
            item.add("multiMedia", thumbnail);
            result.add(item);
        }
        return result;
    }

    private JsonElement setSeen(JsonObject request, JsonObject user) throws StubServer.ApiError {
        long id = request.has("messageId") ? number(request, "messageId") : -1;
        if (find(data.getAsJsonArray("messages"), id) == null) {
            throw new StubServer.ApiError(400, "پیام پیدا نشد");
        }
        seen.computeIfAbsent(userKey(user), key -> ConcurrentHashMap.newKeySet()).add(id);
        return new JsonPrimitive("OK");
    }

    private JsonElement pushToken(JsonObject request, JsonObject user) throws StubServer.ApiError {
        String token = string(request, "fireBaseToken");
        String deviceId = string(request, "deviceId");
        if (token.isEmpty() || deviceId.isEmpty()) {
            throw new StubServer.ApiError(400, "token and deviceId are needed");
        }
        pushTokens.put(deviceId, token);
        return new JsonPrimitive("OK");
    }

    // ---- helpers -------------------------------------------------------------------------

    private static String userKey(JsonObject user) {
        return user == null ? GUEST : user.get("userId").getAsString();
    }

    private static JsonObject find(JsonArray list, long id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static long number(JsonObject object, String name) throws StubServer.ApiError {
        try {
            return object.get(name).getAsLong();
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(400, name + " is not a number");
        }
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    static JsonObject loadData() {
        return StubServer.loadData("data-reports.json");
    }
}
