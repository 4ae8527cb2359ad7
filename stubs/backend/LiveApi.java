// Stands in for the app's backend server: the live class REST endpoints (class role and access, settings,
// scene, users, stream chain URL, chat history, whiteboard messages, desktop snapshot), the live study
// report and the parent supervision list, computed from the periods, the class state, the attendance and the
// results kept in Store. A live class is a period: liveclassId == periodId. The class messaging service (cms)
// itself is a separate service.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.o;
import static backend.BackendServer.ok;
import static backend.Store.ms;
import static backend.Store.num;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LiveApi {

    private LiveApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("m/v1/class/liveclass/classrole/get", true, c -> role(s, c, false));
        s.route("m/v1/class/liveclass/access/get", true, c -> role(s, c, true));
        s.route("m/v1/class/liveclass/setting/get", true, c -> {
            JsonObject p = st.periods.get(c.n("liveclassId"));
            if (p == null) return fail("601070002", "课堂不存在");
            if (!st.enrolledOf(c.userId).contains(num(p, "_courseId"))) return fail("601070001", "未报名该课程");
            JsonObject ls = st.seed.getAsJsonObject("liveSetting");
            long lc = num(p, "periodId");
            String token = cmsToken(st, c.userId, lc);
            String host = s.root().replaceAll("^http://|/$", "");
            JsonObject cdn = o("appId", str(ls, "cdnAppId"), "appKey", str(ls, "cdnAppKey"), "host", host, "masterUrl", host, "speakerUrl", host);
            JsonObject rs = st.seed.getAsJsonObject("resServer");
            return ok(o("msgSetting", o("appId", str(ls, "msgAppId"), "token", token, "accessId", String.valueOf(c.userId)),
                    "cdnSetting", cdn, "cdnSettingVO", cdn,
                    "rsSetting", o("clientId", str(rs, "clientId"), "areaCode", str(rs, "areaCode"), "resUriHttps", s.root().replaceAll("/$", ""),
                            "sequence", "1", "serverHost", host),
                    "dmcSetting", o("dmcServer", host, "rtmpServer", host),
                    "cocoSetting", o("accessId", String.valueOf(c.userId), "accessToken", token, "groupId", String.valueOf(lc),
                            "serverHost", str(ls, "cmsHost"), "serverHttpsHost", str(ls, "cmsHost"),
                            "serverName", "cms", "port", num(ls, "cmsPort"), "sslPort", num(ls, "cmsPort"), "rtmpServer", host,
                            "dms", o("httpServerUrl", s.root(), "external", new JsonArray(), "internal", new JsonArray())),
                    "funSetting", o("answer", "ON", "discuss", "ON", "handUp", "ON", "speakerVideo", "ON", "teacherVideo", "ON"),
                    "classPlan", str(p, "classPlan", ""), "isGuidance", false, "pluginVersion", str(ls, "pluginVersion"),
                    "chromeDownloadUrl", "", "liveTimeInterval", 30, "speaker", String.valueOf(num(st.courses.get(num(p, "_courseId")), "teacherId"))));
        });
        s.route("m/v1/class/liveclass/scene/get", true, c -> {
            JsonObject p = st.periods.get(c.n("liveclassId"));
            return p == null ? fail("601070002", "课堂不存在") : ok(scene(s, p));
        });
        s.route("m/v1/class/liveclass/user/list", true, c -> {
            JsonObject p = st.periods.get(c.n("liveclassId"));
            if (p == null) return fail("601070002", "课堂不存在");
            JsonObject course = st.courses.get(num(p, "_courseId"));
            JsonObject scene = state(st, num(p, "periodId"));
            JsonArray out = new JsonArray();
            for (long id : st.online.getOrDefault(num(p, "periodId"), Collections.emptySet())) {
                JsonObject u = st.users.get(id);
                JsonObject t = id == num(course, "teacherId") ? st.teacher(course) : null;
                JsonObject att = st.attendance.get(id + ":" + num(p, "periodId"));
                out.add(o("attributes", o("userId", String.valueOf(id), "userName", t != null ? str(t, "teacherName") : str(u, "userName"),
                                "classUserRole", t != null ? "TEACHER" : "STUDENT", "userRole", t != null ? "TEACHER" : "STUDENT",
                                "linkId", id, "rtmAccount", String.valueOf(id), "loginTime", att == null ? "" : Store.fmt(num(att, "joinTime")),
                                "signinTimes", att == null ? 0 : num(att, "signTimes"), "handupTimes", att == null ? 0 : num(att, "handUpTimes")),
                        "environment", o("device", "ANDROID", "os", "Android", "browser", "", "video", true, "audio", true, "videoRate", 0),
                        "states", o("isOnline", true, "isSignedIn", att != null && num(att, "signTimes") > 0, "isHandingUp", false,
                                "allowChat", Store.flag(scene, "allowChat"), "speakingState", "", "inactive", false)));
            }
            return ok(out);
        });
        s.route("m/v1/class/liveclass/stream_chain_url/get", true, c -> {
            String url = c.s("streamUrl");
            if (url == null || !url.contains("://")) return fail("601070011", "流地址无效");
            return ok("http://" + url.substring(url.indexOf("://") + 3) + ".flv");
        });
        s.route("m/v1/class/liveclass/scene/discuss/list", true, c -> {
            List<JsonObject> all = st.discuss.getOrDefault(c.n("liveclassId"), new ArrayList<>());
            if (c.s("pageSize") == null) return ok(all);
            int end = c.s("index") == null ? all.size() : (int) Math.min(all.size(), c.n("index"));
            return ok(all.subList((int) Math.max(0, end - c.n("pageSize")), end));
        });
        s.route("m/v1/class/liveclass/whitepad-msg/list", true, c -> ok(Store.arr(state(st, c.n("liveclassId")), "whitepad")));
        s.route("m/v1/class/liveclass/student_screen/get", true, c -> {
            JsonObject p = st.periods.get(c.n("liveclassId"));
            if (p == null) return fail("601070002", "课堂不存在");
            if (!"LIVE".equals(st.periodState(p))) return fail("601070010", "老师未共享桌面");
            String hhmm = Store.fmt(System.currentTimeMillis()).substring(11, 16).replace(":", "");
            String path = "static/desktop/" + num(p, "periodId") + "_" + hhmm + ".png";
            st.files.put(path, new Store.Blob(Store.png(112, 44, 0x1e2a38, hhmm), "image/png"));
            return ok(s.root() + path);
        });
    }

    /** classrole/get (and access/get, which first pushes the learner's other device out of the class). */
    private static JsonObject role(BackendServer s, BackendServer.Call c, boolean kick) {
        Store st = s.store;
        JsonObject p = st.periods.get(c.n("periodId"));
        if (p == null) return fail("601070002", "课堂不存在");
        JsonObject course = st.courses.get(num(p, "_courseId"));
        if (!st.enrolledOf(c.userId).contains(num(course, "courseId"))) return fail("601070001", "未报名该课程");
        String ps = st.periodState(p);
        long lc = num(p, "periodId");
        if ("END".equals(ps)) return fail("601070006", "课堂已结束");
        if (!enterable(st, p)) return fail("601070005", "课堂未开始");
        Set<Long> on = st.online.get(lc);
        if (on != null && on.contains(c.userId)) {
            if (!kick) return fail("601070003", "您已在其他设备进入课堂");
            on.remove(c.userId);
        }
        st.attendance.computeIfAbsent(c.userId + ":" + lc, k -> o("joinTime", System.currentTimeMillis(), "signTimes", 0,
                "handUpTimes", 0, "speakTimes", 0, "questionTimes", 0));
        boolean commented = false;
        for (JsonObject cm : st.comments) commented |= num(cm, "userId") == c.userId && num(cm, "periodId") == lc;
        JsonObject t = st.teacher(course);
        return ok(o("liveclassId", lc, "linkId", c.userId, "accessId", c.userId, "teacherLinkId", num(t, "teacherId"),
                "teacherAccessId", String.valueOf(num(t, "teacherId")), "teacherId", num(t, "teacherId"), "teacherName", str(t, "teacherName"),
                "userName", str(c.user, "userName"), "classRole", "STUDENT", "commented", commented, "token", cmsToken(st, c.userId, lc),
                "periodState", ps, "classState", classState(st, p), "envCode", 0, "funList", new JsonArray()));
    }

    /** A class the learner may enter: on now, or starting within half an hour (its warm-up). */
    static boolean enterable(Store st, JsonObject p) {
        String ps = st.periodState(p);
        return "LIVE".equals(ps) || "READY".equals(ps) && ms(str(p, "startTime")) - System.currentTimeMillis() <= 30 * 60000L;
    }

    /** The token the class messaging service accepts for this learner in this class (one per learner and class). */
    static String cmsToken(Store st, long userId, long liveclassId) {
        for (Map.Entry<String, JsonObject> e : st.cmsTokens.entrySet()) {
            if (num(e.getValue(), "userId") == userId && num(e.getValue(), "liveclassId") == liveclassId) return e.getKey();
        }
        String token = st.token();
        st.cmsTokens.put(token, o("userId", userId, "liveclassId", liveclassId));
        return token;
    }

    /** The mutable class state (chat switch, whiteboard, sign-in, test, speaker) that the class service and tests change. */
    static JsonObject state(Store st, long liveclassId) {
        return st.scenes.computeIfAbsent(liveclassId, k -> o("allowChat", true, "whiteboardState", "lock", "screenState", "", "keyboardState", "",
                "whitepad", new JsonArray()));
    }

    static String classState(Store st, JsonObject p) {
        String ps = st.periodState(p);
        return "LIVE".equals(ps) ? "ONGOING" : ps;
    }

    /** The scene in both shapes the app parses it into (LiveClassScene / GetClassSceneRes and the flat LiveClassSceneVo). */
    private static JsonObject scene(BackendServer s, JsonObject p) {
        Store st = s.store;
        long lc = num(p, "periodId"), now = System.currentTimeMillis(), start = ms(str(p, "startTime"));
        boolean live = "LIVE".equals(st.periodState(p));
        // How long the class has been on, in ms (the app sets its clocks back by it).
        int started = live ? (int) Math.max(1, now - start) : 0;
        JsonObject sc = state(st, lc);
        JsonObject course = st.courses.get(num(p, "_courseId"));
        int online = st.online.getOrDefault(lc, Collections.emptySet()).size();
        JsonArray sources = new JsonArray();
        if (!live) sources.add(st.url(s.root(), str(course, "attachUrl")));
        JsonObject signin = sc.has("signin") ? sc.getAsJsonObject("signin") : null;
        JsonObject test = sc.has("test") ? sc.getAsJsonObject("test") : null;
        return o("liveclassId", String.valueOf(lc), "channelId", String.valueOf(lc), "classState", classState(st, p), "startTime", started,
                "isWarmUp", !live, "warmUpPlayType", live ? "" : "image", "warmUpSrc", live ? "" : st.url(s.root(), str(course, "attachUrl")),
                "isSign", signin != null, "testId", test == null ? 0 : num(test, "testId"), "classTestId", test == null ? 0 : num(test, "classTestId"),
                "classData", o("classState", classState(st, p), "startTime", started, "currentTime", now, "allowChat", Store.flag(sc, "allowChat"),
                        "whiteboardState", str(sc, "whiteboardState"), "screenState", str(sc, "screenState"), "keyboardState", str(sc, "keyboardState"),
                        "userOnlineNum", online, "studentOnlineNum", online, "isShare", false, "breakDuration", num(sc, "breakDuration"), "startBreakTime", num(sc, "startBreakTime"),
                        "stream", "", "videoId", "", "handUpList", new JsonArray()),
                "warmingupData", o("playType", live ? "" : "image", "sources", sources),
                "speakerData", sc.has("speaker") ? sc.get("speaker") : o("speakingState", "", "userName", ""),
                "signinData", signin == null ? o("isSignedIn", false) : signin,
                "testData", test == null ? o("isTest", false) : test,
                "recordData", o("recordState", live ? "RECORDING" : "", "startTime", live ? str(p, "startTime") : "", "duration", started));
    }

    /** The live study report: totals over the learner's live courses, and per period of one course (or of all). */
    static JsonObject liveReport(Store st, long userId, Long courseId) {
        long attended = 0, time = 0, handUps = 0, speaks = 0, signs = 0, accSum = 0, accN = 0, courses = 0, classTime = 0, serious = 0;
        JsonArray details = new JsonArray();
        long now = System.currentTimeMillis();
        for (long id : st.enrolledOf(userId)) {
            JsonObject course = st.courses.get(id);
            if (!"LIVE".equals(str(course, "courseType"))) continue;
            courses++;
            if (courseId != null && id != courseId) continue;
            int pos = 0;
            for (JsonObject p : st.periodsOf(course)) {
                pos++;
                long lc = num(p, "periodId"), start = ms(str(p, "startTime")), end = ms(str(p, "endTime"));
                JsonObject att = st.attendance.get(userId + ":" + lc);
                long dur = "CLASS".equals(str(p, "periodType")) ? Math.max(0, (end - start) / 60000) : 0;
                long online = att == null ? 0 : Math.max(0, (Math.min(now, end) - Math.max(start, num(att, "joinTime"))) / 60000);
                String ps = st.periodState(p);
                String state = "READY".equals(ps) ? "UN_ATTEND"
                        : att == null ? ("END".equals(ps) ? "ABSENT_CLASS" : "UN_ATTEND")
                        : num(att, "joinTime") > start + 5 * 60000L ? "LATE" : "NORMAL";
                long acc = -1;
                for (Map.Entry<String, JsonObject> r : st.results.entrySet()) {
                    if (r.getKey().startsWith("test:" + userId + ":") && num(r.getValue(), "periodId") == lc) acc = num(r.getValue(), "accuracy");
                }
                boolean isExam = "EXAMINATION".equals(str(p, "periodType"));
                JsonObject exam = isExam ? st.results.get("exam:" + userId + ":" + num(p, "examinationId")) : null;
                if (exam != null) acc = num(exam, "accuracy");
                if (att != null) {
                    attended++;
                    time += online;
                    handUps += num(att, "handUpTimes");
                    speaks += num(att, "speakTimes");
                    signs += num(att, "signTimes");
                }
                if (acc >= 0) { accSum += acc; accN++; }
                classTime += dur;
                long ser = dur == 0 ? 0 : Math.min(100, online * 100 / dur);
                serious += ser;
                details.add(o("courseId", id, "periodId", lc, "liveClassId", lc, "liveclassId", lc, "periodName", str(p, "periodName"),
                        "periodNameAlias", "第" + pos + "课时", "periodType", str(p, "periodType"), "startTime", str(p, "startTime"),
                        "endTime", str(p, "endTime"), "classTime", str(p, "startTime").substring(0, 16) + "-" + str(p, "endTime").substring(11, 16),
                        "onlineDuration", online, "classDuration", dur, "seriousDuration", online, "serious", ser,
                        "signTimes", att == null ? 0 : num(att, "signTimes"), "shouldSignTimes", num(state(st, lc), "signinCount"),
                        "handUpTimes", att == null ? 0 : num(att, "handUpTimes"), "speakTimes", att == null ? 0 : num(att, "speakTimes"),
                        "questionTimes", att == null ? 0 : num(att, "questionTimes"), "testAccuracy", Math.max(acc, 0),
                        "state", state, "liveClassState", classState(st, p), "online", st.online.getOrDefault(lc, Collections.emptySet()).contains(userId),
                        "completeFlag", (isExam ? exam != null : "END".equals(ps)) ? "YES" : "NO", "workCompleteFlag", "",
                        "examExpiredFlag", isExam && exam == null && "END".equals(ps) ? "YES" : "NO", "periodLearnPoint", 0,
                        "totalCount", exam == null ? null : num(exam, "totalItem"), "rightCount", exam == null ? null : num(exam, "rightCount"),
                        "wrongCount", exam == null ? null : num(exam, "wrongCount")));
            }
        }
        long avgAcc = accN == 0 ? 0 : accSum / accN;
        return o("learnTotalPoint", st.points(userId, null), "signUpCourses", courses, "attendPeriods", attended, "attendTotalTime", time,
                "handUpTotalTimes", handUps, "speakTotalTimes", speaks, "courseAvgAccuracy", avgAcc, "testAverageAccuracy", avgAcc,
                "courseLearnPoint", st.points(userId, courseId), "courseSpeakTimes", speaks, "courseSignTimes", signs, "courseClassDuration", classTime,
                "courseAvgSerious", details.size() == 0 ? 0 : serious / details.size(), "learnReportDetailVos", details);
    }

    /** The parent supervision list of one course: the live report, its rows' completion flag named completedFlag. */
    static JsonObject parentReport(Store st, long userId, long courseId) {
        JsonObject r = liveReport(st, userId, courseId);
        for (JsonElement e : r.getAsJsonArray("learnReportDetailVos")) e.getAsJsonObject().add("completedFlag", e.getAsJsonObject().remove("completeFlag"));
        return r;
    }

}
