// Stands in for the app's backend server: the account side of the REST API (login by password, SMS and
// third party, image verify code, register, bind, forgot/change password, platforms, schools and classes,
// profile, messages, version check, system log), computed from the accounts in Store; and for WeChat's
// sign-in service (code to access token, user info) as the app reaches it through this server.
package backend;

import static backend.BackendServer.arr;
import static backend.BackendServer.fail;
import static backend.BackendServer.o;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Store.flag;
import static backend.Store.num;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class AccountApi {

    private AccountApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("m/v1/cms/user/login", false, c -> {
            JsonObject u = st.account(c.s("registerName"));
            JsonObject err = check(st, c, u, c.s("password"));
            return err != null ? err : loggedIn(s, c, u);
        });
        s.route("m/v1/cms/imageverifycode/get", false, c -> {
            if (c.s("imageVerifyCodeId") != null) st.captchas.remove(c.s("imageVerifyCodeId"));
            String id = st.token(), code = st.digits(4);
            st.captchas.put(id, code);
            String img = Base64.getEncoder().encodeToString(Store.png(112, 44, 0x3f6fb5, code));
            return ok(o("imageVerifyCodeId", id, "dataImage", "data:image/png;base64," + img));
        });
        s.route("m/v1/cms/sms/login/send", false, c -> {
            String mobile = c.s("mobile"), biz = c.s("bizType") == null ? "LOGIN" : c.s("bizType");
            if (mobile == null || !mobile.matches("1\\d{10}")) return fail("601020009", "手机号格式不正确");
            boolean known = st.account(mobile) != null;
            boolean forNew = "USER_REGISTER".equals(biz) || "INVITATION_CODE_ACTIVE".equals(biz);
            if (forNew && known) return fail("601020010", "该手机号已注册");
            if (!forNew && !known) return fail("601020011", "该手机号未注册");
            st.smsCodes.put(mobile, o("code", st.digits(6), "bizType", biz, "time", System.currentTimeMillis()));
            return ok(true);
        });
        s.route("m/v1/cms/user/sms/login", false, c -> {
            JsonObject u = st.account(c.s("registerName"));
            if (u == null) return fail("601020011", "该手机号未注册", o("retryTimes", 0));
            if (flag(u, "locked")) return fail("601020038", "账号已锁定");
            if (!st.smsOk(str(u, "mobile"), "LOGIN", c.s("smsCode"))) return fail("601020012", "短信验证码错误", o("retryTimes", 0));
            return loggedIn(s, c, u);
        });
        s.route("m/v1/cms/user/third-login", false, c -> {
            String platform = c.s("platform"), unionId = c.s("unionId");
            if (platform == null || unionId == null) return fail("601020070", "缺少第三方账号");
            for (JsonObject u : st.users.values()) {
                if (unionId.equals(str(u.getAsJsonObject("third"), platform))) return loggedIn(s, c, u);
            }
            c.newToken = st.newSession(null).token;
            return ok(o("bingMsg", "UNBOUND", "recentlySpId", -1));
        });
        s.route("m/v1/cms/user/third-bind", false, c -> {
            JsonObject u = st.account(c.s("registerName"));
            JsonObject err = check(st, c, u, c.s("password"));
            if (err != null) return err;
            String platform = c.s("platform"), unionId = c.s("unionId");
            if (!u.has("third")) u.add("third", new JsonObject());
            // The request carries no renew: binding moves the account's binding to this QQ/WeChat user.
            for (JsonObject other : st.users.values()) {
                if (other != u && other.has("third") && unionId.equals(str(other.getAsJsonObject("third"), platform))) other.getAsJsonObject("third").remove(platform);
            }
            u.getAsJsonObject("third").addProperty(platform, unionId);
            if (str(u, "mugshot") == null && c.s("headImgUrl") != null) u.addProperty("mugshot", c.s("headImgUrl"));
            if (c.s("gender") != null) u.addProperty("gender", c.s("gender"));
            return loggedIn(s, c, u);
        });
        s.route("m/v1/cms/external/bind", false, c -> {
            JsonObject u = st.account(c.s("registerName"));
            JsonObject err = check(st, c, u, c.s("password"));
            if (err != null) return err;
            String puid = c.s("platformUserId");
            JsonObject holder = null;
            for (JsonObject other : st.users.values()) if (puid != null && puid.equals(str(other, "platformUserId"))) holder = other;
            String mine = str(u, "platformUserId");
            if (!flag(c.body, "renew") && (holder != null && holder != u || mine != null && !mine.equals(puid))) return fail("601990038", "该账号已经被绑定");
            if (holder != null) holder.remove("platformUserId");
            u.addProperty("platformUserId", puid);
            return loggedIn(s, c, u);
        });
        s.route("m/v1/cms/external/bind-relation", false, c -> {
            String puid = c.s("platformUserId");
            for (JsonObject u : st.users.values()) if (puid != null && puid.equals(str(u, "platformUserId"))) return loggedIn(s, c, u);
            return fail("601020071", "该平台账号未绑定");
        });
        s.route("m/v1/cms/user/register", false, c -> {
            JsonObject sp = st.platforms.get(num(c.body, "registerSpId"));
            if (sp == null || !flag(sp, "open")) return fail("601020050", "请选择学习平台");
            JsonObject err = newAccountCheck(st, c, "USER_REGISTER");
            if (err != null) return err;
            JsonObject u = st.newUser(c.s("userName"), c.s("mobile"), c.s("password"));
            u.getAsJsonArray("spIds").add(num(sp, "spId"));
            u.addProperty("recentlySpId", num(sp, "spId"));
            return loggedIn(s, c, u);
        });
        s.route("m/v1/cms/user/invitation-code/active", false, c -> {
            JsonObject org = st.orgByCode(c.s("invitationCode"));
            if (c.s("mobile") == null) {
                if (c.user == null) return fail(BackendServer.TOKEN_EXPIRED, "登录已失效，请重新登录");
                if (org == null) return fail("601020051", "邀请码无效");
                for (JsonElement e : c.user.getAsJsonArray("orgs")) {
                    if (num(e.getAsJsonObject(), "orgId") == num(org, "orgId")) return fail("601020052", "已加入该机构");
                }
                st.joinOrg(c.user, org, null);
                return ok(loginResult(s, c.user));
            }
            if (org == null) return fail("601020051", "邀请码无效");
            JsonObject err = newAccountCheck(st, c, "INVITATION_CODE_ACTIVE");
            if (err != null) return err;
            JsonObject u = st.newUser(c.s("userName"), c.s("mobile"), c.s("password"));
            st.joinOrg(u, org, null);
            return loggedIn(s, c, u);
        });
        s.route("m/v1/cms/user/forget-next/mobile", false, c -> {
            if (st.account(c.s("mobile")) == null) return fail("601020011", "该手机号未注册");
            if (!st.smsOk(c.s("mobile"), "PASSWORD_RETRIEVE", c.s("identifyCode"))) return fail("601020012", "短信验证码错误");
            String token = st.token();
            st.resetTokens.put(token, c.s("mobile"));
            return ok(token);
        });
        s.route("m/v1/cms/user/password/reset", false, c -> {
            String mobile = st.resetTokens.remove(String.valueOf(c.s("activeToken")));
            if (mobile == null) return fail("601020013", "重置链接已失效");
            if (c.s("password") == null || c.s("password").length() < 6) return fail("601020022", "密码至少6位");
            JsonObject u = st.account(mobile);
            u.addProperty("password", c.s("password"));
            u.addProperty("locked", false);
            u.addProperty("failCount", 0);
            return ok(null);
        });
        s.route("m/v1/cms/user/password/modify", true, c -> {
            if (!String.valueOf(str(c.user, "password")).equals(c.s("oldPassword"))) return fail("601020021", "当前密码错误");
            if (c.s("newPassword") == null || c.s("newPassword").length() < 6) return fail("601020022", "密码至少6位");
            c.user.addProperty("password", c.s("newPassword"));
            // The app reads an Integer result (ApiResp<Integer>): the number of accounts changed.
            return ok(1);
        });
        s.route("m/v1/cms/user/logout", false, c -> {
            if (c.session != null) st.sessions.remove(c.session.token);
            return ok(null);
        });
        s.route("m/v1/cms/user/sp/change", true, c -> {
            long spId = c.n("spId");
            if (!inSp(c.user, spId)) return fail("601020060", "未加入该学习平台", false);
            c.session.spId = spId;
            c.user.addProperty("recentlySpId", spId);
            return ok(true);
        });
        s.route("m/v1/cms/sp/list", true, c -> ok(spList(s, c.user, c.session.spId)));
        s.route("m/v1/cms/sp/open/list", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject sp : st.platforms.values()) {
                if (flag(sp, "open")) out.add(o("spId", String.valueOf(num(sp, "spId")), "spName", str(sp, "spName"),
                        "domainName", s.url(), "spLogo", st.url(s.root(), str(sp, "spLogo"))));
            }
            return ok(out);
        });
        s.route("m/v1/cms/user/platform-info/get", false, c -> {
            JsonObject p = st.seed.getAsJsonObject("thirdPlatforms").getAsJsonObject(String.valueOf(c.s("platform")));
            return p == null ? fail("601020072", "不支持的平台") : ok(p);
        });
        // WeChat's sign-in, as the app reaches it through this server: the code the WeChat app handed over
        // (BackendServer.wechatAuthCode) is good once and gives an access token for that WeChat user.
        s.route("m/v1/cms/wechat/access-token/get", false, c -> {
            String unionId = st.wechatCodes.remove(String.valueOf(c.s("code")));
            if (unionId == null) return o("errcode", 40029, "errmsg", "invalid code");
            String token = st.token();
            st.wechatTokens.put(token, unionId);
            // In this stub, openid and unionid carry the same value, unlike WeChat, where a user's
            // openid is specific to one app and differs from the unionid.
            return o("access_token", token, "expires_in", 7200, "openid", unionId, "scope", "snsapi_userinfo", "unionid", unionId);
        });
        s.route("m/v1/cms/wechat/user-info/get", false, c -> {
            String unionId = c.s("unionid");
            if (unionId == null || !unionId.equals(st.wechatTokens.get(String.valueOf(c.s("access_token"))))) return o("errcode", 40001, "errmsg", "invalid credential");
            for (JsonElement e : Store.arr(st.seed, "wechatUsers")) {
                JsonObject w = e.getAsJsonObject();
                if (unionId.equals(str(w, "unionid"))) return o("openid", unionId, "unionid", unionId, "nickname", str(w, "nickname"),
                        "sex", num(w, "sex"), "headimgurl", st.url(s.root(), str(w, "headimgurl")));
            }
            return o("errcode", 40003, "errmsg", "invalid openid");
        });
        // ---- complete info: school and class
        s.route("m/v1/cms/user/complete-state/get", true, c -> ok(flag(c.user, "completed")));
        s.route("m/v1/cms/user/complete-state/update", true, c -> {
            c.user.addProperty("completed", true);
            return ok(true);
        });
        s.route("m/v1/cms/org/simple-info/list", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject org : st.orgs.values()) {
                if (inSp(c.user, num(org, "spId"))) out.add(o("orgId", num(org, "orgId"), "orgName", str(org, "orgName"), "orgSpId", num(org, "spId")));
            }
            return ok(out);
        });
        s.route("m/v1/cms/org/group-info/list", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement g : Store.arr(st.orgs.get(c.n("orgId")), "classes")) {
                out.add(o("groupId", num(g.getAsJsonObject(), "groupId"), "groupName", str(g.getAsJsonObject(), "groupName")));
            }
            return ok(out);
        });
        s.route("m/v1/cms/user/complete", true, c -> {
            JsonObject org = st.orgs.get(c.n("orgId"));
            if (org == null || !inSp(c.user, num(org, "spId"))) return fail("601020053", "请选择学校");
            boolean found = false;
            for (JsonElement g : Store.arr(org, "classes")) found |= num(g.getAsJsonObject(), "groupId") == c.n("groupId");
            if (!found) return fail("601020054", "请选择班级");
            st.joinOrg(c.user, org, c.n("groupId"));
            c.user.addProperty("completed", true);
            return ok(true);
        });
        // ---- profile
        s.route("m/v1/cms/student/get", true, c -> ok(profile(s, c.user, c.session.spId)));
        s.route("m/v1/cms/student/basic-info/update", true, c -> {
            String name = c.s("userName");
            if (name != null && !name.equals(str(c.user, "userName"))) {
                if (flag(c.user, "nameReadonlyFlag")) return fail("601020031", "姓名不可修改");
                if (name.trim().isEmpty()) return fail("601020032", "姓名不能为空");
                c.user.addProperty("userName", name);
            }
            for (String k : new String[]{"gender", "birthday", "profile"}) if (c.s(k) != null && !c.s(k).isEmpty()) c.user.addProperty(k, c.s(k));
            if (c.s("areaId") != null) {
                if (district(st, c.s("areaId")) == null) return fail("601020033", "地区不存在");
                c.user.addProperty("areaId", c.s("areaId"));
            }
            return ok(null);
        });
        s.route("m/v1/cms/user/mugshot/update", true, c -> {
            if (c.s("url") == null) return fail("601020034", "头像地址为空");
            c.user.addProperty("mugshot", c.s("url"));
            return ok(null);
        });
        s.route("m/v1/oper/district/list", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.arr(st.seed, "districts")) {
                JsonObject d = e.getAsJsonObject();
                if (String.valueOf(c.s("parentId")).equals(str(d, "parentId"))) out.add(area(st, d));
            }
            return ok(out);
        });
        s.route("m/v1/sys/upload/static-data/get", true, c -> {
            JsonObject rs = st.seed.getAsJsonObject("resServer");
            return ok(o("domainName", s.root(), "clientId", str(rs, "clientId"), "validateCode", str(rs, "validateCode"), "areaCode", str(rs, "areaCode")));
        });
        // ---- messages and org invitations
        s.route("m/v1/mms/user/message/list", true, c -> {
            List<JsonObject> mine = new ArrayList<>();
            int unread = 0;
            for (int i = st.messages.size() - 1; i >= 0; i--) {
                JsonObject m = st.messages.get(i);
                if (num(m, "userId") != c.userId || "DELETED".equals(str(m, "msgState"))) continue;
                if ("CREATED".equals(str(m, "msgState"))) unread++;
                if (c.s("msgItemState") == null || c.s("msgItemState").equals(str(m, "msgState"))) mine.add(m);
            }
            mine.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            JsonObject items = page(mine, c.n("pageNo"), c.n("pageSize"));
            JsonArray list = new JsonArray();
            for (JsonElement e : items.getAsJsonArray("data")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject content = o("template", str(m, "template"), "platform", o("MOBILE", o("parameterMap", m.get("parameterMap"))));
                list.add(o("itemId", num(m, "itemId"), "msgContent", content.toString(), "createTime", str(m, "createTime"), "msgState", str(m, "msgState")));
            }
            items.add("data", arr(o("unreadMessages", unread, "mmsMessageVOList", list)));
            return ok(items);
        });
        s.route("m/v1/mms/message/already-read/set", true, c -> {
            Set<Long> ids = ids(c.body.get("itemIds"));
            for (JsonObject m : st.messages) {
                if (num(m, "userId") == c.userId && "CREATED".equals(str(m, "msgState")) && (ids.isEmpty() || ids.contains(num(m, "itemId")))) {
                    m.addProperty("msgState", "READ");
                }
            }
            return ok(null);
        });
        s.route("m/v1/mms/user/message/delete", true, c -> {
            Set<Long> ids = ids(c.body.get("itemIds"));
            if (ids.isEmpty()) return fail("601080001", "请选择消息");
            for (JsonObject m : st.messages) if (num(m, "userId") == c.userId && ids.contains(num(m, "itemId"))) m.addProperty("msgState", "DELETED");
            return ok(null);
        });
        s.route("m/v1/mms/user/equipment/bind", true, c -> {
            if (c.s("registrationId") == null) return fail("601080002", "设备号为空");
            c.user.addProperty("registrationId", c.s("registrationId"));
            return ok(null);
        });
        s.route("m/v1/cms/user/user-org/bind", true, c -> {
            JsonObject org = st.orgByCode(c.s("invitationCode"));
            if (org == null) return fail("601020051", "邀请码无效");
            st.joinOrg(c.user, org, null);
            for (JsonObject m : st.messages) if (num(m, "itemId") == c.n("itemId") && num(m, "userId") == c.userId) m.addProperty("msgState", "READ");
            return ok(null);
        });
        // ---- app version, system log
        s.route("m/v1/oper/app/version/get", false, c -> {
            JsonObject latest = null;
            for (JsonElement e : Store.arr(st.seed, "versions")) {
                JsonObject v = e.getAsJsonObject();
                if (latest == null || compare(str(v, "version"), str(latest, "version")) > 0) latest = v;
            }
            return ok(o("version", str(latest, "version"), "forceUpdate", str(latest, "forceUpdate"), "description", str(latest, "description"),
                    "dedicateUrl", st.url(s.root(), str(latest, "file"))));
        });
        s.route("m/v1/sas/system-log/add", false, c -> {
            if (c.s("logType") == null) return fail("601990001", "日志类型为空", false);
            JsonObject log = c.body.deepCopy();
            log.addProperty("userId", c.userId);
            log.addProperty("createTime", Store.fmt(System.currentTimeMillis()));
            st.systemLogs.add(log);
            return ok(true);
        });
    }

    // ------------------------------------------------------------------ helpers

    /** Checks an account's password (and the image code from the third failure on; five lock it); null when it passes. */
    static JsonObject check(Store st, BackendServer.Call c, JsonObject u, String password) {
        if (u == null) return fail("601020002", "账号不存在", o("retryTimes", 0));
        if (flag(u, "locked")) return fail("601020038", "账号已锁定");
        long fails = num(u, "failCount");
        if (fails >= 3) {
            String id = c.s("imageVerifyCodeId"), code = c.s("validationCode");
            String want = id == null ? null : st.captchas.remove(id);
            if (want == null || !want.equalsIgnoreCase(code)) return fail("600290003", "验证码错误", o("retryTimes", fails));
        }
        if (password == null || !password.equals(str(u, "password"))) {
            u.addProperty("failCount", ++fails);
            if (fails >= 5) {
                u.addProperty("locked", true);
                return fail("601020038", "账号已锁定");
            }
            return fail("601020003", fails >= 3 ? "密码错误，请输入验证码" : "账号或密码错误", o("retryTimes", fails));
        }
        u.addProperty("failCount", 0);
        return null;
    }

    private static JsonObject newAccountCheck(Store st, BackendServer.Call c, String bizType) {
        String name = c.s("userName"), mobile = c.s("mobile"), pw = c.s("password");
        if (name == null || name.trim().isEmpty()) return fail("601020032", "姓名不能为空");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("601020009", "手机号格式不正确");
        if (st.account(mobile) != null) return fail("601020010", "该手机号已注册");
        if (pw == null || pw.length() < 6) return fail("601020022", "密码至少6位");
        if (!st.smsOk(mobile, bizType, c.s("smsCode"))) return fail("601020012", "短信验证码错误");
        return null;
    }

    /** Opens a session for the account: the token goes out in the Set-Cookie header, the body is the login result. */
    static JsonObject loggedIn(BackendServer s, BackendServer.Call c, JsonObject u) {
        if (c.session != null && c.session.userId == null) s.store.sessions.remove(c.session.token);
        Store.Session session = s.store.newSession(u);
        c.newToken = session.token;
        return ok(loginResult(s, u));
    }

    static JsonObject loginResult(BackendServer s, JsonObject u) {
        long recent = num(u, "recentlySpId");
        return o("retryTimes", 0, "recentlySpId", inSp(u, recent) ? recent : -1,
                "spList", spList(s, u, recent), "userInfo", o("userId", num(u, "userId"), "userNumber", str(u, "userNumber"),
                        "userName", str(u, "userName"), "email", str(u, "email", ""), "mugshot", str(u, "mugshot")));
    }

    static boolean inSp(JsonObject u, long spId) {
        for (JsonElement e : Store.arr(u, "spIds")) if (e.getAsLong() == spId) return true;
        return false;
    }

    static JsonArray spList(BackendServer s, JsonObject u, long current) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.arr(u, "spIds")) {
            JsonObject sp = s.store.platforms.get(e.getAsLong());
            if (sp != null) out.add(o("spId", num(sp, "spId"), "spName", str(sp, "spName"), "spLogo", s.store.url(s.root(), str(sp, "spLogo")),
                    "domainName", s.url(), "state", flag(sp, "open") ? "OPEN" : "CLOSED", "isSelected", num(sp, "spId") == current));
        }
        return out;
    }

    static JsonObject profile(BackendServer s, JsonObject u, long spId) {
        Store st = s.store;
        long userId = num(u, "userId");
        int unread = 0;
        for (JsonObject m : st.messages) if (num(m, "userId") == userId && "CREATED".equals(str(m, "msgState"))) unread++;
        JsonArray orgList = new JsonArray();
        for (JsonElement e : Store.arr(u, "orgs")) {
            JsonObject org = st.orgs.get(num(e.getAsJsonObject(), "orgId"));
            String group = "";
            for (JsonElement g : Store.arr(org, "classes")) {
                if (num(g.getAsJsonObject(), "groupId") == num(e.getAsJsonObject(), "groupId")) group = str(g.getAsJsonObject(), "groupName");
            }
            if (org != null) orgList.add(o("orgName", str(org, "orgName"), "groupNameList", group));
        }
        JsonObject area = district(st, str(u, "areaId"));
        return o("userId", userId, "userNumber", str(u, "userNumber"), "userName", str(u, "userName"), "mobile", str(u, "mobile"),
                "email", str(u, "email", ""), "gender", str(u, "gender"), "birthday", str(u, "birthday"), "profile", str(u, "profile"),
                "mugshot", str(u, "mugshot"), "spId", String.valueOf(spId > 0 ? spId : num(u, "recentlySpId")),
                "nameReadonlyFlag", flag(u, "nameReadonlyFlag"), "sysAreaModel", area == null ? null : shown(area(st, area)),
                "orgInfoList", orgList, "unreadMessages", unread, "homeworkNumber", CourseApi.openHomework(st, userId),
                "learningPoints", String.valueOf(st.points(userId, null)), "pointRuleUrl", s.root() + "mobile/pointRule.html");
    }

    /** The user's area as the profile shows it: its path without the country root ("全国-"), as the app shows a newly picked area. */
    private static JsonObject shown(JsonObject area) {
        area.addProperty("areaPath", str(area, "areaPath").replaceFirst("^全国-", ""));
        return area;
    }

    static JsonObject district(Store st, String id) {
        if (id == null) return null;
        for (JsonElement e : Store.arr(st.seed, "districts")) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    /** A district with its full path, "全国-省-市-区", built by walking up the parents. */
    static JsonObject area(Store st, JsonObject d) {
        StringBuilder path = new StringBuilder(str(d, "name"));
        for (JsonObject p = district(st, str(d, "parentId")); p != null; p = district(st, str(p, "parentId"))) path.insert(0, str(p, "name") + "-");
        return o("id", str(d, "id"), "parentId", str(d, "parentId"), "areaPath", path.toString());
    }

    static Set<Long> ids(JsonElement e) {
        Set<Long> out = new HashSet<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsLong());
        return out;
    }

    /** Compares dotted version names numerically, "1.7.5.1.20200227" style. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }
}
