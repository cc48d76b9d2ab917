/*
 * Backend stand-in (see StubServer): the routes the app calls at start-up — the token, the init
 * service of the splash (its programmes are today's from the programme data of
 * stubs/server/data-guide.json), the client version check and the server clock.
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(StubServer server) {
        server.route("Token/GetToken", (request, user) -> {
            JsonObject found = server.findUser(string(request, "userId"));
            if (found == null || !found.get("password").getAsString().equals(string(request, "password"))) {
                throw new StubServer.ApiError(401, 401, "شناسه یا رمز نادرست است");
            }
            JsonObject result = new JsonObject();
            result.addProperty("token", server.issueToken(found));
            return result;
        });

        JsonObject programmes = GuideRoutes.loadData().getAsJsonObject("conductor");
        server.route("Service/InitService", (request, user) -> initService(server, programmes, request, user));

        server.route("ClientVersion/GetNewClientVersion", (request, user) ->
                clientVersion(server, string(request, "type"), 0));

        server.route("Time/GetCurrentTime", (request, user) -> {
            long now = System.currentTimeMillis();
            JsonObject result = new JsonObject();
            result.addProperty("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(now)));
            result.addProperty("milisecond", now);
            return result;
        });
    }

    /** Start-up data; the unseen-video count is what was added since this device's last call. */
    private static JsonElement initService(StubServer server, JsonObject programmes, JsonObject request, JsonObject user) throws StubServer.ApiError {
        String deviceId = string(request, "deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            throw new StubServer.ApiError(400, "deviceId is required");
        }
        Map<String, Long> lastSeen = server.state("init.lastSeen", ConcurrentHashMap::new);
        long since = lastSeen.getOrDefault(deviceId, 0L);
        JsonObject init = server.data().getAsJsonObject("init");
        JsonArray contents = init.getAsJsonArray("contents");
        int unseen = 0;
        long newest = since;
        for (JsonElement content : contents) {
            long date = content.getAsJsonObject().get("date").getAsLong();
            if (date > since) {
                unseen++;
            }
            newest = Math.max(newest, date);
        }
        lastSeen.put(deviceId, newest);

        int requestedVersion = 0;
        if (request.has("clientVersionRequest") && request.get("clientVersionRequest").isJsonObject()) {
            JsonObject versionRequest = request.getAsJsonObject("clientVersionRequest");
            if (versionRequest.has("version")) {
                requestedVersion = versionRequest.get("version").getAsInt();
            }
        }

        JsonObject result = new JsonObject();
        result.add("clientVersionResponse", clientVersion(server, "ANDROID", requestedVersion));
        result.add("contentsList", contents);
        JsonObject today = new JsonObject();
        today.addProperty("timeFrom", GuideRoutes.todayStart());
        result.add("conductorList", CalendarRoutes.daySchedules(programmes, today, 0, Integer.MAX_VALUE).getAsJsonArray("conductors"));
        result.add("slideList", init.getAsJsonArray("slides"));
        result.addProperty("requestWaitTime", init.get("requestWaitTime").getAsDouble());
        result.addProperty("numUnseenVideos", unseen);
        result.addProperty("numUnseenEducation", 0);
        result.addProperty("numUnseenReligiousQuestions", 0);
        if (user != null && user.has("birthDay")) {
            result.addProperty("birthDay", user.get("birthDay").getAsString());
        }
        return result;
    }

    /** The newest version for a client type; available when it is newer than the caller's. */
    private static JsonObject clientVersion(StubServer server, String type, int callerVersion) throws StubServer.ApiError {
        JsonObject versions = server.data().getAsJsonObject("clientVersions");
        if (type == null || !versions.has(type)) {
            throw new StubServer.ApiError(404, "unknown client type " + type);
        }
        JsonObject latest = versions.getAsJsonObject(type).deepCopy();
        latest.addProperty("available", latest.get("version").getAsInt() > callerVersion);
        return latest;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
