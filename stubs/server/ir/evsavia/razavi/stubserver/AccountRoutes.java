/*
 * Backend stand-in (see StubServer): the account routes — sign-in by phone number (the server
 * issues a verification code for the number and checks it; nothing sends an SMS: the code is
 * printed on the console and kept in the server state, where tests read it with codeFor; the
 * data file's demo numbers always get their listed code, so a scripted walk can type it), the
 * user's profile and avatar upload, and the HTML texts of a tag (intro pages). Registration adds
 * the user to the data's "users", so Token/GetToken then accepts the user's id and password. The
 * texts, demo numbers and the phone numbers of the data file's users come from
 * stubs/server/data-account.json (the intro images are MediaRoutes' media, in data-media.json).
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(StubServer server) {
        JsonObject data = loadData();
        JsonObject mobiles = data.getAsJsonObject("mobiles");
        // Demo numbers (as for store reviewers) always get the same code; others get a random one.
        JsonObject demoCodes = data.getAsJsonObject("demoCodes");
        for (JsonElement element : server.data().getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            String userId = user.get("userId").getAsString();
            if (!user.has("mobile") && mobiles.has(userId)) {
                user.addProperty("mobile", mobiles.get(userId).getAsString());
            }
        }

        server.route("User/RequestCode", (request, user) -> {
            String mobile = mobile(string(request, "mobile"));
            if (mobile == null) {
                throw new StubServer.ApiError(400, "شماره موبایل نادرست است");
            }
            JsonObject found = userByMobile(server, mobile);
            if (found == null) {
                found = newUser(server, mobile);
            }
            int authId = counter(server, "account.authIds").incrementAndGet();
            String code = demoCodes.has(mobile) ? demoCodes.get(mobile).getAsString()
                    : String.valueOf(10000 + RANDOM.nextInt(90000));
            codes(server).put(authId, new String[]{code, found.get("userId").getAsString()});
            lastCodes(server).put(mobile, code);
            System.out.println("[stub-server] verification code for " + mobile + ": " + code);
            JsonObject result = new JsonObject();
            result.addProperty("status", 1);
            result.addProperty("message", "کد تأیید فرستاده شد");
            result.addProperty("authId", authId);
            result.addProperty("userId", Integer.parseInt(found.get("userId").getAsString()));
            return result;
        });

        server.route("User/Authenticate", (request, user) -> {
            int authId = request.has("authId") ? request.get("authId").getAsInt() : -1;
            String[] issued = codes(server).get(authId);
            if (issued == null || !issued[0].equals(string(request, "code"))) {
                throw new StubServer.ApiError(400, "کد تأیید نادرست است");
            }
            codes(server).remove(authId);
            JsonObject found = server.findUser(issued[1]);
            return profile(found, true);
        });

        server.userRoute("User/GetUserProfile", (request, user) -> profile(user, false));

        server.userRoute("User/EditUserProfile", (request, user) -> {
            String name = string(request, "name");
            if (name == null || name.trim().isEmpty()) {
                throw new StubServer.ApiError(400, "نام کاربری خالی است");
            }
            user.addProperty("nickName", name.trim());
            for (String field : new String[]{"picUrl", "birthDate", "nationalCode", "gender"}) {
                String value = string(request, field);
                if (value == null) {
                    user.remove(field);
                } else {
                    user.addProperty(field, value);
                }
            }
            return new com.google.gson.JsonPrimitive("OK");
        });

        server.route("File/UploadImage", (request, user) -> {
            String encoded = string(request, "data");
            byte[] bytes;
            try {
                bytes = encoded == null ? new byte[0] : Base64.getDecoder().decode(encoded);
            } catch (IllegalArgumentException e) {
                throw new StubServer.ApiError(400, "فایل نامعتبر است");
            }
            if (bytes.length == 0) {
                throw new StubServer.ApiError(400, "فایل خالی است");
            }
            Map<String, byte[]> files = server.state("account.files", ConcurrentHashMap::new);
            String type = string(request, "type") == null ? "FILE" : string(request, "type").toLowerCase();
            String path = "/files/" + type + "-" + counter(server, "account.fileIds").incrementAndGet() + ".jpg";
            files.put(path, bytes);
            JsonObject result = new JsonObject();
            result.addProperty("imageUrl", path);
            return result;
        });

        server.route("Text/GetText", (request, user) -> {
            JsonArray texts = select(data.getAsJsonArray("texts"), string(request, "tag"), string(request, "code"));
            JsonObject result = new JsonObject();
            result.add("htmlContents", texts);
            return result;
        });
    }

    /** The last verification code the server issued for a phone number (any spelling), or null. */
    public static String codeFor(StubServer server, String phone) {
        String mobile = mobile(phone);
        return mobile == null ? null : lastCodes(server).get(mobile);
    }

    /** The texts of a tag, all of them or the one with the code when a code is given. */
    private static JsonArray select(JsonArray items, String tag, String code) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (tag != null && !tag.equals(item.get("tag").getAsString())) {
                continue;
            }
            if (code != null && !code.isEmpty() && !code.equals(item.get("code").getAsString())) {
                continue;
            }
            JsonObject copy = new JsonObject();
            copy.addProperty("code", item.get("code").getAsString());
            for (String field : new String[]{"title", "content"}) {
                if (item.has(field)) {
                    copy.addProperty(field, item.get(field).getAsString());
                }
            }
            selected.add(copy);
        }
        return selected;
    }

    private static JsonObject profile(JsonObject user, boolean withPassword) {
        JsonObject result = new JsonObject();
        result.addProperty("id", Integer.parseInt(user.get("userId").getAsString()));
        copy(user, "mobile", result, "mobile");
        copy(user, "nickName", result, "name");
        copy(user, "picUrl", result, "picUrl");
        copy(user, "birthDate", result, "birthDate");
        copy(user, "nationalCode", result, "nationalCode");
        copy(user, "gender", result, "gender");
        if (withPassword) {
            copy(user, "password", result, "password");
        }
        result.addProperty("totalRate", user.has("totalRate") ? user.get("totalRate").getAsInt() : 0);
        result.add("rateList", new JsonArray());
        return result;
    }

    private static JsonObject userByMobile(StubServer server, String mobile) {
        for (JsonElement element : server.data().getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("mobile") && mobile.equals(user.get("mobile").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static synchronized JsonObject newUser(StubServer server, String mobile) {
        JsonArray users = server.data().getAsJsonArray("users");
        int next = 0;
        for (JsonElement element : users) {
            next = Math.max(next, Integer.parseInt(element.getAsJsonObject().get("userId").getAsString()));
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(next + 1));
        user.addProperty("password", Long.toHexString(RANDOM.nextLong()));
        user.addProperty("mobile", mobile);
        users.add(user);
        return user;
    }

    /** 09xxxxxxxxx for an Iranian mobile number written in any usual way (+98, 0098, spaces), else null. */
    private static String mobile(String phone) {
        if (phone == null) {
            return null;
        }
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.startsWith("0098")) {
            digits = "0" + digits.substring(4);
        } else if (digits.startsWith("98") && digits.length() == 12) {
            digits = "0" + digits.substring(2);
        } else if (digits.startsWith("9") && digits.length() == 10) {
            digits = "0" + digits;
        }
        return digits.matches("09[0-9]{9}") ? digits : null;
    }

    private static Map<Integer, String[]> codes(StubServer server) {
        return server.state("account.codes", ConcurrentHashMap::new);
    }

    private static Map<String, String> lastCodes(StubServer server) {
        return server.state("account.lastCodes", ConcurrentHashMap::new);
    }

    private static AtomicInteger counter(StubServer server, String name) {
        return server.state(name, AtomicInteger::new);
    }

    private static void copy(JsonObject from, String name, JsonObject to, String as) {
        if (from.has(name) && !from.get(name).isJsonNull()) {
            to.addProperty(as, from.get(name).getAsString());
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** Reads stubs/server/data-account.json (the working directory of mvn is the project folder). */
    static JsonObject loadData() {
        return StubServer.loadData("data-account.json");
    }
}
