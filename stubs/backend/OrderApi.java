// Stands in for the app's backend server: the order side of the REST API (buy, orders by state, detail,
// cancel, pay-order strings, refunds, invoices with a generated PDF and e-mail) and the learning points
// (events, days, details, course ranking). Orders stay unpaid: no endpoint pays; a test's own call
// (BackendServer.markPaid) does, and white-listed learners settle through the INNER channel.
package backend;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class OrderApi {

    private OrderApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        BackendServer.Handler buy = c -> {
            JsonObject order = create(st, c);
            return order.has("status") ? order : ok(o("orderNumber", str(order, "orderNumber"), "state", str(order, "state")));
        };
        s.route("m/v1/pay/order/course/buy-create", true, buy);
        s.route("m/v1/pay/order/course/buy", true, buy);
        s.route("m/v1/pay/order/course/pay", true, c -> {
            JsonObject order = mine(st, c);
            if (order == null) return fail("601050004", "订单不存在", false);
            if (Double.parseDouble(str(order, "amount")) > 0) return fail("601050020", "订单需要支付", false);
            return ok(pay(st, str(order, "orderNumber"), "FREE"));
        });
        s.route("m/v1/pay/order/isPayed", true, c -> {
            JsonObject course = st.courses.get(c.n("courseId"));
            if (course == null) return fail("601040001", "课程不存在");
            JsonObject open = unpaid(st, c.userId, c.n("courseId"));
            String state = st.enrolledOf(c.userId).contains(c.n("courseId")) ? "PAYED" : open != null ? "ORDERED" : "NO_ORDERED";
            return ok(o("payedState", state, "orderNumber", open == null ? null : str(open, "orderNumber"),
                    "amount", open == null ? str(course, "price", "0.00") : str(open, "amount"), "orderSource", open == null ? null : str(open, "orderSource")));
        });
        s.route("m/v1/pay/order/course/check", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.arr(st.courses.get(c.n("courseId")), "childIds")) {
                if (st.enrolledOf(c.userId).contains(e.getAsLong())) {
                    out.add(o("courseId", String.valueOf(e.getAsLong()), "courseName", str(st.courses.get(e.getAsLong()), "courseName")));
                }
            }
            return ok(o("state", out.size() > 0 ? "REGISTERED" : "NONE", "registeredCourses", out));
        });
        s.route("m/v1/pay/order/course/queryList", true, c -> {
            Set<String> states = new LinkedHashSet<>();
            for (JsonElement e : Store.arr(c.body, "states")) states.add(e.getAsString());
            if (c.s("state") != null) states.add(c.s("state"));
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = orders(st, c.userId);
            for (int i = all.size() - 1; i >= 0; i--) if (states.isEmpty() || states.contains(str(all.get(i), "state"))) out.add(view(s, all.get(i)));
            return ok(page(out, c.n("pageNo"), c.n("pageSize")));
        });
        s.route("m/v1/pay/order/course/query-detail", true, c -> {
            JsonObject order = mine(st, c);
            return order == null ? fail("601050004", "订单不存在") : ok(view(s, order));
        });
        s.route("m/v1/pay/order/cancel", true, c -> {
            JsonObject order = mine(st, c);
            if (order == null) return fail("601050004", "订单不存在");
            if (!unpaid(order)) return fail("601050005", "订单不能取消");
            order.addProperty("state", "CANCELLED");
            return ok(str(order, "orderNumber"));
        });
        BackendServer.Handler orderString = c -> {
            JsonObject order = mine(st, c);
            if (order == null) return fail("601050004", "订单不存在");
            if (!unpaid(order)) return fail("601050006", "订单状态不能支付");
            String way = String.valueOf(c.s("payWay"));
            JsonObject pay = st.seed.getAsJsonObject("payment");
            String no = str(order, "orderNumber"), amount = str(order, "amount");
            String str;
            if ("INNER".equals(way)) {
                if (!st.whitelist.contains(c.userId)) return fail("601050030", "不在白名单内，请选择其他支付方式");
                pay(st, no, "INNER");
                return ok(o("orderString", ""));
            } else if ("WECHAT_APP".equals(way)) {
                // The sign is the upper-case hex of String.hashCode over the order number and
                // amount, unlike WeChat Pay, whose APP payment sign is an MD5 or HMAC-SHA256
                // digest over the sorted parameters and the merchant key.
                str = o("appid", str(pay, "wechatAppId"), "partnerid", str(pay, "wechatPartnerId"), "prepayid", "wx" + st.token(),
                        "noncestr", st.token(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                        "sign", Integer.toHexString((no + amount).hashCode()).toUpperCase()).toString();
            } else if ("ALIPAY".equals(way)) {
                // The sign is the hex of String.hashCode over the order number and amount,
                // although sign_type says RSA2. An Alipay order string instead carries a Base64
                // RSA2 signature over its parameters, and its values are URL-encoded, which these
                // are not.
                str = "app_id=" + str(pay, "alipayAppId") + "&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + amount
                        + "\",\"subject\":\"" + str(st.courses.get(num(order, "courseId")), "courseName") + "\"}&charset=utf-8"
                        + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + Store.fmt(System.currentTimeMillis()) + "&version=1.0"
                        + "&sign=" + Integer.toHexString((no + amount).hashCode());
            } else {
                return fail("601050007", "不支持的支付方式");
            }
            order.addProperty("state", "PROCESSING");
            order.addProperty("payWay", way);
            order.addProperty("seqNumber", st.token());
            return ok(o("orderString", str, "seqNumber", str(order, "seqNumber")));
        };
        s.route("m/v1/pay/order-string/get", true, orderString);
        s.route("m/v1/pay/order/course/thirdPay", true, orderString);
        s.route("m/v1/pay/order/trade/cancel", true, c -> {
            JsonObject order = mine(st, c);
            if (order == null) return fail("601050004", "订单不存在");
            if ("PROCESSING".equals(str(order, "state"))) order.addProperty("state", "READY");
            return ok(null);
        });
        s.route("m/v1/pay/order/state/query", true, c -> {
            JsonObject order = mine(st, c);
            return order == null ? fail("601050004", "订单不存在") : ok(o("orderNumber", str(order, "orderNumber"), "state", str(order, "state")));
        });
        s.route("m/v1/pay/order/seq/query", true, c -> {
            for (JsonObject x : orders(st, c.userId)) {
                if (String.valueOf(c.s("seqNumber")).equals(str(x, "seqNumber"))) return ok(o("orderNumber", str(x, "orderNumber"), "state", str(x, "state")));
            }
            return fail("601050004", "订单不存在");
        });
        // ---- refunds
        s.route("m/v1/pay/order/course/refund", true, c -> {
            JsonObject order = mine(st, c);
            if (order == null) return fail("601050004", "订单不存在", false);
            if (!refundable(order)) return fail("601050040", "该订单不可退款", false);
            if (c.s("requestCause") == null || c.s("requestCause").isEmpty()) return fail("601050041", "请选择退款原因", false);
            order.add("refund", o("amount", str(order, "amount"), "refundAmount", str(order, "amount"), "requestCause", c.s("requestCause"),
                    "refundDesc", str(c.body, "refundDesc", ""), "auditRefundDesc", "", "applyRefundTime", Store.fmt(System.currentTimeMillis())));
            order.addProperty("state", "REFUNDING");
            return ok(true);
        });
        s.route("m/v1/pay/order/refund/query", true, c -> {
            JsonObject order = mine(st, c);
            if (order == null || !order.has("refund")) return fail("601050042", "没有退款申请");
            JsonObject r = order.getAsJsonObject("refund");
            return ok(o("orderNumber", str(order, "orderNumber"), "relatedOrderNo", str(order, "orderNumber"), "state", str(order, "state"),
                    "amount", str(r, "amount"), "refundAmount", str(r, "refundAmount"), "requestCause", str(r, "requestCause"),
                    "refundDesc", str(r, "refundDesc"), "auditRefundDesc", str(r, "auditRefundDesc"), "createTime", str(r, "applyRefundTime"),
                    "lastRefunds", lastRefunds(order)));
        });
        s.route("m/v1/pay/order/refund/cancel", true, c -> {
            JsonObject order = mine(st, c);
            if (order == null || !"REFUNDING".equals(str(order, "state"))) return fail("601050043", "退款不能取消", false);
            JsonObject r = order.getAsJsonObject("refund");
            r.addProperty("auditRefundDesc", "用户取消退款");
            order.getAsJsonArray("lastRefunds").add(r);
            order.remove("refund");
            order.addProperty("state", "SUCCESSFUL");
            return ok(true);
        });
        // ---- invoices
        s.route("m/v1/pay/order/invoice/apply", true, c -> {
            JsonObject order = null;
            for (JsonObject x : orders(st, c.userId)) if (str(x, "orderNumber").equals(c.s("orderId"))) order = x;
            if (order == null) return fail("601050004", "订单不存在");
            if (!"UNBILLED".equals(str(order, "invoiceState"))) return fail("601050053", "已申请过发票");
            if (!"SUCCESSFUL".equals(str(order, "state")) || Double.parseDouble(str(order, "amount")) <= 0) return fail("601050050", "该订单不能开票");
            if (c.s("purchaserName") == null || c.s("purchaserName").trim().isEmpty()) return fail("601050051", "请填写发票抬头");
            if (c.s("purchaserEmail") == null || !c.s("purchaserEmail").contains("@")) return fail("601050054", "邮箱格式不正确");
            String no = "INV" + new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()) + st.digits(6);
            order.addProperty("invoiceState", "BILLED");
            order.addProperty("invoiceNo", no);
            order.addProperty("applyInvoiceTime", Store.fmt(System.currentTimeMillis()));
            JsonObject inv = c.body.deepCopy();
            inv.addProperty("email", c.s("purchaserEmail"));
            order.add("invoice", inv);
            return ok(no);
        });
        s.route("m/v1/pay/order/invoice/query", true, c -> {
            JsonObject order = byInvoice(st, c);
            if (order == null) return fail("601050055", "发票不存在");
            JsonObject inv = order.getAsJsonObject("invoice");
            byte[] pdf = Store.pdf(1, "Invoice " + str(order, "invoiceNo"), "Order: " + str(order, "orderNumber"),
                    "Course: " + num(order, "courseId"), "Amount: CNY " + str(order, "amount"), "Tax No: " + str(inv, "purchaserInvoiceTaxNo", "-"),
                    "Issued: " + str(order, "applyInvoiceTime"));
            return ok(o("invoicePdf", Base64.getEncoder().encodeToString(pdf), "email", str(inv, "email"), "invoiceNo", str(order, "invoiceNo")));
        });
        s.route("m/v1/pay/order/invoice/send", true, c -> {
            JsonObject order = byInvoice(st, c);
            if (order == null) return fail("601050055", "发票不存在");
            if (c.s("email") == null || !c.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("601050054", "邮箱格式不正确");
            st.mails.add(o("email", c.s("email"), "invoiceNo", c.s("invoiceNo")));
            return ok(null);
        });
        // ---- learning points
        s.route("m/v1/oper/point/event", false, c -> ok(null));
        s.route("m/v1/oper/point/show/list", true, c -> {
            Set<String> days = new LinkedHashSet<>();
            for (JsonObject p : inRange(st, c)) days.add(str(p, "createTime").substring(0, 10));
            return ok(o("dateList", new ArrayList<>(days)));
        });
        s.route("m/v1/oper/point/detail/list", true, c -> {
            List<JsonObject> list = new ArrayList<>();
            long sum = 0;
            for (JsonObject p : inRange(st, c)) {
                list.add(0, o("actionName", str(p, "actionName"), "actionType", str(p, "actionType"), "createTime", str(p, "createTime"), "points", num(p, "points")));
                sum += num(p, "points");
            }
            JsonObject r = page(list, c.n("pageNo"), c.n("pageSize"));
            r.addProperty("currentPoints", sum);
            r.addProperty("learningPoints", st.points(c.userId, null));
            return ok(r);
        });
        s.route("m/v1/oper/point/ranking/list", true, c -> {
            Long courseId = c.s("courseId") == null ? null : c.n("courseId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                long id = num(u, "userId");
                if (courseId != null ? !st.enrolledOf(id).contains(courseId) : !AccountApi.inSp(u, CourseApi.sp(c))) continue;
                int pts = st.points(id, courseId);
                JsonObject org = Store.arr(u, "orgs").size() == 0 ? null : st.orgs.get(num(Store.arr(u, "orgs").get(0).getAsJsonObject(), "orgId"));
                rows.add(o("userId", id, "userName", str(u, "userName"), "mugshot", st.url(s.root(), str(u, "mugshot")),
                        "orgName", str(org, "orgName", ""), "groupName", "", "learningPoints", pts));
            }
            rows.sort((a, b) -> Long.compare(num(b, "learningPoints"), num(a, "learningPoints")));
            int rank = 0, mineRank = 0;
            Integer minePoints = null;
            for (JsonObject r : rows) {
                r.addProperty("ranking", ++rank);
                if (num(r, "userId") == c.userId) { mineRank = rank; minePoints = (int) num(r, "learningPoints"); }
            }
            JsonObject out = page(rows, c.n("pageNo"), c.n("pageSize"));
            out.addProperty("ranking", mineRank);
            out.addProperty("ratio", rows.size() <= 1 || mineRank == 0 ? 100 : (rows.size() - mineRank) * 100 / (rows.size() - 1));
            if (minePoints != null) out.addProperty("currentPoints", minePoints);
            return ok(out);
        });
    }

    // ------------------------------------------------------------------ orders

    /** The learner's orders, with unpaid ones past the payment time closed. */
    static List<JsonObject> orders(Store st, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.orders) {
            if (unpaid(x) && closesAt(st, x) < System.currentTimeMillis()) x.addProperty("state", "CLOSED");
            if (num(x, "userId") == userId) out.add(x);
        }
        return out;
    }

    /** An order still waiting for its payment: READY, or PROCESSING while a payment is under way. */
    private static boolean unpaid(JsonObject order) {
        return "READY".equals(str(order, "state")) || "PROCESSING".equals(str(order, "state"));
    }

    /** The learner's unpaid order of a course, or null. */
    private static JsonObject unpaid(Store st, long userId, long courseId) {
        for (JsonObject x : orders(st, userId)) if (num(x, "courseId") == courseId && unpaid(x)) return x;
        return null;
    }

    /** When an unpaid order closes: the payment time after it was made. */
    private static long closesAt(Store st, JsonObject order) {
        return ms(str(order, "createTime")) + num(st.seed.getAsJsonObject("payment"), "timeoutMinutes") * 60000L;
    }

    private static JsonObject mine(Store st, BackendServer.Call c) {
        for (JsonObject x : orders(st, c.userId)) if (str(x, "orderNumber").equals(c.s("orderNumber"))) return x;
        return null;
    }

    private static JsonObject byInvoice(Store st, BackendServer.Call c) {
        for (JsonObject x : orders(st, c.userId)) if (c.s("invoiceNo") != null && c.s("invoiceNo").equals(str(x, "invoiceNo"))) return x;
        return null;
    }

    /** Opens an order for a course at its price; a free course is settled at once. Answers the order or a failure. */
    private static JsonObject create(Store st, BackendServer.Call c) {
        JsonObject course = st.courses.get(c.n("courseId"));
        if (course == null || !"PUBLISHED".equals(str(course, "publishState"))) return fail("601040001", "课程不存在");
        if (flag(course, "childOnly")) return fail("601050010", "该课程不可单独购买");
        if (st.enrolledOf(c.userId).contains(c.n("courseId"))) return fail("601050001", "已报名该课程");
        if (num(course, "userLimit") > 0 && st.registered(c.n("courseId")) >= num(course, "userLimit")) return fail("601050002", "报名人数已满");
        double price = Double.parseDouble(str(course, "price", "0"));
        if (c.s("price") != null && Math.abs(Double.parseDouble(c.s("price")) - price) > 0.001) return fail("601050003", "课程价格已变动，请刷新");
        JsonObject open = unpaid(st, c.userId, c.n("courseId"));
        if (open != null) return open;
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()) + st.nextId();
        JsonObject order = o("orderNumber", no, "userId", c.userId, "courseId", c.n("courseId"), "amount", Store.money(price),
                "coursePrice", Store.money(Double.parseDouble(str(course, "tagPrice", str(course, "price", "0")))), "currency", "CNY",
                "state", "READY", "orderType", "COURSE", "orderSource", "APP_ANDROID", "createTime", Store.fmt(System.currentTimeMillis()),
                "invoiceState", "UNBILLED", "lastRefunds", new JsonArray());
        st.orders.add(order);
        if (price == 0 && c.path.endsWith("buy-create")) pay(st, no, "FREE");
        return order;
    }

    /** Settles an unpaid order: SUCCESSFUL, and the buyer enrolled in the course (and the parts of a combination). */
    static boolean pay(Store st, String orderNumber, String payWay) {
        for (JsonObject x : st.orders) {
            if (str(x, "orderNumber").equals(orderNumber) && unpaid(x)) {
                x.addProperty("state", "SUCCESSFUL");
                x.addProperty("payWay", payWay);
                x.addProperty("payTime", Store.fmt(System.currentTimeMillis()));
                Set<Long> mine = st.enrolledOf(num(x, "userId"));
                mine.add(num(x, "courseId"));
                for (JsonElement e : Store.arr(st.courses.get(num(x, "courseId")), "childIds")) mine.add(e.getAsLong());
                return true;
            }
        }
        return false;
    }

    /** The back office's answer to a pending refund; an approved one unenrolls the buyer. */
    static boolean audit(Store st, String orderNumber, boolean approve, String desc) {
        for (JsonObject x : st.orders) {
            if (str(x, "orderNumber").equals(orderNumber) && "REFUNDING".equals(str(x, "state"))) {
                JsonObject r = x.getAsJsonObject("refund");
                r.addProperty("auditRefundDesc", desc == null ? "" : desc);
                x.addProperty("state", approve ? "FULL_REFUND" : "REFUND_REFUSED");
                if (approve) {
                    st.enrolledOf(num(x, "userId")).remove(num(x, "courseId"));
                    for (JsonElement e : Store.arr(st.courses.get(num(x, "courseId")), "childIds")) st.enrolledOf(num(x, "userId")).remove(e.getAsLong());
                }
                JsonObject label = o("displayLabel", orderNumber);
                st.message(num(x, "userId"), approve ? "您的订单{{{order_number}}}已退款" : "您的订单{{{order_number}}}退款申请未通过",
                        o("order_number", label, "action", o("actionType", "NO_ACTION", "value", "")));
                return true;
            }
        }
        return false;
    }

    private static boolean refundable(JsonObject order) {
        return "SUCCESSFUL".equals(str(order, "state")) && Double.parseDouble(str(order, "amount")) > 0;
    }

    private static JsonArray lastRefunds(JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.arr(order, "lastRefunds")) {
            JsonObject r = e.getAsJsonObject();
            out.add(o("amount", str(r, "amount"), "refundAmount", str(r, "refundAmount"), "requestCause", str(r, "requestCause"),
                    "refundDesc", str(r, "refundDesc"), "auditRefundDesc", str(r, "auditRefundDesc"), "createTime", str(r, "applyRefundTime"),
                    "applyRefundTime", str(r, "applyRefundTime"), "orderNumber", str(order, "orderNumber"), "relatedOrderNo", str(order, "orderNumber")));
        }
        return out;
    }

    /** An order as the list items and both detail screens read it. */
    private static JsonObject view(BackendServer s, JsonObject x) {
        Store st = s.store;
        JsonObject course = st.courses.get(num(x, "courseId"));
        JsonObject org = st.orgs.get(num(course, "orgId"));
        JsonObject user = st.users.get(num(x, "userId"));
        JsonObject r = x.has("refund") ? x.getAsJsonObject("refund") : null;
        String state = str(x, "state");
        long remain = unpaid(x) ? Math.max(0, closesAt(st, x) - System.currentTimeMillis()) : 0;
        return o("orderNumber", str(x, "orderNumber"), "state", state, "orderType", str(x, "orderType"), "orderSource", str(x, "orderSource"),
                "payWay", str(x, "payWay", ""), "currency", "CNY", "amount", str(x, "amount"), "coursePrice", str(x, "coursePrice"),
                "currentCoursePrice", str(course, "price", "0.00"), "iosCoursePrice", str(course, "price", "0.00"), "createTime", str(x, "createTime"),
                "courseId", num(x, "courseId"), "courseName", str(course, "courseName"), "courseType", str(course, "courseType"),
                "courseCategoryType", str(course, "courseCategoryType", "SINGLE"), "publishState", str(course, "publishState"),
                "courseCoverUrl", st.url(s.root(), str(course, "attachUrl")), "attachUrl", st.url(s.root(), str(course, "attachUrl")),
                "orgName", str(org, "orgName"), "categoryPathName", CourseApi.categoryName(st, course),
                "startTime", Store.fmt(st.courseStart(course)), "endTime", Store.fmt(st.courseEnd(course)), "reviseTime", str(course, "reviseTime"),
                "mobile", str(user, "mobile"), "remainDate", remain, "whiteListFlag", st.whitelist.contains(num(x, "userId")),
                "refundFlag", refundable(x), "independentFlag", !flag(course, "childOnly"),
                "invoiceState", str(x, "invoiceState"), "invoiceNo", str(x, "invoiceNo"), "applyInvoiceTime", str(x, "applyInvoiceTime", ""),
                "orderInvoiceState", "BILLED".equals(str(x, "invoiceState")) ? 1 : 0,
                "refundDetail", r == null ? null : o("amount", str(r, "refundAmount"), "applyRefundTime", str(r, "applyRefundTime"),
                        "requestCause", str(r, "requestCause"), "refundDesc", str(r, "refundDesc"), "auditRefundDesc", str(r, "auditRefundDesc"),
                        "refundCertificate", ""),
                "lastRefunds", lastRefunds(x));
    }

    /** The learner's point records between startTime and endTime of the request (both inclusive). */
    private static List<JsonObject> inRange(Store st, BackendServer.Call c) {
        long from = ms(c.s("startTime")), to = c.s("endTime") == null ? Long.MAX_VALUE : ms(c.s("endTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.pointLog) {
            long t = ms(str(p, "createTime"));
            if (num(p, "userId") == c.userId && t >= from && t <= to) out.add(p);
        }
        return out;
    }
}
