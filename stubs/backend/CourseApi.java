// Stands in for the app's backend server: the course side of the REST API (catalogue with categories,
// filters, sort and paging, search, detail with plan/periods/attachments, favourites, comments, teachers,
// institutions, banners, notices, my courses, timetable, study progress, homework/tests/exams, study
// reports, and the live class REST endpoints), computed from the courses and the learners' records in Store.
package backend;

import static backend.BackendServer.arr;
import static backend.BackendServer.fail;
import static backend.BackendServer.o;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Store.flag;
import static backend.Store.ms;
import static backend.Store.num;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CourseApi {

    private CourseApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("m/v1/oper/portal/banner/list", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.arr(st.seed, "banners")) {
                JsonObject b = e.getAsJsonObject();
                if (num(b, "spId") == 0 || num(b, "spId") == sp(c)) out.add(o("type", str(b, "type"), "typeItemId", num(b, "typeItemId"),
                        "link", st.url(s.root(), str(b, "link")), "itemValue", st.url(s.root(), str(b, "itemValue"))));
            }
            return ok(out);
        });
        s.route("m/v1/oper/portal/get", true, c -> {
            JsonObject p = st.platforms.get(sp(c));
            return p == null ? fail("601030001", "学习平台不存在") : ok(o("homepageTitle", str(p, "homepageTitle", ""), "closedFlag", flag(p, "closedFlag")));
        });
        s.route("m/v1/oper/platform-bulletin/list", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.arr(st.seed, "notices")) {
                JsonObject n = e.getAsJsonObject();
                if (num(n, "spId") == 0 || num(n, "spId") == sp(c)) out.add(o("content", str(n, "content")));
            }
            return ok(out);
        });
        s.route("m/v1/sys/keyword/version/check", true, c -> ok(c.n("currentVersion") == num(st.seed.getAsJsonObject("keywords"), "currentVersion")));
        s.route("m/v1/sys/keyword/class-keyword/list", true, c -> {
            JsonObject k = st.seed.getAsJsonObject("keywords");
            return ok(o("currentVersion", num(k, "currentVersion"), "classKeywordList", k.get("list")));
        });
        s.route("m/v1/oper/knowledgeCategory/list", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.arr(st.seed, "categories")) {
                JsonObject k = e.getAsJsonObject();
                String parent = str(k, "parentPath", "");
                out.add(o("categoryId", num(k, "categoryId"), "levelNo", num(k, "levelNo"), "parentPath", parent, "name", str(k, "name"),
                        "spId", sp(c), "path", parent.isEmpty() ? String.valueOf(num(k, "categoryId")) : parent + "/" + num(k, "categoryId")));
            }
            return ok(out);
        });
        // ---- course lists
        BackendServer.Handler list = c -> ok(page(vos(s, c, catalogue(st, c)), c.n("pageNo"), c.n("pageSize")));
        s.route("m/v1/course/course/list", true, list);
        s.route("course/course/list", true, list);
        s.route("m/v1/course/course/org-home/list", true, list);
        s.route("m/v1/course/course/hot-replay/list", true, c -> {
            List<JsonObject> found = Store.filter(catalogue(st, c), x -> "REPLAY".equals(str(x, "courseType")));
            found.sort(Comparator.comparingInt((JsonObject x) -> -st.registered(num(x, "courseId"))));
            return ok(vos(s, c, found.subList(0, (int) Math.min(found.size(), Math.max(c.n("num"), c.n("showNum"))))));
        });
        s.route("m/v1/course/course/recent-liveclass/list", true, c -> {
            List<JsonObject> found = Store.filter(catalogue(st, c), x -> "LIVE".equals(str(x, "courseType")) && !"END".equals(st.courseState(x)));
            found.sort(Comparator.comparingLong(x -> next(st, x) == null ? Long.MAX_VALUE : ms(str(next(st, x), "startTime"))));
            return ok(vos(s, c, found.subList(0, (int) Math.min(found.size(), Math.max(c.n("num"), c.n("showNum"))))));
        });
        s.route("m/v1/learn/course/my/list", true, c -> mine(s, c, st.enrolledOf(c.userId)));
        s.route("m/v1/learn/course/favorite/list", true, c -> mine(s, c, st.favoritesOf(c.userId)));
        s.route("m/v1/learn/course/favorite/add", true, c -> {
            JsonObject course = st.courses.get(c.n("courseId"));
            if (course == null) return fail("601040001", "课程不存在");
            if ("YES".equals(c.s("isFavorite"))) st.favoritesOf(c.userId).add(c.n("courseId"));
            else st.favoritesOf(c.userId).remove(c.n("courseId"));
            return ok(null);
        });
        s.route("m/v1/course/period/end/list", true, c -> {
            JsonArray out = new JsonArray();
            for (long id : st.enrolledOf(c.userId)) {
                JsonObject course = st.courses.get(id);
                boolean ended = false;
                for (JsonObject p : st.periodsOf(course)) ended |= "END".equals(st.periodState(p));
                if (ended && (c.s("courseType") == null || c.s("courseType").equals(str(course, "courseType")))) {
                    out.add(o("courseId", id, "courseName", str(course, "courseName")));
                }
            }
            return ok(out);
        });
        // ---- institutions and teachers
        s.route("m/v1/cms/user/org/list", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.arr(c.user, "orgs")) {
                JsonObject org = st.orgs.get(num(e.getAsJsonObject(), "orgId"));
                if (org != null && num(org, "spId") == sp(c)) out.add(o("orgId", num(org, "orgId"), "orgName", str(org, "orgName"), "orgLogo", st.url(s.root(), str(org, "orgLogo"))));
            }
            return ok(out);
        });
        s.route("m/v1/cms/org/index-info/get", true, c -> {
            JsonObject org = st.orgs.get(c.n("orgId"));
            if (org == null) return fail("601030002", "机构不存在");
            List<JsonObject> cs = Store.filter(st.courses.values(), x -> num(x, "orgId") == c.n("orgId") && "PUBLISHED".equals(str(x, "publishState")));
            double sum = 0;
            int n = 0;
            for (JsonObject x : cs) if (st.score(num(x, "courseId")) > 0) { sum += st.score(num(x, "courseId")); n++; }
            return ok(o("orgId", num(org, "orgId"), "orgName", str(org, "orgName"), "orgLogo", st.url(s.root(), str(org, "orgLogo")),
                    "description", str(org, "description"), "orgAvgScore", n == 0 ? 0 : Math.round(sum / n * 10) / 10.0,
                    "orgCourseCount", cs.size(), "orgTeacherCount", Store.filter(st.teachers.values(), t -> num(t, "orgId") == c.n("orgId")).size()));
        });
        s.route("m/v1/cms/teacher/org-homepage/list", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.teachers.values()) if (num(t, "orgId") == c.n("orgId")) out.add(teacherVo(s, t, 0));
            return ok(page(out, c.n("pageNo"), c.n("pageSize")));
        });
        s.route("m/v1/course/course/teacher/list", true, c -> {
            JsonObject course = st.courses.get(c.n("courseId"));
            if (course == null) return fail("601040001", "课程不存在");
            JsonArray out = new JsonArray();
            out.add(teacherVo(s, st.teacher(course), num(course, "courseId")));
            for (JsonElement e : Store.arr(course, "assistantIds")) out.add(teacherVo(s, st.teachers.get(e.getAsLong()), num(course, "courseId")));
            return ok(out);
        });
        // ---- comments and feedback
        s.route("m/v1/course/comment/list", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                JsonObject cm = st.comments.get(i);
                JsonObject course = st.courses.get(num(cm, "courseId"));
                if (c.n("courseId") > 0 ? num(cm, "courseId") != c.n("courseId") : num(course, "orgId") != c.n("orgId")) continue;
                JsonObject u = st.users.get(num(cm, "userId"));
                JsonObject p = st.periods.get(num(cm, "periodId"));
                out.add(o("userName", str(u, "userName"), "mugshot", st.url(s.root(), str(u, "mugshot")), "score", str(cm, "score"),
                        "content", str(cm, "content"), "createTime", str(cm, "createTime"), "courseName", str(course, "courseName"),
                        "periodName", p == null ? "" : str(p, "periodName")));
            }
            out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            return ok(page(out, c.n("pageNo"), c.n("pageSize")));
        });
        s.route("m/v1/course/comment/add", true, c -> {
            JsonObject course = st.courses.get(c.n("courseId"));
            if (course == null) return fail("601040001", "课程不存在");
            if (!st.enrolledOf(c.userId).contains(c.n("courseId"))) return fail("601040010", "报名后才能评价");
            if (c.s("content") == null || c.s("content").trim().isEmpty()) return fail("601040011", "请输入评价内容");
            if (c.n("score") < 1 || c.n("score") > 5) return fail("601040012", "请选择评分");
            long id = st.nextId();
            st.comments.add(o("id", id, "courseId", c.n("courseId"), "userId", c.userId, "periodId", c.n("periodId"), "unitId", c.n("unitId"),
                    "score", String.valueOf(c.n("score")), "content", c.s("content"), "createTime", Store.fmt(System.currentTimeMillis())));
            return ok(o("courseScore", st.score(c.n("courseId")), "id", id));
        });
        s.route("m/v1/course/feedback/add", true, c -> {
            if (c.s("content") == null || c.s("content").trim().isEmpty()) return fail("601040013", "请输入反馈内容");
            JsonObject f = c.body.deepCopy();
            f.addProperty("userId", c.userId);
            f.addProperty("createTime", Store.fmt(System.currentTimeMillis()));
            st.feedbacks.add(f);
            return ok(null);
        });
        // ---- course detail, plan and attachments
        s.route("m/v1/learn/course/info/get", true, c -> {
            JsonObject course = st.courses.get(c.n("courseId"));
            return course == null ? fail("601040001", "课程不存在") : ok(detail(s, course, c.userId));
        });
        s.route("m/v1/course/course/child/list", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.arr(st.courses.get(c.n("courseId")), "childIds")) {
                JsonObject x = st.courses.get(e.getAsLong());
                JsonObject vo = vo(s, x, c.userId);
                vo.addProperty("allowShow", "PUBLISHED".equals(str(x, "publishState")));
                vo.addProperty("price", Double.parseDouble(str(x, "price", "0")));
                vo.addProperty("tagPrice", Double.parseDouble(str(x, "tagPrice", str(x, "price", "0"))));
                out.add(vo);
            }
            return ok(out);
        });
        s.route("m/v1/course/period/plan/get", true, c -> {
            JsonObject p = st.periods.get(c.n("periodId"));
            return p == null ? fail("601040002", "课时不存在") : ok(o("classPlan", str(p, "classPlan", "")));
        });
        s.route("m/v1/course/period/access/get", true, c -> access(st, c));
        s.route("m/v1/course/period-attach/get", true, c -> {
            JsonObject a = st.attachs.get(c.n("attachId"));
            if (a == null) return fail("601040003", "附件不存在");
            JsonObject p = st.periods.get(num(a, "_periodId"));
            if (!st.enrolledOf(c.userId).contains(num(p, "_courseId"))) return fail("601040020", "请先报名该课程");
            String file = str(a, "file", "");
            Store.Blob blob = st.files.get(file);
            JsonObject prog = st.progress.get(c.userId + ":" + num(a, "attachId"));
            JsonArray show = new JsonArray();
            for (JsonElement f : Store.arr(a, "files").size() > 0 ? Store.arr(a, "files") : arr(file)) {
                Store.Blob b = st.files.get(f.getAsString());
                show.add(o("filePath", st.url(s.root(), f.getAsString()), "size", b == null ? 0 : b.data.length));
            }
            return ok(o("name", str(a, "name"), "attachType", str(a, "attachType"), "contentFormat", str(a, "contentFormat"),
                    "attachUrl", st.url(s.root(), file), "pdfUrl", file.toLowerCase().endsWith(".pdf") ? st.url(s.root(), file) : "",
                    "size", blob == null ? 0 : blob.data.length, "showUrlList", show, "attachOffset", prog == null ? 0 : num(prog, "attachOffset"),
                    "learnState", st.learnState(c.userId, num(a, "attachId"))));
        });
        s.route("m/v1/learn/course/progress/update", true, c -> {
            JsonObject a = st.attachs.get(c.n("attachId"));
            if (a == null) return fail("601040003", "附件不存在");
            String key = c.userId + ":" + c.n("attachId");
            JsonObject prog = st.progress.computeIfAbsent(key, k -> o("state", "LEARNING", "attachOffset", 0));
            if (!"END".equals(str(prog, "state"))) prog.addProperty("state", "END".equals(c.s("state")) ? "END" : "LEARNING");
            prog.addProperty("attachOffset", c.n("attachOffset"));
            return ok(null);
        });
        // ---- my learning: live/ready lists, timetable
        s.route("m/v1/learn/course/live-ready/list", true, c -> {
            JsonArray live = new JsonArray(), ready = new JsonArray();
            long now = System.currentTimeMillis();
            for (long id : st.enrolledOf(c.userId)) {
                JsonObject course = st.courses.get(id);
                if (!"LIVE".equals(str(course, "courseType"))) continue;
                int pos = 0;
                for (JsonObject p : st.periodsOf(course)) {
                    pos++;
                    String state = st.periodState(p);
                    JsonObject t = st.teacher(course);
                    JsonObject item = o("courseId", String.valueOf(id), "courseName", str(course, "courseName"), "periodId", num(p, "periodId"),
                            "periodName", str(p, "periodName"), "periodType", str(p, "periodType"), "unitId", num(p, "_unitId"),
                            "startTime", str(p, "startTime"), "teacherName", str(t, "teacherName"), "currentPeriod", pos,
                            "categoryPathName", categoryName(st, course), "classType", str(course, "classType", ""), "classPlan", str(p, "classPlan"),
                            "examId", p.has("examinationId") ? num(p, "examinationId") : null, "learnState", periodLearnState(st, c.userId, p));
                    if ("LIVE".equals(state)) live.add(item);
                    else if ("READY".equals(state) && ms(str(p, "startTime")) - now < 86400000L) {
                        JsonObject first = Store.arr(p, "attachs").size() > 0 ? Store.arr(p, "attachs").get(0).getAsJsonObject() : null;
                        item.addProperty("attachId", first == null ? 0 : num(first, "attachId"));
                        if (first != null) item.add("coursePeriodAttachmentModel", o("id", num(first, "attachId"), "name", str(first, "name"),
                                "periodId", num(p, "periodId"), "periodName", str(p, "periodName"), "periodType", str(p, "periodType"),
                                "startTime", str(p, "startTime"), "teacherName", str(t, "teacherName"), "currentPeriod", pos));
                        ready.add(item);
                    }
                }
            }
            return ok(o("liveCoursePeriodVOList", live, "readyCoursePeriodVOList", ready));
        });
        // The timetable gives start times to the minute ("yyyy-MM-dd HH:mm"), as its cells show them.
        s.route("m/v1/learn/course/timetable", true, c -> {
            // An end given as a date ("yyyy-MM-dd", the week's Sunday) takes in that whole day.
            long from = ms(c.s("startTime")), to = c.s("endTime") == null ? Long.MAX_VALUE
                    : ms(c.s("endTime")) + (c.s("endTime").length() <= 10 ? 86400000L - 1 : 0);
            List<JsonObject> out = new ArrayList<>();
            for (long id : st.enrolledOf(c.userId)) {
                JsonObject course = st.courses.get(id);
                int pos = 0;
                for (JsonObject p : st.periodsOf(course)) {
                    pos++;
                    long t = ms(str(p, "startTime"));
                    if (t < from || t > to) continue;
                    out.add(o("courseId", String.valueOf(id), "courseName", str(course, "courseName"), "courseState", st.courseState(course),
                            "courseType", str(course, "courseType"), "publishState", str(course, "publishState"), "reviseTime", str(course, "reviseTime"),
                            "periodId", String.valueOf(num(p, "periodId")), "periodName", str(p, "periodName"), "periodType", str(p, "periodType"),
                            "posNo", pos, "state", st.periodState(p), "startTime", str(p, "startTime").substring(0, 16), "endTime", str(p, "endTime"),
                            "unitId", num(p, "_unitId"), "classRole", "STUDENT", "learnState", periodLearnState(st, c.userId, p),
                            "examinationId", p.has("examinationId") ? num(p, "examinationId") : null));
                }
            }
            out.sort(Comparator.comparing(x -> str(x, "startTime")));
            return ok(out);
        });
        // ---- homework, tests, exams
        s.route("m/v1/learn/homework/list", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : st.homeworks.values()) {
                JsonObject p = st.periods.get(num(h, "periodId"));
                if (p == null || !st.enrolledOf(c.userId).contains(num(p, "_courseId"))) continue;
                JsonObject r = st.results.get("homework:" + c.userId + ":" + num(h, "homeworkId"));
                String state = r != null ? "COMPLETED" : ms(str(h, "endTime")) < System.currentTimeMillis() ? "EXPIRED" : "UNEXPIRED";
                if ("COMPLETED".equals(c.s("workState")) != (r != null) && c.s("workState") != null) continue;
                out.add(o("workId", num(h, "homeworkId"), "workResultId", r == null ? null : num(r, "resultId"), "workName", str(h, "name"),
                        "courseId", num(p, "_courseId"), "courseName", str(st.courses.get(num(p, "_courseId")), "courseName"),
                        "periodId", num(p, "periodId"), "periodName", str(p, "periodName"), "unitId", num(p, "_unitId"),
                        "publishTime", str(h, "publishTime"), "endTime", str(h, "endTime"), "completeTime", r == null ? null : str(r, "completeTime"), "state", state));
            }
            return ok(page(out, c.n("pageNo"), c.n("pageSize")));
        });
        s.route("m/v1/course/homework/blank/get", true, c -> sheet(st.homeworks.get(c.n("homeworkId")), "homework"));
        s.route("m/v1/course/examination/blank/get", true, c -> sheet(st.exams.get(c.n("examinationId")), "exam"));
        s.route("m/v1/course/test/blank/get", true, c -> sheet(st.tests.get(c.n("testId")), "test"));
        s.route("m/v1/learn/homework/submit", true, c -> submit(st, c, "homework", st.homeworks.get(c.n("workId")), c.n("workId"), "workitemResultList", "workItemId"));
        s.route("m/v1/learn/exam/submit", true, c -> submit(st, c, "exam", st.exams.get(c.n("examId")), c.n("examId"), "examitemResultList", "examItemId"));
        s.route("m/v1/learn/test/submit", true, c -> submit(st, c, "test", st.tests.get(c.n("testId")), c.n("testId") * 100000 + c.n("classTestId"), "testitemResultList", "testitemId"));
        s.route("m/v1/learn/homework/result/get", true, c -> result(st, "homework:" + c.userId + ":" + c.n("workId")));
        s.route("m/v1/learn/exam/result/get", true, c -> result(st, "exam:" + c.userId + ":" + c.n("examId")));
        s.route("m/v1/learn/test/get", true, c -> result(st, "test:" + c.userId + ":" + (c.n("testId") * 100000 + c.n("classTestId"))));
        s.route("m/v1/class/liveclass/classtest_id/get", true, c -> {
            if (st.tests.get(c.n("testId")) == null) return fail("601060002", "测试不存在");
            return ok(st.nextId() % 100000);
        });
        // ---- study reports
        s.route("m/v1/learn/course/report", true, c -> ok(LiveApi.liveReport(st, c.userId, c.s("courseId") == null ? null : c.n("courseId"))));
        s.route("m/v1/learn/course/replay/report", true, c -> ok(replayReport(st, c.userId, c.s("courseId") == null ? null : c.n("courseId"))));
        s.route("m/v1/learn/course/parent-supervise/list", true, c -> {
            JsonObject course = st.courses.get(c.n("courseId"));
            if (course == null) return fail("601040001", "课程不存在");
            return ok(LiveApi.parentReport(st, c.userId, num(course, "courseId")));
        });
        LiveApi.register(s);
    }

    // ------------------------------------------------------------------ catalogue

    /** n copies of a course published in the same org, sharing its plan (BackendServer.addCourses; for the lists). */
    static List<Long> copies(Store st, long likeCourseId, int n) {
        JsonObject like = st.courses.get(likeCourseId);
        List<Long> ids = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            JsonObject x = like.deepCopy();
            long id = st.nextId();
            x.addProperty("courseId", id);
            x.addProperty("courseName", str(like, "courseName") + " " + i);
            st.courses.put(id, x);
            ids.add(id);
        }
        return ids;
    }

    /** The current platform of the session (the one picked at login or by sp/change, else the learner's first). */
    static long sp(BackendServer.Call c) {
        if (c.session.spId > 0) return c.session.spId;
        if (num(c.user, "recentlySpId") > 0) return num(c.user, "recentlySpId");
        return Store.arr(c.user, "spIds").size() > 0 ? Store.arr(c.user, "spIds").get(0).getAsLong() : 0;
    }

    static boolean inSp(Store st, JsonObject course, long spId) {
        return num(st.orgs.get(num(course, "orgId")), "spId") == spId;
    }

    /** Published courses of the current platform (and of the org, if the request names one) matching its list/search filters. */
    private static List<JsonObject> catalogue(Store st, BackendServer.Call c) {
        String name = c.s("courseName"), teacher = c.s("teacherName"), path = c.s("categoryPath");
        // The list screen posts sortBy; the GET list sends sort.
        String sort = c.s("sortBy") != null ? c.s("sortBy") : c.s("sort");
        long orgId = c.n("orgId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.courses.values()) {
            if (!"PUBLISHED".equals(str(x, "publishState")) || !inSp(st, x, sp(c)) || flag(x, "childOnly")) continue;
            if (orgId > 0 && num(x, "orgId") != orgId) continue;
            if (name != null && !str(x, "courseName").contains(name)) continue;
            if (teacher != null && !str(st.teacher(x), "teacherName", "").contains(teacher)) continue;
            if (path != null && !path.isEmpty() && !(str(x, "categoryPath") + "/").startsWith(path + "/")) continue;
            out.add(x);
        }
        out = byState(st, c, out);
        if ("willnum_desc".equals(sort)) out.sort(Comparator.comparingInt(x -> -st.registered(num(x, "courseId"))));
        else if ("score_desc".equals(sort)) out.sort(Comparator.comparingDouble(x -> -st.score(num(x, "courseId"))));
        else if ("time_desc".equals(sort)) out.sort(Comparator.comparingLong(x -> -st.courseStart(x)));
        else out.sort(Comparator.comparing((JsonObject x) -> str(x, "createTime", "")).reversed());
        return out;
    }

    /** One page of my courses / favourites (the given ids) of the course type and states the request names. */
    private static JsonObject mine(BackendServer s, BackendServer.Call c, Iterable<Long> ids) {
        List<JsonObject> found = new ArrayList<>();
        for (long id : ids) found.add(s.store.courses.get(id));
        return ok(page(vos(s, c, byState(s.store, c, found)), c.n("pageNo"), c.n("pageSize")));
    }

    /** The courses of the course type and course/period states the request names (empty or absent: any). */
    private static List<JsonObject> byState(Store st, BackendServer.Call c, List<JsonObject> in) {
        String type = c.s("courseType"), state = c.s("courseState"), periodState = c.s("periodState");
        return Store.filter(in, x -> (type == null || type.isEmpty() || type.equals(str(x, "courseType")))
                && (state == null || state.isEmpty() || state.equals(st.courseState(x)))
                && (periodState == null || periodState.isEmpty() || periodState.equals(st.coursePeriodState(x))));
    }

    private static List<JsonObject> vos(BackendServer s, BackendServer.Call c, List<JsonObject> courses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : courses) out.add(vo(s, x, c.userId));
        return out;
    }

    /** A course as the list items of every screen read it (CourseVo, the my-course beans, hot/recent items). */
    static JsonObject vo(BackendServer s, JsonObject x, long userId) {
        Store st = s.store;
        JsonObject next = next(st, x);
        List<JsonObject> ps = st.periodsOf(x);
        int past = 0;
        for (JsonObject p : ps) if ("END".equals(st.periodState(p))) past++;
        JsonObject org = st.orgs.get(num(x, "orgId"));
        String periodState = st.coursePeriodState(x);
        int progress = progress(st, userId, x);
        return o("courseId", num(x, "courseId"), "courseName", str(x, "courseName"), "courseType", str(x, "courseType"),
                "courseCategoryType", str(x, "courseCategoryType", "SINGLE"), "attachUrl", st.url(s.root(), str(x, "attachUrl")),
                "courseRegister", st.registered(num(x, "courseId")), "userLimit", num(x, "userLimit"),
                "startTime", Store.fmt(st.courseStart(x)), "endTime", Store.fmt(st.courseEnd(x)), "reviseTime", str(x, "reviseTime"),
                "createTime", str(x, "createTime"), "state", st.courseState(x), "periodState", periodState,
                "publishState", str(x, "publishState"), "live", "LIVE".equals(str(x, "courseType")), "on", "LIVE".equals(periodState),
                "price", str(x, "price", "0.00"), "tagPrice", str(x, "tagPrice", str(x, "price", "0.00")), "currency", "CNY",
                "teacherName", str(st.teacher(x), "teacherName"), "orgName", str(org, "orgName"), "publishUser", str(org, "orgName"),
                "categoryPath", str(x, "categoryPath"), "categoryPathName", categoryName(st, x), "totalPeriod", ps.size(), "pastPeriod", past,
                "currentPeriod", Math.min(ps.size(), past + 1), "learnProgress", progress,
                "learnState", progress == 100 ? "END" : progress > 0 ? "LEARNING" : "READY",
                "score", st.score(num(x, "courseId")), "nextStartTime", next == null ? null : str(next, "startTime"));
    }

    static String categoryName(Store st, JsonObject course) {
        StringBuilder sb = new StringBuilder();
        for (String id : str(course, "categoryPath", "").split("/")) {
            for (JsonElement e : Store.arr(st.seed, "categories")) {
                if (id.equals(String.valueOf(num(e.getAsJsonObject(), "categoryId")))) sb.append(sb.length() > 0 ? "/" : "").append(str(e.getAsJsonObject(), "name"));
            }
        }
        return sb.toString();
    }

    /** The next period of a course that is on now or still to come. */
    static JsonObject next(Store st, JsonObject course) {
        for (JsonObject p : st.periodsOf(course)) if (!"END".equals(st.periodState(p))) return p;
        return null;
    }

    /** Percent of a course's attachments (and exam periods) the learner has finished. */
    static int progress(Store st, long userId, JsonObject course) {
        int all = 0, done = 0;
        for (JsonObject p : st.periodsOf(course)) {
            for (JsonElement a : Store.arr(p, "attachs")) {
                all++;
                if ("END".equals(st.learnState(userId, num(a.getAsJsonObject(), "attachId")))) done++;
            }
        }
        return all == 0 ? 0 : done * 100 / all;
    }

    static String periodLearnState(Store st, long userId, JsonObject p) {
        if (p.has("examinationId")) return st.results.containsKey("exam:" + userId + ":" + num(p, "examinationId")) ? "END" : "READY";
        int all = 0, done = 0, some = 0;
        for (JsonElement a : Store.arr(p, "attachs")) {
            String ls = st.learnState(userId, num(a.getAsJsonObject(), "attachId"));
            all++;
            if ("END".equals(ls)) done++;
            if (!"READY".equals(ls)) some++;
        }
        return all > 0 && done == all ? "END" : some > 0 ? "LEARNING" : "READY";
    }

    static JsonObject teacherVo(BackendServer s, JsonObject t, long courseId) {
        Store st = s.store;
        int count = Store.filter(st.courses.values(), x -> num(x, "teacherId") == num(t, "teacherId")).size();
        return o("teacherId", num(t, "teacherId"), "teacherName", str(t, "teacherName"), "userName", str(t, "teacherName"),
                "userNum", str(t, "userNum"), "teacherNum", str(t, "userNum"), "mugshot", st.url(s.root(), str(t, "mugshot")),
                "profile", str(t, "profile"), "profileLabel", str(t, "profileLabel"), "score", num(t, "score"), "courseCount", count,
                "attentionCount", num(t, "attentionCount"), "follow", false, "courseId", courseId);
    }

    /** The course detail both detail screens read (CourseDetailVo and GetCourseDetailRes). */
    static JsonObject detail(BackendServer s, JsonObject x, long userId) {
        Store st = s.store;
        JsonObject d = vo(s, x, userId);
        long courseId = num(x, "courseId");
        JsonObject org = st.orgs.get(num(x, "orgId"));
        JsonObject t = teacherVo(s, st.teacher(x), courseId);
        JsonArray assistants = new JsonArray();
        for (JsonElement e : Store.arr(x, "assistantIds")) assistants.add(teacherVo(s, st.teachers.get(e.getAsLong()), courseId));
        JsonArray units = new JsonArray();
        for (JsonElement ue : Store.arr(x, "units")) {
            JsonObject u = ue.getAsJsonObject();
            JsonArray periods = new JsonArray();
            for (JsonElement pe : Store.arr(u, "periods")) {
                JsonObject p = pe.getAsJsonObject();
                JsonArray attachs = new JsonArray();
                for (JsonElement ae : Store.arr(p, "attachs")) {
                    JsonObject a = ae.getAsJsonObject();
                    Store.Blob b = st.files.get(str(a, "file", ""));
                    JsonObject h = a.has("homeworkId") ? st.homeworks.get(num(a, "homeworkId")) : null;
                    JsonObject prog = st.progress.get(userId + ":" + num(a, "attachId"));
                    String ls = h != null ? (st.results.containsKey("homework:" + userId + ":" + num(h, "homeworkId")) ? "END" : "READY")
                            : st.learnState(userId, num(a, "attachId"));
                    attachs.add(o("attachId", num(a, "attachId"), "name", str(a, "name"), "attachType", str(a, "attachType"),
                            "contentFormat", str(a, "contentFormat", ""), "attachUrl", st.url(s.root(), str(a, "file", "")),
                            "duration", num(a, "duration"), "size", b == null ? 0 : b.data.length, "learnState", ls,
                            "attachOffset", prog == null ? 0 : num(prog, "attachOffset"), "testId", num(a, "testId"),
                            "homeworkId", h == null ? null : num(h, "homeworkId"), "endTime", h == null ? null : str(h, "endTime"),
                            "workState", h == null ? "" : ms(str(h, "endTime")) < System.currentTimeMillis() ? "EXPIRED" : "UNEXPIRED"));
                }
                JsonObject r = p.has("examinationId") ? st.results.get("exam:" + userId + ":" + num(p, "examinationId")) : null;
                periods.add(o("periodId", num(p, "periodId"), "periodName", str(p, "periodName"), "periodType", str(p, "periodType"),
                        "state", st.periodState(p), "learnState", periodLearnState(st, userId, p), "startTime", str(p, "startTime"),
                        "endTime", str(p, "endTime"), "allowShow", !"READY".equals(st.periodState(p)) || "REPLAY".equals(str(x, "courseType")),
                        "accuracy", r == null ? 0 : num(r, "accuracy"), "examinationId", p.has("examinationId") ? num(p, "examinationId") : null,
                        "attachList", attachs));
            }
            units.add(o("unitId", num(u, "unitId"), "unitName", str(u, "unitName"), "unitType", "",
                    "state", st.courseState(x), "learnState", "", "periodList", periods));
        }
        JsonObject next = next(st, x);
        boolean enrolled = st.enrolledOf(userId).contains(courseId);
        d.addProperty("payed", enrolled);
        d.addProperty("favorite", st.favoritesOf(userId).contains(courseId));
        d.addProperty("favoritRegister", Store.filter(st.favorites.values(), f -> f.contains(courseId)).size());
        d.addProperty("description", str(x, "description", ""));
        d.addProperty("classType", str(x, "classType", ""));
        d.addProperty("priceTag", str(x, "priceTag", ""));
        d.addProperty("realPrice", str(x, "price", "0.00"));
        d.addProperty("realTagPrice", str(x, "tagPrice", str(x, "price", "0.00")));
        d.addProperty("independentFlag", !flag(x, "childOnly"));
        d.addProperty("whitelistFlag", st.whitelist.contains(userId));
        d.addProperty("publishId", num(org, "orgId"));
        d.addProperty("attachId", 0);
        d.addProperty("nextPeriodType", next == null ? "" : str(next, "periodType"));
        d.add("teacherInfoVO", t);
        d.add("teacherInVO", t);
        d.add("orgInfoVO", o("orgId", num(org, "orgId"), "orgName", str(org, "orgName"), "mugshot", st.url(s.root(), str(org, "orgLogo")),
                "score", 0, "attentionCount", 0, "teacherCount", Store.filter(st.teachers.values(), te -> num(te, "orgId") == num(org, "orgId")).size(),
                "courseCount", Store.filter(st.courses.values(), co -> num(co, "orgId") == num(org, "orgId")).size(), "follow", false));
        d.add("assistantTeacherList", assistants);
        d.add("unitList", units);
        return d;
    }

    /**
     * Enterable periods. The new screens post {courseId, periodType?} and read a list; the old plan
     * screen posts a period id in courseId and reads one object: a period id that is no course id
     * (the seed keeps the two apart) gets the object.
     */
    private static JsonObject access(Store st, BackendServer.Call c) {
        long id = c.n("courseId");
        String type = c.s("periodType");
        JsonObject period = st.periods.get(id);
        if (type == null && period != null && !st.courses.containsKey(id)) {
            JsonObject course = st.courses.get(num(period, "_courseId"));
            if (!st.enrolledOf(c.userId).contains(num(course, "courseId"))) return fail("601040020", "请先报名该课程");
            if (!LiveApi.enterable(st, period)) return fail("601070005", "课堂未开始");
            return ok(accessItem(st, c.userId, course, period));
        }
        JsonObject course = period != null && !st.courses.containsKey(id) ? st.courses.get(num(period, "_courseId")) : st.courses.get(id);
        if (course == null) return fail("601040001", "课程不存在");
        if (!st.enrolledOf(c.userId).contains(num(course, "courseId"))) return fail("601040020", "请先报名该课程");
        JsonArray out = new JsonArray();
        for (JsonObject p : st.periodsOf(course)) {
            if (period != null && p != period) continue;
            String ps = st.periodState(p);
            if ("EXAMINATION".equals(type) ? "EXAMINATION".equals(str(p, "periodType")) && !"READY".equals(ps)
                    : "CLASS".equals(str(p, "periodType")) && LiveApi.enterable(st, p)) out.add(accessItem(st, c.userId, course, p));
        }
        return ok(out);
    }

    private static JsonObject accessItem(Store st, long userId, JsonObject course, JsonObject p) {
        return o("id", num(p, "periodId"), "courseId", num(course, "courseId"), "unitId", num(p, "_unitId"), "name", str(p, "periodName"),
                "startTime", str(p, "startTime"), "classType", str(course, "classType", ""), "periodType", str(p, "periodType"),
                "examinationId", p.has("examinationId") ? num(p, "examinationId") : null, "learnState", periodLearnState(st, userId, p),
                "state", st.periodState(p), "posNo", st.periodsOf(course).indexOf(p) + 1);
    }

    // ------------------------------------------------------------------ answer sheets

    private static final Map<String, String[]> SHEET = new java.util.HashMap<>();

    static {
        SHEET.put("homework", new String[]{"homeworkId", "workName", "workitemList", "workItemId", "workitemType"});
        SHEET.put("exam", new String[]{"examinationId", "examName", "examitemList", "examItemId", "examitemType"});
        SHEET.put("test", new String[]{"testId", "testName", "testitemList", "testitemId", "testitemType"});
    }

    /** A blank answer sheet: the questions and their options, without the answers. */
    private static JsonObject sheet(JsonObject paper, String kind) {
        if (paper == null) return fail("601060002", "试卷不存在");
        String[] k = SHEET.get(kind);
        JsonArray items = new JsonArray();
        int pos = 0;
        for (JsonElement e : Store.arr(paper, "items")) {
            JsonObject i = e.getAsJsonObject();
            items.add(o(k[3], num(i, "itemId"), k[4], str(i, "type"), "question", str(i, "question"), "selection", i.get("options").toString(),
                    "posNo", ++pos, "categoryPath", "", "categoryPathName", ""));
        }
        return ok(o(k[0], num(paper, k[0]), k[1], str(paper, "name"), "duration", num(paper, "duration"), "totalItem", items.size(),
                "workId", "homework".equals(kind) ? num(paper, k[0]) : null, "examId", "exam".equals(kind) ? num(paper, k[0]) : null, k[2], items));
    }

    /** Marks a submitted sheet against the answers of the seed and keeps the result for the learner. */
    private static JsonObject submit(Store st, BackendServer.Call c, String kind, JsonObject paper, long key, String listKey, String idKey) {
        if (paper == null) return fail("601060002", "试卷不存在");
        String rk = kind + ":" + c.userId + ":" + key;
        if (st.results.containsKey(rk) && !"test".equals(kind)) return fail("601060003", "已经提交过了");
        Map<Long, String> answers = new java.util.HashMap<>();
        for (JsonElement e : Store.arr(c.body, listKey)) answers.put(num(e.getAsJsonObject(), idKey), str(e.getAsJsonObject(), "selection", ""));
        String[] k = SHEET.get(kind);
        JsonArray marks = new JsonArray();
        int right = 0, pos = 0;
        for (JsonElement e : Store.arr(paper, "items")) {
            JsonObject i = e.getAsJsonObject();
            String mine = answers.getOrDefault(num(i, "itemId"), "");
            boolean ok = str(i, "answer").equals(mine);
            if (ok) right++;
            marks.add(o("posNo", ++pos, k[3], num(i, "itemId"), k[4], str(i, "type"), "question", str(i, "question"),
                    "testSelection", i.get("options").toString(), "selection", i.get("options").toString(), "testAnswer", str(i, "answer"),
                    "answer", str(i, "answer"), "resultAnswer", mine, "resultSelection", mine, "rightFlag", ok ? "YES" : "NO",
                    "score", ok ? 1 : 0, "rightCount", ok ? 1 : 0, "wrongCount", ok ? 0 : 1, "analysis", str(i, "analysis", "")));
        }
        int total = marks.size();
        JsonObject r = o("resultId", st.nextId(), k[0], num(paper, k[0]), k[1], str(paper, "name"), "testResultId", st.nextId(),
                "accuracy", String.valueOf(total == 0 ? 0 : right * 100 / total), "rightCount", right, "wrongCount", total - right,
                "totalItem", total, "score", right, "completedFlag", "YES", "timeConsuming", c.n("timeConsuming"),
                "courseId", c.n("courseId"), "periodId", c.n("periodId"), "unitId", c.n("unitId"), "classTestId", c.n("classTestId"),
                "completeTime", Store.fmt(System.currentTimeMillis()), "testitemResultList", marks);
        st.results.put(rk, r);
        if (c.n("attachId") > 0) st.progress.put(c.userId + ":" + c.n("attachId"), o("state", "END", "attachOffset", 0));
        return ok(o("accuracy", str(r, "accuracy"), "rightCount", right, "wrongCount", total - right, "totalItem", total));
    }

    private static JsonObject result(Store st, String key) {
        JsonObject r = st.results.get(key);
        return r == null ? fail("601060001", "还没有提交") : ok(r);
    }

    /** Homework of the learner's courses not done yet and not expired (the "my" tab badge). */
    static int openHomework(Store st, long userId) {
        int n = 0;
        for (JsonObject h : st.homeworks.values()) {
            JsonObject p = st.periods.get(num(h, "periodId"));
            if (p != null && st.enrolledOf(userId).contains(num(p, "_courseId")) && !st.results.containsKey("homework:" + userId + ":" + num(h, "homeworkId"))
                    && ms(str(h, "endTime")) >= System.currentTimeMillis()) n++;
        }
        return n;
    }

    // ------------------------------------------------------------------ replay report

    static JsonObject replayReport(Store st, long userId, Long courseId) {
        long periods = 0, donePeriods = 0, videos = 0, doneVideos = 0, docs = 0, doneDocs = 0, exercises = 0, doneExercises = 0, exams = 0, doneExams = 0;
        long accSum = 0, accN = 0, courses = 0;
        for (long id : st.enrolledOf(userId)) {
            JsonObject course = st.courses.get(id);
            if (!"REPLAY".equals(str(course, "courseType")) || courseId != null && id != courseId) continue;
            courses++;
            for (JsonObject p : st.periodsOf(course)) {
                periods++;
                if ("END".equals(periodLearnState(st, userId, p))) donePeriods++;
                if (p.has("examinationId")) {
                    exams++;
                    JsonObject r = st.results.get("exam:" + userId + ":" + num(p, "examinationId"));
                    if (r != null) { doneExams++; accSum += num(r, "accuracy"); accN++; }
                }
                for (JsonElement ae : Store.arr(p, "attachs")) {
                    JsonObject a = ae.getAsJsonObject();
                    boolean done = "END".equals(st.learnState(userId, num(a, "attachId")));
                    String type = str(a, "attachType");
                    if ("VIDEO".equals(type) || "RECORD".equals(type)) { videos++; if (done) doneVideos++; }
                    else if ("TEST".equals(type) || "HOMEWORK".equals(type)) { exercises++; if (done) doneExercises++; }
                    else { docs++; if (done) doneDocs++; }
                }
            }
        }
        long acc = accN == 0 ? 0 : accSum / accN;
        JsonObject detail = o("courseName", courseId == null ? "" : str(st.courses.get(courseId), "courseName"), "courseLearnPoint", st.points(userId, courseId),
                "completePeriodNumber", donePeriods, "periodNumbers", periods, "learnVideoNumber", doneVideos, "videoNumbers", videos,
                "readDocNumber", doneDocs, "docNumbers", docs, "completeExerciseNumber", doneExercises, "exerciseNumbers", exercises,
                "completeExamNumber", doneExams, "examNumbers", exams, "avgAccuracy", acc);
        return o("learnTotalPoint", st.points(userId, null), "signUpCourses", courses, "completePeriodTotal", donePeriods, "learnVideoTotal", doneVideos,
                "readDocTotalNumber", doneDocs, "exerciseTotalNumber", doneExercises, "examTotalNumber", doneExams, "avgTotalAccurancy", acc,
                "replayLearnReportDetailVO", detail);
    }

}
