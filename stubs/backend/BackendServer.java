// Stand-in for the app's REST backend (https://api.example/, not reachable here): a JDK HttpServer on
// 127.0.0.1 that answers every call of connection.API from backend-data.json and the request, and keeps
// what it learns (users, comments, devices, view counts) in memory while it runs.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final Set<String> SORTABLE = Set.of("id", "date", "total_view");

    private final HttpServer server;
    public final JsonObject data;
    private final Map<String, byte[]> avatars = new HashMap<>();

    private BackendServer(HttpServer server) {
        this.server = server;
        this.data = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/backend-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1:port; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** java backend.BackendServer [port]: serves until killed (default port 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + backend.url());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject answer;
        try {
            switch (ex.getRequestURI().getPath()) {
                case "/api/home": answer = home(); break;
                case "/api/news": answer = newsList(JsonParser.parseString(utf8(body)).getAsJsonObject()); break;
                case "/api/news/details": answer = details(num(q.get("id"))); break;
                case "/api/topics": answer = topics(num(q.get("page")), num(q.get("count")), q.get("q")); break;
                case "/api/topics/names": answer = topicNames(); break;
                case "/api/comments": answer = comments(num(q.get("page")), num(q.get("count")), num(q.get("news_id"))); break;
                case "/api/comments/add": answer = addComment(JsonParser.parseString(utf8(body)).getAsJsonObject()); break;
                case "/api/login": answer = login(form(utf8(body))); break;
                case "/api/register": answer = register(multipart(type, body)); break;
                case "/api/device": answer = device(JsonParser.parseString(utf8(body)).getAsJsonObject()); break;
                case "/api/info": answer = status("success"); answer.add("info", data.get("info")); break;
                default: answer = null;
            }
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] out = new Gson().toJson(answer == null ? status("failed") : answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject home() {
        JsonObject r = status("success");
        r.add("topic", out(select("topics", t -> true, "id", true), this::topicOut));
        r.add("featured", out(select("news", n -> n.get("featured").getAsBoolean(), "id", false), this::newsOut));
        return r;
    }

    /** Filters by q (title or content), topic_id and type, sorts by sort_column/sort_order, pages. */
    private JsonObject newsList(JsonObject b) {
        String text = str(b, "q").toLowerCase();
        long topic = b.has("topic_id") ? b.get("topic_id").getAsLong() : 0;
        long type = b.has("type") ? b.get("type").getAsLong() : 0;
        String column = SORTABLE.contains(str(b, "sort_column")) ? str(b, "sort_column") : "id";
        List<JsonObject> found = select("news", n -> (str(n, "title") + "\n" + str(n, "content")).toLowerCase().contains(text)
                && (topic == 0 || n.getAsJsonArray("topic_ids").contains(new JsonPrimitive(topic)))
                && (type == 0 || n.get("type").getAsLong() == type), column, "ASC".equalsIgnoreCase(str(b, "sort_order")));
        return page(found, b.has("page") ? b.get("page").getAsInt() : 1, b.has("count") ? b.get("count").getAsInt() : 0, "news", this::newsOut);
    }

    /** The item (its view count goes up), its topics, gallery and the other items sharing a topic. */
    private JsonObject details(long id) {
        JsonObject n = find("news", id);
        if (n == null) return status("failed");
        n.addProperty("total_view", n.get("total_view").getAsLong() + 1);
        JsonArray topicIds = n.getAsJsonArray("topic_ids");
        JsonObject r = status("success");
        r.add("news", newsOut(n));
        r.add("topics", out(select("topics", t -> topicIds.contains(t.get("id")), "id", true), this::topicOut));
        r.add("gallery", n.get("gallery"));
        r.add("related", out(select("news", o -> o != n && o.getAsJsonArray("topic_ids").asList().stream().anyMatch(topicIds::contains), "id", false), this::newsOut));
        return r;
    }

    private JsonObject topics(long page, long count, String text) {
        String t = text == null ? "" : text.toLowerCase();
        return page(select("topics", o -> str(o, "name").toLowerCase().contains(t), "id", true), (int) page, (int) count, "topics", this::topicOut);
    }

    private JsonObject topicNames() {
        List<JsonObject> all = select("topics", t -> true, "id", true);
        all.sort(Comparator.comparing(t -> str(t, "name")));
        JsonObject r = status("success");
        r.addProperty("count_total", all.size());
        r.add("topics", out(all, this::topicOut));
        return r;
    }

    /** Newest first. */
    private JsonObject comments(long page, long count, long newsId) {
        return page(select("comments", c -> c.get("news_id").getAsLong() == newsId, "date", false), (int) page, (int) count, "comments", this::commentOut);
    }

    /** EXIST when this user already reviewed this item. */
    private JsonObject addComment(JsonObject b) {
        long newsId = b.get("news_id").getAsLong(), userId = b.get("user_id").getAsLong();
        if (find("news", newsId) == null || find("users", userId) == null || str(b, "comment").trim().isEmpty()) return code("FAILED");
        if (!select("comments", c -> c.get("news_id").getAsLong() == newsId && c.get("user_id").getAsLong() == userId, "id", true).isEmpty()) {
            return code("EXIST");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("comments"));
        c.addProperty("news_id", newsId);
        c.addProperty("user_id", userId);
        c.addProperty("comment", str(b, "comment").trim());
        c.addProperty("date", System.currentTimeMillis());
        data.getAsJsonArray("comments").add(c);
        JsonObject r = code("SUCCESS");
        r.add("comment", commentOut(c));
        return r;
    }

    /** The password arrives as stored: Base64 three times over. */
    private JsonObject login(Map<String, String> f) {
        JsonObject u = userByEmail(f.get("email"));
        if (u == null || f.get("signature") == null || !str(u, "password").equals(f.get("password"))) return code("FAILED");
        JsonObject r = code("SUCCESS");
        r.add("user", u);
        return r;
    }

    /** id 0 registers, otherwise updates that user; EXIST when another user has the email. */
    private JsonObject register(Map<String, byte[]> parts) {
        long id = num(text(parts, "id"));
        String email = text(parts, "email").trim(), password = text(parts, "password");
        JsonObject owner = userByEmail(email);
        JsonObject u = id == 0 ? new JsonObject() : find("users", id);
        if (u == null || email.isEmpty() || text(parts, "name").trim().isEmpty() || (id == 0 && password.isEmpty())) return code("FAILED");
        if (owner != null && owner != u) return code("EXIST");
        if (id == 0) {
            u.addProperty("id", nextId("users"));
            u.addProperty("image", "");
            data.getAsJsonArray("users").add(u);
        }
        u.addProperty("name", text(parts, "name").trim());
        u.addProperty("email", email);
        if (!password.isEmpty()) u.addProperty("password", password);
        u.addProperty("notif_device", text(parts, "notif_device"));
        if (parts.containsKey("avatar")) {
            String image = "user_" + u.get("id").getAsLong() + "_" + System.currentTimeMillis() + ".png";
            avatars.put(image, parts.get("avatar"));
            u.addProperty("image", image);
        }
        JsonObject r = code("SUCCESS");
        r.add("user", u);
        return r;
    }

    /** One record per device_id; a later registration replaces it. */
    private JsonObject device(JsonObject b) {
        JsonArray devices = data.getAsJsonArray("devices");
        devices.asList().removeIf(d -> str(d.getAsJsonObject(), "device_id").equals(str(b, "device_id")));
        devices.add(b);
        JsonObject r = status("success");
        r.addProperty("message", "device registered");
        return r;
    }

    private JsonObject newsOut(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.remove("featured");
        o.remove("topic_ids");
        o.remove("gallery");
        o.addProperty("total_comment", select("comments", c -> c.get("news_id").equals(n.get("id")), "id", true).size());
        return o;
    }

    private JsonObject topicOut(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("total_news", select("news", n -> n.getAsJsonArray("topic_ids").contains(t.get("id")), "id", true).size());
        return o;
    }

    private JsonObject commentOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject u = find("users", c.get("user_id").getAsLong());
        o.addProperty("name", u == null ? "" : str(u, "name"));
        o.addProperty("image", u == null ? "" : str(u, "image"));
        return o;
    }

    /** Records of one array that pass the test, sorted by a numeric column. */
    private List<JsonObject> select(String array, Predicate<JsonObject> test, String column, boolean ascending) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (test.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        }
        Comparator<JsonObject> order = Comparator.comparingLong(o -> o.get(column).getAsLong());
        list.sort(ascending ? order : order.reversed());
        return list;
    }

    /** Pages start at 1; count 0 = 20. */
    private JsonObject page(List<JsonObject> all, int page, int count, String field, Function<JsonObject, JsonObject> shape) {
        int size = count > 0 ? count : 20, from = Math.min(all.size(), (Math.max(page, 1) - 1) * size);
        JsonObject r = status("success");
        r.addProperty("count_total", all.size());
        r.add(field, out(all.subList(from, Math.min(all.size(), from + size)), shape));
        return r;
    }

    private static JsonArray out(List<JsonObject> list, Function<JsonObject, JsonObject> shape) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(shape.apply(o));
        return a;
    }

    private JsonObject find(String array, long id) {
        List<JsonObject> found = select(array, o -> o.get("id").getAsLong() == id, "id", true);
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject userByEmail(String email) {
        List<JsonObject> found = select("users", u -> str(u, "email").equalsIgnoreCase(String.valueOf(email).trim()), "id", true);
        return found.isEmpty() ? null : found.get(0);
    }

    private long nextId(String array) {
        List<JsonObject> all = select(array, o -> true, "id", false);
        return all.isEmpty() ? 1 : all.get(0).get("id").getAsLong() + 1;
    }

    private static JsonObject status(String status) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        return r;
    }

    private static JsonObject code(String code) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static String text(Map<String, byte[]> parts, String name) {
        return parts.containsKey(name) ? utf8(parts.get(name)) : "";
    }

    /** Query string or form body into a map. */
    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** multipart/form-data body into part name -> bytes. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
