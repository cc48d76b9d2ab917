/*
 * Backend stand-in (see StubServer): the azan routes — the muezzin voices newer than the app's
 * newest one (Azan/GetMuezzins?time=) and each voice's file (Azan/Voice/<id>) — answered from
 * stubs/server/data-calendar.json (a voice's url points back at this server); and the calendar's
 * shrine programmes of a day (Schedule/GetTopSchedules, Schedule/GetSchedules), taken from the
 * programme data of stubs/server/data-guide.json with GuideRoutes' day filter.
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class CalendarRoutes {
    private CalendarRoutes() {
    }

    static void register(StubServer server) {
        JsonObject data = loadData();
        JsonArray muezzins = data.getAsJsonArray("muezzins");
        server.route("Azan/GetMuezzins", (request, user) -> newMuezzins(server, muezzins, request));
        server.rawRoute("Azan/Voice", (request, user) -> voice(muezzins, request));

        JsonObject programmes = GuideRoutes.loadData().getAsJsonObject("conductor");
        server.route("Schedule/GetTopSchedules", (request, user) -> daySchedules(programmes, request, 0, TOP_SCHEDULES));
        server.route("Schedule/GetSchedules", (request, user) -> daySchedules(programmes, request,
                request.has("pageIndex") ? request.get("pageIndex").getAsInt() : 0,
                request.has("pageSize") ? request.get("pageSize").getAsInt() : GuideRoutes.CONDUCTOR_PAGE_SIZE));
    }

    static final int TOP_SCHEDULES = 3;

    /** The programmes of the day starting at timeFrom, in start order, one page of pageSize. */
    static JsonObject daySchedules(JsonObject programmes, JsonObject request, int pageIndex, int pageSize) throws StubServer.ApiError {
        if (!request.has("timeFrom")) {
            throw new StubServer.ApiError(400, "timeFrom is required");
        }
        if (pageIndex < 0 || pageSize <= 0) {
            throw new StubServer.ApiError(400, "bad page");
        }
        JsonObject day = new JsonObject();
        day.addProperty("startTime", Long.parseLong(request.get("timeFrom").getAsString()));
        JsonArray all = new JsonArray();
        JsonObject result = null;
        for (int page = 0; ; page++) { // GuideRoutes pages by its own size: gather the whole day
            day.addProperty("page", page);
            result = GuideRoutes.conductors(programmes, day);
            JsonArray items = result.getAsJsonArray("conductors");
            all.addAll(items);
            if (items.size() < GuideRoutes.CONDUCTOR_PAGE_SIZE) break;
        }
        JsonArray pageItems = new JsonArray();
        for (int i = pageIndex * pageSize; i < all.size() && i < (pageIndex + 1) * pageSize; i++) {
            pageItems.add(all.get(i));
        }
        result.add("conductors", pageItems);
        return result;
    }

    /** The voices whose time is after the request's time (the app's newest), oldest first. */
    static JsonArray newMuezzins(StubServer server, JsonArray muezzins, JsonObject request) throws StubServer.ApiError {
        long after;
        try {
            after = request.has("time") ? Long.parseLong(request.get("time").getAsString()) : 0;
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(400, "time must be a number");
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : muezzins) {
            JsonObject muezzin = element.getAsJsonObject();
            if (muezzin.get("time").getAsLong() > after) {
                JsonObject copy = muezzin.deepCopy();
                copy.addProperty("url", server.url() + "Azan/Voice/" + muezzin.get("id").getAsInt());
                result.add(copy);
            }
        }
        return result;
    }

    /** A voice's file: here a small JSON record naming the voice (the stand-in has no audio). */
    static JsonObject voice(JsonArray muezzins, JsonObject request) throws StubServer.ApiError {
        JsonArray path = request.getAsJsonArray("path");
        String id = path.size() > 0 ? path.get(0).getAsString() : "";
        for (JsonElement element : muezzins) {
            JsonObject muezzin = element.getAsJsonObject();
            if (muezzin.get("id").getAsString().equals(id)) {
                JsonObject file = new JsonObject();
                file.addProperty("voice", muezzin.get("title").getAsString());
                return file;
            }
        }
        throw new StubServer.ApiError(404, 404, "no voice " + id);
    }

    static JsonObject loadData() {
        return StubServer.loadData("data-calendar.json");
    }
}
