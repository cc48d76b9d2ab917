/*
 * Backend stand-in (see StubServer): the routes of the prayers, Quran, hadith and knowing-the-Imam
 * screens, answered from stubs/server/data-prayers.json. Each sync route returns only the rows
 * newer than the times the app sends (the newest it has stored), so a second sync brings nothing;
 * AddRate keeps each signed-in user's count of actions in the server state.
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PrayersRoutes {
    private PrayersRoutes() {
    }

    static void register(StubServer server) {
        JsonObject data = loadData();

        // Delta sync of the prayer and Quran tables; the app sends the newest time of each table
        // (categories, prayers, verses, suras) under the names of its Retrofit service.
        server.route("Pray/GetPrayAllNew", (request, user) -> {
            JsonObject result = new JsonObject();
            result.add("prayersCategories", newer(data, "prayersCategories", time(request, "prayChapterTime"), 0));
            result.add("prayers", newer(data, "prayers", time(request, "prayInnerChapterTime"), 0));
            result.add("qurans", newer(data, "qurans", time(request, "duaTime"), 0));
            result.add("quranChapterProperties", newer(data, "quranChapterProperties", time(request, "qalaTime"), 0));
            return result;
        });

        // Hadiths and verses newer than fromTime, oldest first, at most size of them (0 = all).
        server.route("HadithVerse/GetHadithAndVerse", (request, user) -> {
            int size = request.has("size") ? request.get("size").getAsInt() : 0;
            if (size < 0) {
                throw new StubServer.ApiError(400, "size must not be negative");
            }
            return newer(data, "hadithVerses", time(request, "fromTime"), size);
        });

        // A signed-in user's action (seeing, sharing a hadith, inviting): counted per user and type.
        server.userRoute("Rate/AddRate", (request, user) -> {
            JsonArray types = data.getAsJsonArray("rateTypes");
            int rateType = request.has("rateType") ? request.get("rateType").getAsInt() : -1;
            if (rateType < 0 || rateType >= types.size()) {
                throw new StubServer.ApiError(400, "unknown rateType " + rateType);
            }
            Map<String, Integer> rates = server.state("prayers.rates", ConcurrentHashMap::new);
            String key = user.get("userId").getAsString() + "/" + types.get(rateType).getAsString();
            rates.merge(key, 1, Integer::sum);
            JsonObject result = new JsonObject();
            result.addProperty("addRate", true);
            return result;
        });

        // Knowing-the-Imam categories and articles newer than the app's newest of each.
        server.route("KnowEmamReza/GetAll", (request, user) -> {
            JsonObject result = new JsonObject();
            result.add("knowEmamRezaCat", newer(data, "knowEmamRezaCats", time(request, "catTime"), 0));
            result.add("knowEmamReza", newer(data, "knowEmamRezas", time(request, "time"), 0));
            return result;
        });
    }

    private static JsonArray newer(JsonObject data, String list, long after, int limit) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("time").getAsLong() > after) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong(row -> row.get("time").getAsLong()));
        JsonArray result = new JsonArray();
        for (JsonObject row : rows) {
            if (limit > 0 && result.size() == limit) {
                break;
            }
            result.add(row.deepCopy());
        }
        return result;
    }

    private static long time(JsonObject request, String name) throws StubServer.ApiError {
        JsonElement element = request.get(name);
        if (element == null || element.isJsonNull()) {
            return 0;
        }
        try {
            return element.getAsLong();
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(400, name + " is not a time");
        }
    }

    /** Reads stubs/server/data-prayers.json (or data-prayers.json on the class path). */
    private static JsonObject loadData() {
        return StubServer.loadData("data-prayers.json");
    }
}
