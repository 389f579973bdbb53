// Stand-in for the app's backend (content, user, session, subscription, payment and playback-URL APIs),
// which can't be had here: a small local HTTP server (OkHttp's MockWebServer with a dispatcher) that
// computes each answer from the request, its in-memory user state and its data folder (stubs/data).
// The app reaches it through its own URL settings (BASE_API_SOURCE_PS_V1 and the config's paths), all on localhost.
package localbackend;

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
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class LocalBackend extends Dispatcher {

    /** The port that the app's BASE_API_SOURCE_PS_V1 setting names. */
    public static final int PORT = 8090;
    static final int PAGE_SIZE = 10;

    private final File dataDir;
    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private JsonObject catalog;
    private String base;

    // user state
    final Map<String, String> tokens = new ConcurrentHashMap<>();          // access token -> user id
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();        // user id -> profile
    final Map<String, String> loginCodes = new ConcurrentHashMap<>();       // code -> "pending" | user id | "expired"
    final Map<String, List<String>> favourites = new ConcurrentHashMap<>(); // user id -> asset ids
    final Map<String, LinkedHashMap<String, Long>> watched = new ConcurrentHashMap<>(); // user -> asset -> position
    final List<String> clickstream = new ArrayList<>();
    final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** Paths that answer 500, so that tests can see the app's error paths. */
    public final List<String> failing = new ArrayList<>();

    public LocalBackend(File dataDir) {
        this.dataDir = dataDir;
    }

    public LocalBackend() {
        this(new File("stubs/data"));
    }

    public LocalBackend start() throws IOException {
        catalog = read("catalog.json").getAsJsonObject();
        server.setDispatcher(this);
        server.start(InetAddress.getByName("localhost"), PORT);
        base = "http://localhost:" + PORT + "/";
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** What the user's phone does for a code shown by the TV: signs the user in with that code. */
    public void confirmLoginCode(String code, String userId) {
        if (loginCodes.containsKey(code)) {
            loginCodes.put(code, userId);
        }
    }

    public void expireLoginCode(String code) {
        loginCodes.put(code, "expired");
    }

    public List<String> issuedLoginCodes() {
        return new ArrayList<>(loginCodes.keySet());
    }

    public int clickstreamEvents() {
        return clickstream.size();
    }

    private JsonElement read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{base}", base == null ? "http://localhost:" + PORT + "/" : base));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> seg = new ArrayList<>(url.pathSegments());
        seg.removeIf(String::isEmpty);
        String path = String.join("/", seg);
        for (String f : failing) {
            if (path.startsWith(f)) {
                return error(500, 500, "Service unavailable");
            }
        }
        String body = request.getBody().readUtf8();
        JsonObject json = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        String user = userOf(request);
        try {
            switch (seg.isEmpty() ? "" : seg.get(0)) {
                case "api":
                    return content(seg, url);
                case "auth":
                    return auth(seg, request.getMethod(), json, url, user);
                case "fav":
                    return favourites(request.getMethod(), url, user);
                case "cw":
                    return continueWatching(request.getMethod(), url, json, user);
                case "subs":
                    return subscription(seg, user);
                case "billing":
                    return billing(seg, request.getMethod(), json, user);
                case "cs":
                    clickstream.add(body);
                    return ok(obj("status", "ok", "uniqueId", UUID.randomUUID().toString()));
                default:
                    return error(404, 404, "Not found: " + path);
            }
        } catch (IOException e) {
            return error(500, 500, e.getMessage());
        }
    }

    private String userOf(RecordedRequest request) {
        for (String name : new String[]{"accessToken", "AccessToken", "Authorization", "ks"}) {
            String value = request.getHeader(name);
            if (value != null) {
                String id = tokens.get(value.replace("Bearer ", ""));
                if (id != null) {
                    return id;
                }
            }
        }
        return null;
    }

    // ---- content: /api/{platform}[/menu/mainmenu | /view/{id}[/{asset}] | /asset/{id} | /tray/{id} | /trending | /search]

    private MockResponse content(List<String> seg, HttpUrl url) throws IOException {
        if (seg.size() == 2) {
            return ok(read("config.json"));
        }
        String kind = seg.get(2);
        switch (kind) {
            case "menu":
                return ok(read("menu.json"));
            case "view":
                if (seg.size() >= 5) {
                    return ok(detailView(seg.get(3), asset(seg.get(4))));
                }
                return ok(view(seg.get(3), intParam(url, "page", 0)));
            case "asset":
                return ok(page(single(asset(seg.get(3))), 0, url));
            case "tray":
                return ok(page(query(seg.get(3), url), intParam(url, "page", 0), url));
            default:
                return error(404, 404, "Not found");
        }
    }

    private JsonObject view(String viewId, int page) throws IOException {
        JsonObject views = read("views.json").getAsJsonObject();
        JsonArray all = views.has(viewId) ? views.getAsJsonArray(viewId) : new JsonArray();
        JsonArray trays = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) {
            trays.add(all.get(i));
        }
        return obj("id", viewId, "name", viewId, "trays", trays, "trayCount", all.size());
    }

    /** The trays of an asset's details: its seasons' episodes for a show, more like it otherwise. */
    private JsonObject detailView(String viewId, JsonObject asset) {
        JsonArray trays = new JsonArray();
        if (asset != null) {
            String id = asset.get("id").getAsString();
            if ("SHOW".equals(asset.get("mediaType").getAsString())) {
                JsonArray seasons = new JsonArray();
                for (String season : seasonsOf(id)) {
                    seasons.add(obj("id", season, "label", "Season " + season));
                }
                JsonObject episodes = tray("episodes-" + id, "Episodes", "EpisodeRail", "tray/episodes?showId=include:" + id + "&season=include:1");
                episodes.add("tabs", seasons);
                trays.add(episodes);
            }
            trays.add(tray("related-" + id, "More like this", "ContentCardRail",
                    "tray/related?genres=include:" + asset.getAsJsonArray("genres").get(0).getAsString() + "&exclude=" + id));
        }
        return obj("id", viewId, "name", viewId, "trays", trays, "trayCount", trays.size());
    }

    private List<String> seasonsOf(String showId) {
        List<String> seasons = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("assets")) {
            JsonObject a = e.getAsJsonObject();
            if (showId.equals(str(a, "showId")) && a.has("season") && !seasons.contains(str(a, "season"))) {
                seasons.add(str(a, "season"));
            }
        }
        return seasons;
    }

    private static JsonObject tray(String id, String title, String layout, String apiUrl) {
        return obj("id", id, "trayId", id, "title", title, "layout", layout, "apiUrl", apiUrl);
    }

    JsonObject asset(String id) {
        for (JsonElement e : catalog.getAsJsonArray("assets")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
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

    /**
     * A tray: every catalog asset that matches the tray's own filters (its URL's query) and the app's
     * (`key=include:a,b`, `exclude=id`, `q=text`), sorted by `sort=field:asc|desc`.
     */
    List<JsonObject> query(String trayId, HttpUrl url) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("assets")) {
            JsonObject a = e.getAsJsonObject();
            if (matches(a, url) && matchesTray(trayId, a)) {
                result.add(a);
            }
        }
        String sort = url.queryParameter("sort");
        if (sort != null && sort.contains(":")) {
            String field = sort.substring(0, sort.indexOf(':'));
            Comparator<JsonObject> byField = Comparator.comparing(a -> str(a, field));
            result.sort(sort.endsWith("desc") ? byField.reversed() : byField);
        }
        return result;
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
                return a.has("isPremium") && a.get("isPremium").getAsBoolean();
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
                String field = key.equals("language") ? "languages" : key.equals("genre") ? "genres" : key;
                boolean any = false;
                for (String wanted : value.substring("include:".length()).split(",")) {
                    any |= has(a, field, wanted.trim());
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

    private JsonObject page(List<JsonObject> assets, int page, HttpUrl url) {
        int size = intParam(url, "pageSize", PAGE_SIZE);
        JsonArray result = new JsonArray();
        for (int i = page * size; i < Math.min(assets.size(), (page + 1) * size); i++) {
            result.add(assets.get(i));
        }
        return obj("result", result, "page", page, "totalAsset", assets.size());
    }

    // ---- users, sessions and sign-in: /auth/...

    private MockResponse auth(List<String> seg, String method, JsonObject body, HttpUrl url, String user) {
        String op = seg.size() > 1 ? String.join("/", seg.subList(1, seg.size())) : "";
        switch (op) {
            case "token":
            case "token/refresh":
                return ok(obj("data", obj("authToken", obj("accessToken", newToken(null),
                        "refreshToken", UUID.randomUUID().toString(), "expirationTime", 3600))));
            case "loginCode": {
                String code = String.valueOf(100000 + (int) (Math.random() * 900000));
                loginCodes.put(code, "pending");
                return ok(obj("status", obj("code", 200), "code", code, "data", obj("code", code)));
            }
            case "verifyCode": {
                String code = url.queryParameter("code") != null ? url.queryParameter("code") : str(body, "code");
                String state = loginCodes.get(code);
                if (state == null || "expired".equals(state)) {
                    return error(400, 1915, "Login code expired");
                }
                if ("pending".equals(state)) {
                    return error(400, 1914, "Login code not yet verified");
                }
                return ok(signIn(state));
            }
            case "social/login":
            case "login":
            case "partner/sign-in": {
                String id = body.has("email") ? str(body, "email") : body.has("uid") ? str(body, "uid") : "user-" + UUID.randomUUID();
                return ok(signIn(id));
            }
            case "user":
            case "profile":
                if (user == null) {
                    return error(401, 1898, "Access token expired");
                }
                if ("PUT".equals(method) || "POST".equals(method)) {
                    for (String key : body.keySet()) {
                        users.get(user).add(key, body.get(key));
                    }
                }
                return ok(obj("profile", users.get(user)));
            case "logout":
                return ok(obj("status", "ok"));
            default:
                return error(404, 404, "Not found");
        }
    }

    private String newToken(String user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user == null ? "anonymous" : user);
        return token;
    }

    private JsonObject signIn(String userId) {
        JsonObject profile = users.computeIfAbsent(userId, id -> obj("uid", id, "email", id,
                "firstName", id.contains("@") ? id.substring(0, id.indexOf('@')) : id, "lastName", ""));
        JsonObject authToken = obj("accessToken", newToken(userId), "refreshToken", UUID.randomUUID().toString(),
                "expirationTime", 3600);
        JsonObject signedIn = profile.deepCopy();
        signedIn.add("authToken", authToken);
        signedIn.add("profileAuthToken", authToken);
        return obj("profile", signedIn, "data", signedIn);
    }

    // ---- favourites and continue watching

    private MockResponse favourites(String method, HttpUrl url, String user) {
        if (user == null) {
            return error(401, 1898, "Sign in to mark favourites");
        }
        List<String> list = favourites.computeIfAbsent(user, u -> new ArrayList<>());
        String id = url.queryParameter("assetId") != null ? url.queryParameter("assetId") : url.queryParameter("id");
        switch (method) {
            case "POST":
                if (id != null && !list.contains(id)) {
                    list.add(id);
                }
                return ok(obj("status", "ok", "isFavourite", true));
            case "DELETE":
                list.remove(id);
                return ok(obj("status", "ok", "isFavourite", false));
            default:
                if (id != null) {
                    return ok(obj("status", "ok", "isFavourite", list.contains(id)));
                }
                List<JsonObject> assets = new ArrayList<>();
                for (String f : list) {
                    assets.addAll(single(asset(f)));
                }
                return ok(page(assets, intParam(url, "page", 0), url));
        }
    }

    private MockResponse continueWatching(String method, HttpUrl url, JsonObject body, String user) {
        if (user == null) {
            user = "anonymous";
        }
        LinkedHashMap<String, Long> positions = watched.computeIfAbsent(user, u -> new LinkedHashMap<>());
        String id = url.queryParameter("assetId") != null ? url.queryParameter("assetId") : str(body, "assetId");
        switch (method) {
            case "POST":
            case "PUT":
                positions.remove(id);
                positions.put(id, body.has("position") ? body.get("position").getAsLong() : 0L);
                return ok(obj("status", "ok"));
            case "DELETE":
                if (id == null || id.isEmpty()) {
                    positions.clear();
                } else {
                    positions.remove(id);
                }
                return ok(obj("status", "ok"));
            default:
                List<JsonObject> assets = new ArrayList<>();
                List<String> ids = new ArrayList<>(positions.keySet());
                for (int i = ids.size() - 1; i >= 0; i--) {
                    JsonObject a = asset(ids.get(i));
                    if (a != null) {
                        a = a.deepCopy();
                        a.addProperty("position", positions.get(ids.get(i)));
                        assets.add(a);
                    }
                }
                return ok(page(assets, intParam(url, "page", 0), url));
        }
    }

    // ---- entitlement (never granted by the stand-in itself) and payment

    private MockResponse subscription(List<String> seg, String user) throws IOException {
        String op = seg.size() > 1 ? seg.get(1) : "";
        if ("plans".equals(op)) {
            return ok(read("plans.json"));
        }
        JsonObject status = users.containsKey(String.valueOf(user)) && users.get(user).has("entitlement")
                ? users.get(user).getAsJsonObject("entitlement") : obj("isEntitled", false, "status", "NOT_SUBSCRIBED");
        return ok(obj("status", obj("code", 200), "data", status));
    }

    private MockResponse billing(List<String> seg, String method, JsonObject body, String user) throws IOException {
        String op = seg.size() > 1 ? seg.get(1) : "";
        switch (op) {
            case "plans":
                return ok(read("plans.json"));
            case "orders": {
                if ("POST".equals(method)) {
                    String id = "order-" + (orders.size() + 1);
                    JsonObject order = body.deepCopy();
                    order.addProperty("orderId", id);
                    order.addProperty("status", "CREATED");
                    order.addProperty("user", String.valueOf(user));
                    orders.put(id, order);
                    return ok(obj("result", order));
                }
                String id = seg.size() > 2 ? seg.get(2) : null;
                if (id != null && orders.containsKey(id)) {
                    // a payment that the gateway has not confirmed stays unpaid
                    return ok(obj("result", orders.get(id)));
                }
                JsonArray mine = new JsonArray();
                for (JsonObject o : orders.values()) {
                    if (String.valueOf(user).equals(str(o, "user"))) {
                        mine.add(o);
                    }
                }
                return ok(obj("result", mine));
            }
            case "paymentModes":
                return ok(obj("result", JsonParser.parseString("[\"card\",\"upi\",\"wallet\"]")));
            default:
                return error(404, 404, "Not found");
        }
    }

    // ---- helpers

    private static int intParam(HttpUrl url, String name, int fallback) {
        try {
            return Integer.parseInt(url.queryParameter(name));
        } catch (RuntimeException e) {
            return fallback;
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
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
                .setBody(gson.toJson(body));
    }

    private MockResponse error(int http, int code, String message) {
        Map<String, Object> status = new HashMap<>();
        status.put("code", code);
        status.put("message", message);
        return new MockResponse().setResponseCode(http).setHeader("Content-Type", "application/json")
                .setBody(gson.toJson(obj("status", gson.toJsonTree(status), "code", code, "message", message)));
    }
}
