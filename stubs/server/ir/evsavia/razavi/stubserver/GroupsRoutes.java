/*
 * Backend stand-in (see StubServer): the companion-group and map routes, answered from
 * stubs/server/data-groups.json and from what the app has sent.
 * Keeps groups (name, picture, meeting point and time, on/off, admin), their members by mobile
 * (invited = state 0, joined = state 1, each with its location-sharing switch) and each mobile's
 * last location. A user is matched to members through the user's mobile (or the one the data
 * file gives the user id; last ten digits compared). Only the admin may edit, delete, switch a group or set its
 * meeting point; a user lists only the groups that hold the user's mobile. Also the residences
 * (resorts) layer of the map and the users reported for fake GPS (state "fakeGpsUsers").
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class GroupsRoutes {
    private final StubServer server;
    private final JsonObject data;
    /** Groups: the data file's fields plus "members": [{id, name, mobile, state, enableLocation}]. */
    private final List<JsonObject> groups = new ArrayList<>();
    private final AtomicInteger nextGroupId = new AtomicInteger(100);
    private final AtomicInteger nextMemberId = new AtomicInteger(100000);

    private GroupsRoutes(StubServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        for (JsonElement element : data.getAsJsonArray("groups")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            for (JsonElement member : group.getAsJsonArray("members")) {
                member.getAsJsonObject().addProperty("id", memberId(member.getAsJsonObject().get("mobile").getAsString()));
            }
            groups.add(group);
        }
    }

    static void register(StubServer server) {
        GroupsRoutes g = new GroupsRoutes(server, loadData());
        server.userRoute("Group/GetGroups", g::list);
        server.userRoute("Group/CreateGroupWithMembers", g::create);
        server.userRoute("Group/EditGroup", g::edit);
        server.userRoute("Group/DeleteGroup", (request, user) -> g.delete(request, user));
        server.userRoute("Group/LeaveGroup", g::leave);
        server.userRoute("Group/AcceptInvitation", g::accept);
        server.userRoute("Group/SetGroupState", (request, user) -> g.switchGroup(request, user));
        server.userRoute("Group/SetMemberState", g::switchLocation);
        server.userRoute("Group/GetListOfMembers", g::members);
        server.userRoute("Group/AddMembers", g::addMembers);
        server.userRoute("Group/SetDestination", g::setDestination);
        server.userRoute("User/UpdateToFakeGPSList", (request, user) -> {
            java.util.Set<String> fakers = server.state("fakeGpsUsers", java.util.HashSet::new);
            if (request.has("fakeLocation") && request.get("fakeLocation").getAsBoolean()) {
                fakers.add(user.get("userId").getAsString());
            } else {
                fakers.remove(user.get("userId").getAsString());
            }
            return new com.google.gson.JsonPrimitive("OK");
        });
        server.route("Map/GetResortList", (request, user) -> g.data.getAsJsonArray("resorts").deepCopy());
    }

    static String digits(String mobile) {
        String d = mobile == null ? "" : mobile.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    private String mobileOf(JsonObject user) throws StubServer.ApiError {
        JsonElement mobile = user.has("mobile") ? user.get("mobile") : data.getAsJsonObject("mobiles").get(user.get("userId").getAsString());
        if (mobile == null) {
            throw new StubServer.ApiError(400, "شماره همراه این کاربر ثبت نشده است");
        }
        return digits(mobile.getAsString());
    }

    /** A member's id: the user id of the user with that mobile, else a new id (not a user yet). */
    private int memberId(String mobile) {
        for (java.util.Map.Entry<String, JsonElement> entry : data.getAsJsonObject("mobiles").entrySet()) {
            if (digits(entry.getValue().getAsString()).equals(digits(mobile))) {
                return Integer.parseInt(entry.getKey());
            }
        }
        for (JsonElement element : server.data().getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("mobile") && digits(user.get("mobile").getAsString()).equals(digits(mobile))) {
                return Integer.parseInt(user.get("userId").getAsString());
            }
        }
        return nextMemberId.getAndIncrement();
    }

    private JsonObject memberOf(JsonObject group, String mobile) {
        for (JsonElement member : group.getAsJsonArray("members")) {
            if (digits(member.getAsJsonObject().get("mobile").getAsString()).equals(mobile)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject group(JsonObject request, JsonObject user, boolean adminOnly) throws StubServer.ApiError {
        int id = request.has("groupId") ? request.get("groupId").getAsInt() : -1;
        for (JsonObject group : groups) {
            if (group.get("id").getAsInt() == id) {
                if (adminOnly && !group.get("adminUserId").getAsString().equals(user.get("userId").getAsString())) {
                    throw new StubServer.ApiError(403, "فقط مدیر گروه می‌تواند این کار را انجام دهد");
                }
                if (memberOf(group, mobileOf(user)) == null) {
                    throw new StubServer.ApiError(404, "گروه پیدا نشد");
                }
                return group;
            }
        }
        throw new StubServer.ApiError(404, "گروه پیدا نشد");
    }

    private static int acceptedCount(JsonObject group) {
        int count = 0;
        for (JsonElement member : group.getAsJsonArray("members")) {
            count += member.getAsJsonObject().get("state").getAsInt() == 1 ? 1 : 0;
        }
        return count;
    }

    private synchronized JsonElement list(JsonObject request, JsonObject user) throws StubServer.ApiError {
        String mobile = mobileOf(user);
        int offset = request.has("offset") ? request.get("offset").getAsInt() : 0;
        int size = request.has("size") && request.get("size").getAsInt() > 0 ? request.get("size").getAsInt() : Integer.MAX_VALUE;
        JsonArray result = new JsonArray();
        int index = 0;
        for (JsonObject group : groups) {
            JsonObject me = memberOf(group, mobile);
            if (me == null || index++ < offset || result.size() >= size) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "imageUrl", "destinationLat", "destinationLon", "destinationTime", "groupStatus", "creationDate"}) {
                item.add(key, group.get(key));
            }
            item.addProperty("memberCount", acceptedCount(group));
            item.add("userState", me.get("state"));
            item.add("enableLocation", me.get("enableLocation"));
            String adminId = group.get("adminUserId").getAsString();
            JsonObject admin = new JsonObject();
            admin.addProperty("id", Integer.parseInt(adminId));
            admin.addProperty("picUrl", "");
            admin.add("mobile", group.get("adminMobile"));
            JsonObject adminMember = memberOf(group, digits(admin.get("mobile").getAsString()));
            admin.addProperty("name", adminMember == null ? "" : adminMember.get("name").getAsString());
            item.add("admin", admin);
            result.add(item);
        }
        return result;
    }

    private JsonObject member(String name, String mobile, int state) {
        JsonObject member = new JsonObject();
        member.addProperty("id", memberId(mobile));
        member.addProperty("name", name);
        member.addProperty("mobile", mobile);
        member.addProperty("state", state);
        member.addProperty("enableLocation", state == 1);
        return member;
    }

    private void invite(JsonObject group, JsonArray people, String nameKey, String mobileKey) {
        for (JsonElement element : people == null ? new JsonArray() : people) {
            JsonObject person = element.getAsJsonObject();
            String mobile = person.get(mobileKey).getAsString();
            if (!digits(mobile).isEmpty() && memberOf(group, digits(mobile)) == null) {
                JsonElement name = person.get(nameKey);
                group.getAsJsonArray("members").add(member(name == null ? "" : name.getAsString(), mobile, 0));
            }
        }
    }

    private synchronized JsonElement create(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject args = request.getAsJsonObject("group");
        String name = args == null || !args.has("name") ? "" : args.get("name").getAsString().trim();
        if (name.isEmpty()) {
            throw new StubServer.ApiError(400, "نام گروه را وارد کنید");
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", nextGroupId.getAndIncrement());
        group.addProperty("name", name);
        group.addProperty("imageUrl", args.has("imageUrl") ? args.get("imageUrl").getAsString() : "");
        group.addProperty("adminUserId", user.get("userId").getAsString());
        group.addProperty("adminMobile", mobileOf(user));
        group.add("destinationLat", args.get("destinationLat"));
        group.add("destinationLon", args.get("destinationLon"));
        group.add("destinationTime", args.get("destinationTime"));
        group.addProperty("groupStatus", true);
        group.addProperty("creationDate", System.currentTimeMillis() / 1000);
        JsonArray members = new JsonArray();
        members.add(member(user.has("nickName") ? user.get("nickName").getAsString() : "", mobileOf(user), 1));
        group.add("members", members);
        invite(group, request.getAsJsonArray("memberList"), "name", "mobile");
        groups.add(group);
        JsonObject result = new JsonObject();
        result.add("groupId", group.get("id"));
        return result;
    }

    private synchronized JsonElement edit(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject group = group(request, user, true);
        if (request.has("groupName") && !request.get("groupName").getAsString().trim().isEmpty()) {
            group.addProperty("name", request.get("groupName").getAsString().trim());
        }
        if (request.has("imageUrl")) {
            group.add("imageUrl", request.get("imageUrl"));
        }
        JsonArray removed = request.has("removeUser") ? request.getAsJsonArray("removeUser") : new JsonArray();
        String adminMobile = mobileOf(user);
        for (Iterator<JsonElement> it = group.getAsJsonArray("members").iterator(); it.hasNext(); ) {
            JsonObject member = it.next().getAsJsonObject();
            if (removed.contains(member.get("id")) && !digits(member.get("mobile").getAsString()).equals(adminMobile)) {
                it.remove();
            }
        }
        invite(group, request.getAsJsonArray("newUser"), "name", "mobile");
        return group.get("id");
    }

    private synchronized JsonElement delete(JsonObject request, JsonObject user) throws StubServer.ApiError {
        groups.remove(group(request, user, true));
        return request.get("groupId");
    }

    private synchronized JsonElement leave(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject group = group(request, user, false);
        if (group.get("adminUserId").getAsString().equals(user.get("userId").getAsString())) {
            throw new StubServer.ApiError(400, "مدیر گروه نمی‌تواند گروه را ترک کند؛ گروه را حذف کنید");
        }
        group.getAsJsonArray("members").remove(memberOf(group, mobileOf(user)));
        return group.get("id");
    }

    private synchronized JsonElement accept(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject group = group(request, user, false);
        JsonObject me = memberOf(group, mobileOf(user));
        if (request.has("isActive") && request.get("isActive").getAsInt() == 1) {
            me.addProperty("state", 1);
            me.addProperty("enableLocation", true);
        } else {
            group.getAsJsonArray("members").remove(me);
        }
        return group.get("id");
    }

    private synchronized JsonElement switchGroup(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject group = group(request, user, true);
        group.addProperty("groupStatus", request.get("isActive").getAsInt() == 1);
        return group.get("id");
    }

    private synchronized JsonElement switchLocation(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject group = group(request, user, false);
        JsonObject me = memberOf(group, mobileOf(user));
        if (me.get("state").getAsInt() != 1) {
            throw new StubServer.ApiError(400, "ابتدا به گروه بپیوندید");
        }
        me.addProperty("enableLocation", request.get("isActive").getAsInt() == 1);
        return group.get("id");
    }

    private synchronized JsonElement members(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonArray result = new JsonArray();
        JsonObject locations = data.getAsJsonObject("lastLocations");
        for (JsonElement element : group(request, user, false).getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject().deepCopy();
            member.addProperty("picUrl", "");
            JsonElement location = locations.get(member.get("mobile").getAsString());
            if (location != null && member.get("enableLocation").getAsBoolean()) {
                member.add("location", location.deepCopy());
            }
            result.add(member);
        }
        return result;
    }

    private synchronized JsonElement addMembers(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject group = group(request, user, true);
        invite(group, request.getAsJsonArray("memberList"), "nickName", "mobile");
        return group.get("id");
    }

    private synchronized JsonElement setDestination(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject group = group(request, user, true);
        group.add("destinationLat", request.get("destinationLat"));
        group.add("destinationLon", request.get("destinationLon"));
        group.add("destinationTime", request.get("destinationTime"));
        return group.get("id");
    }

    static JsonObject loadData() {
        return StubServer.loadData("data-groups.json");
    }
}
