// Stands in for the app's backend server (the coschool REST API): the in-memory state it answers from,
// loaded from seed.json beside this file, plus the generated static files (PDF, PNG, "video", APK).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Store {

    /** A session the server issued at login: the token the app sends back, and whom it stands for. */
    static final class Session {
        final String token;
        Long userId;
        long spId;

        Session(String token) {
            this.token = token;
        }
    }

    /** A static file: bytes and content type. */
    static final class Blob {
        final byte[] data;
        final String type;

        Blob(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    final SecureRandom random = new SecureRandom();
    final JsonObject seed;
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<Long, JsonObject> platforms = new LinkedHashMap<>();
    final Map<Long, JsonObject> orgs = new LinkedHashMap<>();
    final Map<Long, JsonObject> teachers = new LinkedHashMap<>();
    final Map<Long, JsonObject> courses = new LinkedHashMap<>();
    final Map<Long, JsonObject> periods = new HashMap<>();
    final Map<Long, JsonObject> attachs = new HashMap<>();
    final Map<Long, JsonObject> tests = new HashMap<>();
    final Map<Long, JsonObject> homeworks = new HashMap<>();
    final Map<Long, JsonObject> exams = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Blob> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** upload id -> {id, filePath, originName, size, saved} of the files posted to file/upload */
    final Map<String, JsonObject> uploads = new HashMap<>();
    /** mobile -> {code, bizType, time}; the codes the server "sent" by SMS. */
    final Map<String, JsonObject> smsCodes = new HashMap<>();
    /** image verify code id -> code */
    final Map<String, String> captchas = new HashMap<>();
    /** password reset token -> mobile */
    final Map<String, String> resetTokens = new HashMap<>();
    /** WeChat sign-in: authorisation code -> union id, then access token -> union id */
    final Map<String, String> wechatCodes = new HashMap<>(), wechatTokens = new HashMap<>();
    final Map<Long, Set<Long>> enrolled = new HashMap<>();
    final Map<Long, Set<Long>> favorites = new HashMap<>();
    /** "userId:attachId" -> {state, attachOffset} */
    final Map<String, JsonObject> progress = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> pointLog = new ArrayList<>();
    /** "kind:userId:id" -> submitted answer sheet with its marks */
    final Map<String, JsonObject> results = new HashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> systemLogs = new ArrayList<>();
    final List<JsonObject> mails = new ArrayList<>();
    /** liveclassId -> scene state (chat lock, sign-in, test, speaker...), changed by tests or the class messaging service */
    final Map<Long, JsonObject> scenes = new HashMap<>();
    /** liveclassId -> userIds online in the class */
    final Map<Long, Set<Long>> online = new HashMap<>();
    /** liveclassId -> chat messages {index, userId, userName, classUserRole, msg, msgId, timestamp} */
    final Map<Long, List<JsonObject>> discuss = new HashMap<>();
    /** class messaging token -> {userId, liveclassId} handed out in the live class setting */
    final Map<String, JsonObject> cmsTokens = new HashMap<>();
    /** "userId:liveclassId" -> {joinTime, signTimes, handUpTimes, speakTimes, questionTimes} of a learner in a live class */
    final Map<String, JsonObject> attendance = new HashMap<>();
    final Set<Long> whitelist = new LinkedHashSet<>();
    long nextId = 900000;

    Store(Path seedFile) throws IOException {
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        resolveTimes(seed);
        index("platforms", "spId", platforms);
        index("orgs", "orgId", orgs);
        index("teachers", "teacherId", teachers);
        index("tests", "testId", tests);
        index("homeworks", "homeworkId", homeworks);
        index("exams", "examinationId", exams);
        for (JsonElement e : arr(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("userId").getAsLong(), u);
            for (JsonElement c : arr(u, "courses")) enrolledOf(u.get("userId").getAsLong()).add(c.getAsLong());
        }
        for (JsonElement e : arr(seed, "courses")) {
            JsonObject c = e.getAsJsonObject();
            long courseId = c.get("courseId").getAsLong();
            courses.put(courseId, c);
            for (JsonElement ue : arr(c, "units")) {
                JsonObject u = ue.getAsJsonObject();
                for (JsonElement pe : arr(u, "periods")) {
                    JsonObject p = pe.getAsJsonObject();
                    p.addProperty("_courseId", courseId);
                    p.addProperty("_unitId", u.get("unitId").getAsLong());
                    periods.put(p.get("periodId").getAsLong(), p);
                    for (JsonElement ae : arr(p, "attachs")) {
                        JsonObject a = ae.getAsJsonObject();
                        a.addProperty("_periodId", p.get("periodId").getAsLong());
                        attachs.put(a.get("attachId").getAsLong(), a);
                    }
                }
            }
        }
        for (JsonElement e : arr(seed, "comments")) comments.add(e.getAsJsonObject());
        for (JsonElement e : arr(seed, "pointLog")) pointLog.add(e.getAsJsonObject());
        for (JsonElement e : arr(seed, "messages")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("itemId", nextId());
            if (!m.has("msgState")) m.addProperty("msgState", "CREATED");
            if (!m.has("createTime")) m.addProperty("createTime", fmt(System.currentTimeMillis()));
            messages.add(m);
        }
        makeFiles(seed);
    }

    private void index(String key, String idKey, Map<Long, JsonObject> into) {
        for (JsonElement e : arr(seed, key)) into.put(e.getAsJsonObject().get(idKey).getAsLong(), e.getAsJsonObject());
    }

    // ------------------------------------------------------------------ ids, times, json helpers

    synchronized long nextId() {
        return ++nextId;
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" (or a prefix of it: "yyyy-MM-dd"); 0 when empty. */
    static long ms(String s) {
        if (s == null || s.isEmpty()) return 0;
        try {
            return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static final Pattern REL = Pattern.compile("([+-])(\\d+)([mhd])");

    /** Seed times may be written relative to the start of the server, as "now", "now+2d", "now-10m+1h". */
    private static void resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().matches("now([+-]\\d+[mhd])*")) {
                    long t = System.currentTimeMillis() / 60000 * 60000;
                    Matcher m = REL.matcher(v.getAsString());
                    while (m.find()) {
                        long n = Long.parseLong(m.group(2)) * ("m".equals(m.group(3)) ? 60000L : "h".equals(m.group(3)) ? 3600000L : 86400000L);
                        t += "+".equals(m.group(1)) ? n : -n;
                    }
                    en.setValue(new JsonPrimitive(fmt(t)));
                } else {
                    resolveTimes(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) resolveTimes(x);
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    static long num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return 0;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    static boolean flag(JsonObject o, String key) {
        String s = str(o, key);
        return "true".equalsIgnoreCase(s) || "YES".equalsIgnoreCase(s);
    }

    static <T> List<T> filter(Collection<T> in, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : in) if (p.test(t)) out.add(t);
        return out;
    }

    static String money(double d) {
        return String.format(java.util.Locale.US, "%.2f", d);
    }

    // ------------------------------------------------------------------ accounts

    Set<Long> enrolledOf(long userId) {
        return enrolled.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    Set<Long> favoritesOf(long userId) {
        return favorites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** The account a login name names: its mobile, user number, e-mail or user name. */
    JsonObject account(String name) {
        if (name == null || name.isEmpty()) return null;
        for (JsonObject u : users.values()) {
            if (name.equals(str(u, "mobile")) || name.equals(str(u, "userNumber"))
                    || name.equals(str(u, "email")) || name.equals(str(u, "userName"))) return u;
        }
        return null;
    }

    Session newSession(JsonObject user) {
        Session s = new Session(token());
        if (user != null) {
            s.userId = user.get("userId").getAsLong();
            s.spId = num(user, "recentlySpId");
        }
        sessions.put(s.token, s);
        return s;
    }

    /** Checks and consumes the SMS code last sent to a mobile for one purpose. */
    boolean smsOk(String mobile, String bizType, String code) {
        JsonObject sent = mobile == null ? null : smsCodes.get(mobile);
        if (sent == null || code == null || !code.equals(str(sent, "code"))) return false;
        if (bizType != null && !bizType.equals(str(sent, "bizType"))) return false;
        if (System.currentTimeMillis() - num(sent, "time") > 10 * 60000L) return false;
        smsCodes.remove(mobile);
        return true;
    }

    JsonObject newUser(String userName, String mobile, String password) {
        JsonObject u = new JsonObject();
        long id = nextId();
        u.addProperty("userId", id);
        u.addProperty("userNumber", "S" + id);
        u.addProperty("userName", userName);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("email", "");
        u.addProperty("gender", "MALE");
        u.add("spIds", new JsonArray());
        u.add("orgs", new JsonArray());
        u.addProperty("completed", false);
        users.put(id, u);
        seed.getAsJsonArray("users").add(u);
        return u;
    }

    /** Puts a user into an org (school) and its platform, optionally into one of its classes. */
    void joinOrg(JsonObject user, JsonObject org, Long groupId) {
        JsonArray list = user.getAsJsonArray("orgs");
        JsonObject mine = null;
        for (JsonElement e : list) if (num(e.getAsJsonObject(), "orgId") == num(org, "orgId")) mine = e.getAsJsonObject();
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("orgId", num(org, "orgId"));
            list.add(mine);
        }
        if (groupId != null) mine.addProperty("groupId", groupId);
        long spId = num(org, "spId");
        boolean has = false;
        for (JsonElement e : user.getAsJsonArray("spIds")) has |= e.getAsLong() == spId;
        if (!has) user.getAsJsonArray("spIds").add(spId);
        if (num(user, "recentlySpId") <= 0) user.addProperty("recentlySpId", spId);
    }

    JsonObject orgByCode(String code) {
        if (code == null) return null;
        for (JsonObject o : orgs.values()) if (code.equalsIgnoreCase(str(o, "invitationCode"))) return o;
        return null;
    }

    /** The points a learner earned in all (courseId null) or in one course. */
    int points(long userId, Long courseId) {
        int sum = 0;
        for (JsonObject p : pointLog) if (num(p, "userId") == userId && (courseId == null || num(p, "courseId") == courseId)) sum += (int) num(p, "points");
        return sum;
    }

    /** Credits the points a rule of the seed gives for an event (once a day for daily rules), and records it. */
    void pointEvent(long userId, String event, Long courseId) {
        JsonObject rule = event == null ? null : seed.getAsJsonObject("pointRules").getAsJsonObject(event);
        if (rule == null) return;
        String today = fmt(System.currentTimeMillis()).substring(0, 10);
        if (flag(rule, "daily")) {
            for (JsonObject q : pointLog) {
                if (num(q, "userId") == userId && event.equals(str(q, "actionType")) && str(q, "createTime").startsWith(today)) return;
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        p.addProperty("actionType", event);
        p.addProperty("actionName", str(rule, "name"));
        p.addProperty("points", num(rule, "points"));
        if (courseId != null) p.addProperty("courseId", courseId);
        p.addProperty("createTime", fmt(System.currentTimeMillis()));
        pointLog.add(p);
    }

    void message(long userId, String template, JsonObject parameterMap) {
        JsonObject m = new JsonObject();
        m.addProperty("itemId", nextId());
        m.addProperty("userId", userId);
        m.addProperty("template", template);
        m.add("parameterMap", parameterMap == null ? new JsonObject() : parameterMap);
        m.addProperty("msgState", "CREATED");
        m.addProperty("createTime", fmt(System.currentTimeMillis()));
        messages.add(m);
    }

    // ------------------------------------------------------------------ courses

    JsonObject teacher(JsonObject course) {
        return teachers.get(num(course, "teacherId"));
    }

    /** The periods of a course; a combination course has those of its parts. */
    List<JsonObject> periodsOf(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(course, "childIds")) out.addAll(periodsOf(courses.get(e.getAsLong())));
        for (JsonElement u : arr(course, "units")) for (JsonElement p : arr(u.getAsJsonObject(), "periods")) out.add(p.getAsJsonObject());
        return out;
    }

    long courseStart(JsonObject c) {
        if (c.has("startTime")) return ms(str(c, "startTime"));
        long t = Long.MAX_VALUE;
        for (JsonObject p : periodsOf(c)) t = Math.min(t, ms(str(p, "startTime")));
        return t == Long.MAX_VALUE ? 0 : t;
    }

    long courseEnd(JsonObject c) {
        if (c.has("endTime")) return ms(str(c, "endTime"));
        long t = 0;
        for (JsonObject p : periodsOf(c)) t = Math.max(t, ms(str(p, "endTime")));
        return t;
    }

    /** READY before the course starts, ONGOING while it runs, END after (a replay course without an end stays open). */
    String courseState(JsonObject c) {
        long now = System.currentTimeMillis();
        boolean open = "REPLAY".equals(str(c, "courseType")) && !c.has("endTime");
        return now < courseStart(c) ? "READY" : !open && now > courseEnd(c) ? "END" : "ONGOING";
    }

    /** READY / LIVE / END for a live period; a replay period is open (END) once published. */
    String periodState(JsonObject p) {
        long now = System.currentTimeMillis();
        long start = ms(str(p, "startTime")), end = ms(str(p, "endTime"));
        if (now < start) return "READY";
        JsonObject c = courses.get(num(p, "_courseId"));
        if ("REPLAY".equals(str(c, "courseType")) || end > 0 && now > end) return "END";
        return "LIVE";
    }

    /** The state of a course's current period: LIVE if one is on now, else READY while one is to come, else END. */
    String coursePeriodState(JsonObject c) {
        String s = "END";
        for (JsonObject p : periodsOf(c)) {
            String ps = periodState(p);
            if ("LIVE".equals(ps)) return ps;
            if ("READY".equals(ps)) s = ps;
        }
        return s;
    }

    int registered(long courseId) {
        int n = 0;
        for (Set<Long> s : enrolled.values()) if (s.contains(courseId)) n++;
        return n;
    }

    double score(long courseId) {
        double sum = 0;
        int n = 0;
        for (JsonObject cm : comments) {
            if (num(cm, "courseId") == courseId) {
                sum += Double.parseDouble(str(cm, "score", "0"));
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    /** The learner's state of an attachment: READY, LEARNING or END. */
    String learnState(long userId, long attachId) {
        JsonObject p = progress.get(userId + ":" + attachId);
        return p == null ? "READY" : str(p, "state");
    }

    String url(String root, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : root + path;
    }

    // ------------------------------------------------------------------ static files

    /** Makes every file the seed names under static/ (course covers, attachments, logos, the APK). */
    void makeFiles(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) makeFiles(en.getValue());
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) makeFiles(x);
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("static/") && !files.containsKey(e.getAsString())) {
            String path = e.getAsString();
            String name = path.substring(path.lastIndexOf('/') + 1);
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            switch (ext) {
                case "pdf":
                    files.put(path, new Blob(pdf(3, name, "Course document " + name), "application/pdf"));
                    break;
                case "mp4":
                    files.put(path, new Blob(video(name, 48 * 1024), "video/mp4"));
                    break;
                case "apk":
                    files.put(path, new Blob(zip(name), "binary/octet-stream"));
                    break;
                default:
                    int h = name.hashCode();
                    files.put(path, new Blob(png(96, 64, 0x404040 | (h & 0xbfbfbf), null), "image/png"));
            }
        }
    }

    /** A PDF of the given number of pages, each with the given text lines (ASCII) and, past one page, its number. */
    static byte[] pdf(int pages, String title, String... lines) {
        List<String> objs = new ArrayList<>(Arrays.asList("<</Type/Catalog/Pages 2 0 R>>", "",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"));
        StringBuilder kids = new StringBuilder();
        for (int p = 1; p <= pages; p++) {
            StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 790 Td (" + esc(title) + ") Tj");
            for (String l : lines) text.append(" 0 -24 Td (").append(esc(l)).append(") Tj");
            if (pages > 1) text.append(" 0 -24 Td (Page ").append(p).append(" of ").append(pages).append(") Tj");
            text.append(" ET");
            kids.append(objs.size() + 1).append(" 0 R ");
            objs.add("<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents " + (objs.size() + 2) + " 0 R/Resources<</Font<</F1 3 0 R>>>>>>");
            objs.add("<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream");
        }
        objs.set(1, "<</Type/Pages/Kids[" + kids + "]/Count " + pages + ">>");
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offs = new int[objs.size()];
        for (int i = 0; i < objs.size(); i++) {
            offs[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offs) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<</Size ").append(objs.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String esc(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') sb.append('\\');
            sb.append(ch < 32 || ch > 126 ? '?' : ch);
        }
        return sb.toString();
    }

    /** Bytes standing for a video: an MP4 'ftyp' box and a filler 'mdat' box of the given size. */
    static byte[] video(String name, int size) {
        byte[] b = new byte[size];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, b, 0, head.length);
        int rest = size - 24;
        b[24] = (byte) (rest >>> 24); b[25] = (byte) (rest >>> 16); b[26] = (byte) (rest >>> 8); b[27] = (byte) rest;
        b[28] = 'm'; b[29] = 'd'; b[30] = 'a'; b[31] = 't';
        for (int i = 32; i < size; i++) b[i] = (byte) (i * 31 + name.hashCode());
        return b;
    }

    static byte[] zip(String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("version.txt"));
                z.write(name.getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A solid RGB PNG; digits, if given, are drawn in white with a 3x5 font (used for the image verify code). */
    static byte[] png(int w, int h, int rgb, String digits) {
        byte[] raw = new byte[(w * 3 + 1) * h];
        int scale = 6, ox = 8, oy = (h - 5 * scale) / 2;
        for (int y = 0; y < h; y++) {
            raw[y * (w * 3 + 1)] = 0;
            for (int x = 0; x < w; x++) {
                int c = rgb;
                if (digits != null && y >= oy && y < oy + 5 * scale) {
                    int i = (x - ox) / (4 * scale), col = (x - ox) % (4 * scale) / scale, row = (y - oy) / scale;
                    if (x >= ox && i < digits.length() && col < 3 && DIGITS[digits.charAt(i) - '0'].charAt(row * 3 + col) == '1') c = 0xffffff;
                }
                int p = y * (w * 3 + 1) + 1 + x * 3;
                raw[p] = (byte) (c >> 16); raw[p + 1] = (byte) (c >> 8); raw[p + 2] = (byte) c;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }
}
