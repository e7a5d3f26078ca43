/*
 * Replacement of the app's own backend (the server that AdUserApi and RequestApi talk to, which cannot
 * be had). A small HTTP server on 127.0.0.1 (port 8787 by default, WangConstants.Base_Url) that keeps
 * users and reports in memory and serves config, ad list, url list and news from its data file,
 * stubs/backend/data.json (system property backend.data overrides the path; restart after editing it).
 *
 * App paths, answered in the ServiceResponse envelope {"status":200,"msg":"ok","data":...}:
 *   POST /api/Index/setUser      new user {"uid","adid"(oaId header),"isShenhe","account_id"(new id)}
 *   GET  /api/Index/getUserInfo  the user named by the accountId header; none or unknown: status 400 / 404
 *   GET  /api/getConfig          data.json "config"
 *   GET  /api/ad_list_app        data.json "ad_list" (each list entry without its "view_again")
 *   GET  /api/urlList            data.json "url_list"
 *   POST /api/userUseTime, /api/feedback, /api/adPoint, /api/adClick, /api/adError: body stored, data null
 *   POST /api/ad_view            body stored, data {"count":n} by the rule below
 * News path, answered in the BaseResponse envelope {"code":200,"message":"ok","data":[...]}:
 *   GET  /api/getNews            data.json "news"
 * Any other method or path: HTTP 404. A body that is not a JSON object: HTTP 400.
 *
 * ad_view rule: the ad_list entry whose "id" equals the body's "id" gives "view_again", the number of
 * extra views one account may get of that ad a day (0 when absent or unknown id). With v the number of
 * stored ad_view reports (this one included) of the same accountId header and the same id on the same
 * local day, count = max(0, view_again + 1 - v): the extra views still allowed after this one.
 *
 * Run alone: java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
 *   stubs/backend/java/backend/BackendServer.java [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> records = new LinkedHashMap<>();

    private BackendServer(JsonObject data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    /** Loads the data file and listens on 127.0.0.1:port (0 picks a free port, see port()). */
    public static BackendServer start(int port) throws IOException {
        JsonObject data;
        try (Reader r = Files.newBufferedReader(
                Paths.get(System.getProperty("backend.data", "stubs/backend/data.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(data, http);
        http.createContext("/", backend::handle);
        http.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("backend listening on http://127.0.0.1:" + backend.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Copies of the stored reports of a path (e.g. "/api/feedback"): body fields plus accountId and time. */
    public synchronized List<JsonObject> records(String path) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records.getOrDefault(path, List.of())) out.add(o.deepCopy());
        return out;
    }

    /** Copies of the created users by account_id. */
    public synchronized Map<String, JsonObject> users() {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        users.forEach((k, v) -> out.put(k, v.deepCopy()));
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            JsonObject body;
            try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement e = JsonParser.parseReader(r);
                if (!e.isJsonNull() && !e.isJsonObject()) throw new IllegalStateException("not an object");
                body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                send(ex, 400, envelope(400, "body is not a JSON object", JsonNull.INSTANCE));
                return;
            }
            JsonObject answer = answer(route, body, ex.getRequestHeaders().getFirst("accountId"),
                    ex.getRequestHeaders().getFirst("oaId"));
            if (answer == null) send(ex, 404, envelope(404, "not found", JsonNull.INSTANCE));
            else send(ex, 200, answer);
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject answer(String route, JsonObject body, String accountId, String oaId) {
        switch (route) {
            case "POST /api/Index/setUser": {
                JsonObject user = new JsonObject();
                user.addProperty("uid", users.size() + 1);
                user.addProperty("adid", oaId == null ? "" : oaId);
                user.addProperty("isShenhe", 0);
                user.addProperty("account_id", UUID.randomUUID().toString().replace("-", ""));
                users.put(user.get("account_id").getAsString(), user);
                return envelope(200, "ok", user.deepCopy());
            }
            case "GET /api/Index/getUserInfo":
                if (accountId == null || accountId.isEmpty()) return envelope(400, "accountId header missing", JsonNull.INSTANCE);
                if (!users.containsKey(accountId)) return envelope(404, "unknown account", JsonNull.INSTANCE);
                return envelope(200, "ok", users.get(accountId).deepCopy());
            case "GET /api/getConfig":
                return envelope(200, "ok", data.get("config").deepCopy());
            case "GET /api/ad_list_app": {
                JsonObject adList = data.getAsJsonObject("ad_list").deepCopy();
                for (JsonElement e : adList.getAsJsonArray("list")) e.getAsJsonObject().remove("view_again");
                return envelope(200, "ok", adList);
            }
            case "GET /api/urlList":
                return envelope(200, "ok", data.get("url_list").deepCopy());
            case "GET /api/getNews": {
                JsonObject news = new JsonObject();
                news.addProperty("code", 200);
                news.addProperty("message", "ok");
                news.add("data", data.get("news").deepCopy());
                return news;
            }
            case "POST /api/userUseTime":
            case "POST /api/feedback":
            case "POST /api/adPoint":
            case "POST /api/adClick":
            case "POST /api/adError":
                store(route.substring(5), body, accountId);
                return envelope(200, "ok", JsonNull.INSTANCE);
            case "POST /api/ad_view": {
                JsonObject view = store("/api/ad_view", body, accountId);
                JsonObject count = new JsonObject();
                count.addProperty("count", Math.max(0, viewAgain(view.get("id")) + 1 - viewsToday(view)));
                return envelope(200, "ok", count);
            }
            default:
                return null;
        }
    }

    private JsonObject store(String path, JsonObject body, String accountId) {
        JsonObject record = body.deepCopy();
        record.addProperty("accountId", accountId == null ? "" : accountId);
        record.addProperty("time", System.currentTimeMillis());
        records.computeIfAbsent(path, k -> new ArrayList<>()).add(record);
        return record;
    }

    private int viewAgain(JsonElement id) {
        for (JsonElement e : data.getAsJsonObject("ad_list").getAsJsonArray("list")) {
            JsonObject entry = e.getAsJsonObject();
            if (Objects.equals(entry.get("id"), id) && entry.has("view_again")) return entry.get("view_again").getAsInt();
        }
        return 0;
    }

    private int viewsToday(JsonObject view) {
        int n = 0;
        for (JsonObject o : records.get("/api/ad_view")) {
            if (o.get("accountId").equals(view.get("accountId")) && Objects.equals(o.get("id"), view.get("id"))
                    && day(o).equals(day(view))) n++;
        }
        return n;
    }

    private static LocalDate day(JsonObject record) {
        return Instant.ofEpochMilli(record.get("time").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static JsonObject envelope(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int code, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
