// Part of the replacement backend (stubs/server): notices, feedback, version, ads, VIP prices and orders, usage reports, the web pages and the third-party hosts.
package server;

import static server.Server.fail;
import static server.Server.m;
import static server.Server.route;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Misc {
    /** VIP plans: {id, months, price, original price (cents), activity id}; plan 2 is on offer for a week. */
    static final int[][] PLANS = {{1, 1, 600, 600, 0}, {2, 3, 1500, 1800, 1}, {3, 12, 4800, 7200, 0}};
    static final long OFFER_END = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;

    private Misc() {
    }

    static void register() {
        route(r -> {
            State.User u = r.user();
            int status = r.i("status", 2);
            List<State.Notice> mine = new ArrayList<>();
            for (int i = State.notices.size() - 1; i >= 0; i--) {
                State.Notice n = State.notices.get(i);
                if (n.userId == u.id && (status == 2 || (status == 1) == n.read)) mine.add(n);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Notice n : Server.slice(mine, r.i("page", 1), r.i("size", 20))) {
                n.read = true;
                list.add(m("id", String.valueOf(n.id), "title", n.title, "content", n.content, "createTim", n.created));
            }
            return m("list", list, "hasNextPage", (long) Math.max(1, r.i("page", 1)) * r.i("size", 20) < mine.size());
        }, "notify/list");

        route(r -> {
            State.User u = r.user();
            String title = r.need("title"), problem = r.need("problem");
            if (problem.length() > 500) throw fail("问题描述不能超过500个字");
            State.feedback.add(m("userId", u.id, "title", title, "problem", problem, "time", System.currentTimeMillis()));
            return "提交成功";
        }, "userProblem/add");

        route(r -> State.version == null ? null : m("no", State.version.no, "title", State.version.title,
                "upgradeInfo", State.version.info, "networkAddress", Files.url("app/camera-" + State.version.no + ".apk")),
                "upgrade/getLatestVersion");
        route(r -> String.valueOf(State.agreementsModified), "agreement/ModifiedTime");
        route(r -> null, "activities/getActivity"); // no activity is running
        route(r -> {
            String device = r.need("deviceId");
            long total = State.usage.getOrDefault(device, 0L) + Math.max(0, r.l("usageTime", 0));
            State.usage.put(device, total);
            return total;
        }, "reported/add");

        route(r -> {
            State.adRecords.add(m("registerId", r.s("registerId"), "type", r.need("type"), "typeName", r.s("typeName"),
                    "time", System.currentTimeMillis()));
            return "记录成功";
        }, "adRecord/add");

        route(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int[] p : PLANS) {
                boolean offer = p[4] != 0 && System.currentTimeMillis() < OFFER_END;
                list.add(m("id", p[0], "times", String.valueOf(p[1]), "currentPrice", price(p),
                        "originalCost", p[3], "activityId", offer ? p[4] : 0, "activityName", offer ? "限时优惠" : null,
                        "endTime", offer ? OFFER_END - System.currentTimeMillis() : 0));
            }
            return list;
        }, "adFreePrice/getAll");
        route(r -> {
            State.User u = r.user();
            int[] plan = null;
            for (int[] p : PLANS) if (p[0] == r.i("priceId", -1)) plan = p;
            if (plan == null) throw fail("套餐不存在");
            boolean offer = plan[4] != 0 && System.currentTimeMillis() < OFFER_END;
            if (r.i("price", -1) != price(plan) || r.i("activityId", 0) != (offer ? plan[4] : 0)) {
                throw fail("价格已变动，请刷新后重试");
            }
            State.Order o = new State.Order();
            o.orderNo = State.randomHex(16);
            o.prepayId = "wx" + State.randomHex(14);
            o.userId = u.id;
            o.priceId = plan[0];
            o.price = price(plan);
            o.months = plan[1];
            o.created = System.currentTimeMillis();
            State.orders.put(o.orderNo, o);
            return m("prepayId", o.prepayId, "orderNo", o.orderNo);
        }, "adPaymentOrder/add");
        route(r -> {
            State.User u = r.user();
            State.Order o = State.orders.get(r.need("orderNo"));
            if (o == null || o.userId != u.id) throw fail("订单不存在");
            return orderJson(o, u);
        }, "adPaymentOrder/detail");
        route(r -> {
            State.User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            List<State.Order> all = new ArrayList<>(State.orders.values());
            for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).userId == u.id) list.add(orderJson(all.get(i), u));
            return Server.page(list, r.i("page", 1), r.i("limit", 20));
        }, "adPaymentOrder/listPage");
        route(r -> {
            State.User u = State.users.get(r.i("id", -1));
            if (u == null) throw fail("用户不存在");
            return m("adPermission", u.adExpiryTime > System.currentTimeMillis(), "adExpiryTime", u.adExpiryTime);
        }, "api/adFree/status", "adFree/status");
    }

    /** A plan's price: its own, or the original once its limited offer has ended. */
    private static int price(int[] p) {
        return p[4] != 0 && System.currentTimeMillis() >= OFFER_END ? p[3] : p[2];
    }

    private static Map<String, Object> orderJson(State.Order o, State.User u) {
        return m("orderNo", o.orderNo, "tradeStatus", o.paidAt > 0 ? "支付成功" : "未支付", "price", o.price,
                "times", String.valueOf(o.months), "orderCreateTime", o.created, "payTime", o.paidAt,
                "adExpiryTime", u.adExpiryTime);
    }

    static String lastOrderNo(String account) {
        State.User u = State.byAccount(account);
        String last = null;
        for (State.Order o : State.orders.values()) if (u != null && o.userId == u.id) last = o.orderNo;
        return last;
    }

    /** The payment notice: the order is paid once and the ad-free time grows by its months. */
    static void pay(String orderNo) {
        State.Order o = State.orders.get(orderNo);
        if (o == null || o.paidAt > 0) return;
        State.User u = State.users.get(o.userId);
        o.paidAt = System.currentTimeMillis();
        if (u == null) return;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(o.paidAt, u.adExpiryTime));
        c.add(Calendar.MONTH, o.months);
        u.adExpiryTime = c.getTimeInMillis();
        State.notify(u.id, "开通成功", "您已开通" + o.months + "个月免广告服务");
    }

    // ---- web pages and third-party hosts; false = not one of them ----

    static boolean outside(Server.Req r) throws Exception {
        String p = r.path;
        Map<String, String> q = r.q;
        if (p.equals("/sns/oauth2/access_token")) {
            json(r, wxToken(q));
        } else if (p.startsWith("/weather/v1")) {
            json(r, weather(q.get("district_id")));
        } else if (p.equals("/v3/geocode/regeo")) {
            json(r, regeo(q.get("location")));
        } else if (p.equals("/agreement/AdFreeService")) {
            html(r, "免广告服务协议", "开通免广告服务后，在服务期内使用水印相机不再展示广告。服务按月计费，支付成功后立即生效，到期后自动恢复广告展示。");
        } else if (p.equals("/agreement/NDA")) {
            html(r, "保密条款", "我们对您上传的照片、位置及团队资料严格保密，未经您的同意不会向任何第三方披露。");
        } else if (p.equals("/agreement/SAL")) {
            html(r, "隐私条款", "为提供拍照、水印、定位与云相册服务，我们会收集设备信息、位置信息与您主动上传的照片。您可以随时在设置中注销账号。");
        } else if (p.equals("/resources/gd/guide.html")) {
            html(r, "使用指南", "1. 选择水印后拍照；2. 登录后照片自动上传到云相册；3. 加入团队后可在团队相册中查看成员照片。");
        } else if (p.equals("/doc/team_manual/guide.html")) {
            html(r, "团队成员功能手册", "创建者可设置管理员、转让或解散团队；管理员可管理成员、文件夹与考勤组；成员拍摄的照片上传到团队相册。");
        } else if (p.matches("/resources/share/[^/]+\\.html")) {
            String code = q.get("invitationCode");
            State.Team t = null;
            synchronized (State.class) {
                for (State.Team x : State.teams.values()) if (x.invitationCode.equalsIgnoreCase(String.valueOf(code))) t = x;
            }
            if (t == null) html(r, "邀请已失效", "该团队邀请码无效或团队已解散。");
            else html(r, "邀请您加入团队", "团队：" + esc(t.teamName) + "<br>邀请码：" + t.invitationCode + "<br>打开水印相机，在团队页输入邀请码即可加入。");
        } else if (p.equals("/CommController/showImg") && q.get("imgPath") != null) {
            String key = q.get("imgPath").replace(Server.baseUrl == null ? "" : Server.baseUrl, "");
            Files.object(r, key);
        } else if (!isOwnHost(r.host) && (r.method.equals("GET") || r.method.equals("HEAD")) && Files.find(r.path) == null) {
            // Any other page of another host: the time probes read its Date header (the JDK server sends one).
            html(r, r.host, "");
        } else {
            return false;
        }
        return true;
    }

    private static boolean isOwnHost(String host) {
        return host.isEmpty() || host.equals("localhost") || host.matches("[\\d.]+") || host.contains(":");
    }

    private static void json(Server.Req r, Object body) throws Exception {
        Server.reply(r.ex, 200, "application/json;charset=utf-8", Server.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(Server.Req r, String title, String body) throws Exception {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + body + "</p></body></html>";
        Server.reply(r.ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * WeChat OAuth: each code serves once; the openId is fixed by the part of the code before the first ".",
     * so a sign-in stand-in that hands out "user.n" codes keeps one openId per WeChat user.
     */
    private static Map<String, Object> wxToken(Map<String, String> q) {
        String code = q.get("code");
        if (!"authorization_code".equals(q.get("grant_type"))) return m("errcode", 40002, "errmsg", "invalid grant_type");
        if (code == null || code.isEmpty()) return m("errcode", 40029, "errmsg", "invalid code");
        synchronized (State.class) {
            if (State.wxCodes.containsKey(code)) return m("errcode", 40163, "errmsg", "code been used");
            String openId = "o" + State.md5((q.get("appid") + "/" + code.split("\\.")[0])).substring(0, 27);
            String token = State.randomHex(24);
            State.wxCodes.put(code, new String[]{openId, token});
            State.wxTokens.put(token, openId);
            return m("access_token", token, "expires_in", 7200, "refresh_token", State.randomHex(24), "openid", openId,
                    "scope", "snsapi_userinfo", "unionid", "u" + openId.substring(1));
        }
    }

    private static Map<String, Object> weather(String district) {
        synchronized (State.class) {
            State.Weather w = district == null ? null : State.weather.get(district);
            if (w == null) return m("status", 1, "message", "district_id invalid");
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return m("status", 0, "message", "success", "result", m(
                    "location", m("id", district),
                    "now", m("text", w.text, "temp", w.temp, "wind_dir", w.windDir, "uptime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())),
                    "forecasts", List.of(m("date", f.format(new Date()), "text_day", w.text, "text_night", w.text,
                            "high", w.high, "low", w.low, "wd_day", w.windDir, "wd_night", w.windDir))));
        }
    }

    private static Map<String, Object> regeo(String location) {
        double lon, lat;
        try {
            String[] p = location.split(",");
            lon = Double.parseDouble(p[0]);
            lat = Double.parseDouble(p[1]);
        } catch (Exception e) {
            return m("status", "0", "info", "INVALID_PARAMS", "infocode", "20000");
        }
        synchronized (State.class) {
            State.Place best = null;
            for (State.Place p : State.places) {
                double d = State.distance(lat, lon, p.lat, p.lon);
                if (d <= 5000 && (best == null || d < State.distance(lat, lon, best.lat, best.lon))) best = p;
            }
            Map<String, Object> comp = best == null ? m() : m("country", "中国", "province", best.province, "city", best.city, "district", best.district);
            return m("status", "1", "info", "OK", "infocode", "10000",
                    "regeocode", m("formatted_address", best == null ? "" : best.address, "addressComponent", comp));
        }
    }
}
