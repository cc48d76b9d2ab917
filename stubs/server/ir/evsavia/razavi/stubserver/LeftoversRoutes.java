/*
 * Backend stand-in (see StubServer): the content files server of the HTML guide pages — the
 * version lists files/SunToosConfig.xml and files/pilgrimConfig.xml (one <value Name Version URL/>
 * per page) and the pages files/<name>.html they point at — answered from
 * stubs/server/data-leftovers.json.
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;


final class LeftoversRoutes {
    private LeftoversRoutes() {
    }

    static void register(StubServer server) {
        JsonObject data = loadData();
        server.rawRoute("files", (request, user) -> file(server, data, request));
    }

    /** files/<config>.xml lists its pages with their versions and URLs; files/<name>.html is a page. */
    static JsonElement file(StubServer server, JsonObject data, JsonObject request) throws StubServer.ApiError {
        if (request.getAsJsonArray("path").size() != 1) {
            throw new StubServer.ApiError(404, 404, "not found");
        }
        String file = request.getAsJsonArray("path").get(0).getAsString();
        JsonObject pages = data.getAsJsonObject("pages");
        if (file.endsWith(".xml") && data.getAsJsonObject("configs").has(file.substring(0, file.length() - 4))) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<files>\n");
            for (JsonElement name : data.getAsJsonObject("configs").getAsJsonArray(file.substring(0, file.length() - 4))) {
                JsonObject page = pages.getAsJsonObject(name.getAsString());
                xml.append("  <value Name=\"").append(name.getAsString())
                        .append("\" Version=\"").append(page.get("version").getAsString())
                        .append("\" URL=\"").append(server.url()).append("files/").append(name.getAsString()).append(".html\"/>\n");
            }
            request.addProperty("contentType", "text/xml; charset=utf-8");
            return new JsonPrimitive(xml.append("</files>\n").toString());
        }
        if (file.endsWith(".html") && pages.has(file.substring(0, file.length() - 5))) {
            request.addProperty("contentType", "text/html; charset=utf-8");
            return pages.getAsJsonObject(file.substring(0, file.length() - 5)).get("html");
        }
        throw new StubServer.ApiError(404, 404, "no file " + file);
    }

    static JsonObject loadData() {
        return StubServer.loadData("data-leftovers.json");
    }
}
