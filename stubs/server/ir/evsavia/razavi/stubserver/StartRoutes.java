/*
 * Backend stand-in (see StubServer): the home screen's routes, answered from
 * stubs/server/data-start.json: the active banners, and the verification of an invitation link
 * code (?link=) against the codes the data file lists (an unknown code is answered 404).
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class StartRoutes {
    private StartRoutes() {
    }

    static void register(StubServer server) {
        JsonObject data = loadData();
        server.route("Banner/GetListOfBanners", (request, user) -> {
            JsonArray active = new JsonArray();
            for (JsonElement banner : data.getAsJsonArray("banners")) {
                if (banner.getAsJsonObject().get("active").getAsBoolean()) {
                    active.add(banner.deepCopy());
                }
            }
            return active;
        });
        server.route("Group/GetVerificationFromLink", (request, user) -> {
            String code = request.has("link") ? request.get("link").getAsString() : "";
            for (JsonElement link : data.getAsJsonArray("links")) {
                JsonObject found = link.getAsJsonObject();
                if (found.get("link").getAsString().equals(code)) {
                    JsonObject result = found.deepCopy();
                    result.remove("link");
                    return result;
                }
            }
            throw new StubServer.ApiError(404, 404, "پیوند نامعتبر است");
        });
    }

    private static JsonObject loadData() {
        return StubServer.loadData("data-start.json");
    }
}
