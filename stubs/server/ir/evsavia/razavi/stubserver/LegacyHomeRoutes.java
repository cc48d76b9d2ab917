/*
 * Backend stand-in (see StubServer): the route of the legacy home grid (view/main/MainFragment):
 * a wrong khadem password typed on a device is recorded; the answer is how many wrong passwords
 * that device has reported so far.
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class LegacyHomeRoutes {
    private LegacyHomeRoutes() {
    }

    static void register(StubServer server) {
        Map<String, Integer> wrongPasswords = server.state("khademWrongPasswords", ConcurrentHashMap::new);
        server.route("Expert/SendWrongPassword", (request, user) -> {
            if (!request.has("deviceId") || request.get("deviceId").isJsonNull()) {
                throw new StubServer.ApiError(400, 400, "deviceId لازم است");
            }
            int count = wrongPasswords.merge(request.get("deviceId").getAsString(), 1, Integer::sum);
            return new JsonPrimitive(String.valueOf(count));
        });
    }
}
