// Stands in for the class messaging server (cms) of the live classes: the server that the app's
// com.evveno.cms SDK (CmsManager) and the older com.evveno.cocolibrary (COCO) talk to. A small WebSocket
// endpoint over a ServerSocket on loopback, started and stopped with BackendServer:
//  - GET {api}cms/gateway answers the WebSocket address: {status, message, result:{url:"ws://127.0.0.1:PORT/cms"}}.
//  - ws://127.0.0.1:PORT/cms speaks the SDK's JSON frames (see com.evveno.cms.core.MessageEngine): login with the
//    appId and the token the live class setting handed out, join the class channel, named channel messages
//    {name, body} delivered to the members of the channel, member counts, "kicked".
//  - ws://127.0.0.1:PORT/ws speaks COCO (the CoCoCommand strings): online, addGroup, onlineUsers, groupChat,
//    singleChat, control; its port is the live setting's cmsPort (cocoSetting.port).
// Chat is recorded in the backend's discuss history, members in its online list, sign-ins in the attendance.
// The public methods below push class events as the teacher would (test-only).
package backend;

import static backend.BackendServer.o;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CmsService {

    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** One WebSocket connection: an SDK client ("/cms") or a COCO client ("/ws"). */
    private static final class Conn {
        final Socket socket;
        final OutputStream out;
        final boolean coco;
        Long userId;
        String userName, role;
        /** the liveclassId the login token was issued for */
        long tokenClass;
        /** the joined channel (liveclassId), null before join and after leaving */
        Long channel;

        Conn(Socket socket, OutputStream out, boolean coco) {
            this.socket = socket;
            this.out = out;
            this.coco = coco;
        }

        void send(JsonObject frame) {
            frame(1, BackendServer.json(frame).toString().getBytes(StandardCharsets.UTF_8));
        }

        /** Writes one unmasked frame (server frames are never masked); a broken connection is closed. */
        void frame(int opcode, byte[] data) {
            synchronized (out) {
                try {
                    out.write(0x80 | opcode);
                    if (data.length < 126) {
                        out.write(data.length);
                    } else if (data.length < 65536) {
                        out.write(126);
                        out.write(data.length >> 8);
                        out.write(data.length & 0xff);
                    } else {
                        out.write(127);
                        for (int i = 7; i >= 0; i--) out.write((int) ((long) data.length >> (8 * i)) & 0xff);
                    }
                    out.write(data);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private BackendServer server;
    private Store store;
    private ServerSocket serverSocket;
    private ExecutorService pool;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    /** liveclassId -> userIds whose chat the teacher turned off */
    private final Map<Long, Set<Long>> muted = new HashMap<>();
    /** liveclassId -> the messages the members sent: {from, name, body} */
    private final Map<Long, List<JsonObject>> received = new HashMap<>();

    void start(BackendServer server) throws IOException {
        this.server = server;
        this.store = server.store;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cms-service");
            t.setDaemon(true);
            return t;
        });
        synchronized (store) {
            store.seed.getAsJsonObject("liveSetting").addProperty("cmsPort", serverSocket.getLocalPort());
        }
        // The SDK's WebSocket address.
        server.route("cms/gateway", false, c -> ok(o("url", "ws://127.0.0.1:" + serverSocket.getLocalPort() + "/cms")));
        pool.execute(this::acceptLoop);
    }

    void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Conn c : conns) c.close();
        pool.shutdownNow();
    }

    // ------------------------------------------------------------------ test-only methods

    /** The class messaging service started with this backend. */
    public static CmsService of(BackendServer server) {
        return server.cms;
    }

    /** The class is scheduled to start in the given minutes (negative: that long ago) and to last an hour (back office). */
    public synchronized void startsIn(long liveclassId, int minutes) {
        server.reschedule(liveclassId, minutes, minutes + 60);
    }

    /** The teacher starts the class (a class not yet due starts now). */
    public synchronized void classStart(long liveclassId) {
        synchronized (store) {
            JsonObject p = store.periods.get(liveclassId);
            if ("READY".equals(store.periodState(p))) p.addProperty("startTime", Store.fmt(System.currentTimeMillis()));
        }
        event(liveclassId, "class_start", new JsonObject(), "BEGIN_CLASS", new JsonObject());
    }

    /** The teacher ends the class (it ends now). */
    public synchronized void classEnd(long liveclassId) {
        synchronized (store) {
            store.periods.get(liveclassId).addProperty("endTime", Store.fmt(System.currentTimeMillis()));
        }
        event(liveclassId, "class_end", new JsonObject(), "END_CLASS", new JsonObject());
    }

    /**
     * The teacher starts a roll call, kept in the scene (learners then owe one more sign-in); answers its number,
     * which the sign-ins carry back.
     */
    public synchronized String startSignin(long liveclassId, int timeoutSeconds) {
        synchronized (store) {
            JsonObject scene = LiveApi.state(store, liveclassId);
            scene.add("signin", o("isSignedIn", false, "startTime", System.currentTimeMillis(), "timeout", timeoutSeconds,
                    "remainingTime", timeoutSeconds, "number", store.nextId()));
            scene.addProperty("signinCount", Store.num(scene, "signinCount") + 1);
        }
        String number = number(liveclassId);
        event(liveclassId, "start_signin", o("number", number, "timeout", String.valueOf(timeoutSeconds)),
                "BEGIN_CALL_ROLL", o("number", number, "timeout", timeoutSeconds));
        return number;
    }

    /** The teacher starts a class break of this many seconds, kept in the scene (no class message tells of it). */
    public synchronized void startBreak(long liveclassId, int seconds) {
        synchronized (store) {
            JsonObject scene = LiveApi.state(store, liveclassId);
            scene.addProperty("startBreakTime", System.currentTimeMillis());
            scene.addProperty("breakDuration", seconds * 1000L);
        }
    }

    /** The teacher turns the chat of the whole class on or off (also kept in the scene's allowChat). */
    public synchronized void setChatEnabled(long liveclassId, boolean enabled) {
        synchronized (store) {
            LiveApi.state(store, liveclassId).addProperty("allowChat", enabled);
        }
        event(liveclassId, "text_chat_enabled", o("enabled", enabled, "scope", "all", "userId", 0),
                enabled ? "CANCEL_DISABLE_TALKING_ALL" : "DISABLE_TALKING_ALL", new JsonObject());
    }

    /** The teacher turns one learner's chat on or off. */
    public synchronized void setChatEnabled(long liveclassId, long userId, boolean enabled) {
        Set<Long> set = muted.computeIfAbsent(liveclassId, k -> new HashSet<>());
        if (enabled) set.remove(userId);
        else set.add(userId);
        event(liveclassId, "text_chat_enabled", o("enabled", enabled, "scope", "single", "userId", userId),
                enabled ? "ENABLE_TALKING" : "DISABLE_TALKING", o("cocoUserId", String.valueOf(userId)));
    }

    /** The teacher makes a learner the speaker (co-host); method "audio" or "video". Kept in the scene's speaker. */
    public synchronized void selectSpeaker(long liveclassId, long userId, String method) {
        String name = userName(userId);
        synchronized (store) {
            LiveApi.state(store, liveclassId).add("speaker", o("speakingState", method, "userId", userId, "userName", name));
        }
        event(liveclassId, "select_speaker", o("userId", userId, "userName", name, "method", method),
                "SELECT_SPEAKER", o("cocoUserId", String.valueOf(userId), "userName", name));
    }

    /** The teacher ends the speaker's turn. */
    public synchronized void endSpeaking(long liveclassId, long userId) {
        synchronized (store) {
            LiveApi.state(store, liveclassId).add("speaker", o("speakingState", "", "userName", ""));
        }
        event(liveclassId, "end_speaking", o("userId", userId), "UNSELECT_SPEAKER", o("cocoUserId", String.valueOf(userId)));
    }

    /** The teacher puts a learner out of the class: its connections get "kicked" and are closed. */
    public synchronized void kick(long liveclassId, long userId) {
        for (Conn c : conns) {
            if (c.channel != null && c.channel == liveclassId && c.userId == userId) kickOut(c, "您已被移出课堂");
        }
    }

    /** The userIds in a class channel now (SDK and COCO members). */
    public synchronized List<Long> members(long liveclassId) {
        Set<Long> ids = new LinkedHashSet<>();
        for (Conn c : conns) if (c.channel != null && c.channel == liveclassId) ids.add(c.userId);
        return new ArrayList<>(ids);
    }

    /** The messages members sent in a class, in order: {from, name, body} (COCO commands as name "coco:COMMAND"). */
    public synchronized List<JsonObject> received(long liveclassId) {
        return new ArrayList<>(received.getOrDefault(liveclassId, new ArrayList<>()));
    }

    // ------------------------------------------------------------------ class events and chat

    /** A teacher event: a named message to the SDK members and a control command to the COCO members. */
    private void event(long liveclassId, String name, JsonObject body, String cocoAction, JsonObject cocoBody) {
        send(liveclassId, 0, name, body);
        JsonObject control = o("command", "control", "body", o("groupId", String.valueOf(liveclassId), "userType", "all",
                "data", o("header", o("action", cocoAction), "body", cocoBody)));
        for (Conn c : members(liveclassId, true)) c.send(control);
    }

    /** Records a chat message in the class history and hands it to every member of the class. Answers its msgId. */
    private String chat(long liveclassId, long userId, String userName, String role, String text, String msgId) {
        String id;
        synchronized (store) {
            long index = server.chat(liveclassId, userId, userName, role, text);
            JsonObject item = store.discuss.get(liveclassId).get((int) index);
            // The history and the members get the sender's own msgId.
            if (msgId != null) item.addProperty("msgId", msgId);
            id = Store.str(item, "msgId");
        }
        send(liveclassId, userId, "text_chat_msg", o("msgId", id, "msg", encode(text), "userId", userId, "userName", userName,
                "classUserRole", role));
        JsonObject coco = o("command", "groupChat", "body", o("groupId", String.valueOf(liveclassId), "sendUserId", String.valueOf(userId),
                "content", o("header", o("action", "DISCUSS"), "body", o("userRole", role, "userName", userName, "content", text,
                        "userId", userId, "cocoUserId", String.valueOf(userId), "messageId", id))));
        for (Conn c : members(liveclassId, true)) c.send(coco);
        return id;
    }

    private void send(long liveclassId, long from, String name, JsonObject body) {
        JsonObject frame = o("type", "channel_msg", "channelId", String.valueOf(liveclassId), "from", from,
                "message", o("name", name, "body", body));
        for (Conn c : members(liveclassId, false)) c.send(frame);
    }

    private List<Conn> members(long liveclassId, boolean coco) {
        List<Conn> out = new ArrayList<>();
        for (Conn c : conns) if (c.coco == coco && c.channel != null && c.channel == liveclassId) out.add(c);
        return out;
    }

    private void memberCount(long liveclassId) {
        JsonObject frame = o("type", "member_count", "channelId", String.valueOf(liveclassId), "count", members(liveclassId).size());
        for (Conn c : members(liveclassId, false)) c.send(frame);
    }

    private void kickOut(Conn c, String msg) {
        long liveclassId = c.channel;
        // Leaves the channel first, so closing it does not mark the learner offline.
        c.channel = null;
        if (c.coco) {
            c.send(o("command", "singleChat", "body", o("receivedUserId", String.valueOf(c.userId),
                    "message", o("type", "text", "content", o("header", o("action", "PING_USER"), "body", o("message", msg))))));
        } else {
            c.send(o("type", "kicked", "msg", msg));
        }
        c.close();
        if (!members(liveclassId).contains(c.userId)) server.setOnline(liveclassId, c.userId, false);
        memberCount(liveclassId);
    }

    /** Joins a connection to its class channel; an older connection of the same learner there is put out. */
    private void join(Conn c, long liveclassId) {
        for (Conn other : conns) {
            if (other != c && other.channel != null && other.channel == liveclassId && other.userId.equals(c.userId)) {
                kickOut(other, "该账号已在其他设备进入课堂");
            }
        }
        c.channel = liveclassId;
        server.setOnline(liveclassId, c.userId, true);
    }

    private void left(Conn c) {
        if (c.channel == null) return;
        long liveclassId = c.channel;
        c.channel = null;
        if (!members(liveclassId).contains(c.userId)) server.setOnline(liveclassId, c.userId, false);
        if (c.coco) {
            JsonObject leave = o("command", "userGroupAction", "body", o("action", "leave", "groupId", String.valueOf(liveclassId),
                    "userId", String.valueOf(c.userId), "desc", desc(c)));
            for (Conn m : members(liveclassId, true)) m.send(leave);
        }
        memberCount(liveclassId);
    }

    private void record(Conn c, String name, JsonElement body) {
        received.computeIfAbsent(c.channel, k -> new ArrayList<>()).add(o("from", c.userId, "name", name, "body", body));
    }

    /** A sign-in carrying the number of the roll call under way counts in the learner's attendance. */
    private void signin(Conn c, String number) {
        synchronized (store) {
            JsonObject signin = LiveApi.state(store, c.channel).getAsJsonObject("signin");
            JsonObject att = store.attendance.get(c.userId + ":" + c.channel);
            if (signin != null && att != null && String.valueOf(number).equals(Store.str(signin, "number"))) {
                att.addProperty("signTimes", Store.num(att, "signTimes") + 1);
            }
        }
    }

    // ------------------------------------------------------------------ the SDK protocol (/cms)

    private void onCms(Conn c, JsonObject f) {
        switch (String.valueOf(Store.str(f, "type"))) {
            case "login": {
                JsonObject token;
                String appId;
                synchronized (store) {
                    token = store.cmsTokens.get(Store.str(f, "token"));
                    appId = Store.str(store.seed.getAsJsonObject("liveSetting"), "msgAppId");
                }
                if (!appId.equals(Store.str(f, "appId")) || token == null) {
                    c.send(o("type", "login", "success", false, "msg", token == null ? "登录失败：token无效" : "登录失败：appId无效"));
                    return;
                }
                c.userId = Store.num(token, "userId");
                c.tokenClass = Store.num(token, "liveclassId");
                c.userName = Store.str(f, "userName", "").isEmpty() ? userName(c.userId) : Store.str(f, "userName");
                c.role = Store.str(f, "classUserRole", "STUDENT");
                c.send(o("type", "login", "success", true, "msg", "登录成功", "userId", c.userId));
                break;
            }
            case "join": {
                long liveclassId = Store.num(f, "channelId");
                if (c.userId == null || liveclassId != c.tokenClass) {
                    c.send(o("type", "join", "success", false, "msg", "加入课堂失败", "channelId", Store.str(f, "channelId")));
                    return;
                }
                join(c, liveclassId);
                boolean allowChat;
                synchronized (store) {
                    allowChat = Store.flag(LiveApi.state(store, liveclassId), "allowChat");
                }
                c.send(o("type", "join", "success", true, "msg", "加入课堂成功", "channelId", String.valueOf(liveclassId),
                        "allowChat", allowChat, "userAllowChat", !muted.getOrDefault(liveclassId, new HashSet<>()).contains(c.userId)));
                memberCount(liveclassId);
                break;
            }
            case "channel_msg": {
                if (c.channel == null) return;
                JsonObject message = f.getAsJsonObject("message");
                String name = Store.str(message, "name");
                JsonObject body = message.get("body").isJsonObject() ? message.getAsJsonObject("body") : new JsonObject();
                record(c, name, body);
                if ("text_chat_msg".equals(name)) {
                    chat(c.channel, c.userId, c.userName, c.role, decode(Store.str(body, "msg")), Store.str(body, "msgId"));
                    return;
                }
                if ("signin".equals(name)) signin(c, Store.str(body, "number"));
                // Everything else (sign-in, app switched, video rate, screenshots...) goes to the other members.
                JsonObject frame = o("type", "channel_msg", "channelId", String.valueOf(c.channel), "from", c.userId, "message", message);
                for (Conn m : members(c.channel, false)) if (m != c) m.send(frame);
                break;
            }
            case "logout":
                left(c);
                c.close();
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------------------------ the COCO protocol (/ws)

    private void onCoco(Conn c, JsonObject f) {
        String command = String.valueOf(Store.str(f, "command"));
        JsonObject body = f.has("body") && f.get("body").isJsonObject() ? f.getAsJsonObject("body") : new JsonObject();
        switch (command) {
            case "online": {
                JsonObject token;
                synchronized (store) {
                    token = store.cmsTokens.get(Store.str(body, "userToken"));
                }
                if (token == null) {
                    c.send(o("command", "error", "body", o("message", "上线失败：token无效")));
                    return;
                }
                c.userId = Store.num(token, "userId");
                c.tokenClass = Store.num(token, "liveclassId");
                c.userName = userName(c.userId);
                c.role = "LISTENER";
                c.send(o("command", "online", "body", o("message", "上线成功", "userId", String.valueOf(c.userId))));
                break;
            }
            case "addGroup": {
                long liveclassId = Store.num(body, "groupId");
                if (c.userId == null || liveclassId != c.tokenClass) {
                    c.send(o("command", "addGroupResult", "body", o("message", "加入组失败", "groupId", Store.str(body, "groupId"))));
                    return;
                }
                join(c, liveclassId);
                c.send(o("command", "addGroupResult", "body", o("message", "加入组成功", "groupId", String.valueOf(liveclassId))));
                JsonObject add = o("command", "userGroupAction", "body", o("action", "add", "groupId", String.valueOf(liveclassId),
                        "userId", String.valueOf(c.userId), "desc", desc(c)));
                for (Conn m : members(liveclassId, true)) if (m != c) m.send(add);
                memberCount(liveclassId);
                break;
            }
            case "onlineUsers":
            case "groupUserCount": {
                long liveclassId = Store.num(body, "groupId");
                JsonArray list = new JsonArray();
                Set<Long> seen = new HashSet<>();
                for (Conn m : conns) {
                    if (m.channel != null && m.channel == liveclassId && seen.add(m.userId)) {
                        list.add(o("userId", String.valueOf(m.userId), "userName", m.userName, "desc", desc(m)));
                    }
                }
                c.send(o("command", "onlineUsers", "body", o("groupId", String.valueOf(liveclassId), "userList", list, "count", list.size())));
                break;
            }
            case "groupChat": {
                if (c.channel == null) return;
                record(c, "coco:" + command, body);
                JsonObject msg = body.getAsJsonObject("message").getAsJsonObject("content").getAsJsonObject("body");
                chat(c.channel, c.userId, c.userName, Store.str(msg, "userRole", c.role), Store.str(msg, "content"),
                        Store.str(msg, "messageId"));
                break;
            }
            case "singleChat": {
                if (c.channel == null) return;
                record(c, "coco:" + command, body);
                JsonObject header = body.getAsJsonObject("message").getAsJsonObject("content").getAsJsonObject("header");
                if ("SIGN_IN".equals(Store.str(header, "action"))) signin(c, number(c.channel));
                body.addProperty("sendUserId", String.valueOf(c.userId));
                for (Conn m : members(c.channel, true)) {
                    if (String.valueOf(m.userId).equals(Store.str(body, "receivedUserId"))) m.send(o("command", command, "body", body));
                }
                break;
            }
            case "control": {
                if (c.channel == null) return;
                record(c, "coco:" + command, body);
                for (Conn m : members(c.channel, true)) if (m != c) m.send(f);
                break;
            }
            default:
                c.send(o("command", "error", "body", o("message", "未知指令：" + command)));
                break;
        }
    }

    /** The COCO member description: {"classRole":...} as a JSON string. */
    private static String desc(Conn c) {
        String role = "TEACHER".equals(c.role) ? "MASTER" : "ASSISTANT".equals(c.role) ? "ASSIST" : "LISTENER";
        return o("classRole", role, "userName", c.userName).toString();
    }

    private String number(long liveclassId) {
        synchronized (store) {
            return Store.str(LiveApi.state(store, liveclassId).getAsJsonObject("signin"), "number");
        }
    }

    private String userName(long userId) {
        synchronized (store) {
            return Store.str(store.users.get(userId), "userName", String.valueOf(userId));
        }
    }

    // ------------------------------------------------------------------ WebSocket endpoint

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The upgrade handshake, then one text message after another until the connection ends. */
    private void serve(Socket s) {
        Conn c = null;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String[] request = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                int i = h.indexOf(':');
                if (i > 0) headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
            }
            String path = request.length > 1 ? request[1].replaceFirst("\\?.*", "") : "";
            String key = headers.get("sec-websocket-key");
            if (key == null || !(path.equals("/cms") || path.equals("/ws"))) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                return;
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            c = new Conn(s, out, path.equals("/ws"));
            conns.add(c);
            for (String text = read(in, c); text != null; text = read(in, c)) {
                JsonObject f;
                try {
                    f = new JsonParser().parse(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    continue;
                }
                synchronized (this) {
                    if (c.coco) onCoco(c, f);
                    else onCms(c, f);
                }
            }
        } catch (IOException e) {
            // the connection ended
        } finally {
            if (c != null) {
                conns.remove(c);
                synchronized (this) {
                    left(c);
                }
            }
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Reads one text message (OkHttp sends each in a single frame); answers a close; null at the end of the connection. */
    private static String read(DataInputStream in, Conn c) throws IOException {
        while (true) {
            int b0 = in.read();
            if (b0 < 0) return null;
            int b1 = in.readUnsignedByte();
            long len = b1 & 0x7f;
            if (len == 126) len = in.readUnsignedShort();
            else if (len == 127) len = in.readLong();
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) in.readFully(mask);
            byte[] data = new byte[(int) len];
            in.readFully(data);
            for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
            int opcode = b0 & 0x0f;
            if (opcode == 8) {
                c.frame(8, data.length >= 2 ? new byte[]{data[0], data[1]} : new byte[0]);
                return null;
            } else if (opcode == 1) {
                return new String(data, StandardCharsets.UTF_8);
            }
        }
    }

    private static String line(DataInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) if (b != '\r') sb.append((char) b);
        return sb.toString();
    }

    private static String accept(String key) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((key + WS_GUID).getBytes(StandardCharsets.ISO_8859_1));
            return Base64.getEncoder().encodeToString(sha1);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SDK sends chat text URI-encoded (as encodeURIComponent does). */
    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(String.valueOf(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
