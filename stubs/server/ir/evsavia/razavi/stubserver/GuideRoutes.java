/*
 * Backend stand-in (see StubServer): the routes of the pilgrim services at the shrine — religious
 * programmes (conductor), parkings, the in-shrine routing service, the pilgrim guide and the
 * shrine map — answered from stubs/server/data-guide.json.
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class GuideRoutes {
    static final int CONDUCTOR_PAGE_SIZE = 20;
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final TimeZone TEHRAN = TimeZone.getTimeZone("Asia/Tehran");

    private GuideRoutes() {
    }

    static void register(StubServer server) {
        JsonObject data = loadData();

        server.route("Conductor/GetConductorList", (request, user) -> conductors(data.getAsJsonObject("conductor"), request));
        server.route("Parking/GetParkingList", (request, user) -> data.getAsJsonArray("parkings").deepCopy());

        JsonObject guide = data.getAsJsonObject("pilgrimGuide");
        server.route("PilgrimGuide/GetMapAll", (request, user) -> {
            JsonObject result = new JsonObject();
            result.add("pilgrimGuideMapInfoList", newer(guide.getAsJsonArray("infos"), number(request, "maxTimePilgrimGuide")));
            result.add("images", newer(guide.getAsJsonArray("images"), number(request, "maxTimePilgrimGuideImage")));
            result.add("pilgrimGuideCats", newer(guide.getAsJsonArray("cats"), number(request, "lastTimePilgrimCat")));
            result.add("mapCats", newer(guide.getAsJsonArray("mapCats"), number(request, "lastTimeMapCat")));
            return result;
        });
        server.route("PilgrimGuide/GetList", (request, user) -> {
            JsonObject result = new JsonObject();
            result.add("pilgrimGuideMapInfoList", newer(guide.getAsJsonArray("infos"), number(request, "maxTime")));
            result.add("images", newer(guide.getAsJsonArray("images"), number(request, "imageMaxTime")));
            return result;
        });
        server.route("PilgrimGuide/GetSectionList", (request, user) -> sectionList(guide, request));
        server.route("HaramMap/GetGeoJson", (request, user) -> haramMapConductors(data.getAsJsonObject("conductor")));

        JsonObject navigation = data.getAsJsonObject("navigation");
        server.rawRoute("api/get_all_sahn", (request, user) -> allSahns(navigation));
        server.rawRoute("api/check_location", (request, user) -> checkLocation(navigation, request));
        server.rawRoute("api/direction", (request, user) -> direction(navigation, request));
        server.rawRoute("api/get_list_location", (request, user) -> listLocations(navigation));
        server.rawRoute("api/detail_list_location", (request, user) -> detailLocation(navigation, request));
    }

    // ---- religious programmes -------------------------------------------------------------

    /** Programmes of the day that starts at startTime (to endTime when given), filtered and paged. */
    static JsonObject conductors(JsonObject conductor, JsonObject request) throws StubServer.ApiError {
        if (!request.has("startTime")) {
            throw new StubServer.ApiError(400, "startTime is required");
        }
        long from = request.get("startTime").getAsLong();
        long to = request.has("endTime") && request.get("endTime").getAsLong() > from ? request.get("endTime").getAsLong() : from + DAY;
        Set<Integer> formatIds = ids(request, "formatIds");
        Set<Integer> placeIds = ids(request, "placeIds");
        int page = request.has("page") ? request.get("page").getAsInt() : 0;

        Map<Integer, JsonObject> formats = byId(conductor.getAsJsonArray("formats"), "formatId");
        Map<Integer, JsonObject> places = byId(conductor.getAsJsonArray("places"), "placeId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : conductor.getAsJsonArray("programs")) {
            JsonObject program = element.getAsJsonObject();
            long start = startOf(program);
            int formatId = program.get("formatId").getAsInt();
            int placeId = program.get("placeId").getAsInt();
            if (start < from || start >= to
                    || (!formatIds.isEmpty() && !formatIds.contains(formatId))
                    || (!placeIds.isEmpty() && !placeIds.contains(placeId))) {
                continue;
            }
            JsonObject place = places.get(placeId);
            JsonObject item = new JsonObject();
            item.addProperty("id", program.get("id").getAsLong());
            item.addProperty("title", program.get("title").getAsString());
            item.addProperty("subject", program.get("subject").getAsString());
            item.addProperty("description", program.get("description").getAsString());
            item.addProperty("imageUrl", program.get("imageUrl").getAsString());
            item.addProperty("startDate", start);
            item.addProperty("endDate", start + program.get("minutes").getAsLong() * 60_000L);
            item.addProperty("formatId", formatId);
            item.addProperty("formatTitle", formats.get(formatId).get("formatTitle").getAsString());
            item.addProperty("placeId", placeId);
            item.addProperty("placeTitle", place.get("placeTitle").getAsString());
            JsonObject latLng = new JsonObject();
            latLng.addProperty("lat", place.get("lat").getAsDouble());
            latLng.addProperty("lng", place.get("lng").getAsDouble());
            item.add("place", latLng);
            found.add(item);
        }
        found.sort(Comparator.comparingLong(item -> item.get("startDate").getAsLong()));
        JsonArray pageItems = new JsonArray();
        for (int i = page * CONDUCTOR_PAGE_SIZE; i < found.size() && i < (page + 1) * CONDUCTOR_PAGE_SIZE; i++) {
            pageItems.add(found.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("conductors", pageItems);
        result.add("formats", stripped(conductor.getAsJsonArray("formats"), "formatId", "formatTitle"));
        result.add("places", stripped(conductor.getAsJsonArray("places"), "placeId", "placeTitle"));
        return result;
    }

    /** The programme's start: its time of day (Tehran) on today's date plus dayOffset. */
    static long startOf(JsonObject program) {
        String[] hm = program.get("time").getAsString().split(":");
        Calendar calendar = Calendar.getInstance(TEHRAN);
        calendar.add(Calendar.DATE, program.get("dayOffset").getAsInt());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // ---- pilgrim guide and shrine map ------------------------------------------------------

    /** Entries changed after the client's newest stored time (delta sync). */
    static JsonArray newer(JsonArray items, long after) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("time").getAsLong() > after) {
                result.add(item.deepCopy());
            }
        }
        return result;
    }

    /** One legacy guide section's pages changed after lastUpdate. */
    private static JsonArray sectionList(JsonObject guide, JsonObject request) throws StubServer.ApiError {
        if (!request.has("section")) {
            throw new StubServer.ApiError(400, "section is required");
        }
        int section = request.get("section").getAsInt();
        long after = number(request, "lastUpdate");
        JsonArray result = new JsonArray();
        for (JsonElement element : guide.getAsJsonArray("sections")) {
            JsonObject page = element.getAsJsonObject();
            if (page.get("section").getAsInt() == section && page.get("time").getAsLong() > after) {
                result.add(stripped(page, "id", "title", "content", "section", "active"));
            }
        }
        return result;
    }

    /** The start of today in the shrine city (Tehran time), in milliseconds. */
    static long todayStart() {
        Calendar midnight = Calendar.getInstance(TEHRAN);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return midnight.getTimeInMillis();
    }

    /**
     * Today's programmes for the shrine map: a GeoJSON point per place holding programmes today
     * (its id, title and programme count) and the programmes themselves.
     */
    private static JsonObject haramMapConductors(JsonObject conductor) throws StubServer.ApiError {
        JsonObject request = new JsonObject();
        request.addProperty("startTime", todayStart());
        JsonArray today = conductors(conductor, request).getAsJsonArray("conductors");
        Map<Integer, Integer> counts = new HashMap<>();
        for (JsonElement element : today) {
            counts.merge(element.getAsJsonObject().get("placeId").getAsInt(), 1, Integer::sum);
        }
        JsonArray features = new JsonArray();
        for (JsonElement element : conductor.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            Integer count = counts.get(place.get("placeId").getAsInt());
            if (count == null) {
                continue;
            }
            JsonObject properties = new JsonObject();
            properties.addProperty("id", place.get("placeId").getAsInt());
            properties.addProperty("finaltype", place.get("placeTitle").getAsString());
            properties.addProperty("count", String.valueOf(Math.min(count, 9)));
            JsonArray coordinates = new JsonArray();
            coordinates.add(place.get("lng").getAsDouble());
            coordinates.add(place.get("lat").getAsDouble());
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            geometry.add("coordinates", coordinates);
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("properties", properties);
            feature.add("geometry", geometry);
            features.add(feature);
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        JsonObject result = new JsonObject();
        result.addProperty("geoJson", collection.toString());
        result.add("conductorList", today);
        return result;
    }

    // ---- in-shrine routing service (plain JSON, GET with path parameters) ------------------

    private static JsonArray allSahns(JsonObject navigation) {
        JsonArray result = new JsonArray();
        for (JsonElement element : navigation.getAsJsonArray("sahns")) {
            result.add(stripped(element.getAsJsonObject(), "id", "name", "gps"));
        }
        return result;
    }

    /** The courtyard whose outline holds the point x,y (lat,lng), or status 0 outside them all. */
    static JsonObject checkLocation(JsonObject navigation, JsonObject request) throws StubServer.ApiError {
        JsonArray path = request.getAsJsonArray("path");
        if (path.size() < 2) {
            throw new StubServer.ApiError(400, 400, "check_location/{lat}/{lng}");
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(path.get(0).getAsString());
            lng = Double.parseDouble(path.get(1).getAsString());
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(400, 400, "bad coordinates");
        }
        JsonObject result = new JsonObject();
        for (JsonElement element : navigation.getAsJsonArray("sahns")) {
            JsonObject sahn = element.getAsJsonObject();
            if (inside(points(sahn.get("gps").getAsString()), lat, lng)) {
                result.addProperty("status", 1);
                result.addProperty("location", sahn.get("name").getAsString());
                return result;
            }
        }
        result.addProperty("status", 0);
        result.addProperty("location", "");
        return result;
    }

    /** The shortest walk between two courtyards over their connections (code 100), or code 404. */
    static JsonObject direction(JsonObject navigation, JsonObject request) throws StubServer.ApiError {
        JsonArray path = request.getAsJsonArray("path");
        if (path.size() < 2) {
            throw new StubServer.ApiError(400, 400, "direction/{source}/{destination}");
        }
        Map<String, JsonObject> sahns = new HashMap<>();
        for (JsonElement element : navigation.getAsJsonArray("sahns")) {
            sahns.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
        }
        String source = path.get(0).getAsString();
        String destination = path.get(1).getAsString();
        JsonObject result = new JsonObject();
        List<String> route = shortestRoute(sahns, source, destination);
        if (route == null) {
            result.addProperty("code", 404);
            result.addProperty("msg", "مسیری پیدا نشد");
            return result;
        }
        JsonArray steps = new JsonArray();
        for (String id : route) {
            JsonObject sahn = sahns.get(id);
            JsonObject step = new JsonObject();
            step.addProperty("name", sahn.get("name").getAsString());
            step.addProperty("door", sahn.get("door").getAsString());
            JsonObject gps = new JsonObject();
            gps.addProperty("center", sahn.get("center").getAsString());
            gps.addProperty("lat_lng", sahn.get("gps").getAsString());
            step.add("gps", gps);
            steps.add(step);
        }
        result.addProperty("code", 100);
        result.addProperty("msg", "OK");
        result.add("data", steps);
        return result;
    }

    static List<String> shortestRoute(Map<String, JsonObject> sahns, String source, String destination) {
        if (!sahns.containsKey(source) || !sahns.containsKey(destination)) {
            return null;
        }
        Map<String, String> previous = new HashMap<>();
        Deque<String> queue = new ArrayDeque<>();
        Set<String> seen = new HashSet<>();
        queue.add(source);
        seen.add(source);
        while (!queue.isEmpty()) {
            String id = queue.poll();
            if (id.equals(destination)) {
                List<String> route = new ArrayList<>();
                for (String at = destination; at != null; at = previous.get(at)) {
                    route.add(at);
                }
                Collections.reverse(route);
                return route;
            }
            for (JsonElement next : sahns.get(id).getAsJsonArray("next")) {
                String nextId = next.getAsString();
                if (sahns.containsKey(nextId) && seen.add(nextId)) {
                    previous.put(nextId, id);
                    queue.add(nextId);
                }
            }
        }
        return null;
    }

    private static JsonObject listLocations(JsonObject navigation) {
        JsonArray list = new JsonArray();
        for (JsonElement element : navigation.getAsJsonArray("places")) {
            list.add(stripped(element.getAsJsonObject(), "id", "name", "image"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", 200);
        result.addProperty("msg", "OK");
        result.add("data", list);
        return result;
    }

    private static JsonObject detailLocation(JsonObject navigation, JsonObject request) {
        JsonArray path = request.getAsJsonArray("path");
        JsonObject result = new JsonObject();
        for (JsonElement element : navigation.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (path.size() > 0 && place.get("id").getAsString().equals(path.get(0).getAsString())) {
                result.addProperty("status", 200);
                result.addProperty("msg", "OK");
                result.add("data", place.getAsJsonArray("items").deepCopy());
                return result;
            }
        }
        result.addProperty("status", 404);
        result.addProperty("msg", "مکانی با این شناسه نیست");
        result.add("data", new JsonArray());
        return result;
    }

    /** "lat,lng-lat,lng-…" as {lat, lng} pairs. */
    private static List<double[]> points(String gps) {
        List<double[]> points = new ArrayList<>();
        for (String pair : gps.split("-")) {
            String[] latLng = pair.split(",");
            points.add(new double[]{Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])});
        }
        return points;
    }

    /** Ray casting: whether (lat, lng) lies inside the polygon. */
    static boolean inside(List<double[]> polygon, double lat, double lng) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double[] a = polygon.get(i);
            double[] b = polygon.get(j);
            if ((a[1] > lng) != (b[1] > lng) && lat < (b[0] - a[0]) * (lng - a[1]) / (b[1] - a[1]) + a[0]) {
                inside = !inside;
            }
        }
        return inside;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static long number(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsLong() : 0L;
    }

    private static Set<Integer> ids(JsonObject request, String name) {
        Set<Integer> ids = new HashSet<>();
        if (request.has(name) && request.get(name).isJsonArray()) {
            for (JsonElement id : request.getAsJsonArray(name)) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    private static Map<Integer, JsonObject> byId(JsonArray array, String idName) {
        Map<Integer, JsonObject> map = new HashMap<>();
        for (JsonElement element : array) {
            map.put(element.getAsJsonObject().get(idName).getAsInt(), element.getAsJsonObject());
        }
        return map;
    }

    private static JsonArray stripped(JsonArray array, String... names) {
        JsonArray result = new JsonArray();
        for (JsonElement element : array) {
            result.add(stripped(element.getAsJsonObject(), names));
        }
        return result;
    }

    private static JsonObject stripped(JsonObject object, String... names) {
        JsonObject result = new JsonObject();
        for (String name : names) {
            if (object.has(name)) {
                result.add(name, object.get(name).deepCopy());
            }
        }
        return result;
    }

    /** Reads stubs/server/data-guide.json (the working directory of mvn is the project folder). */
    static JsonObject loadData() {
        return StubServer.loadData("data-guide.json");
    }
}
