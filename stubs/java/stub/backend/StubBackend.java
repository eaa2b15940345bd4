/*
 * Stand-in for the app's backend REST API (app.network.ApiService, reached at the base URL that
 * ApiServiceProvider reads from the "base_url" preference) and for the tiktok.com video pages whose
 * SIGI_STATE JSON app.base.VideoFetchViewModel reads. A small HTTP server on loopback that keeps
 * users, tokens, coins, campaigns, follows, likes, skips, top-ups and VIP in memory. Profiles and
 * videos come from stub-backend.json on the class path. A purchase is unpaid unless a test's own
 * call registered its token with markPaid.
 *
 * Layout: POST <root>/v1/<call> with a JSON body (the calls of ApiService), GET <root>/@<uniqueId>
 * /video/<id> (a video page), GET <root>/vt.tiktok.com/<id> (a short link, redirected to its video's
 * page), GET <root>/img/<name>.png (a placeholder picture for avatars and
 * covers). Start: new StubBackend().start() (port 0 picks a free port), point the app at baseUrl(),
 * stop() when done; main() starts one and prints its base URL.
 */
package stub.backend;

import app.config.AdCache;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class StubBackend {
    /** Field names are the JSON keys of com.jalronor.tikfans.model.UserInfo. */
    static final class User {
        String id = "", uniqueId = "", nickname = "", avatar = "", urlProfile = "";
        long coins, followerCount, followingCount, hearCount, diggCount;
        boolean vip;
        Boolean freeCoin = false;
        transient boolean registered;
    }

    /** Field names are the JSON keys of com.jalronor.tikfans.model.VideoInfo (type 1: a video card). */
    static final class Video {
        String id = "", userId = "", uniqueId = "", url = "", desc = "", cover = "";
        long diggCount, playCount, commentCount, shareCount;
        int type = 1;
    }

    /** Field names are the JSON keys of com.jalronor.tikfans.model.Campaign. */
    static final class Campaign {
        String id = "", userId = "", uniqueId = "", url = "", typeCampaign = "";
        int coins, total, totalRemain, timeRequired;
        transient Set<String> done = new HashSet<>(), skipped = new HashSet<>();
    }

    // A 1x1 PNG served for every avatar and cover.
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    // The short readable message sent with each error code.
    private static final Map<String, String> MESSAGES = Map.of(
            "error_not_found_user", "This user was not found.",
            "error_not_found_campaign", "This campaign is no longer open.",
            "error_not_enough_coin", "Not enough coins.",
            "error_max_campaign_vip", "You have the most campaigns a VIP can run.",
            "error_max_campaign_normal", "You have the most campaigns you can run.",
            "error_not_paid", "This purchase was not paid.");

    private final Gson gson = new Gson();
    private final Map<String, User> users = new LinkedHashMap<>();          // by uniqueId
    private final Map<String, List<Video>> videos = new HashMap<>();        // by uniqueId
    private final Map<String, String> tokens = new HashMap<>();             // token -> uniqueId
    private final Map<String, Campaign> campaigns = new LinkedHashMap<>();  // by campaign id
    private final Set<String> paidTokens = new HashSet<>();
    private final long startCoins;
    private HttpServer server;
    private String root = "";
    private int nextId = 1;

    public StubBackend() {
        JsonObject data;
        try (Reader in = new InputStreamReader(
                StubBackend.class.getResourceAsStream("/stub-backend.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        startCoins = data.get("startCoins").getAsLong();
        for (JsonElement profile : data.getAsJsonArray("profiles")) {
            User user = gson.fromJson(profile, User.class);
            user.id = "u" + nextId++;
            users.put(user.uniqueId, user);
            List<Video> list = gson.fromJson(profile.getAsJsonObject().get("videos"),
                    new TypeToken<List<Video>>() { }.getType());
            for (Video video : list) {
                video.uniqueId = user.uniqueId;
                video.userId = user.id;
            }
            videos.put(user.uniqueId, list);
        }
    }

    public StubBackend start() throws IOException {
        return start(0);
    }

    public synchronized StubBackend start(int port) throws IOException {
        // Serves plain HTTP on loopback, where the real tiktok.com pages are served over HTTPS.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort();
        for (User user : users.values()) link(user);
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL for ApiServiceProvider (store it under the "base_url" preference). */
    public String baseUrl() {
        return root + "/v1/";
    }

    public String videoUrl(String uniqueId, String videoId) {
        return root + "/@" + uniqueId + "/video/" + videoId;
    }

    /** A short link to the video: the server answers it with a redirect to the video's page. */
    public String shortVideoUrl(String videoId) {
        // Real short links live on their own host; here that host name is only a path prefix on
        // the loopback server.
        return root + "/vt.tiktok.com/" + videoId;
    }

    /** Registers a store purchase token as paid, once: a verified purchase uses it up. */
    public synchronized void markPaid(String purchaseToken) {
        paidTokens.add(purchaseToken);
    }

    /** The user as the API answers it (UserInfo keys), or null. */
    public synchronized JsonObject user(String uniqueId) {
        User user = users.get(uniqueId);
        return user == null ? null : gson.toJsonTree(user).getAsJsonObject();
    }

    /** Every campaign as the API answers it (Campaign keys). */
    public synchronized JsonArray campaigns() {
        return gson.toJsonTree(campaigns.values()).getAsJsonArray();
    }

    public static void main(String[] args) throws IOException {
        StubBackend backend = new StubBackend().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
    }

    private void link(User user) {
        user.urlProfile = root + "/@" + user.uniqueId;
        user.avatar = root + "/img/" + user.uniqueId + ".png";
        for (Video video : videos.getOrDefault(user.uniqueId, new ArrayList<>())) {
            video.url = videoUrl(user.uniqueId, video.id);
            video.cover = root + "/img/" + video.id + ".png";
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        byte[] out = null;
        if (path.startsWith("/v1/") && "POST".equals(exchange.getRequestMethod())) {
            JsonElement body = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            User caller = auth == null ? null : users.get(tokens.get(auth.replaceFirst("^Bearer ", "")));
            JsonObject answer = api(path.substring(4), body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), caller);
            if (answer != null) out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/img/")) {
            type = "image/png";
            out = PICTURE;
        } else if (path.matches("/@[^/]+/video/[^/]+")) {
            Video video = findVideo(path);
            if (video != null) {
                type = "text/html; charset=utf-8";
                out = page(video).getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.startsWith("/vt.tiktok.com/")) {
            for (List<Video> list : videos.values()) {
                for (Video video : list) {
                    if (path.endsWith("/" + video.id)) exchange.getResponseHeaders().set("Location", video.url);
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (out == null) out = new byte[0];
        int status = exchange.getResponseHeaders().containsKey("Location") ? 302 : out.length == 0 ? 404 : 200;
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Answers one ApiService call; null (a 404) for a call or a video link it does not know. */
    private JsonObject api(String call, JsonObject in, User caller) {
        switch (call) {
            case "user/loginByServer": {
                String uniqueId = text(in, "uniqueId").trim();
                if (uniqueId.isEmpty()) return code("error_not_found_user");
                User user = users.get(uniqueId);
                if (user == null) {
                    user = new User();
                    user.id = "u" + nextId++;
                    user.uniqueId = uniqueId;
                    user.nickname = uniqueId;
                    users.put(uniqueId, user);
                    link(user);
                }
                // The first sign-in of a name grants the start coins and says so through freeCoin.
                user.freeCoin = !user.registered;
                if (!user.registered) user.coins += startCoins;
                user.registered = true;
                String token = UUID.randomUUID().toString();
                tokens.put(token, uniqueId);
                JsonObject answer = success(user);
                answer.addProperty("tokens", token);
                return answer;
            }
            case "user/info": {
                User user = users.get(uniqueIdOf(text(in, "url")));
                return user == null ? code("error_not_found_user") : success(user);
            }
            case "video/info": {
                Video video = findVideo(text(in, "url"));
                if (video == null) return null;
                JsonObject answer = code("success");
                answer.add("video", gson.toJsonTree(video));
                return answer;
            }
            case "video/currentVideos": {
                JsonObject answer = code("success");
                answer.add("videos", gson.toJsonTree(videos.getOrDefault(text(in, "uniqueId"), new ArrayList<>())));
                return answer;
            }
            case "campaign/create": {
                Campaign campaign = gson.fromJson(in, Campaign.class);
                User user = byId(campaign.userId);
                if (user == null) return code("error_not_found_user");
                if (user.coins < campaign.coins) return code("error_not_enough_coin");
                long open = campaigns.values().stream().filter(c -> c.userId.equals(user.id) && c.totalRemain > 0).count();
                if (open >= (user.vip ? 10 : 5)) return code(user.vip ? "error_max_campaign_vip" : "error_max_campaign_normal");
                user.coins -= campaign.coins;
                // The body's id names the target (profile or video); the campaign gets its own.
                campaign.id = "c" + nextId++;
                campaigns.put(campaign.id, campaign);
                JsonObject answer = success(user);
                answer.add("campaign", gson.toJsonTree(campaign));
                return answer;
            }
            case "campaign/campaignOf":
            case "campaign/campaignForUser": {
                String userId = text(in, "userId");
                if (byId(userId) == null) return code("error_not_found_user");
                List<Campaign> list = new ArrayList<>();
                for (Campaign c : campaigns.values()) {
                    boolean open = !c.userId.equals(userId) && c.totalRemain > 0 && !c.done.contains(userId) && !c.skipped.contains(userId);
                    if (call.equals("campaign/campaignOf") ? c.userId.equals(userId) : open) list.add(c);
                }
                JsonObject answer = code("success");
                answer.add("campaigns", gson.toJsonTree(list));
                return answer;
            }
            case "campaign/follow":
            case "campaign/like":
            case "campaign/like2": {
                User user = byId(text(in, "userId"));
                Campaign c = campaigns.get(text(in, "campaignId"));
                if (user == null) return code("error_not_found_user");
                String kind = call.equals("campaign/follow") ? "follow" : "like";
                if (c == null || !kind.equals(c.typeCampaign) || c.totalRemain <= 0 || c.userId.equals(user.id) || !c.done.add(user.id)) {
                    return code("error_not_found_campaign");
                }
                c.totalRemain--;
                // The doer earns the coins the owner paid for one follow or like.
                user.coins += c.total > 0 ? c.coins / c.total : 0;
                User target = users.get(c.uniqueId);
                Video video = findVideo(c.url);
                if (kind.equals("follow") && target != null) {
                    target.followerCount++;
                    user.followingCount++;
                } else if (video != null) {
                    video.diggCount++;
                }
                return success(user);
            }
            case "campaign/skip": {
                Campaign c = campaigns.get(text(in, "campaignId"));
                if (c == null) return code("error_not_found_campaign");
                c.skipped.add(text(in, "userId"));
                return code("success");
            }
            case "campaign/delete":
                return code(campaigns.remove(text(in, "campaignId")) == null ? "error_not_found_campaign" : "success");
            case "topup/topup":
            case "topup/subscription": {
                if (caller == null) return code("error_not_found_user");
                if (!paidTokens.remove(text(in, "purchase_token"))) return code("error_not_paid");
                if (call.equals("topup/topup")) caller.coins += AdCache.INSTANCE.getCoinsForProduct(text(in, "sku_id"));
                else caller.vip = true;
                return success(caller);
            }
            case "topup/removeVip":
                if (caller == null) return code("error_not_found_user");
                caller.vip = false;
                return success(caller);
            case "vip": {
                User user = byId(text(in, "id"));
                if (user == null) return code("error_not_found_user");
                user.vip = in.has("vip") && in.get("vip").getAsBoolean();
                return success(user);
            }
            default:
                return null;
        }
    }

    /**
     * The page carries only the SIGI_STATE script, while a real TikTok video page carries much
     * more.
     */
    private String page(Video video) {
        JsonObject item = new JsonObject();
        item.addProperty("id", video.id);
        item.addProperty("desc", video.desc);
        JsonObject media = new JsonObject();
        media.addProperty("cover", video.cover);
        item.add("video", media);
        JsonObject author = new JsonObject();
        author.addProperty("uniqueId", video.uniqueId);
        item.add("author", author);
        JsonObject stats = new JsonObject();
        stats.addProperty("diggCount", video.diggCount);
        stats.addProperty("playCount", video.playCount);
        stats.addProperty("commentCount", video.commentCount);
        stats.addProperty("shareCount", video.shareCount);
        item.add("stats", stats);
        JsonObject state = new JsonObject();
        state.add("SharingVideoModule", wrap("videoData", wrap("itemInfo", wrap("itemStruct", item))));
        // Gson escapes '<' and '>', so the JSON cannot close the script element early.
        return "<!DOCTYPE html><html><head><title>" + video.uniqueId + "</title></head><body>"
                + "<script id=\"SIGI_STATE\" type=\"application/json\">" + gson.toJson(state) + "</script></body></html>";
    }

    private static JsonObject wrap(String key, JsonObject value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private JsonObject success(User user) {
        JsonObject answer = code("success");
        answer.add("user", gson.toJsonTree(user));
        return answer;
    }

    private static JsonObject code(String code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        if (MESSAGES.containsKey(code)) answer.addProperty("message", MESSAGES.get(code));
        return answer;
    }

    private static String text(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }

    private User byId(String id) {
        for (User user : users.values()) if (user.id.equals(id)) return user;
        return null;
    }

    /** The uniqueId in a profile or video link: ".../@name/video/1?x" gives "name". */
    private static String uniqueIdOf(String url) {
        int at = url.indexOf("/@");
        return at < 0 ? "" : url.substring(at + 2).split("[/?]")[0];
    }

    /** The video a link names: its last path segment, among the videos of the link's uniqueId. */
    private Video findVideo(String url) {
        String path = url.split("\\?")[0];
        String id = path.substring(path.lastIndexOf('/') + 1);
        for (Video video : videos.getOrDefault(uniqueIdOf(path), new ArrayList<>())) {
            if (video.id.equals(id)) return video;
        }
        return null;
    }
}
