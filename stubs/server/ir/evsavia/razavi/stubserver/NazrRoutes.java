/*
 * Backend stand-in (see StubServer): the routes of nazr (devotion) and vicarious pilgrimage,
 * answered from stubs/server/data-nazr.json and from what the app has sent.
 * Nazr: the types (a tree by parentId), each leaf type's form fields, the registration of a nazr
 * with its form values (checked against the fields) and the user's history of them. The payment
 * gateway is a stand-in too: it keeps each registered nazr with its amount and answers that it
 * was not paid (state PEND), sending the browser back to the app's return link; nothing is ever paid.
 * Vicarious pilgrimage: the intentions, and each user's requests (seeded from the data file),
 * added, listed newest first a page at a time, and deleted on request.
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

final class NazrRoutes {
    static final String GATEWAY = "Gateway/Pay";
    private static final int NUMBER = 5;

    private final StubServer server;
    private final JsonObject data;
    /** Registered nazrs: {id, userId, typeId, values, amount, mobile, date, state, referralCode}. */
    private final List<JsonObject> nazrs = new ArrayList<>();
    /** Vicarious pilgrimage requests of every user. */
    private final List<JsonObject> requests = new ArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);

    private NazrRoutes(StubServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        for (JsonElement element : data.getAsJsonArray("vicariousRequests")) {
            requests.add(element.getAsJsonObject().deepCopy());
        }
    }

    static void register(StubServer server) {
        NazrRoutes nazr = new NazrRoutes(server, loadData());
        server.route("Nazr/GetNazrTypes", (request, user) -> nazr.types(number(request, "id", -1)));
        server.route("Nazr/GetNazrFields", (request, user) -> nazr.fields(number(request, "id", -1)));
        server.route("Nazr/CreateNazrLink", nazr::create);
        server.userRoute("Nazr/GetNazrHistory", nazr::history);
        server.rawRoute(GATEWAY, (request, user) -> nazr.gateway(request));
        server.route("VicariousPilgrimage/GetPilgrimageIntents", (request, user) -> nazr.intents(request));
        server.userRoute("VicariousPilgrimage/GetVicariousPilgrimages", nazr::vicariousList);
        server.userRoute("VicariousPilgrimage/AddVicariousPilgrimage", nazr::vicariousAdd);
        server.userRoute("VicariousPilgrimage/DeleteVicariousPilgrimage", nazr::vicariousDelete);
    }

    // ---- nazr ---------------------------------------------------------------------------

    private JsonArray types(long parentId) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("nazrTypes")) {
            if (element.getAsJsonObject().get("parentId").getAsLong() == parentId) {
                result.add(element.deepCopy());
            }
        }
        return result;
    }

    private JsonObject type(long id) {
        for (JsonElement element : data.getAsJsonArray("nazrTypes")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray fields(long typeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("nazrFields")) {
            if (element.getAsJsonObject().get("typeId").getAsLong() == typeId) {
                list.add(element.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt(f -> f.get("ordr").getAsInt()));
        JsonArray result = new JsonArray();
        list.forEach(f -> result.add(f.deepCopy()));
        return result;
    }

    /** Registers a nazr of a leaf type with its form values; answers the gateway address to pay it. */
    private synchronized JsonElement create(JsonObject request, JsonObject user) throws StubServer.ApiError {
        long typeId = number(request, "typeId", -1);
        JsonObject type = type(typeId);
        if (type == null || types(typeId).size() > 0) {
            throw new StubServer.ApiError(400, "نوع نذر درست نیست");
        }
        if (type.get("isLoginRequired").getAsBoolean() && user == null) {
            throw new StubServer.ApiError(401, 401, "کاربر شناخته نشد");
        }
        JsonObject values = new JsonObject();
        if (request.has("nazrData") && request.get("nazrData").isJsonArray()) {
            for (JsonElement element : request.getAsJsonArray("nazrData")) {
                JsonObject item = element.getAsJsonObject();
                if (item.has("value") && !item.get("value").isJsonNull()) {
                    values.addProperty(item.get("field_id").getAsString(), item.get("value").getAsString());
                }
            }
        }
        long amount = 0;
        for (JsonElement element : fields(typeId)) {
            JsonObject field = element.getAsJsonObject();
            String value = values.has(field.get("id").getAsString()) ? values.get(field.get("id").getAsString()).getAsString().trim() : "";
            String name = field.get("name").getAsString();
            if (value.isEmpty()) {
                if (field.get("required").getAsBoolean()) {
                    throw new StubServer.ApiError(400, name + " لازم است");
                }
                continue;
            }
            if (field.get("type").getAsInt() == NUMBER) {
                double number;
                try {
                    number = Double.parseDouble(value.replace(",", ""));
                } catch (NumberFormatException e) {
                    throw new StubServer.ApiError(400, name + " عدد نیست");
                }
                if ((field.has("min") && number < field.get("min").getAsDouble())
                        || (field.has("max") && number > field.get("max").getAsDouble())) {
                    throw new StubServer.ApiError(400, name + " خارج از محدوده است");
                }
                if ("price".equals(field.get("englishName").getAsString())) {
                    amount = Math.round(number) * 10; // toman -> rial, as the history keeps it
                }
            }
        }
        JsonObject nazr = new JsonObject();
        long id = nextId.getAndIncrement();
        nazr.addProperty("id", id);
        nazr.addProperty("userId", user == null ? null : user.get("userId").getAsString());
        nazr.addProperty("typeId", typeId);
        nazr.add("values", values);
        nazr.addProperty("amount", amount);
        nazr.addProperty("mobile", string(request, "mobile"));
        nazr.addProperty("date", System.currentTimeMillis());
        nazr.addProperty("state", "PEND");
        nazr.addProperty("referralCode", String.valueOf(100000 + id));
        nazrs.add(nazr);
        JsonObject result = new JsonObject();
        result.addProperty("payUrl", server.url() + GATEWAY + "/" + id);
        return result;
    }

    /** The gateway stand-in: shows the nazr it was given and answers that it was not paid. */
    private synchronized JsonElement gateway(JsonObject request) throws StubServer.ApiError {
        JsonArray path = request.getAsJsonArray("path");
        JsonObject nazr = null;
        if (path.size() == 1) {
            for (JsonObject candidate : nazrs) {
                if (candidate.get("id").getAsString().equals(path.get(0).getAsString())) {
                    nazr = candidate;
                }
            }
        }
        if (nazr == null) {
            throw new StubServer.ApiError(404, 404, "no such payment");
        }
        JsonObject result = new JsonObject();
        result.add("id", nazr.get("id"));
        result.add("amount", nazr.get("amount"));
        result.addProperty("status", "unpaid");
        result.add("trackingCode", nazr.get("referralCode"));
        result.addProperty("msg", "پرداخت انجام نشد");
        request.addProperty("location", data.get("returnUrl").getAsString() + "?status=unpaid&trackingCode="
                + nazr.get("referralCode").getAsString() + "&msg=" + java.net.URLEncoder.encode("پرداخت انجام نشد", java.nio.charset.StandardCharsets.UTF_8));
        return result;
    }

    private synchronized JsonElement history(JsonObject request, JsonObject user) {
        String userId = user.get("userId").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject nazr : nazrs) {
            if (nazr.has("userId") && !nazr.get("userId").isJsonNull() && userId.equals(nazr.get("userId").getAsString())) {
                mine.add(nazr);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject n) -> n.get("id").getAsLong()).reversed());
        int size = (int) number(request, "size", 20);
        int offset = (int) number(request, "offset", 0);
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, offset); i < mine.size() && result.size() < size; i++) {
            JsonObject nazr = mine.get(i);
            JsonObject type = type(nazr.get("typeId").getAsLong());
            JsonObject item = new JsonObject();
            item.add("id", nazr.get("id"));
            item.add("nazrTypeV2", type.deepCopy());
            item.add("state", nazr.get("state"));
            item.add("amount", nazr.get("amount"));
            item.add("mobile", nazr.get("mobile"));
            item.add("referralCode", nazr.get("referralCode"));
            JsonObject nazrResult = new JsonObject();
            nazrResult.add("date", nazr.get("date"));
            JsonObject nazrType = new JsonObject();
            nazrType.add("id", type.get("id"));
            nazrType.add("type", type.get("code"));
            nazrResult.add("nazrType", nazrType);
            item.add("nazrResult", nazrResult);
            item.add("values", nazr.get("values").deepCopy());
            result.add(item);
        }
        return result;
    }

    // ---- vicarious pilgrimage ------------------------------------------------------------------

    private JsonElement intents(JsonObject request) {
        JsonArray all = data.getAsJsonArray("pilgrimageIntents");
        return page(all, (int) number(request, "pageNumber", 0), (int) number(request, "pageSize", all.size()));
    }

    private JsonObject intent(long id) {
        for (JsonElement element : data.getAsJsonArray("pilgrimageIntents")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized JsonElement vicariousList(JsonObject request, JsonObject user) {
        String userId = user.get("userId").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject item : requests) {
            if (userId.equals(item.get("userId").getAsString())) {
                mine.add(item);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject r) -> r.get("requestDate").getAsLong())
                .thenComparingLong(r -> r.get("id").getAsLong()).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject item : mine) {
            JsonObject copy = item.deepCopy();
            copy.remove("userId");
            JsonObject texts = data.getAsJsonObject("vicariousIntent").deepCopy();
            texts.addProperty("image", server.url() + texts.get("image").getAsString());
            texts.addProperty("receivedText", String.format(texts.get("receivedText").getAsString(), item.get("name").getAsString()));
            copy.add("intent", texts);
            all.add(copy);
        }
        return page(all, (int) number(request, "pageNumber", 0), (int) number(request, "pageSize", 20));
    }

    private synchronized JsonElement vicariousAdd(JsonObject request, JsonObject user) throws StubServer.ApiError {
        String name = string(request, "name");
        int person = (int) number(request, "person", -1);
        long intentId = number(request, "intentId", -1);
        if (name == null || name.trim().isEmpty()) {
            throw new StubServer.ApiError(400, "نام لازم است");
        }
        if (person < 0 || person > 3) {
            throw new StubServer.ApiError(400, "زیارت برای چه کسی است؟");
        }
        if (person != 0 && intent(intentId) == null) {
            throw new StubServer.ApiError(400, "نسبت را انتخاب کنید");
        }
        JsonObject item = new JsonObject();
        long id = 10000 + nextId.getAndIncrement();
        item.addProperty("userId", user.get("userId").getAsString());
        item.addProperty("id", id);
        item.addProperty("name", name.trim());
        item.addProperty("person", person);
        item.addProperty("intentId", intentId);
        item.addProperty("phone", string(request, "phone"));
        item.addProperty("pilgrimageText", string(request, "pilgrimageText"));
        item.addProperty("requestDate", System.currentTimeMillis());
        item.addProperty("doneDate", 0);
        item.addProperty("status", 0);
        item.addProperty("self", person == 0);
        requests.add(item);
        return new JsonPrimitive(String.format(data.getAsJsonObject("vicariousIntent").get("receivedText").getAsString(), name.trim()));
    }

    private synchronized JsonElement vicariousDelete(JsonObject request, JsonObject user) throws StubServer.ApiError {
        long id = number(request, "id", -1);
        String userId = user.get("userId").getAsString();
        for (JsonObject item : requests) {
            if (item.get("id").getAsLong() == id && userId.equals(item.get("userId").getAsString())) {
                requests.remove(item);
                return new JsonPrimitive("حذف شد");
            }
        }
        throw new StubServer.ApiError(404, "درخواست پیدا نشد");
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, page) * size; size > 0 && i < all.size() && result.size() < size; i++) {
            result.add(all.get(i).deepCopy());
        }
        return result;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static long number(JsonObject object, String name, long otherwise) {
        try {
            return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsLong() : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static JsonObject loadData() {
        return StubServer.loadData("data-nazr.json");
    }
}
