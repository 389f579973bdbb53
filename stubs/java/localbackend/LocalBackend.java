// Stand-in for the app's backend (content, user, session, subscription, payment and playback-URL APIs),
// which can't be had here: a small local HTTP server (OkHttp's MockWebServer with a dispatcher) that
// computes each answer from the request, its in-memory user state and its data folder (stubs/data).
// The app reaches it through its own URL settings (BASE_API_SOURCE_PS_V1 and the config's paths), all on localhost.
// Routes go by the first path segment: api/ (content), auth/ (users and sessions), fav/, cw/, subs/ (entitlement
// and billing), play/ and media/ (playback URLs and test streams), cs/ (clickstream), web/ (static pages), img/ (art),
// activate (the sign-in-with-a-code page that the user's phone posts to).
package localbackend;

import com.algolia.search.saas.Client;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;

public final class LocalBackend extends Dispatcher {

    /** The port that the app's BASE_API_SOURCE_PS_V1 setting names. */
    public static final int PORT = 8090;
    static final int PAGE_SIZE = 10;
    static final long TOKEN_LIFETIME = 3600;
    static final int SLOT_SECONDS = 1800;

    private final File dataDir;
    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private JsonObject catalog;
    private String base = "http://localhost:" + PORT + "/";

    // user state
    final Map<String, String> tokens = new HashMap<>();                 // access token -> user id
    final Map<String, Long> tokenExpiry = new HashMap<>();              // access token -> expiry (ms)
    final Map<String, String> refreshTokens = new HashMap<>();          // refresh token -> user id
    final Map<String, String> ssoTokens = new HashMap<>();              // partner (Jio) sso token -> subscriber id
    final Map<String, String> ssoUsers = new HashMap<>();               // partner sso token -> user id once signed in
    final Map<String, JsonObject> users = new HashMap<>();              // user id -> profile
    final Map<String, String> passwords = new HashMap<>();              // user id -> password
    final Map<String, String> loginCodes = new LinkedHashMap<>();       // code -> "pending" | user id | "expired"
    final Map<String, Long> loginCodeIssued = new HashMap<>();          // code -> issue time (ms)
    final Map<String, List<String>> favourites = new HashMap<>();       // user id -> asset ids
    final Map<String, LinkedHashMap<String, Long>> watched = new HashMap<>(); // user -> asset -> position (oldest first)
    final Map<String, JsonObject> entitlements = new HashMap<>();       // user id -> status, set only by setEntitlement
    final Map<String, Integer> plays = new HashMap<>();                 // asset id -> playback URL requests
    final List<String> clickstream = new ArrayList<>();
    final List<String> clickstreamIds = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Paths that answer 500, so that tests can see the app's error paths. */
    public final List<String> failing = new ArrayList<>();
    /** Store receipts confirmed as paid (the store's answer to receipt checks); the stand-in never adds any itself. */
    public final List<String> paidReceipts = new ArrayList<>();

    public LocalBackend(File dataDir) {
        this.dataDir = dataDir;
    }

    public LocalBackend() {
        this(new File("stubs/data"));
    }

    public LocalBackend start() throws IOException {
        catalog = read("catalog.json").getAsJsonObject();
        try {
            Client.setRecords(new JSONArray(catalog.getAsJsonArray("assets").toString())); // the search service's records
        } catch (JSONException e) {
            throw new IOException(e);
        }
        server.setDispatcher(this);
        server.start(InetAddress.getByName("localhost"), PORT);
        base = "http://localhost:" + PORT + "/";
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** What the user's phone does for a code shown by the TV: signs the user in with that code. */
    public synchronized void confirmLoginCode(String code, String userId) {
        if ("pending".equals(codeState(code))) {
            loginCodes.put(code, userId);
        }
    }

    public synchronized void expireLoginCode(String code) {
        loginCodes.put(code, "expired");
    }

    public synchronized List<String> issuedLoginCodes() {
        return new ArrayList<>(loginCodes.keySet());
    }

    public synchronized int clickstreamEvents() {
        return clickstream.size();
    }

    /** What the payment provider does once it has been paid (the stand-in never does it by itself). */
    public synchronized void setEntitlement(String userId, String status) {
        entitlements.put(userId, obj("status", status, "activeTillDate", date(System.currentTimeMillis() + 30L * 86400000L)));
    }

    public synchronized List<String> favouritesOf(String userId) {
        return new ArrayList<>(favourites.getOrDefault(userId, new ArrayList<>()));
    }

    public synchronized List<String> watchedBy(String userId) {
        return new ArrayList<>(watched.getOrDefault(userId, new LinkedHashMap<>()).keySet());
    }

    private JsonElement read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{base}", base));
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> seg = new ArrayList<>(url.pathSegments());
        seg.removeIf(String::isEmpty);
        String path = String.join("/", seg);
        for (String f : failing) {
            if (path.startsWith(f)) {
                return error(500, 500, "Service unavailable");
            }
        }
        String method = request.getMethod();
        String body = request.getBody().readUtf8();
        JsonObject json = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        Map<String, String> form = form(request, body);
        try {
            switch (seg.isEmpty() ? "" : seg.get(0)) {
                case "api":
                    return content(seg, url, request);
                case "auth":
                    return auth(seg, method, json, url, request);
                case "fav":
                    return favourites(seg, method, url, request);
                case "cw":
                    return continueWatching(seg, method, url, json, request);
                case "subs":
                    return subscription(seg, method, json, url, request);
                case "play":
                    return playback(seg, form, request);
                case "media":
                    return media(seg);
                case "cs":
                    return clickstream(seg, body);
                case "web":
                    return webPage(seg);
                case "img":
                    return image(path);
                case "activate":
                    return activate(url, form);
                default:
                    return error(404, 404, "Not found: " + path);
            }
        } catch (IOException | RuntimeException e) {
            return error(500, 500, String.valueOf(e.getMessage()));
        }
    }

    private static Map<String, String> form(RecordedRequest request, String body) {
        Map<String, String> form = new HashMap<>();
        String type = request.getHeader("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded") && !body.isEmpty()) {
            HttpUrl parsed = HttpUrl.get("http://localhost/?" + body);
            for (String name : parsed.queryParameterNames()) {
                form.put(name, parsed.queryParameter(name));
            }
        }
        return form;
    }

    // ---- who is asking: the token the app sends (accessToken header, voottoken for playback, or an accessToken query)

    private String tokenOf(RecordedRequest request) {
        for (String name : new String[]{"accessToken", "voottoken"}) {
            String value = request.getHeader(name);
            if (value != null && !value.isEmpty() && !"dummy".equals(value)) {
                return value;
            }
        }
        for (String name : new String[]{"accessToken", "voottoken"}) {
            String query = request.getRequestUrl().queryParameter(name);
            if (query != null && !query.isEmpty() && !"dummy".equals(query)) {
                return query;
            }
        }
        return null;
    }

    /** The user of a valid token (anonymous users have ids starting with "anon-"), or null. */
    private String userOf(RecordedRequest request) {
        String token = tokenOf(request);
        if (token != null && ssoUsers.containsKey(token)) {
            return ssoUsers.get(token);
        }
        if (token == null || !tokens.containsKey(token) || tokenExpiry.get(token) < System.currentTimeMillis()) {
            return null;
        }
        return tokens.get(token);
    }

    private static boolean signedIn(String user) {
        return user != null && !user.startsWith("anon-");
    }

    /** 1898: the token has expired (the app refreshes it); 1899: no or unknown token (the app signs out). */
    private MockResponse authError(RecordedRequest request) {
        String token = tokenOf(request);
        if (token != null && tokens.containsKey(token)) {
            return error(401, 1898, "Access token expired");
        }
        return error(401, 1899, "Invalid session");
    }

    // ---- content: api/{platform}[/menu/mainmenu | /view/... | /asset/{id} | /content/... | /tray/{id} | ...]

    private MockResponse content(List<String> seg, HttpUrl url, RecordedRequest request) throws IOException {
        String user = userOf(request);
        if (seg.size() == 2) {
            // getPlatformConfig: ConfigResponse
            return ok(read("config.json"));
        }
        String kind = seg.get(2);
        switch (kind) {
            case "menu":
                // getMainMenu: MenuItem (mainmenu > leftMenu > tabs)
                return ok(read("menu.json"));
            case "view":
                if (seg.size() >= 5 && "season".equals(seg.get(3))) {
                    // ProgramInfoFragment.loadSeason (view/season/{seasonId}): the season's page, its episodes under a tab
                    return ok(seasonView(seg.get(4)));
                }
                if (seg.size() >= 5) {
                    // getAssetDetails (view/{show|movie|channel}/{assetId}) and the player's
                    // fetchTrayById (view/{episode|movieplayback|...}/{groupId}): TrayGroup
                    JsonObject asset = asset(seg.get(4));
                    if (asset == null) {
                        return error(404, 1904, "Asset not found: " + seg.get(4));
                    }
                    return ok(detailView(seg.get(3), asset));
                }
                // getView (tab trays, paged from 1): TrayGroup
                return ok(view(seg.get(3), intParam(url, "page", 1)));
            case "asset": {
                // getAssetById: AssetListResponse with the one asset
                JsonObject asset = asset(seg.get(3));
                if (asset == null) {
                    return error(404, 1904, "Asset not found: " + seg.get(3));
                }
                return ok(page(decorate(single(asset), user), url));
            }
            case "content":
                if (seg.size() > 4 && "asset-details".equals(seg.get(4))) {
                    // getBulkAssetDetails: content/query/asset-details?ids=include:a,b
                    List<JsonObject> assets = new ArrayList<>();
                    String ids = url.queryParameter("ids");
                    for (String id : (ids == null ? "" : ids.replace("include:", "")).split(",")) {
                        assets.addAll(single(asset(id.trim())));
                    }
                    return ok(page(decorate(assets, user), url));
                }
                // trending search (content/generic/trending-search?mediaType=..&sort=searchCount:desc,..)
                return ok(page(decorate(query(seg.get(seg.size() - 1), url), user), url));
            case "tray":
                if ("seasons".equals(seg.get(3))) {
                    // a show's seasons (SeasonsLayoutRail, ?showId=): one item per season
                    List<JsonObject> seasons = new ArrayList<>();
                    for (String[] s : seasonsOf(String.valueOf(url.queryParameter("showId")))) {
                        seasons.add(obj("id", s[0], "mediaType", "SEASON", "name", s[1], "seasonId", s[0], "seasonName", s[1], "season", s[2]));
                    }
                    return ok(page(seasons, url));
                }
                if ("schedule".equals(seg.get(3))) {
                    // a channel's programmes (?channelIds=) over `days` days from today's 00:00 UTC, in time order
                    HttpUrl days = url.newBuilder().setQueryParameter("fromTime", String.valueOf(System.currentTimeMillis() / 86400000L * 86400L))
                            .setQueryParameter("duration", String.valueOf(intParam(url, "days", 1) * 1440)).build();
                    return ok(page(epg(days), url));
                }
                // editorial trays (tray.apiUrl on getBaseUrlByTrayType): filters key=include:a,b, sort=key:order, paged
                return ok(page(decorate(query(seg.get(3), url), user), url));
            case "watchnow": {
                // TrayPresenter.showEpisode: the episode to watch now for a show (?id=), with the info card's Play label:
                // the episode as the app names it (MetadataFormatter.getSeasonEpisodeLabel), else the app's "Watch Now"
                JsonObject next = watchNow(url.queryParameter("id"), user);
                JsonObject answer = page(decorate(single(next), user), url);
                answer.addProperty("label", "EPISODE".equals(str(next, "mediaType"))
                        ? "Watch S" + str(next, "season") + " E" + str(next, "episode") : "Watch Now");
                return ok(answer);
            }
            case "upnext":
                // PlaybackPresenter.fetchUpNextAssets (?assetId=): what follows the asset
                return ok(page(decorate(upNext(url.queryParameter("assetId")), user), url));
            case "epg":
                // EPG of channels (?fromTime=epoch s&duration=min&channelIds=a,b)
                List<JsonObject> programmes = epg(url);
                return ok(obj("result", arrayOf(programmes), "page", 1, "totalAsset", programmes.size()));
            case "recommendation":
                // recommendation trays and the TV home rails: by the genres the user watched
                return ok(page(decorate(recommendations(user), user), url));
            case "subscription":
                // SubscriptionPresenter.loadSubscription: SubscriptionInfo from the plans
                return ok(subscriptionInfo());
            default:
                return error(404, 404, "Not found");
        }
    }

    private JsonObject view(String viewId, int page) throws IOException {
        JsonObject views = read("views.json").getAsJsonObject();
        JsonArray all = views.has(viewId) ? views.getAsJsonArray(viewId) : new JsonArray();
        JsonArray trays = new JsonArray();
        int first = Math.max(page, 1) - 1;
        for (int i = first * PAGE_SIZE; i < Math.min(all.size(), (first + 1) * PAGE_SIZE); i++) {
            JsonObject tray = all.get(i).getAsJsonObject();
            if (tray.has("meta") && "epg".equals(str(tray.getAsJsonObject("meta"), "traySubType"))) {
                // an EPG rail carries its channels
                JsonArray channels = new JsonArray();
                for (JsonObject c : query("channels", HttpUrl.get(base))) {
                    channels.add(c);
                }
                tray.getAsJsonObject("meta").add("assets", channels);
            }
            trays.add(tray);
        }
        return obj("id", viewId, "name", viewId, "trays", trays, "trayCount", all.size(), "tabbed", false);
    }

    /** The trays of an asset's page: on details pages its info card; a show's seasons as tabs with their episodes (or as a season
     *  card, for a show with seasonPicker), an EPG for a channel, more like it. */
    private JsonObject detailView(String viewId, JsonObject asset) {
        JsonArray trays = new JsonArray();
        JsonArray tabs = new JsonArray();
        String id = str(asset, "id");
        String type = str(asset, "mediaType");
        String showId = str(asset, "showId");
        boolean details = List.of("show", "movie", "channel").contains(viewId);
        if (details) {
            // the details page's info card (ProgramInfoCardPresenter): the asset itself
            JsonObject meta = tray("meta-" + id, str(asset, "name"), "CHANNEL".equals(type) ? "ChannelAssetMetaLayoutRail" : "AssetMetaLayoutRail", "asset/" + id);
            meta.addProperty("tabId", "");
            trays.add(meta);
        }
        JsonObject show = showId.isEmpty() ? null : asset(showId);
        if (details && show != null && show.has("seasonPicker") && show.get("seasonPicker").getAsBoolean()) {
            // a show whose seasons are picked from a season card (SeasonsLayoutRail) rather than shown as tabs
            JsonObject seasons = tray("seasons-" + showId, "Seasons", "SeasonsLayoutRail", "tray/seasons?showId=" + showId);
            seasons.addProperty("tabId", "");
            trays.add(seasons);
        } else if (("SHOW".equals(type) || "EPISODE".equals(type)) && !showId.isEmpty()) {
            for (String[] season : seasonsOf(showId)) {
                tabs.add(obj("id", season[0], "label", season[1]));
                JsonObject tray = tray("episodes-" + season[0], season[1], "EpisodeLayoutRail",
                        "tray/episodes?seasonId=include:" + season[0] + "&sort=episode:asc");
                tray.addProperty("tabId", season[0]);
                trays.add(tray);
            }
        }
        if ("CHANNEL".equals(type)) {
            JsonObject epg = tray("epg-" + id, "Schedule", "EPGRail", "");
            epg.add("meta", obj("trayType", "epg", "traySubType", "epg", "assets", arrayOf(single(asset))));
            epg.addProperty("tabId", "");
            trays.add(epg);
        }
        String genre = asset.getAsJsonArray("genres").get(0).getAsString();
        JsonObject related = tray("related-" + id, "More like this", "ContentCardRail",
                "tray/related?genres=include:" + genre + "&exclude=" + (showId.isEmpty() ? id : showId));
        related.addProperty("tabId", "");
        if (!details) {
            // the player's tray group: "More like this" is its recommendation tray (the others are the show's episodes)
            related.add("meta", obj("trayType", "recommendation"));
        }
        trays.add(related);
        JsonObject group = obj("id", viewId + "/" + id, "name", str(asset, "name"), "trays", trays,
                "trayCount", trays.size(), "tabbed", tabs.size() > 0);
        group.add("tabs", tabs);
        return group;
    }

    /** A season's page: its episodes under one "Episodes" tab. */
    private JsonObject seasonView(String seasonId) {
        JsonObject tray = tray("episodes-" + seasonId, "Episodes", "EpisodeLayoutRail",
                "tray/episodes?seasonId=include:" + seasonId + "&sort=episode:asc");
        tray.addProperty("tabId", seasonId);
        JsonObject group = obj("id", "season/" + seasonId, "name", seasonId, "trays", arrayOf(single(tray)), "trayCount", 1, "tabbed", true);
        group.add("tabs", arrayOf(single(obj("id", seasonId, "label", "Episodes"))));
        return group;
    }

    /** A show's seasons in order: {seasonId, seasonName, season number}. */
    private List<String[]> seasonsOf(String showId) {
        List<String[]> seasons = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonObject a : assets()) {
            if (showId.equals(str(a, "showId")) && a.has("seasonId") && !ids.contains(str(a, "seasonId"))) {
                ids.add(str(a, "seasonId"));
                seasons.add(new String[]{str(a, "seasonId"), str(a, "seasonName"), str(a, "season")});
            }
        }
        return seasons;
    }

    private static JsonObject tray(String id, String title, String layout, String apiUrl) {
        JsonObject tray = obj("id", id, "trayId", id, "title", title, "layout", layout, "apiUrl", apiUrl);
        tray.add("meta", obj("trayType", "editorial"));
        return tray;
    }

    private List<JsonObject> assets() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("assets")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    JsonObject asset(String id) {
        for (JsonObject a : assets()) {
            if (str(a, "id").equals(id) || str(a, "jioMediaId").equals(id)) {
                return a;
            }
        }
        // a programme of the EPG ({channel id}-{slot start}, as epg names it): its channel with that slot's programme
        int dash = id == null ? -1 : id.lastIndexOf('-');
        if (dash > 0) {
            for (JsonObject p : epg(HttpUrl.get(base).newBuilder().addQueryParameter("fromTime", id.substring(dash + 1))
                    .addQueryParameter("duration", "1").addQueryParameter("channelIds", id.substring(0, dash)).build())) {
                if (str(p, "id").equals(id)) {
                    return p;
                }
            }
        }
        return null;
    }

    private static List<JsonObject> single(JsonObject asset) {
        List<JsonObject> list = new ArrayList<>();
        if (asset != null) {
            list.add(asset);
        }
        return list;
    }

    /** Copies of the assets with the user's own state: favourite and watch position. */
    private List<JsonObject> decorate(List<JsonObject> assets, String user) {
        List<JsonObject> result = new ArrayList<>();
        Map<String, Long> positions = watched.getOrDefault(String.valueOf(user), new LinkedHashMap<>());
        List<String> favs = favourites.getOrDefault(String.valueOf(user), new ArrayList<>());
        for (JsonObject a : assets) {
            JsonObject copy = a.deepCopy();
            String id = str(a, "id");
            if (positions.containsKey(id)) {
                copy.addProperty("position", positions.get(id));
            }
            copy.addProperty("isFavorite", favs.contains(id));
            copy.addProperty("viewCount", a.has("viewCount") ? a.get("viewCount").getAsInt() + plays.getOrDefault(id, 0) : 0);
            result.add(copy);
        }
        return result;
    }

    /**
     * A tray: every catalog asset of the tray's kind that matches the filters of the URL
     * (`key=include:a,b`, `exclude=id`, `q=text`), sorted by `sort=key:asc|desc[,key:order]`.
     */
    List<JsonObject> query(String trayId, HttpUrl url) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject a : assets()) {
            if (matches(a, url) && matchesTray(trayId, a)) {
                result.add(a);
            }
        }
        Comparator<JsonObject> order = null;
        for (String sort : url.queryParameterValues("sort")) {
            for (String key : sort == null ? new String[0] : sort.split(",")) {
                if (key.isEmpty()) {
                    continue;
                }
                String field = field(key.contains(":") ? key.substring(0, key.indexOf(':')) : key);
                Comparator<JsonObject> byField = (x, y) -> compare(x, y, field);
                if (key.endsWith(":desc")) {
                    byField = byField.reversed();
                }
                order = order == null ? byField : order.thenComparing(byField);
            }
        }
        if (order != null) {
            result.sort(order);
        }
        return result;
    }

    private int compare(JsonObject x, JsonObject y, String field) {
        String a = str(x, field);
        String b = str(y, field);
        try {
            return Double.compare(a.isEmpty() ? 0 : Double.parseDouble(a), b.isEmpty() ? 0 : Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    /** The app's filter and sort keys to the catalog's fields. */
    private static String field(String key) {
        switch (key) {
            case "language":
                return "languages";
            case "genre":
                return "genres";
            case "title":
                return "name";
            case "yearOfRelease":
                return "releaseYear";
            case "sbu":
                return "SBU";
            case "ids":
                return "id";
            default:
                return key;
        }
    }

    private static boolean matchesTray(String trayId, JsonObject a) {
        String type = str(a, "mediaType");
        switch (trayId) {
            case "movies":
                return "MOVIE".equals(type);
            case "shows":
                return "SHOW".equals(type);
            case "channels":
                return "CHANNEL".equals(type);
            case "clips":
                return "CAC".equals(type);
            case "episodes":
                return "EPISODE".equals(type);
            case "premium":
                return a.has("isPremium") && a.get("isPremium").getAsBoolean() && !"EPISODE".equals(type);
            default:
                return !"EPISODE".equals(type);
        }
    }

    private static boolean matches(JsonObject a, HttpUrl url) {
        for (String key : url.queryParameterNames()) {
            String value = url.queryParameter(key);
            if (value == null) {
                continue;
            }
            if ("exclude".equals(key)) {
                if (value.equals(str(a, "id"))) {
                    return false;
                }
            } else if ("q".equals(key)) {
                if (!str(a, "name").toLowerCase().contains(value.toLowerCase())) {
                    return false;
                }
            } else if (value.startsWith("include:")) {
                boolean any = false;
                for (String wanted : value.substring("include:".length()).split(",")) {
                    any |= has(a, field(key), wanted.trim());
                }
                if (!any) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean has(JsonObject a, String field, String wanted) {
        JsonElement v = a.get(field);
        if (v == null || v.isJsonNull()) {
            return false;
        }
        if (v.isJsonArray()) {
            for (JsonElement x : v.getAsJsonArray()) {
                if (x.getAsString().equalsIgnoreCase(wanted)) {
                    return true;
                }
            }
            return false;
        }
        return v.getAsString().equalsIgnoreCase(wanted);
    }

    /** AssetListResponse: one page (from 1, `pageSize` long) of the assets, with the total. */
    private JsonObject page(List<JsonObject> assets, HttpUrl url) {
        int size = Math.max(1, intParam(url, "pageSize", PAGE_SIZE));
        int page = Math.max(1, intParam(url, "page", 1));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(assets.size(), page * size); i++) {
            result.add(assets.get(i));
        }
        return obj("result", result, "page", page, "totalAsset", assets.size());
    }

    private static JsonArray arrayOf(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }

    /** A show's episodes in season and episode order. */
    private List<JsonObject> episodesOf(String showId) {
        List<JsonObject> episodes = new ArrayList<>();
        for (JsonObject a : assets()) {
            if ("EPISODE".equals(str(a, "mediaType")) && showId.equals(str(a, "showId"))) {
                episodes.add(a);
            }
        }
        episodes.sort(Comparator.comparingInt((JsonObject a) -> num(a, "season")).thenComparingInt(a -> num(a, "episode")));
        return episodes;
    }

    /** For a show: the episode after the last one the user watched to the end, the one half-watched, or the first. */
    private JsonObject watchNow(String id, String user) {
        JsonObject asset = id == null ? null : asset(id);
        if (asset == null) {
            return null;
        }
        if (str(asset, "showId").isEmpty()) {
            return asset;
        }
        List<JsonObject> episodes = episodesOf(str(asset, "showId"));
        if (episodes.isEmpty()) {
            return null;
        }
        LinkedHashMap<String, Long> positions = watched.getOrDefault(String.valueOf(user), new LinkedHashMap<>());
        String last = null;
        for (String watchedId : positions.keySet()) {
            for (JsonObject e : episodes) {
                if (str(e, "id").equals(watchedId)) {
                    last = watchedId;
                }
            }
        }
        if (last == null) {
            return episodes.get(0);
        }
        for (int i = 0; i < episodes.size(); i++) {
            JsonObject e = episodes.get(i);
            if (str(e, "id").equals(last)) {
                boolean finished = positions.get(last) >= num(e, "duration") * 9L / 10;
                return finished && i + 1 < episodes.size() ? episodes.get(i + 1) : e;
            }
        }
        return episodes.get(0);
    }

    /** After an episode: the rest of its show; after anything else: others of its kind and genre. */
    private List<JsonObject> upNext(String id) {
        JsonObject asset = id == null ? null : asset(id);
        List<JsonObject> next = new ArrayList<>();
        if (asset == null) {
            return next;
        }
        if ("EPISODE".equals(str(asset, "mediaType"))) {
            boolean after = false;
            for (JsonObject e : episodesOf(str(asset, "showId"))) {
                if (after) {
                    next.add(e);
                }
                after |= str(e, "id").equals(id);
            }
            return next;
        }
        String genre = asset.getAsJsonArray("genres").get(0).getAsString();
        for (JsonObject a : assets()) {
            if (!a.equals(asset) && str(a, "mediaType").equals(str(asset, "mediaType")) && has(a, "genres", genre)) {
                next.add(a);
            }
        }
        return next;
    }

    /** Unwatched titles in the genres the user watched, most viewed first; most viewed titles for others. */
    private List<JsonObject> recommendations(String user) {
        LinkedHashMap<String, Long> positions = watched.getOrDefault(String.valueOf(user), new LinkedHashMap<>());
        List<String> genres = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (String id : positions.keySet()) {
            JsonObject a = asset(id);
            if (a != null) {
                seen.add(str(a, "id"));
                seen.add(str(a, "showId"));
                for (JsonElement g : a.getAsJsonArray("genres")) {
                    genres.add(g.getAsString());
                }
            }
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject a : assets()) {
            String type = str(a, "mediaType");
            if ("MOVIE".equals(type) || "SHOW".equals(type)) {
                boolean inGenre = genres.isEmpty();
                for (String g : genres) {
                    inGenre |= has(a, "genres", g);
                }
                if (inGenre && !seen.contains(str(a, "id"))) {
                    result.add(a);
                }
            }
        }
        result.sort((x, y) -> (num(y, "viewCount") + plays.getOrDefault(str(y, "id"), 0))
                - (num(x, "viewCount") + plays.getOrDefault(str(x, "id"), 0)));
        return result;
    }

    /** The programmes of each channel in 30-minute slots over [fromTime, fromTime + duration): its language's titles in turn. */
    private List<JsonObject> epg(HttpUrl url) {
        long from = longParam(url, "fromTime", System.currentTimeMillis() / 1000L);
        long minutes = longParam(url, "duration", 60);
        String ids = url.queryParameter("channelIds");
        List<JsonObject> programmes = new ArrayList<>();
        for (JsonObject channel : query("channels", HttpUrl.get(base))) {
            if (ids != null && !ids.isEmpty() && !("," + ids + ",").contains("," + str(channel, "id") + ",")) {
                continue;
            }
            String language = channel.getAsJsonArray("languages").get(0).getAsString();
            List<JsonObject> titles = new ArrayList<>();
            for (JsonObject a : assets()) {
                String type = str(a, "mediaType");
                if (("MOVIE".equals(type) || "SHOW".equals(type) || "CAC".equals(type)) && has(a, "languages", language)) {
                    titles.add(a);
                }
            }
            for (long start = from - from % SLOT_SECONDS; start < from + minutes * 60 && !titles.isEmpty(); start += SLOT_SECONDS) {
                JsonObject title = titles.get((int) ((start / SLOT_SECONDS) % titles.size()));
                JsonObject p = channel.deepCopy();
                p.addProperty("id", str(channel, "id") + "-" + start);
                p.addProperty("name", str(title, "name"));
                p.addProperty("fullTitle", str(title, "name"));
                p.addProperty("showName", str(channel, "name"));
                p.addProperty("fullSynopsis", str(title, "fullSynopsis"));
                p.addProperty("imageUri", str(title, "imageUri"));
                p.addProperty("channelId", str(channel, "id"));
                p.addProperty("fromTime", start);
                p.addProperty("toTime", start + SLOT_SECONDS);
                p.addProperty("duration", SLOT_SECONDS);
                programmes.add(p);
            }
        }
        return programmes;
    }

    /** SubscriptionInfo: the sign-up text and the plans' perks, from plans.json. */
    private JsonObject subscriptionInfo() throws IOException {
        JsonObject plans = read("plans.json").getAsJsonObject();
        JsonArray perks = new JsonArray();
        for (JsonElement p : plans.getAsJsonArray("perks")) {
            perks.add(obj("title", p.getAsString()));
        }
        double cheapest = Double.MAX_VALUE;
        String sign = "";
        for (JsonElement p : plans.getAsJsonArray("plans")) {
            JsonObject price = p.getAsJsonObject().getAsJsonObject("price");
            if (price.get("amount").getAsDouble() < cheapest) {
                cheapest = price.get("amount").getAsDouble();
                sign = str(price, "currencySign");
            }
        }
        String from = "Plans from " + sign + (long) cheapest;
        return obj("initiation", obj("title", "Go Premium", "description", from, "perkList", perks,
                        "subscribeText", from, "subscribeCTATitle", "Subscribe", "renewCTATitle", "Renew", "skipCTATitle", "Skip"),
                "gateway", obj("title", "Choose a plan", "description", from, "perkList", perks.deepCopy(),
                        "subscribeCTATitle", "Subscribe", "renewCTATitle", "Renew", "trays", new JsonArray()));
    }

    // ---- users, sessions and sign-in: auth/...

    private MockResponse auth(List<String> seg, String method, JsonObject body, HttpUrl url, RecordedRequest request) {
        String op = seg.size() > 1 ? String.join("/", seg.subList(1, seg.size())) : "";
        String user = userOf(request);
        switch (op) {
            case "token":
            case "token/refresh": {
                // AuthManager.fetchAnonymousToken: POST TokenPayload -> AnonymousTokenResponse {data:{authToken}}
                String anon = "anon-" + UUID.randomUUID();
                if ("token/refresh".equals(op)) {
                    String refresh = str(body, "refreshToken");
                    if (!refreshTokens.containsKey(refresh)) {
                        return error(401, 1899, "Invalid refresh token");
                    }
                    anon = refreshTokens.remove(refresh);
                }
                return ok(obj("data", obj("grantType", str(body, "grantType"), "authToken", newTokens(anon))));
            }
            case "loginCode": {
                // VCOnBoardService.getLoginCode (?deviceId&deviceBrand): LoginCodeResponse {code}
                String code;
                do {
                    code = String.valueOf(100000 + (int) (Math.random() * 900000));
                } while (loginCodes.containsKey(code));
                loginCodes.put(code, "pending");
                loginCodeIssued.put(code, System.currentTimeMillis());
                return ok(obj("code", code, "expiresIn", loginCodeDuration()));
            }
            case "verifyCode": {
                // VCOnBoardService.verifyLoginCode (?code): SignInResponse once the phone confirmed it,
                // else 1914 (not yet) or 1915 (expired / unknown)
                String code = url.queryParameter("code");
                String state = codeState(code);
                if (state == null || "expired".equals(state)) {
                    return error(400, 1915, "Login code expired");
                }
                if ("pending".equals(state)) {
                    return error(400, 1914, "Login code not yet verified");
                }
                loginCodes.remove(code);
                return ok(signIn(state, null));
            }
            case "login": {
                // LoginPresenterImpl.login: POST SocialLoginRequestBody {type, deviceId, deviceBrand, data:{token, uid}}
                JsonObject data = body.has("data") ? body.getAsJsonObject("data") : new JsonObject();
                String id = !str(data, "uid").isEmpty() ? str(data, "uid") : str(data, "token");
                String[] idToken = str(data, "token").split("\\.");
                if ("google".equals(str(body, "type")) && idToken.length > 1) {
                    // a Google ID token "header.claims.signature": the account signs in under the email it names
                    JsonObject claims = JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(idToken[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                    id = claims.has("email") ? str(claims, "email") : id;
                }
                if (id.isEmpty()) {
                    return error(400, 1900, "Missing social login token");
                }
                return ok(signIn(id, null));
            }
            case "partner/sign-in": {
                // SessionPresenter.signInPartner: POST PartnerSignInRequest {partnerType, deviceId, deviceBrand, data}
                JsonObject data = body.has("data") ? body.getAsJsonObject("data") : new JsonObject();
                String partner = str(body, "partnerType");
                String external = str(data, "externalId");
                if (ssoTokens.containsKey(str(data, "token"))) {
                    external = ssoTokens.get(str(data, "token"));
                }
                if (external.isEmpty()) {
                    external = !str(data, "dsn").isEmpty() ? str(data, "dsn") : str(data, "token");
                }
                if (partner.isEmpty() || external.isEmpty()) {
                    return error(400, 1900, "Missing partner credentials");
                }
                if (ssoTokens.containsKey(str(data, "token"))) {
                    // the partner's sso token then stands for the user too (SubscriptionPresenter.requestEntitlement)
                    ssoUsers.put(str(data, "token"), partner + ":" + external);
                }
                return ok(signIn(partner + ":" + external, partner));
            }
            case "user-identity": {
                // SessionPresenter.fetchJioUserIdentity (config jioConfig.userIdentityURL): JioUserResponse for the device
                String device = request.getHeader("x-mac") != null ? request.getHeader("x-mac") : request.getHeader("x-api-key");
                if (device == null || device.isEmpty()) {
                    return error(401, 1899, "Unknown device");
                }
                String subscriber = "sub-" + Integer.toHexString(device.hashCode());
                String sso = UUID.randomUUID().toString();
                ssoTokens.put(sso, subscriber);
                return ok(obj("ssoLevel", "20", "ssoToken", sso, "lbCookie", "",
                        "sessionAttributes", obj("user", obj("subscriberId", subscriber, "ssoLevel", "20", "unique", subscriber))));
            }
            case "v2ToV3UpgradeAPI":
                // SessionPresenter.requestV2ToV3Upgrade (headers accessToken, uid): SignInResponse with new tokens
                if (!signedIn(user)) {
                    return authError(request);
                }
                return ok(signIn(user, null));
            case "refresh-access-token": {
                // AuthManager/SubscriptionViewModel refreshAccessToken (header refreshAccessToken): AccessTokenResponse
                String refresh = request.getHeader("refreshAccessToken");
                if (refresh == null || !refreshTokens.containsKey(refresh)) {
                    return error(401, 1899, "Invalid refresh token");
                }
                JsonObject tokens = newTokens(refreshTokens.remove(refresh));
                return ok(obj("accessToken", str(tokens, "accessToken"), "refreshToken", str(tokens, "refreshToken"),
                        "expiryTime", TOKEN_LIFETIME));
            }
            case "update-account": {
                // AccountModel.updateAccount: POST UpdateAccountRequest (header accessToken): UpdateAccountResponse
                if (!signedIn(user)) {
                    return authError(request);
                }
                JsonObject profile = users.get(user);
                String[][] names = {{"firstname", "firstName"}, {"lastname", "lastName"}, {"birthdate", "birthDate"},
                        {"gender", "gender"}, {"fullName", "fullName"}, {"languages", "languages"}, {"profilename", "profileName"}};
                for (String[] name : names) {
                    if (body.has(name[0])) {
                        profile.add(name[1], body.get(name[0]));
                    }
                }
                return ok(obj("isPosted", true));
            }
            case "password-change": {
                // AccountModel.changePassword: POST ChangePasswordRequest (header accessToken): UpdateAccountResponse
                if (!signedIn(user)) {
                    return authError(request);
                }
                String password = str(body, "newPassword");
                if (password.length() < 6) {
                    return error(400, 1902, "Password must have at least 6 characters");
                }
                passwords.put(user, password);
                users.get(user).addProperty("isPasswordSet", true);
                users.get(user).addProperty("isTemporaryPassword", false);
                return ok(obj("isPosted", true));
            }
            case "user":
                // the signed-in user's profile
                if (!signedIn(user)) {
                    return authError(request);
                }
                return ok(obj("data", users.get(user)));
            case "logout": {
                String token = tokenOf(request);
                tokens.remove(token);
                return ok(obj("result", token != null));
            }
            default:
                return error(404, 404, "Not found");
        }
    }

    private int loginCodeDuration() {
        try {
            return read("config.json").getAsJsonObject().getAsJsonObject("configuration")
                    .getAsJsonObject("loginConfig").get("loginCodeDuration").getAsInt();
        } catch (IOException | RuntimeException e) {
            return 300;
        }
    }

    /** A code's state; a pending code older than the config's loginCodeDuration has expired. */
    private String codeState(String code) {
        String state = code == null ? null : loginCodes.get(code);
        if ("pending".equals(state) && System.currentTimeMillis() - loginCodeIssued.get(code) > loginCodeDuration() * 1000L) {
            loginCodes.put(code, "expired");
            return "expired";
        }
        return state;
    }

    private JsonObject newTokens(String user) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(token, user);
        tokenExpiry.put(token, System.currentTimeMillis() + TOKEN_LIFETIME * 1000L);
        refreshTokens.put(refresh, user);
        return obj("accessToken", token, "refreshToken", refresh, "expirationTime", TOKEN_LIFETIME);
    }

    /** SignInResponse {data: UserProfile with authToken}: the user (made on first sign-in) with new tokens. */
    private JsonObject signIn(String userId, String partner) {
        boolean first = !users.containsKey(userId);
        JsonObject profile = users.computeIfAbsent(userId, id -> {
            String name = id.contains("@") ? id.substring(0, id.indexOf('@')) : id.substring(id.indexOf(':') + 1);
            return obj("uId", id, "email", id.contains("@") ? id : null, "firstName", name, "lastName", "",
                    "fullName", name, "profileName", name, "isPasswordSet", false, "languages", new JsonArray(), "householdId", Math.abs((long) id.hashCode()));
        });
        if (partner != null) {
            profile.addProperty("partnerType", partner);
            profile.addProperty("partnerDisplayName", partner);
        }
        JsonObject signedIn = profile.deepCopy();
        signedIn.addProperty("isFirstLogin", first);
        signedIn.addProperty("entitlementStatus", isEntitled(userId));
        signedIn.add("authToken", newTokens(userId));
        return obj("data", signedIn);
    }

    private boolean isEntitled(String user) {
        return entitlements.containsKey(String.valueOf(user))
                && "active".equals(str(entitlements.get(user), "status"));
    }

    // ---- favourites: fav/[{assetId}/] (config paths.favourite)

    private MockResponse favourites(List<String> seg, String method, HttpUrl url, RecordedRequest request) {
        String user = userOf(request);
        String id = seg.size() > 1 ? seg.get(1) : null;
        List<String> list = favourites.getOrDefault(String.valueOf(user), new ArrayList<>());
        if (id == null) {
            // favourite trays (trayType "favourite"): AssetListResponse, latest first
            List<JsonObject> assets = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) {
                assets.addAll(single(asset(list.get(i))));
            }
            return ok(page(decorate(assets, user), url));
        }
        switch (method) {
            case "POST":
                // TrayPresenter.showSeason: add (header accessToken): ActionResponse
                if (!signedIn(user)) {
                    return authError(request);
                }
                if (asset(id) == null) {
                    return error(404, 1904, "Asset not found: " + id);
                }
                list = favourites.computeIfAbsent(user, u -> new ArrayList<>());
                if (!list.contains(id)) {
                    list.add(id);
                }
                return ok(obj("result", true));
            case "DELETE":
                // TrayPresenter.showChannel: remove (query accessToken): ActionResponse
                if (!signedIn(user)) {
                    return authError(request);
                }
                return ok(obj("result", list.remove(id)));
            default:
                // TrayPresenter.showAsset: is it a favourite (header accessToken): ActionResponse
                return ok(obj("result", list.contains(id)));
        }
    }

    // ---- continue watching: cw/ (config paths.cw)

    private MockResponse continueWatching(List<String> seg, String method, HttpUrl url, JsonObject body, RecordedRequest request) {
        String user = userOf(request);
        String id = seg.size() > 1 ? seg.get(1) : url.queryParameter("assetId");
        if (id == null && body.has("assetId")) {
            id = str(body, "assetId");
        }
        if ("GET".equals(method)) {
            // continue-watching tray (trayType "continueWatching"): AssetListResponse, latest first, with positions
            LinkedHashMap<String, Long> positions = watched.getOrDefault(String.valueOf(user), new LinkedHashMap<>());
            List<String> ids = new ArrayList<>(positions.keySet());
            List<JsonObject> assets = new ArrayList<>();
            for (int i = ids.size() - 1; i >= 0; i--) {
                assets.addAll(single(asset(ids.get(i))));
            }
            return ok(page(decorate(assets, user), url));
        }
        if (!signedIn(user)) {
            return authError(request);
        }
        LinkedHashMap<String, Long> positions = watched.computeIfAbsent(user, u -> new LinkedHashMap<>());
        if ("DELETE".equals(method)) {
            // WatchNextNotificationReceiver (?assetId=): remove one; AccountModel.deleteAccount (no id): clear the history
            if (id == null || id.isEmpty()) {
                positions.clear();
                return ok(obj("result", true));
            }
            return ok(obj("result", positions.remove(id) != null));
        }
        // save a position (POST/PUT {assetId, position} or ?assetId=&position=)
        if (id == null || asset(id) == null) {
            return error(404, 1904, "Asset not found: " + id);
        }
        long position = body.has("position") ? body.get("position").getAsLong() : longParam(url, "position", 0);
        positions.remove(id);
        positions.put(id, position);
        return ok(obj("result", true));
    }

    // ---- entitlement and billing: subs/v1/{product}/... (config paths.smsv4, BillingApi's base URL)

    private MockResponse subscription(List<String> seg, String method, JsonObject body, HttpUrl url, RecordedRequest request)
            throws IOException {
        String user = userOf(request);
        List<String> rest = seg.subList(Math.min(3, seg.size()), seg.size());
        String op = String.join("/", rest);
        JsonObject plans = read("plans.json").getAsJsonObject();
        if (op.equals("user/entitlement/status")) {
            // SubscriptionPresenter.requestEntitlement (Entitlement) and BillingApi.getEntitlementStatus (SubscriptionStatus):
            // "new" until the payment provider says otherwise (setEntitlement); the stand-in never grants it by itself
            if (tokenOf(request) != null && user == null) {
                return authError(request);
            }
            JsonObject status = entitlements.containsKey(String.valueOf(user)) ? entitlements.get(user).deepCopy()
                    : obj("status", "new");
            status.addProperty("freeTrial", false);
            status.addProperty("preFreeTrialDays", 0);
            status.addProperty("preFreeTrialLimit", 0);
            return ok(status);
        }
        if (op.equals("subscriptions")) {
            // BillingApi.getSubscriptions: SubscriptionPlanList {results}
            return ok(obj("results", plansWithModes(plans, null)));
        }
        if (rest.size() == 3 && rest.get(0).equals("subscriptions") && rest.get(2).equals("paymentModes")) {
            // BillingApi.getPaymentModes: the plan with its payment modes
            JsonArray one = plansWithModes(plans, rest.get(1));
            return one.size() == 0 ? error(404, 1930, "Unknown plan " + rest.get(1)) : ok(obj("results", one));
        }
        if (!signedIn(user)) {
            return authError(request);
        }
        if (op.equals("order") && "POST".equals(method)) {
            // BillingApi.placeOrder: POST PurchaseOrderRequest {details} -> OrderResponse, created (not paid)
            JsonObject details = body.has("details") ? body.getAsJsonObject("details") : new JsonObject();
            JsonObject plan = plansWithModes(plans, str(details, "subscriptionId")).size() == 0 ? null
                    : plansWithModes(plans, str(details, "subscriptionId")).get(0).getAsJsonObject();
            if (plan == null) {
                return error(400, 1930, "Unknown plan " + str(details, "subscriptionId"));
            }
            String now = String.valueOf(System.currentTimeMillis());
            JsonObject price = plan.getAsJsonObject("price");
            JsonObject pay = details.has("paymentDetails") ? details.getAsJsonObject("paymentDetails") : new JsonObject();
            String gateway = str(pay, "pg").isEmpty() ? plan.getAsJsonArray("pgs").get(0).getAsString() : str(pay, "pg");
            String id = "order-" + (orders.size() + 1);
            JsonObject order = obj("orderId", id, "userId", user, "paymentDetails", obj("gateway", gateway),
                    "details", obj("subscriptionId", str(plan, "subscriptionId"), "subscriptionType", str(plan, "name"),
                            "type", str(details, "type"), "SKU", str(details, "SKU"), "source", str(details, "source"),
                            "paymentDetails", obj("currency", str(price, "currency"), "currencySign", str(price, "currencySign"),
                                    "amount", str(price, "amount"), "freeTrial", false),
                            "pg_type", gateway, "pg_success", false, "status", "created", "paymentGatewayName", gateway,
                            "createdDate", now, "updatedDate", now));
            orders.put(id, order);
            return ok(obj("result", order));
        }
        if (rest.size() == 2 && rest.get(0).equals("order")) {
            JsonObject order = orders.get(rest.get(1));
            if (order == null || !user.equals(str(order, "userId"))) {
                return error(404, 1931, "Unknown order " + rest.get(1));
            }
            if ("PUT".equals(method)) {
                // BillingApi.updateOrder: PUT UpdatePurchaseRequest {details: status (IP, CO, FA), receiptId...}: the order
                // takes the status the app reports, but completes (CO) only for a receipt the store has confirmed
                // (paidReceipts, which only a test acting as the store fills); any other receipt fails it (FA)
                JsonObject details = body.has("details") ? body.getAsJsonObject("details") : new JsonObject();
                JsonObject mine = order.getAsJsonObject("details");
                mine.addProperty("externalTrxId", str(details, "receiptId"));
                mine.addProperty("status", !"CO".equals(str(details, "status")) || paidReceipts.contains(str(details, "receiptId")) ? str(details, "status") : "FA");
                mine.addProperty("updatedDate", String.valueOf(System.currentTimeMillis()));
            }
            // BillingApi.getOrder
            return ok(obj("result", order));
        }
        if (op.equals("transaction/latest") || op.equals("transaction/list")) {
            // BillingApi.getLatestTransaction {results: Transaction} / getTransactionList {results: {pageSize, total, list}}
            List<JsonObject> mine = new ArrayList<>();
            int n = 0;
            for (JsonObject order : orders.values()) {
                n++;
                if (user.equals(str(order, "userId"))) {
                    mine.add(0, transaction(order, n, plans));
                }
            }
            if (op.equals("transaction/latest")) {
                return mine.isEmpty() ? error(404, 1932, "No transactions") : ok(obj("results", mine.get(0)));
            }
            int size = intParam(url, "pageSize", PAGE_SIZE);
            return ok(obj("results", obj("pageSize", size, "total", mine.size(),
                    "list", arrayOf(mine.subList(0, Math.min(size, mine.size()))))));
        }
        if (rest.size() == 2 && rest.get(1).equals("cancellation") && "POST".equals(method)) {
            // BillingApi.cancelSubscription: only an active subscription can be cancelled
            if (!isEntitled(user)) {
                return error(400, 1933, "No active subscription to cancel");
            }
            entitlements.get(user).addProperty("status", "expired");
            return ok(obj("purchaseTrxId", "trx-" + UUID.randomUUID(), "status", "cancelled"));
        }
        return error(404, 404, "Not found");
    }

    private JsonArray plansWithModes(JsonObject plans, String id) {
        JsonArray result = new JsonArray();
        for (JsonElement e : plans.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            if (id != null && !id.equals(str(plan, "subscriptionId"))) {
                continue;
            }
            JsonArray modes = new JsonArray();
            for (JsonElement m : plans.getAsJsonArray("paymentModes")) {
                if (has(plan, "pgs", str(m.getAsJsonObject(), "paymentGateway"))) {
                    modes.add(m);
                }
            }
            plan.add("paymentModes", modes);
            result.add(plan);
        }
        return result;
    }

    private JsonObject transaction(JsonObject order, int n, JsonObject plans) {
        JsonObject details = order.getAsJsonObject("details");
        JsonObject pay = details.getAsJsonObject("paymentDetails");
        long created = Long.parseLong(str(details, "createdDate"));
        JsonArray plan = plansWithModes(plans, str(details, "subscriptionId"));
        long days = plan.size() == 0 ? 0 : plan.get(0).getAsJsonObject().getAsJsonObject("viewLifeCycle").get("value").getAsLong();
        return obj("id", n, "transactionId", str(order, "orderId"), "transactionDate", date(created),
                "startDate", date(created), "endDate", date(created + days * 86400000L),
                "action", str(details, "status"),
                "itemDetails", obj("id", str(details, "subscriptionId"), "name", str(details, "subscriptionType"),
                        "type", "subscription", "isRenewable", true),
                "price", obj("amount", Double.parseDouble(str(pay, "amount")), "currency", str(pay, "currency"),
                        "currencySign", str(pay, "currencySign")),
                "paymentDetails", obj("method", str(order.getAsJsonObject("paymentDetails"), "gateway")),
                "billingRef", n, "remarks", "Payment " + str(details, "status"), "display", true);
    }

    private static JsonObject date(long millis) {
        // gmtDate in the form the app parses (AccountViewModel: "E, dd MMM yyyy hh:mm:ss z")
        java.text.SimpleDateFormat gmt = new java.text.SimpleDateFormat("E, dd MMM yyyy hh:mm:ss z", java.util.Locale.US);
        gmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        return obj("timeStamp", millis / 1000L, "gmtDate", gmt.format(new java.util.Date(millis)));
    }

    // ---- playback: play/rights, play/channel (config jioConfig), play/licence; media/{id}.m3u8|.mpd test streams

    private MockResponse playback(List<String> seg, Map<String, String> form, RecordedRequest request) {
        String op = seg.size() > 1 ? seg.get(1) : "";
        String user = userOf(request);
        if ("licence".equals(op)) {
            // DRM licence requests (mpdKey / fpsLicenceURL ?videoid&vootid&voottoken): only for a viewer who may watch
            JsonObject asset = asset(String.valueOf(request.getRequestUrl().queryParameter("vootid")));
            if (user == null) {
                return authError(request);
            }
            if (asset == null) {
                return error(404, 1904, "Asset not found");
            }
            if (!mayWatch(user, asset)) {
                return error(403, 1908, "Subscribe to watch " + str(asset, "name"));
            }
            return ok(obj("assetId", str(asset, "id"), "licence", UUID.nameUUIDFromBytes((user + str(asset, "id")).getBytes()).toString()));
        }
        if ("channel".equals(op) && !form.isEmpty()) {
            // PlaybackPresenter.requestStreamUrl: form stream_type=live&channel_id= -> PlaybackUrlResponse {code, message, result, key}
            JsonObject channel = asset(String.valueOf(form.get("channel_id")));
            if (channel == null || !"CHANNEL".equals(str(channel, "mediaType"))) {
                return ok(obj("code", 404, "message", "No such channel: " + form.get("channel_id")));
            }
            count(channel);
            return ok(obj("code", 200, "message", "OK", "result", base + "media/" + str(channel, "id") + ".m3u8",
                    "key", base + "play/licence?vootid=" + str(channel, "id")));
        }
        if ("rights".equals(op) || "channel".equals(op)) {
            // PlaybackPresenter.requestDrmToken: POST (headers voottoken, vootid) -> PlaybackResponse {videoId, mpd, mpdKey, m3u8}
            if (user == null) {
                return authError(request);
            }
            JsonObject asset = asset(String.valueOf(request.getHeader("vootid")));
            if (asset == null) {
                return error(404, 1904, "Asset not found: " + request.getHeader("vootid"));
            }
            if (!mayWatch(user, asset)) {
                return error(403, 1908, "Subscribe to watch " + str(asset, "name"));
            }
            count(asset);
            String id = str(asset, "id");
            return ok(obj("videoId", assets().indexOf(asset) + 1, "mpd", base + "media/" + id + ".mpd",
                    "mpdKey", base + "play/licence", "m3u8", base + "media/" + id + ".m3u8"));
        }
        return error(404, 404, "Not found");
    }

    private boolean mayWatch(String user, JsonObject asset) {
        return !(asset.has("isPremium") && asset.get("isPremium").getAsBoolean()) || isEntitled(user);
    }

    private void count(JsonObject asset) {
        plays.merge(str(asset, "id"), 1, Integer::sum);
    }

    /** The audio tracks (its audioLanguages, when multiTrackAudioEnabled) and subtitles of an asset: {mimeType, lang, label}. */
    private List<String[]> tracksOf(JsonObject asset) {
        List<String[]> tracks = new ArrayList<>();
        boolean multiAudio = asset.has("multiTrackAudioEnabled") && asset.get("multiTrackAudioEnabled").getAsBoolean();
        for (String[] kind : new String[][]{{"audio/mp4", "audioLanguages"}, {"text/vtt", "subtitles"}}) {
            if (asset.has(kind[1]) && (multiAudio || kind[0].startsWith("text"))) {
                for (JsonElement name : asset.getAsJsonArray(kind[1])) {
                    String label = name.getAsString();
                    tracks.add(new String[]{kind[0], label.substring(0, 2).toLowerCase(Locale.ROOT), label});
                }
            }
        }
        return tracks;
    }

    /** A test stream's manifest for an asset: 10-second segments over its duration (a live window for a channel). */
    private MockResponse media(List<String> seg) {
        String name = seg.size() > 1 ? seg.get(1) : "";
        String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        JsonObject asset = asset(id);
        if (asset == null) {
            return error(404, 1904, "No stream for " + name);
        }
        boolean live = "CHANNEL".equals(str(asset, "mediaType"));
        long duration = live ? 60 : Math.max(10, num(asset, "duration"));
        StringBuilder text = new StringBuilder();
        if (name.endsWith(".mpd")) {
            text.append("<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"")
                    .append(live ? "dynamic" : "static").append("\" mediaPresentationDuration=\"PT").append(duration)
                    .append("S\" minBufferTime=\"PT2S\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\">\n")
                    .append(" <Period id=\"").append(id).append("\"><AdaptationSet mimeType=\"video/mp4\">")
                    .append("<SegmentTemplate media=\"").append(id).append("/$Number$.m4s\" duration=\"10\" startNumber=\"1\"/>")
                    .append("<Representation id=\"video\" bandwidth=\"800000\" width=\"1280\" height=\"720\"/>")
                    .append("</AdaptationSet>");
            // the asset's audio languages (when it has several) and subtitles: one adaptation set each
            for (String[] track : tracksOf(asset)) {
                text.append("<AdaptationSet mimeType=\"").append(track[0]).append("\" lang=\"").append(track[1])
                        .append("\" label=\"").append(track[2]).append("\"/>");
            }
            text.append("</Period>\n</MPD>\n");
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/dash+xml").setBody(text.toString());
        }
        text.append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (String[] track : tracksOf(asset)) {
            text.append("#EXT-X-MEDIA:TYPE=").append(track[0].startsWith("audio") ? "AUDIO" : "SUBTITLES")
                    .append(",LANGUAGE=\"").append(track[1]).append("\",NAME=\"").append(track[2]).append("\"\n");
        }
        for (long t = 0; t < duration; t += 10) {
            text.append("#EXTINF:").append(Math.min(10, duration - t)).append(".0,\n").append(id).append('/').append(t / 10).append(".ts\n");
        }
        if (!live) {
            text.append("#EXT-X-ENDLIST\n");
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(text.toString());
    }

    // ---- clickstream: cs/v1/get-id, cs/v1/track, cs/v1/batch (config clickstream.endpoint)

    private MockResponse clickstream(List<String> seg, String body) {
        String op = seg.size() > 2 ? seg.get(2) : "";
        switch (op) {
            case "get-id": {
                // ClickstreamManager.getUniqueId: IdentifiedItem {id}
                String id = UUID.randomUUID().toString();
                clickstreamIds.add(id);
                return ok(obj("id", id));
            }
            case "track":
            case "batch":
                // ClickstreamManager.track / batch: StatusRecord {status}; the events are kept and counted
                if (body.isEmpty()) {
                    return error(400, 400, "No event");
                }
                clickstream.add(body);
                return ok(obj("status", "ok", "count", clickstream.size()));
            default:
                return error(404, 404, "Not found");
        }
    }

    // ---- static pages: web/subscribe (paths.subscriptionUrl), web/faq, web/support, web/complaints, web/tnc

    private MockResponse webPage(List<String> seg) throws IOException {
        String name = seg.size() > 1 ? seg.get(1) : "";
        StringBuilder html = new StringBuilder("<html><body><h1>").append(name).append("</h1>");
        if ("subscribe".equals(name)) {
            for (JsonElement p : plansWithModes(read("plans.json").getAsJsonObject(), null)) {
                JsonObject plan = p.getAsJsonObject();
                html.append("<p>").append(str(plan, "name")).append(": ")
                        .append(str(plan.getAsJsonObject("price"), "currencySign"))
                        .append(str(plan.getAsJsonObject("price"), "amount")).append(' ')
                        .append(str(plan, "frequencyCaption")).append("</p>");
            }
        }
        html.append("</body></html>");
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html").setBody(html.toString());
    }

    // ---- the sign-in page of config loginConfig.loginCodeDomain: what the user's phone posts (code, user)

    private MockResponse activate(HttpUrl url, Map<String, String> form) {
        String code = form.containsKey("code") ? form.get("code") : url.queryParameter("code");
        String user = form.containsKey("user") ? form.get("user") : url.queryParameter("user");
        if (code == null || user == null || user.isEmpty()) {
            return webText("Enter the code shown on your TV and your e-mail.");
        }
        if (!"pending".equals(codeState(code))) {
            return error(400, 1915, "Login code expired");
        }
        confirmLoginCode(code, user);
        return webText("Signed in as " + user + ". Your TV will continue.");
    }

    private static MockResponse webText(String text) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html")
                .setBody("<html><body><p>" + text + "</p></body></html>");
    }

    /** Art for an image path (img/...): a PNG of one colour picked from the path, 16:9 unless the path names another shape. */
    private static MockResponse image(String path) throws IOException {
        boolean square = path.contains("icons/") || path.contains("logo") || path.contains("live");
        java.awt.image.BufferedImage art = new java.awt.image.BufferedImage(square ? 64 : 320, square ? 64 : 180,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = art.createGraphics();
        g.setColor(new java.awt.Color(0x404040 | (path.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, art.getWidth(), art.getHeight());
        g.dispose();
        okio.Buffer png = new okio.Buffer();
        javax.imageio.ImageIO.write(art, "png", png.outputStream());
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(png);
    }

    // ---- helpers

    private static int intParam(HttpUrl url, String name, int fallback) {
        try {
            return Integer.parseInt(url.queryParameter(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long longParam(HttpUrl url, String name, long fallback) {
        try {
            return Long.parseLong(url.queryParameter(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? null : v.toString());
            }
        }
        return o;
    }

    private MockResponse ok(JsonElement body) {
        // answers depend on the user's state: not to be taken from the app's HTTP cache
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
                .setHeader("Cache-Control", "no-store").setBody(gson.toJson(body));
    }

    /** VCError: {"status": {"code", "message"}}. */
    private MockResponse error(int http, int code, String message) {
        return new MockResponse().setResponseCode(http).setHeader("Content-Type", "application/json")
                .setBody(gson.toJson(obj("status", obj("code", code, "message", message))));
    }
}
