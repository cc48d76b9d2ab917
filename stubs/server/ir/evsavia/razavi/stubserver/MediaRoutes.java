/*
 * Backend stand-in (see StubServer): the routes of the media area — education contents and their
 * channels, the video library and its categories, likes (kept per user), channel subscriptions
 * (kept per user and per device), views and downloads, the live TV channels and programmes, the
 * media images of a tag, and the per-screen tile messages — answered from
 * stubs/server/data-media.json. Media URLs in the data are paths on this server; the answers
 * carry them as absolute URLs on it (nothing is fetched from outside).
 */
package ir.evsavia.razavi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

final class MediaRoutes {
    private static final TimeZone TEHRAN = TimeZone.getTimeZone("Asia/Tehran");
    private static final int RELATED = 5;

    private final StubServer server;
    private final JsonObject data;

    private MediaRoutes(StubServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    static void register(StubServer server) {
        MediaRoutes media = new MediaRoutes(server, loadData());
        server.route("Content/GetEducationContents", media::educationContents);
        server.route("Content/GetEducationContent", media::educationContent);
        server.route("Content/SetChannels", media::setChannels);
        server.userRoute("Content/Like", media::like);
        server.route("Content/Download", (request, user) -> media.download(request));
        server.route("Video/GetVideosByCategory", (request, user) -> media.videos(request, user, false));
        server.userRoute("Video/GetFavoriteVideos", (request, user) -> media.videos(request, user, true));
        server.route("Video/GetVideo", media::video);
        server.route("Live/GetLiveList", (request, user) -> media.liveList());
        server.route("Media/GetMedia", (request, user) -> media.media(request));
        server.route("TileMessage/GetTilesMessages", (request, user) -> media.tileMessages(request));
    }

    // ---- education ---------------------------------------------------------------------

    /** A page of one channel's contents (or of the user's liked ones, or of a search) and the channels. */
    private JsonElement educationContents(JsonObject request, JsonObject user) throws StubServer.ApiError {
        String deviceId = string(request, "deviceId");
        Set<Long> subscribed = subscriptions(user, deviceId);
        JsonArray channels = data.getAsJsonArray("educationChannels");
        List<JsonObject> list;
        if (bool(request, "favorite")) {
            if (user == null) {
                throw new StubServer.ApiError(401, 401, "کاربر شناخته نشد");
            }
            Set<Long> liked = likedBy(user);
            list = select(data.getAsJsonArray("educationContents"), c -> liked.contains(id(c)));
        } else {
            long channel = shownCategory(channels, subscribed, number(request, "channel"));
            list = select(data.getAsJsonArray("educationContents"), c -> c.get("channel").getAsLong() == channel);
        }
        list = search(list, string(request, "search"), "content");
        JsonArray contents = new JsonArray();
        for (JsonObject content : page(list, (int) number(request, "page"), data.get("educationPageSize").getAsInt())) {
            contents.add(educationItem(content, user));
        }
        Set<Long> seen = seen("d:" + deviceId);
        JsonObject result = new JsonObject();
        result.add("channels", categories(channels, subscribed, "educationContents", "channel", seen));
        result.add("contents", contents);
        return result;
    }

    /** One content, counted as a view of this device, with the other contents of its channel. */
    private JsonElement educationContent(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject content = find(data.getAsJsonArray("educationContents"), number(request, "contentId"));
        long id = id(content);
        counter("media.views", id).incrementAndGet();
        seen("d:" + string(request, "deviceId")).add(id);
        JsonObject item = educationItem(content, user);
        JsonArray related = new JsonArray();
        for (JsonObject other : select(data.getAsJsonArray("educationContents"),
                c -> c.get("channel").equals(content.get("channel")) && id(c) != id)) {
            if (related.size() < RELATED) {
                related.add(educationItem(other, user));
            }
        }
        item.add("relatedContents", related);
        return item;
    }

    private JsonObject educationItem(JsonObject content, JsonObject user) {
        JsonObject item = content.deepCopy();
        item.remove("channel");
        long id = id(content);
        item.addProperty("url", absoluteList(content.get("url").getAsString()));
        item.addProperty("thumb", absolute(content.get("thumb").getAsString()));
        item.addProperty("link", absolute(content.get("link").getAsString()));
        item.addProperty("views", content.get("views").getAsLong() + counter("media.views", id).get());
        item.addProperty("downloads", content.get("downloads").getAsLong() + counter("media.downloads", id).get());
        item.addProperty("likes", content.get("likes").getAsLong() + likers(id).size());
        item.addProperty("liked", user != null && likers(id).contains(userId(user)));
        return item;
    }

    private JsonElement download(JsonObject request) throws StubServer.ApiError {
        JsonObject content = find(data.getAsJsonArray("educationContents"), number(request, "contentId"));
        JsonObject result = new JsonObject();
        result.addProperty("downloads", content.get("downloads").getAsLong()
                + counter("media.downloads", id(content)).incrementAndGet());
        return result;
    }

    // ---- subscriptions and likes -------------------------------------------------------

    /** Follows / unfollows education channels or video categories for the user and the device. */
    private JsonElement setChannels(JsonObject request, JsonObject user) throws StubServer.ApiError {
        String deviceId = string(request, "deviceId");
        JsonArray list = request.has("list") && request.get("list").isJsonArray() ? request.getAsJsonArray("list") : new JsonArray();
        for (JsonElement element : list) {
            long id = number(element.getAsJsonObject(), "categoryId");
            if (!contains(data.getAsJsonArray("educationChannels"), id) && !contains(data.getAsJsonArray("videoCategories"), id)) {
                throw new StubServer.ApiError(400, "no channel " + id);
            }
        }
        List<Set<Long>> targets = new ArrayList<>();
        targets.add(subscriptionSet("d:" + deviceId));
        if (user != null) {
            targets.add(subscriptionSet("u:" + userId(user)));
        }
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            long id = number(item, "categoryId");
            for (Set<Long> target : targets) {
                if (bool(item, "subscribed")) {
                    target.add(id);
                } else {
                    target.remove(id);
                }
            }
        }
        JsonArray result = new JsonArray();
        targets.get(0).stream().sorted().forEach(result::add);
        return result;
    }

    private JsonElement like(JsonObject request, JsonObject user) throws StubServer.ApiError {
        long id = number(request, "contentId");
        if (!contains(data.getAsJsonArray("educationContents"), id) && !contains(data.getAsJsonArray("videos"), id)) {
            throw new StubServer.ApiError(404, "no content " + id);
        }
        if (bool(request, "liked")) {
            likers(id).add(userId(user));
        } else {
            likers(id).remove(userId(user));
        }
        JsonObject result = new JsonObject();
        result.addProperty("contentId", id);
        result.addProperty("liked", likers(id).contains(userId(user)));
        return result;
    }

    /** Subscriptions of the signed-in user, else of the device (empty when neither is known). */
    private Set<Long> subscriptions(JsonObject user, String deviceId) {
        if (user != null) {
            return subscriptionSet("u:" + userId(user));
        }
        return deviceId == null ? ConcurrentHashMap.newKeySet() : subscriptionSet("d:" + deviceId);
    }

    private Set<Long> subscriptionSet(String key) {
        Map<String, Set<Long>> all = server.state("media.subscriptions", ConcurrentHashMap::new);
        return all.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    private Set<String> likers(long contentId) {
        Map<Long, Set<String>> all = server.state("media.likes", ConcurrentHashMap::new);
        return all.computeIfAbsent(contentId, k -> ConcurrentHashMap.newKeySet());
    }

    private Set<Long> likedBy(JsonObject user) {
        Map<Long, Set<String>> all = server.state("media.likes", ConcurrentHashMap::new);
        Set<Long> liked = ConcurrentHashMap.newKeySet();
        all.forEach((id, users) -> {
            if (users.contains(userId(user))) {
                liked.add(id);
            }
        });
        return liked;
    }

    private Set<Long> seen(String key) {
        Map<String, Set<Long>> all = server.state("media.seen", ConcurrentHashMap::new);
        return all.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    private AtomicLong counter(String name, long id) {
        Map<Long, AtomicLong> all = server.state(name, ConcurrentHashMap::new);
        return all.computeIfAbsent(id, k -> new AtomicLong());
    }

    // ---- videos ------------------------------------------------------------------------

    /** A page of one category's videos (or of the user's liked ones) and the categories. */
    private JsonElement videos(JsonObject request, JsonObject user, boolean favorites) throws StubServer.ApiError {
        JsonArray categories = data.getAsJsonArray("videoCategories");
        Set<Long> subscribed = subscriptions(user, null);
        List<JsonObject> list;
        if (favorites) {
            Set<Long> liked = likedBy(user);
            list = select(data.getAsJsonArray("videos"), v -> liked.contains(id(v)));
        } else {
            long category = shownCategory(categories, subscribed, number(request, "category"));
            list = select(data.getAsJsonArray("videos"), v -> v.get("categoryId").getAsLong() == category);
        }
        list = search(list, string(request, "search"), "tags");
        JsonArray contents = new JsonArray();
        for (JsonObject video : page(list, (int) number(request, "page"), data.get("videoPageSize").getAsInt())) {
            contents.add(videoItem(video, user));
        }
        Set<Long> seen = user == null ? null : seen("u:" + userId(user));
        JsonObject result = new JsonObject();
        result.add("contents", contents);
        result.add("categories", categories(categories, subscribed, "videos", "categoryId", seen));
        return result;
    }

    /** One video, counted as a view, with the other videos of its category. */
    private JsonElement video(JsonObject request, JsonObject user) throws StubServer.ApiError {
        JsonObject video = find(data.getAsJsonArray("videos"), number(request, "contentId"));
        long id = id(video);
        counter("media.views", id).incrementAndGet();
        if (user != null) {
            seen("u:" + userId(user)).add(id);
        }
        JsonObject item = videoItem(video, user);
        JsonArray related = new JsonArray();
        for (JsonObject other : select(data.getAsJsonArray("videos"),
                v -> v.get("categoryId").equals(video.get("categoryId")) && id(v) != id)) {
            if (related.size() < RELATED) {
                related.add(videoItem(other, user));
            }
        }
        item.add("relatedContents", related);
        return item;
    }

    private JsonObject videoItem(JsonObject video, JsonObject user) {
        JsonObject item = video.deepCopy();
        long id = id(video);
        item.addProperty("videoUrl", absolute(video.get("videoUrl").getAsString()));
        item.addProperty("imageUrl", absolute(video.get("imageUrl").getAsString()));
        item.addProperty("link", absolute(video.get("link").getAsString()));
        item.addProperty("viewsNum", video.get("viewsNum").getAsLong() + counter("media.views", id).get());
        item.addProperty("likesNum", video.get("likesNum").getAsLong() + likers(id).size());
        item.addProperty("liked", user != null && likers(id).contains(userId(user)));
        return item;
    }

    // ---- live TV, media, tile messages -------------------------------------------------

    /** The channels with their four stream URLs on this server, and the next showing of each programme. */
    private JsonElement liveList() {
        JsonArray lives = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("lives")) {
            lives.add(live(element.getAsJsonObject()));
        }
        List<JsonObject> programs = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement element : data.getAsJsonArray("livePrograms")) {
            JsonObject program = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", program.get("id"));
            item.add("title", program.get("title"));
            item.add("description", program.get("description"));
            item.addProperty("date", nextShowing(program.get("time").getAsString(), now));
            for (JsonElement live : lives) {
                if (live.getAsJsonObject().get("id").equals(program.get("liveId"))) {
                    item.add("live", live);
                }
            }
            programs.add(item);
        }
        programs.sort(Comparator.comparingLong(p -> p.get("date").getAsLong()));
        JsonArray livePrograms = new JsonArray();
        programs.forEach(livePrograms::add);
        JsonObject result = new JsonObject();
        result.add("lives", lives);
        result.add("livePrograms", livePrograms);
        return result;
    }

    private JsonObject live(JsonObject live) {
        JsonObject item = live.deepCopy();
        String stream = absolute(live.get("stream").getAsString());
        item.remove("stream");
        item.addProperty("image", absolute(live.get("image").getAsString()));
        item.addProperty("urlLow", stream + "_240.m3u8");
        item.addProperty("urlMedium", stream + "_480.m3u8");
        item.addProperty("urlHigh", stream + "_720.m3u8");
        item.addProperty("urlAuto", stream + ".m3u8");
        return item;
    }

    /** Milliseconds of the next HH:mm in Tehran at or after now. */
    static long nextShowing(String time, long now) {
        Calendar calendar = Calendar.getInstance(TEHRAN);
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time.substring(3, 5)));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() < now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    /** The media of a type and tag (only the given code's when one is given), with URLs on this server. */
    private JsonElement media(JsonObject request) throws StubServer.ApiError {
        String type = string(request, "type");
        String tag = string(request, "tag");
        if (type == null || tag == null) {
            throw new StubServer.ApiError(400, "type and tag are required");
        }
        String code = string(request, "code");
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("media")) {
            JsonObject media = element.getAsJsonObject();
            if (type.equals(media.get("type").getAsString()) && tag.equals(media.get("tag").getAsString())
                    && (code == null || code.isEmpty() || code.equals(media.get("code").getAsString()))) {
                JsonObject item = new JsonObject();
                item.add("code", media.get("code"));
                item.addProperty("url", absolute(media.get("url").getAsString()));
                result.add(item);
            }
        }
        return result;
    }

    private JsonElement tileMessages(JsonObject request) {
        long tileType = number(request, "tileType");
        long clientType = number(request, "clientType");
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("tileMessages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("tileTypeOrdinal").getAsLong() == tileType && message.get("clientTypeOrdinal").getAsLong() == clientType) {
                JsonObject item = message.deepCopy();
                item.remove("tileTypeOrdinal");
                item.remove("clientTypeOrdinal");
                item.addProperty("canUse", true);
                result.add(item);
            }
        }
        return result;
    }

    // ---- helpers -----------------------------------------------------------------------

    /** The category whose items are shown: the asked one, else the first followed one, else the first. */
    private static long shownCategory(JsonArray categories, Set<Long> subscribed, long asked) throws StubServer.ApiError {
        if (asked > 0) {
            if (!contains(categories, asked)) {
                throw new StubServer.ApiError(400, "no channel " + asked);
            }
            return asked;
        }
        for (JsonElement element : categories) {
            if (subscribed.contains(id(element.getAsJsonObject()))) {
                return id(element.getAsJsonObject());
            }
        }
        return categories.size() == 0 ? 0 : id(categories.get(0).getAsJsonObject());
    }

    /** The categories with whether they are followed and how many of their items were not yet opened. */
    private JsonArray categories(JsonArray categories, Set<Long> subscribed, String items, String field, Set<Long> seen) {
        JsonArray result = new JsonArray();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            long id = id(category);
            category.addProperty("subscribed", subscribed.contains(id));
            int unseen = 0;
            if (seen != null) {
                for (JsonObject item : select(data.getAsJsonArray(items), i -> i.get(field).getAsLong() == id)) {
                    if (!seen.contains(id(item))) {
                        unseen++;
                    }
                }
            }
            category.addProperty("numUnseen", unseen);
            result.add(category);
        }
        return result;
    }

    /** Items whose title (or the other field) contains the search text, newest first. */
    private static List<JsonObject> search(List<JsonObject> list, String search, String otherField) {
        List<JsonObject> found = new ArrayList<>();
        String text = search == null ? "" : search.trim();
        for (JsonObject item : list) {
            if (text.isEmpty() || item.get("title").getAsString().contains(text)
                    || (item.has(otherField) && item.get(otherField).getAsString().contains(text))) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject item) -> item.get("date").getAsLong()).reversed());
        return found;
    }

    private static List<JsonObject> page(List<JsonObject> list, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static List<JsonObject> select(JsonArray array, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            if (test.test(element.getAsJsonObject())) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject find(JsonArray array, long id) throws StubServer.ApiError {
        for (JsonElement element : array) {
            if (id(element.getAsJsonObject()) == id) {
                return element.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "no content " + id);
    }

    private static boolean contains(JsonArray array, long id) {
        return !select(array, item -> id(item) == id).isEmpty();
    }

    private String absolute(String path) {
        return path.isEmpty() ? "" : server.url() + path;
    }

    private String absoluteList(String paths) {
        List<String> urls = new ArrayList<>();
        for (String path : paths.split(",")) {
            urls.add(absolute(path));
        }
        return String.join(",", urls);
    }

    private static long id(JsonObject item) {
        return item.get("id").getAsLong();
    }

    private static String userId(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static long number(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() || element.getAsString().isEmpty() ? 0 : element.getAsLong();
    }

    private static boolean bool(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && !element.isJsonNull() && element.getAsBoolean();
    }

    static JsonObject loadData() {
        return StubServer.loadData("data-media.json");
    }
}
