// Stands in for the app's backend server: a small working replacement of the coschool REST API
// (all the Retrofit interfaces of the app), the resource server (file/upload, file/save), the static
// files (attachments with HTTP Range, images, the update APK) and the web pages the app opens beside
// the API. It listens on loopback only and answers from the in-memory state of Store (seed.json).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Seed data, relative to the repository root (the working directory of tests and of the start). */
    public static final String SEED = "stubs/backend/seed.json";
    /** The status the app's ApiResp.tokenExpired() looks for when a request carries no valid session. */
    static final String TOKEN_EXPIRED = "TOKEN_EXPIRED";
    static final String OK = "000000000";

    interface Handler {
        JsonElement handle(Call c) throws Exception;
    }

    /** One request as the handlers see it: body (JSON and query fields), headers, session and upload. */
    static final class Call {
        String path;
        Headers headers;
        JsonObject body = new JsonObject();
        Map<String, String> query = new HashMap<>();
        Store.Session session;
        JsonObject user;
        long userId;
        byte[] upload;
        String uploadName;
        /** Set by a handler that opens a session: sent back in the Set-Cookie header the app reads the token from. */
        String newToken;

        String s(String key) {
            return Store.str(body, key);
        }

        long n(String key) {
            return Store.num(body, key);
        }

        String header(String name) {
            return headers.getFirst(name);
        }
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    final Store store;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    /** The class messaging service (cms, live chat), started and stopped with this server. */
    final CmsService cms = new CmsService();
    private HttpServer http;
    private ExecutorService pool;
    /** ms between the 4 KB pieces of a static file (slowFiles); 0 sends it at once. */
    private volatile int filePace;
    /** API or file paths (e.g. "m/v1/learn/course/my/list") and how many of their next requests fail with a server error (HTTP 500). */
    private final Map<String, Integer> outages = new HashMap<>();

    private BackendServer(Store store) {
        this.store = store;
        AccountApi.register(this);
        CourseApi.register(this);
        OrderApi.register(this);
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts the server on a loopback port (0 = any free port) with the seed file at SEED. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(new Store(Paths.get(SEED)));
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        s.cms.start(s);
        return s;
    }

    public void stop() {
        cms.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    /** The server root, "http://127.0.0.1:PORT/": static files, uploads and pages live under it. */
    public String root() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** The API base URL to put in the app's server setting; it ends in "frontend/" like the app's own servers. */
    public String url() {
        return root() + "frontend/";
    }

    // ------------------------------------------------------------------ test-only methods

    /** The SMS code the server last "sent" to this mobile (register, SMS login, forgot password), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return Store.str(store.smsCodes.get(mobile), "code");
        }
    }

    /** The code drawn in the image verify code with this id, or null. */
    public String captchaCode(String imageVerifyCodeId) {
        synchronized (store) {
            return store.captchas.get(imageVerifyCodeId);
        }
    }

    /**
     * Plays the WeChat app when this WeChat user approves the app's sign-in request: answers the one-time
     * authorisation code WeChat hands to the app's WXEntryActivity (exchanged at wechat/access-token/get).
     */
    public String wechatAuthCode(String unionId) {
        synchronized (store) {
            String code = store.token();
            store.wechatCodes.put(code, unionId);
            return code;
        }
    }

    /** Publishes a new app version, as the back office does: app/version/get then offers it. */
    public void publishVersion(String version, boolean forceUpdate, String description) {
        synchronized (store) {
            JsonObject v = o("version", version, "forceUpdate", forceUpdate ? "YES" : "NO",
                    "description", description, "file", "static/app/coschool-" + version + ".apk");
            store.seed.getAsJsonArray("versions").add(v);
            store.makeFiles(v);
        }
    }

    /**
     * Publishes a converted document in a period, as the back office does with courseware: a DOC attachment
     * of the given file whose converted pages (static image paths) period-attach/get lists; answers its id.
     */
    public long publishDocument(long periodId, String name, String format, String file, String... pages) {
        synchronized (store) {
            long attachId = store.nextId();
            JsonObject a = o("attachId", attachId, "name", name, "attachType", "DOC", "contentFormat", format,
                    "file", file, "files", arr((Object[]) pages), "_periodId", periodId);
            store.periods.get(periodId).getAsJsonArray("attachs").add(a);
            store.attachs.put(attachId, a);
            store.makeFiles(a);
            return attachId;
        }
    }

    /** Static files (attachments) go out in 4 KB pieces this many ms apart, as over a slow network; 0 (the start) at once. */
    public void slowFiles(int millisPerPiece) {
        filePace = millisPerPiece;
    }

    /** Marks an unpaid order paid (no endpoint pays): the order becomes SUCCESSFUL and its buyer enrolled. */
    public boolean markPaid(String orderNumber) {
        synchronized (store) {
            return OrderApi.pay(store, orderNumber, "ALIPAY");
        }
    }

    /** Answers a pending refund the way the back office would: approved (full refund) or refused. */
    public boolean auditRefund(String orderNumber, boolean approve, String auditDesc) {
        synchronized (store) {
            return OrderApi.audit(store, orderNumber, approve, auditDesc);
        }
    }

    /** Closes (or reopens) a learning platform for maintenance, as the back office does; portal/get then reports closedFlag. */
    public void closePlatform(long spId, boolean closed) {
        synchronized (store) {
            store.platforms.get(spId).addProperty("closedFlag", closed);
        }
    }

    /** Answers the next request to this API or file path with a server error (HTTP 500), as during an outage; each call adds one. */
    public void failNext(String path) {
        synchronized (outages) {
            outages.merge(path, 1, Integer::sum);
        }
    }

    /** Whether this request falls in an outage set by failNext (and uses it up). */
    private boolean outage(String path) {
        synchronized (outages) {
            Integer n = outages.remove(path);
            if (n != null && n > 1) outages.put(path, n - 1);
            return n != null;
        }
    }

    /** Publishes n more courses like a seed course (the back office adding courses), named "NAME 1".."NAME n", for the lists. */
    public List<Long> addCourses(long likeCourseId, int n) {
        synchronized (store) {
            return CourseApi.copies(store, likeCourseId, n);
        }
    }

    /** Moves a period in time, as the back office does when it reschedules a class: minutes from now to its start and end. */
    public void reschedule(long periodId, int startMinutes, int endMinutes) {
        synchronized (store) {
            long now = System.currentTimeMillis();
            store.periods.get(periodId).addProperty("startTime", Store.fmt(now + startMinutes * 60000L));
            store.periods.get(periodId).addProperty("endTime", Store.fmt(now + endMinutes * 60000L));
        }
    }

    /** Puts a user on the white list: its orders show whiteListFlag and are settled through the INNER channel. */
    public void whitelist(long userId) {
        synchronized (store) {
            store.whitelist.add(userId);
        }
    }

    /** Adds a message to a user's message centre; actionType/value as the app's message actions (may be null). */
    public void message(long userId, String template, String actionType, String value) {
        synchronized (store) {
            JsonObject params = new JsonObject();
            if (actionType != null) params.add("action", o("actionType", actionType, "value", value));
            store.message(userId, template, params);
        }
    }

    /** The bytes of a served file (path relative to the root, as "static/app/x.apk"), or null. */
    public byte[] file(String path) {
        Store.Blob blob = store.files.get(path);
        return blob == null ? null : blob.data;
    }

    /** The system logs the app posted (m/v1/sas/system-log/add), oldest first, each as the posted fields plus userId. */
    public List<JsonObject> systemLogs() {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject log : store.systemLogs) out.add(log.deepCopy());
            return out;
        }
    }

    /** The push registration id the user's device bound (m/v1/mms/user/equipment/bind), or null. */
    public String registrationId(long userId) {
        synchronized (store) {
            return Store.str(store.users.get(userId), "registrationId");
        }
    }

    /** The invoice e-mails sent so far, as "email invoiceNo". */
    public List<String> mails() {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (JsonObject m : store.mails) out.add(Store.str(m, "email") + " " + Store.str(m, "invoiceNo"));
            return out;
        }
    }

    /** The feedback (complaints) received so far, as "courseId periodId teacherId content attachUrl..." per feedback. */
    public List<String> feedbacks() {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (JsonObject f : store.feedbacks) {
                StringBuilder sb = new StringBuilder(Store.num(f, "courseId") + " " + Store.num(f, "periodId") + " "
                        + Store.num(f, "teacherId") + " " + Store.str(f, "content"));
                for (JsonElement a : Store.arr(f, "attachList")) sb.append(" ").append(Store.str(a.getAsJsonObject(), "attachUrl"));
                out.add(sb.toString());
            }
            return out;
        }
    }

    /** Marks a user online or offline in a live class (the class messaging service reports this). */
    public void setOnline(long liveclassId, long userId, boolean on) {
        synchronized (store) {
            if (on) store.online.computeIfAbsent(liveclassId, k -> new java.util.LinkedHashSet<>()).add(userId);
            else if (store.online.containsKey(liveclassId)) store.online.get(liveclassId).remove(userId);
        }
    }

    /**
     * Records a chat message of a live class, as the class messaging service does; answers its index (0 for the
     * first: the app stops paging at 0).
     */
    public long chat(long liveclassId, long userId, String userName, String role, String msg) {
        synchronized (store) {
            List<JsonObject> list = store.discuss.computeIfAbsent(liveclassId, k -> new ArrayList<>());
            list.add(o("index", list.size(), "userId", userId, "userName", userName, "classUserRole", role, "msg", msg,
                    "msgId", String.valueOf(store.nextId()), "timestamp", System.currentTimeMillis()));
            return list.size() - 1;
        }
    }

    // ------------------------------------------------------------------ routing

    void route(String path, boolean auth, Handler h) {
        routes.put(path, new Route(auth, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("/\\s+", "/")
                    .replaceAll("/+", "/").replaceFirst("^[/\\s]+", "");
            if (path.startsWith("frontend/")) path = path.substring("frontend/".length());
            Call c = read(ex, path);
            JsonElement out;
            if (outage(path)) {
                write(ex, 500, fail("500", "服务器繁忙，请稍后再试"), c);
                return;
            } else if (store.files.containsKey(path)) {
                sendFile(ex, store.files.get(path));
                return;
            } else if (path.startsWith("static/") || path.startsWith("upload/")) {
                send(ex, 404, "text/plain;charset=utf-8", "file not found".getBytes(StandardCharsets.UTF_8));
                return;
            } else if (path.endsWith(".html")) {
                send(ex, 200, "text/html;charset=utf-8", page(path, c).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (path.equals("file/upload")) {
                synchronized (store) {
                    out = upload(c);
                }
            } else if (path.equals("file/save")) {
                synchronized (store) {
                    out = save(c);
                }
            } else {
                Route r = routes.get(path);
                if (r == null) {
                    out = fail("404", "no such api: " + path);
                    write(ex, 404, out, c);
                    return;
                }
                synchronized (store) {
                    authorize(c);
                    out = r.auth && c.user == null ? fail(TOKEN_EXPIRED, "登录已失效，请重新登录") : r.handler.handle(c);
                    // Requests carrying a POINT-EVENT-NAME header earn the learner the points of that event once they succeed.
                    String event = c.header("POINT-EVENT-NAME");
                    if (event != null && c.user != null && out.isJsonObject() && OK.equals(Store.str(out.getAsJsonObject(), "status"))) {
                        store.pointEvent(c.userId, event, c.body.has("courseId") ? c.n("courseId") : null);
                    }
                }
            }
            write(ex, 200, out, c);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    gson.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Call read(HttpExchange ex, String path) throws IOException {
        Call c = new Call();
        c.path = path;
        c.headers = ex.getRequestHeaders();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) c.query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(c.header("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(c, raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (raw.length > 0) {
            c.body = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, String> e : c.query.entrySet()) if (!c.body.has(e.getKey())) c.body.addProperty(e.getKey(), e.getValue());
        return c;
    }

    /** Keeps the first file part of a multipart body (the app sends one: "file" or "image"). */
    private static void multipart(Call c, byte[] raw, String boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (c.upload == null && m.find()) {
                String data = part.substring(split + 4, part.length() - 2);
                c.upload = data.getBytes(StandardCharsets.ISO_8859_1);
                c.uploadName = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
    }

    /** Finds the session of the token the app sends: its stored "token=VALUE" goes out as a Cookie header. */
    private void authorize(Call c) {
        String token = null;
        String cookie = c.header("Cookie");
        if (cookie != null) {
            for (String kv : cookie.split(";")) if (kv.trim().startsWith("token=")) token = kv.trim().substring(6);
        }
        c.session = token == null ? null : store.sessions.get(token);
        if (c.session != null && c.session.userId != null) {
            c.user = store.users.get(c.session.userId);
            c.userId = c.session.userId;
        }
    }

    private void write(HttpExchange ex, int code, JsonElement out, Call c) throws IOException {
        if (c.newToken != null) ex.getResponseHeaders().add("Set-Cookie", "token=" + c.newToken + "; Path=/");
        send(ex, code, "application/json;charset=utf-8", gson.toJson(out == null ? JsonNull.INSTANCE : out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    /** Sends a static file, honouring "Range: bytes=N-" (the app's resumed downloads) with 206 and the rest from N. */
    private void sendFile(HttpExchange ex, Store.Blob f) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null) {
            sendPaced(ex, 200, f.type, f.data);
            return;
        }
        int total = f.data.length;
        int from = Integer.parseInt(range.substring(6, range.indexOf('-'))), to = total - 1;
        if (from >= total) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
            send(ex, 416, "text/plain;charset=utf-8", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        byte[] part = new byte[to - from + 1];
        System.arraycopy(f.data, from, part, 0, part.length);
        sendPaced(ex, 206, f.type, part);
    }

    /** Like send, with the body in 4 KB pieces filePace ms apart; a client that stops reading just ends it. */
    private void sendPaced(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        if (filePace <= 0 || data.length == 0) {
            send(ex, code, type, data);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            for (int off = 0; off < data.length; off += 4096) {
                os.write(data, off, Math.min(4096, data.length - off));
                os.flush();
                Thread.sleep(filePace);
            }
        } catch (IOException | InterruptedException gone) {
            // the client closed the connection (a paused download) or the server stops
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ resource server and pages

    private boolean clientOk(Call c) {
        JsonObject rs = store.seed.getAsJsonObject("resServer");
        return Store.str(rs, "clientId").equals(c.query.get("clientId"));
    }

    /** file/upload: keeps the uploaded file under upload/ and answers its id and path (relative to the root). */
    private JsonElement upload(Call c) {
        if (!clientOk(c) || c.upload == null) return o("result", false, "code", 10001, "message", "upload refused");
        long id = store.nextId();
        String name = c.uploadName == null || c.uploadName.isEmpty() ? c.query.getOrDefault("fileName", id + ".jpg") : c.uploadName;
        String path = "upload/" + id + "/" + name.replaceAll("[/\\\\\\s]", "_");
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".pdf") ? "application/pdf" : "image/jpeg";
        store.files.put(path, new Store.Blob(c.upload, type));
        JsonObject f = o("id", String.valueOf(id), "filePath", path, "originName", name, "size", c.upload.length);
        store.uploads.put(String.valueOf(id), f);
        return o("result", true, "code", 10000, "files", arr(f));
    }

    /** file/save: confirms uploaded files by id and answers their paths. */
    private JsonElement save(Call c) {
        if (!clientOk(c)) return o("result", false, "code", 10001, "message", "save refused");
        JsonArray files = new JsonArray();
        for (String id : String.valueOf(c.query.get("ids")).split(",")) {
            JsonObject f = store.uploads.get(id.trim());
            if (f != null) files.add(f);
        }
        return files.size() == 0 ? o("result", false, "code", 10002, "files", files) : o("result", true, "code", 10000, "files", files);
    }

    /** The pages the app loads beside the API: terms of service, the whiteboard and the shared course page. */
    private String page(String path, Call c) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        synchronized (store) {
            if (path.endsWith("service.html")) {
                sb.append("用户服务协议</title></head><body><h3>用户服务协议</h3><p>")
                        .append(Store.str(store.seed.getAsJsonObject("pages"), "service")).append("</p>");
            } else if (path.endsWith("whitePad.html")) {
                sb.append("白板</title><script>var msgs=[];function initWPad(){msgs.push(JSON.stringify(arguments[0]));show();}")
                        .append("function cocoMsgCtrl(m){msgs.push(JSON.stringify(m));show();}")
                        .append("function show(){document.getElementById('log').textContent=msgs.join('\\n');}</script>")
                        .append("</head><body><pre id=\"log\"></pre>");
            } else if (path.endsWith("pointRule.html")) {
                sb.append("积分规则</title></head><body><h3>积分规则</h3><ul>");
                for (Map.Entry<String, JsonElement> e : store.seed.getAsJsonObject("pointRules").entrySet()) {
                    JsonObject rule = e.getValue().getAsJsonObject();
                    sb.append("<li>").append(Store.str(rule, "name")).append(" +").append(Store.num(rule, "points"))
                            .append(Store.flag(rule, "daily") ? "（每日一次）" : "").append("</li>");
                }
                sb.append("</ul>");
            } else if (path.endsWith("course.html")) {
                JsonObject course = store.courses.get(Store.num(c.body, "courseId"));
                sb.append(course == null ? "课程不存在" : Store.str(course, "courseName")).append("</title></head><body>");
                if (course != null) sb.append("<h3>").append(Store.str(course, "courseName")).append("</h3><p>")
                        .append(Store.str(course, "description", "")).append("</p>");
            } else {
                sb.append("</title></head><body>");
            }
        }
        return sb.append("</body></html>").toString();
    }

    // ------------------------------------------------------------------ answer helpers

    static JsonObject ok(Object result) {
        JsonObject o = o("status", OK, "message", "success");
        if (result != null) o.add("result", json(result));
        return o;
    }

    static JsonObject fail(String status, String message) {
        return o("status", status, "message", message);
    }

    static JsonObject fail(String status, String message, Object result) {
        JsonObject o = fail(status, message);
        o.add("result", json(result));
        return o;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(json(x));
        return a;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** One page of a list in the app's paging shape (ListDataInfo and the new beans' result). */
    static JsonObject page(List<? extends JsonElement> all, long pageNo, long pageSize) {
        if (pageNo < 1) pageNo = 1;
        if (pageSize < 1) pageSize = 10;
        JsonArray data = new JsonArray();
        for (long i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) data.add(all.get((int) i));
        long pages = (all.size() + pageSize - 1) / pageSize;
        return o("data", data, "pageNo", pageNo, "pageSize", pageSize, "totalCount", all.size(), "totalPage", pages,
                "totalPages", pages, "hasMore", pageNo * pageSize < all.size(), "first", (pageNo - 1) * pageSize,
                "offset", (pageNo - 1) * pageSize, "limit", pageSize);
    }
}
