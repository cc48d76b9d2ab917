/*
 * Backend stand-in (see StubServer): the guest house (mehmansara) and khadem routes, answered from
 * stubs/server/data-dining.json and from what the app has sent.
 * Guest house: each user's meal tokens (seeded, got by scanning an enabled guest-house code, or
 * sent as invitations by a khadem to the user's mobile), the meals of the next days with the
 * places left (capacity less the persons reserved), reserving a meal for persons (national codes
 * checked as the models carry them, each person once a day), editing and cancelling a reserve
 * (the token comes back), the guest house's location and the MEHMANSARA texts with the shrine's
 * location and the distance of its "near the shrine" check.
 * Khadem: activating a khadem code with its PIN (answers the khadem password), the khadem's sign-in
 * by the password hashed as the app sends it, checking a user's (by mobile, digits compared only)
 * or a national code's reserves, sending single and organised invitations, and reading and
 * enabling a guest-house code.
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import ir.evsavia.razavi.util.StringHasher;
import ir.evsavia.razavi.utils.NationalCodeValidator;

final class DiningRoutes {
    private final StubServer server;
    private final JsonObject data;
    /** Meal tokens: {id, userId, title, maxCount, expires, multiUser, fixedDate, used}. */
    private final List<JsonObject> tokens = new ArrayList<>();
    /** Reserves: {reserveId, userId, tokenId, date, meal, persons[], reserveDate}. */
    private final List<JsonObject> reserves = new ArrayList<>();
    /** Invitations sent by khadems to a mobile, claimed as tokens by its user: {mobile, title, maxCount}. */
    private final List<JsonObject> invitations = new ArrayList<>();
    /** Guest-house codes already turned into a token. */
    private final Set<String> usedCodes = new HashSet<>();
    private final AtomicLong nextId = new AtomicLong(1);

    private DiningRoutes(StubServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        for (JsonElement element : data.getAsJsonArray("tokens")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject token = token(seed.get("userId").getAsString(), seed.get("title").getAsString(),
                    seed.get("maxCount").getAsInt(), seed.get("expiresDays").getAsInt());
            token.addProperty("id", seed.get("id").getAsString());
        }
    }

    static void register(StubServer server) {
        DiningRoutes dining = new DiningRoutes(server, loadData());
        server.userRoute("Mehmansara/GetMyMeals", (request, user) -> dining.myMeals(user));
        server.userRoute("Mehmansara/GetMeals", dining::meals);
        server.userRoute("Mehmansara/Reserve", (request, user) -> dining.reserve(request, user, null));
        server.userRoute("Mehmansara/EditReserve", (request, user) -> dining.reserve(request, user, string(request, "reserveId")));
        server.userRoute("Mehmansara/CancelReserve", dining::cancel);
        server.route("Mehmansara/GetLocation", (request, user) -> dining.data.getAsJsonObject("location").deepCopy());
        server.userRoute("Mehmansara/SendQRCode", dining::sendQrCode);
        server.userRoute("Expert/ActivateKhadem", (request, user) -> dining.activateKhadem(request));
        server.route("Expert/Init", (request, user) -> dining.expertInit(request));
        server.route("Expert/CheckIdentity", (request, user) -> dining.checkIdentity(request));
        server.route("Expert/GetOrganizationInvitationTypes", (request, user) -> dining.invitationTypes());
        server.route("Expert/SendInvitation", (request, user) -> dining.sendInvitation(request, false));
        server.route("Expert/SendInvitationFor", (request, user) -> dining.sendInvitation(request, true));
        server.route("Expert/GetTokenInfo", (request, user) -> dining.tokenInfo(request));
        server.route("Expert/UpdateToken", (request, user) -> dining.updateToken(request));
        StubServer.Handler texts = server.handler("Text/GetText");
        server.route("Text/GetText", (request, user) -> dining.texts(texts, request, user));
    }

    // ---- guest house --------------------------------------------------------------------

    private JsonObject token(String userId, String title, int maxCount, int expiresDays) {
        JsonObject token = new JsonObject();
        token.addProperty("id", "T-" + (100 + nextId.getAndIncrement()));
        token.addProperty("userId", userId);
        token.addProperty("title", title);
        token.addProperty("maxCount", maxCount);
        token.addProperty("expires", LocalDate.now().plusDays(expiresDays).toString());
        token.addProperty("multiUser", maxCount > 1);
        token.addProperty("fixedDate", false);
        token.addProperty("used", false);
        tokens.add(token);
        return token;
    }

    private static JsonObject publicToken(JsonObject token) {
        JsonObject copy = token.deepCopy();
        copy.remove("userId");
        copy.remove("used");
        return copy;
    }

    private String userId(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** The user's unused tokens and reserves; invitations sent to the user's mobile become tokens first. */
    private synchronized JsonElement myMeals(JsonObject user) {
        String mobile = mobileOf(userId(user));
        for (JsonObject invitation : new ArrayList<>(invitations)) {
            if (mobile != null && mobile.equals(invitation.get("mobile").getAsString())) {
                token(userId(user), invitation.get("title").getAsString(), invitation.get("maxCount").getAsInt(), 10);
                invitations.remove(invitation);
            }
        }
        JsonArray myTokens = new JsonArray();
        for (JsonObject token : tokens) {
            if (token.get("userId").getAsString().equals(userId(user)) && !token.get("used").getAsBoolean()) {
                myTokens.add(publicToken(token));
            }
        }
        JsonArray myReserves = new JsonArray();
        for (JsonObject reserve : reserves) {
            if (reserve.get("userId").getAsString().equals(userId(user))) {
                myReserves.add(reserveJson(reserve));
            }
        }
        JsonObject result = new JsonObject();
        result.add("reserveTokens", myTokens);
        result.add("reserves", myReserves);
        return result;
    }

    private JsonObject mealSlot(String meal) {
        for (JsonElement element : data.getAsJsonArray("meals")) {
            if (element.getAsJsonObject().get("meal").getAsString().equals(meal)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private int placesLeft(String date, String meal, String exceptReserveId) {
        int left = mealSlot(meal).get("capacity").getAsInt();
        for (JsonObject reserve : reserves) {
            if (reserve.get("date").getAsString().equals(date) && reserve.get("meal").getAsString().equals(meal)
                    && !reserve.get("reserveId").getAsString().equals(exceptReserveId)) {
                left -= reserve.getAsJsonArray("persons").size();
            }
        }
        return Math.max(0, left);
    }

    private JsonObject ownToken(JsonObject user, String tokenId) throws StubServer.ApiError {
        for (JsonObject token : tokens) {
            if (token.get("id").getAsString().equals(tokenId) && token.get("userId").getAsString().equals(userId(user))) {
                return token;
            }
        }
        throw new StubServer.ApiError(400, "نوبت پیدا نشد");
    }

    private JsonObject ownReserve(JsonObject user, String reserveId) throws StubServer.ApiError {
        for (JsonObject reserve : reserves) {
            if (reserve.get("reserveId").getAsString().equals(reserveId) && reserve.get("userId").getAsString().equals(userId(user))) {
                return reserve;
            }
        }
        throw new StubServer.ApiError(400, "رزرو پیدا نشد");
    }

    /** The meals of the next days a token may take: places left, at most the token's count. */
    private synchronized JsonElement meals(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject token = ownToken(user, string(request, "reserveTokenId"));
        String reserveId = string(request, "reserveId");
        if (reserveId != null) {
            ownReserve(user, reserveId);
        } else if (token.get("used").getAsBoolean()) {
            throw new StubServer.ApiError(400, "این نوبت استفاده شده است");
        }
        int maxCount = token.get("maxCount").getAsInt();
        JsonArray meals = new JsonArray();
        for (int day = 1; day <= data.get("days").getAsInt(); day++) {
            String date = LocalDate.now().plusDays(day).toString();
            for (JsonElement element : data.getAsJsonArray("meals")) {
                JsonObject slot = element.getAsJsonObject();
                JsonObject meal = new JsonObject();
                meal.addProperty("date", date);
                meal.add("meal", slot.get("meal"));
                meal.add("mealHumanReadable", slot.get("text"));
                meal.add("mealHumanReadableTime", slot.get("time"));
                meal.addProperty("remaining", Math.min(maxCount, placesLeft(date, slot.get("meal").getAsString(), reserveId)));
                meals.add(meal);
            }
        }
        JsonObject result = new JsonObject();
        result.add("meals", meals);
        result.addProperty("maxCount", maxCount);
        return result;
    }

    /** Reserves (or, with a reserve id, changes) a meal for the persons; a refused person is named by number. */
    private synchronized JsonElement reserve(JsonObject request, JsonObject user, String reserveId) throws StubServer.ApiError {
        JsonObject existing = reserveId == null ? null : ownReserve(user, reserveId);
        JsonObject token = ownToken(user, string(request, "reserveTokenId"));
        if (existing == null && token.get("used").getAsBoolean()) {
            throw new StubServer.ApiError(400, "این نوبت استفاده شده است");
        }
        String date = string(request, "date");
        String meal = string(request, "meal");
        JsonArray persons = request.has("persons") && request.get("persons").isJsonArray() ? request.getAsJsonArray("persons") : new JsonArray();
        if (date == null || meal == null || mealSlot(meal) == null) {
            throw new StubServer.ApiError(400, "تاریخ و وعده را انتخاب کنید");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(date);
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(400, "تاریخ درست نیست");
        }
        if (!day.isAfter(LocalDate.now()) || day.isAfter(LocalDate.now().plusDays(data.get("days").getAsInt()))) {
            throw new StubServer.ApiError(400, "این روز برای رزرو باز نیست");
        }
        if (persons.size() == 0 || persons.size() > token.get("maxCount").getAsInt()) {
            throw new StubServer.ApiError(400, "شمار مهمانان بیش از ظرفیت نوبت است");
        }
        Set<String> codes = new HashSet<>();
        JsonArray kept = new JsonArray();
        for (int i = 0; i < persons.size(); i++) {
            JsonObject person = persons.get(i).getAsJsonObject();
            String code = string(person, "nationalCode");
            String birthDate = string(person, "birthDate");
            if (code == null || !NationalCodeValidator.isValid(code) || !codes.add(code)
                    || birthDate == null || birthDate.isEmpty() || reservedThatDay(code, date, reserveId)) {
                throw new StubServer.ApiError(400, "مهمان شماره " + (i + 1) + " پذیرفته نشد");
            }
            JsonObject info = new JsonObject();
            info.addProperty("nationalCode", code);
            info.addProperty("birthDate", birthDate);
            kept.add(info);
        }
        if (placesLeft(date, meal, reserveId) < persons.size()) {
            throw new StubServer.ApiError(400, "ظرفیت این وعده پر است");
        }
        JsonObject reserve = existing;
        if (reserve == null) {
            reserve = new JsonObject();
            reserve.addProperty("reserveId", "R-" + nextId.getAndIncrement());
            reserve.addProperty("userId", userId(user));
            reserve.addProperty("reserveDate", LocalDate.now().toString());
            reserves.add(reserve);
        }
        reserve.addProperty("tokenId", token.get("id").getAsString());
        reserve.addProperty("date", date);
        reserve.addProperty("meal", meal);
        reserve.add("persons", kept);
        token.addProperty("used", true);
        return reserveJson(reserve);
    }

    private boolean reservedThatDay(String nationalCode, String date, String exceptReserveId) {
        for (JsonObject reserve : reserves) {
            if (reserve.get("date").getAsString().equals(date) && !reserve.get("reserveId").getAsString().equals(exceptReserveId)) {
                for (JsonElement person : reserve.getAsJsonArray("persons")) {
                    if (nationalCode.equals(person.getAsJsonObject().get("nationalCode").getAsString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private JsonObject reserveJson(JsonObject reserve) {
        JsonObject slot = mealSlot(reserve.get("meal").getAsString());
        boolean future = LocalDate.parse(reserve.get("date").getAsString()).isAfter(LocalDate.now());
        JsonObject result = data.getAsJsonObject("reserveTexts").deepCopy();
        result.add("reserveId", reserve.get("reserveId"));
        result.add("date", reserve.get("date"));
        result.add("meal", reserve.get("meal"));
        result.add("mealHumanReadable", slot.get("text"));
        result.add("mealHumanReadableTime", slot.get("time"));
        result.addProperty("cancelable", future);
        result.addProperty("editable", future);
        result.add("personsInfo", reserve.getAsJsonArray("persons").deepCopy());
        result.add("reserveDate", reserve.get("reserveDate"));
        for (JsonObject token : tokens) {
            if (token.get("id").getAsString().equals(reserve.get("tokenId").getAsString())) {
                result.add("token", publicToken(token));
            }
        }
        return result;
    }

    private synchronized JsonElement cancel(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject reserve = ownReserve(user, string(request, "reserveId"));
        if (!LocalDate.parse(reserve.get("date").getAsString()).isAfter(LocalDate.now())) {
            throw new StubServer.ApiError(400, "این رزرو لغو نمی‌شود");
        }
        reserves.remove(reserve);
        for (JsonObject token : tokens) {
            if (token.get("id").getAsString().equals(reserve.get("tokenId").getAsString())) {
                token.addProperty("used", false);
            }
        }
        return new com.google.gson.JsonPrimitive("OK");
    }

    private JsonObject qrCode(String code) {
        for (JsonElement element : data.getAsJsonArray("qrCodes")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A scanned guest-house code that a khadem has enabled gives the user a meal token, once. */
    private synchronized JsonElement sendQrCode(JsonObject request, JsonObject user) throws StubServer.ApiError {
        String code = string(request, "code");
        JsonObject qr = qrCode(code);
        if (qr == null || !qr.get("enabled").getAsBoolean()) {
            throw new StubServer.ApiError(400, "این کد دعوت‌نامه معتبر نیست");
        }
        if (!usedCodes.add(code)) {
            throw new StubServer.ApiError(400, "این کد پیش‌تر ثبت شده است");
        }
        JsonObject token = token(userId(user), qr.get("title").getAsString(), qr.get("maxCount").getAsInt(), qr.get("expiresDays").getAsInt());
        JsonObject result = new JsonObject();
        result.add("reserveToken", publicToken(token));
        return result;
    }

    /** Text/GetText as before, plus for MEHMANSARA the screen's messages and the shrine's location. */
    private JsonElement texts(StubServer.Handler previous, JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject result = previous.handle(request, user).getAsJsonObject();
        if ("MEHMANSARA".equals(string(request, "tag"))) {
            String code = string(request, "code");
            for (JsonElement element : data.getAsJsonArray("texts")) {
                if (code == null || code.isEmpty() || code.equals(element.getAsJsonObject().get("code").getAsString())) {
                    result.getAsJsonArray("htmlContents").add(element.deepCopy());
                }
            }
            JsonObject location = data.getAsJsonObject("location");
            result.add("haramLat", location.get("lat"));
            result.add("haramLong", location.get("lon"));
            result.add("distance", location.get("distance"));
        }
        return result;
    }

    // ---- khadem -------------------------------------------------------------------------

    private String mobileOf(String userId) {
        JsonObject user = server.findUser(userId);
        return user != null && user.has("mobile") ? digits(user.get("mobile").getAsString()) : null;
    }

    /** A phone number as digits only, in the 09... form (spaces, +98 and Persian digits allowed). */
    static String digits(String phone) {
        StringBuilder sb = new StringBuilder();
        for (char c : (phone == null ? "" : phone).toCharArray()) {
            if (Character.isDigit(c)) {
                sb.append(Character.getNumericValue(c));
            }
        }
        String number = sb.toString();
        if (number.startsWith("98")) {
            number = "0" + number.substring(2);
        } else if (number.startsWith("9")) {
            number = "0" + number;
        }
        return number;
    }

    private synchronized JsonElement activateKhadem(JsonObject request) throws StubServer.ApiError {
        String code = string(request, "qrCode");
        for (JsonElement element : data.getAsJsonArray("khadems")) {
            JsonObject khadem = element.getAsJsonObject();
            if (code != null && khadem.get("code").getAsString().equalsIgnoreCase(code)) {
                if (!khadem.get("pin").getAsString().equals(string(request, "password"))) {
                    throw new StubServer.ApiError(400, "رمز کارت خادم درست نیست");
                }
                return khadem.get("password");
            }
        }
        throw new StubServer.ApiError(400, "کارت خادم شناخته نشد");
    }

    /** The khadem whose password, hashed as the app's khadem screen sends it (5 rounds), is given. */
    private JsonObject khadem(JsonObject request, String expertType) throws StubServer.ApiError {
        String password = string(request, "password");
        for (JsonElement element : data.getAsJsonArray("khadems")) {
            JsonObject khadem = element.getAsJsonObject();
            String hashed;
            try {
                hashed = StringHasher.hash(khadem.get("password").getAsString(), 5);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (hashed.equals(password)) {
                if (expertType != null && !khadem.getAsJsonArray("expertTypes").toString().contains("\"" + expertType + "\"")) {
                    throw new StubServer.ApiError(403, "این کار برای شما باز نیست");
                }
                return khadem;
            }
        }
        throw new StubServer.ApiError(403, "رمز خادم درست نیست");
    }

    private JsonElement expertInit(JsonObject request) throws StubServer.ApiError {
        JsonObject khadem = khadem(request, null);
        JsonObject result = new JsonObject();
        result.add("deviceId", request.get("deviceId"));
        result.add("active", khadem.get("active"));
        result.add("lock", khadem.get("lock"));
        result.add("id", khadem.get("id"));
        result.add("expertTypes", khadem.get("expertTypes"));
        result.addProperty("lastTryPassTime", 0);
        result.addProperty("wrongPassCount", 0);
        return result;
    }

    /** The reserves and tokens of a user (severalType 0, by mobile) or of a national code (1), as a JSON string. */
    private synchronized JsonElement checkIdentity(JsonObject request) throws StubServer.ApiError {
        boolean byNationalCode = number(request, "severalType") == 1;
        khadem(request, byNationalCode ? "CHECK_NATIONAL_CODE" : "CHECK_MOBILE_PHONE_NUMBER");
        String code = string(request, "code");
        JsonObject info = new JsonObject();
        JsonArray found = new JsonArray();
        JsonArray foundTokens = new JsonArray();
        if (byNationalCode) {
            if (code == null || !NationalCodeValidator.isValid(code)) {
                throw new StubServer.ApiError(400, "کد ملی درست نیست");
            }
            for (JsonObject reserve : reserves) {
                if (reserve.getAsJsonArray("persons").toString().contains("\"" + code + "\"")) {
                    found.add(khademReserve(reserve));
                }
            }
            info.addProperty("type", "nationalCode");
        } else {
            String userId = null;
            for (JsonElement element : server.data().getAsJsonArray("users")) {
                String id = userId(element.getAsJsonObject());
                if (digits(code).equals(mobileOf(id))) {
                    userId = id;
                }
            }
            if (userId == null) {
                throw new StubServer.ApiError(400, "کاربری با این شماره نیست");
            }
            for (JsonObject reserve : reserves) {
                if (reserve.get("userId").getAsString().equals(userId)) {
                    found.add(khademReserve(reserve));
                }
            }
            for (JsonObject token : tokens) {
                if (token.get("userId").getAsString().equals(userId) && !token.get("used").getAsBoolean()) {
                    foundTokens.add(publicToken(token));
                }
            }
            JsonObject userJson = new JsonObject();
            userJson.addProperty("id", userId);
            userJson.addProperty("mobile", mobileOf(userId));
            info.add("user", userJson);
            info.addProperty("type", "user");
        }
        info.add("reserves", found);
        info.add("reserveTokens", foundTokens);
        return new com.google.gson.JsonPrimitive(info.toString());
    }

    private JsonObject khademReserve(JsonObject reserve) {
        JsonObject json = reserveJson(reserve);
        json.add("persons", json.get("personsInfo"));
        JsonObject userJson = new JsonObject();
        userJson.add("id", reserve.get("userId"));
        String mobile = mobileOf(reserve.get("userId").getAsString());
        if (mobile != null) {
            userJson.addProperty("mobile", mobile);
        }
        json.add("user", userJson);
        return json;
    }

    private JsonElement invitationTypes() {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("invitationTypes")) {
            JsonObject type = new JsonObject();
            type.add("code", element.getAsJsonObject().get("code"));
            type.add("text", element.getAsJsonObject().get("text"));
            result.add(type);
        }
        return result;
    }

    /** A single invitation (one token of the usual size) or an organised one (a kind and a count) to a mobile. */
    private synchronized JsonElement sendInvitation(JsonObject request, boolean organised) throws StubServer.ApiError {
        khadem(request, organised ? "SEND_ORGANIZED_INVITATION" : "SEND_INVITATION");
        String mobile = digits(string(request, "targetMobile"));
        if (!mobile.matches("09\\d{9}")) {
            throw new StubServer.ApiError(400, "شماره همراه درست نیست");
        }
        JsonObject invitation = new JsonObject();
        invitation.addProperty("mobile", mobile);
        if (organised) {
            JsonObject type = null;
            for (JsonElement element : data.getAsJsonArray("invitationTypes")) {
                if (element.getAsJsonObject().get("code").getAsString().equals(string(request, "code"))) {
                    type = element.getAsJsonObject();
                }
            }
            if (type == null) {
                throw new StubServer.ApiError(400, "نوع دعوت‌نامه درست نیست");
            }
            long count = number(request, "count");
            if (count < 1 || count > type.get("maxCount").getAsInt()) {
                throw new StubServer.ApiError(400, "تعداد باید از ۱ تا " + type.get("maxCount").getAsInt() + " باشد");
            }
            boolean green = request.has("green") && request.get("green").getAsBoolean();
            invitation.addProperty("title", type.get("text").getAsString() + (green ? " (سبز)" : ""));
            invitation.addProperty("maxCount", count);
        } else {
            invitation.addProperty("title", "دعوت‌نامه خادم");
            invitation.addProperty("maxCount", data.get("maxCount").getAsInt());
        }
        invitations.add(invitation);
        return new com.google.gson.JsonPrimitive("OK");
    }

    private JsonObject knownQrCode(JsonObject request) throws StubServer.ApiError {
        khadem(request, "ENABLE_INVITATION");
        JsonObject qr = qrCode(string(request, "code"));
        if (qr == null) {
            throw new StubServer.ApiError(400, "این کد دعوت‌نامه شناخته نشد");
        }
        return qr;
    }

    private synchronized JsonElement tokenInfo(JsonObject request) throws StubServer.ApiError {
        JsonObject qr = knownQrCode(request);
        JsonObject info = new JsonObject();
        info.add("code", qr.get("code"));
        info.addProperty("editable", !usedCodes.contains(qr.get("code").getAsString()));
        info.addProperty("multiUse", false);
        info.addProperty("expires", LocalDate.now().plusDays(qr.get("expiresDays").getAsInt()).toString());
        info.add("maxCount", qr.get("maxCount"));
        for (JsonElement element : data.getAsJsonArray("quotaTypes")) {
            if (element.getAsJsonObject().get("id").getAsInt() == qr.get("quotaType").getAsInt()) {
                info.add("quotaType", element.deepCopy());
            }
        }
        JsonObject editable = new JsonObject();
        JsonObject maxCount = new JsonObject();
        maxCount.add("max", qr.get("maxMaxCount"));
        editable.add("maxCount", maxCount);
        JsonObject quota = new JsonObject();
        quota.add("in", data.getAsJsonArray("quotaTypes").deepCopy());
        editable.add("quotaType", quota);
        info.add("editableFields", editable);
        JsonObject result = new JsonObject();
        result.add("info", info);
        return result;
    }

    /** Enables a guest-house code with the count and quota type the khadem chose (within the code's limits). */
    private synchronized JsonElement updateToken(JsonObject request) throws StubServer.ApiError {
        JsonObject qr = knownQrCode(request);
        if (usedCodes.contains(qr.get("code").getAsString())) {
            throw new StubServer.ApiError(400, "این دعوت‌نامه استفاده شده است");
        }
        JsonObject update = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : new JsonObject();
        long count = number(update, "maxCount");
        if (count < 1 || count > qr.get("maxMaxCount").getAsInt()) {
            throw new StubServer.ApiError(400, "تعداد باید از ۱ تا " + qr.get("maxMaxCount").getAsInt() + " باشد");
        }
        long quotaType = number(update, "quotaType");
        if (!data.getAsJsonArray("quotaTypes").toString().contains("\"id\":" + quotaType + ",")) {
            throw new StubServer.ApiError(400, "نوع سهمیه درست نیست");
        }
        qr.addProperty("maxCount", count);
        qr.addProperty("quotaType", quotaType);
        qr.addProperty("enabled", true);
        return tokenInfo(request);
    }

    // ---- helpers ------------------------------------------------------------------------

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static long number(JsonObject object, String name) {
        try {
            return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsLong() : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static JsonObject loadData() {
        return StubServer.loadData("data-dining.json");
    }
}
