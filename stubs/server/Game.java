// Part of the replacement backend (stubs/server): plain stand-ins for the game SDK's servers (ad policy, ad trackers).
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Server.route;

/**
 * game/adPolicy answers the ad policy an operator set (none set: a refusal). game/track/{event}
 * records each tracker call the game SDK's ads make. The game's ad server is not rebuilt.
 * game/mgc/* keeps the game accounts' coins (a daily earning limit) and their withdrawals.
 */
public final class Game {
    static Map<String, Object> policy;
    static List<String> tracked = new ArrayList<>();

    private Game() {
    }

    static void reset() {
        policy = null;
        tracked = new ArrayList<>();
        members = new LinkedHashMap<>();
    }

    static void register() {
        route(r -> {
            if (policy == null) throw Server.fail("无广告策略");
            return policy;
        }, "game/adPolicy");
        route(r -> {
            tracked.add(r.pathArg);
            return null;
        }, "game/track/*");
        registerCoins();
    }

    // ---- game accounts, coins and withdrawals (game/mgc/*) ----
    static final int COIN_RMB_RATIO = 10000, DAILY_COIN_LIMIT = 5000, COIN_LIMIT_CODE = 1101;
    static final double[] POINTS = {0.3, 1, 5};
    static final String[][] BANKS = {{"ICBC", "中国工商银行"}, {"ABC", "中国农业银行"}, {"CCB", "中国建设银行"}, {"BOC", "中国银行"}};
    static Map<String, Member> members = new LinkedHashMap<>();

    static final class Member {
        String id, token, mobile, bankCode, bankAccount, day;
        int coins, today, history;
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    /** The account the request names; a device without one asks game/mgc/guest first. */
    static Member member(Server.Req r) {
        Member m = members.get(r.s("mem_id"));
        if (m == null || !m.token.equals(r.s("user_token"))) throw new Server.ApiError(401, "请重新登录");
        String day = LocalDate.now().toString();
        if (!day.equals(m.day)) {
            m.day = day;
            m.today = 0;
        }
        return m;
    }

    static Member newMember(String mobile) {
        Member m = new Member();
        m.id = "m" + (members.size() + 1);
        m.token = UUID.randomUUID().toString();
        m.mobile = mobile;
        members.put(m.id, m);
        return m;
    }

    static Map<String, Object> login(Member m, int suggestAction) {
        return Server.m("mem_id", m.id, "user_token", m.token, "mobile", m.mobile, "suggest_action", suggestAction);
    }

    static Map<String, Object> bankInfo(Member m) {
        List<Object> banks = new ArrayList<>();
        for (String[] b : BANKS) banks.add(Server.m("bank_code", b[0], "bank_name", b[1]));
        return Server.m("banks", banks, "mem_bank", m.bankCode == null ? null : Server.m("bank_code", m.bankCode, "bank_account", m.bankAccount));
    }

    static void registerCoins() {
        route(r -> login(newMember(null), 0), "game/mgc/guest");
        route(r -> {
            Member m = member(r);
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw Server.fail("手机号格式错误");
            for (Member owner : members.values()) {
                if (mobile.equals(owner.mobile)) return login(owner, owner == m ? 0 : 2);
            }
            if (m.mobile != null) return login(newMember(mobile), 0);
            m.mobile = mobile;
            return login(m, 0);
        }, "game/mgc/login");
        route(r -> {
            Member m = member(r);
            return Server.m("coins", m.coins, "today_coins", m.today, "history_coins", m.history,
                    "coin_rmb_ratio", COIN_RMB_RATIO, "min_withdraw_coin", (int) Math.round(POINTS[0] * COIN_RMB_RATIO));
        }, "game/mgc/userCoin");
        route(r -> {
            Member m = member(r);
            int coin = r.i("coin", 0);
            if (coin <= 0) throw Server.fail("金币数错误");
            if (m.today + coin > DAILY_COIN_LIMIT) throw new Server.ApiError(COIN_LIMIT_CODE, "今日可获得金币已达到上限");
            m.coins += coin;
            m.today += coin;
            m.history += coin;
            return Server.m("add_coins", coin, "coins", m.coins);
        }, "game/mgc/addCoin");
        route(r -> {
            member(r);
            List<Object> points = new ArrayList<>();
            for (int i = 0; i < POINTS.length; i++) points.add(Server.m("point_id", i + 1, "price", POINTS[i]));
            return Server.m("points", points, "explain", COIN_RMB_RATIO + "金币可兑换1元，提现需绑定手机号和银行卡，1-3个工作日到账");
        }, "game/mgc/withdrawList");
        route(r -> bankInfo(member(r)), "game/mgc/bankInfo");
        route(r -> {
            Member m = member(r);
            String code = r.need("bank_code"), account = r.need("bank_account");
            boolean known = false;
            for (String[] b : BANKS) known |= b[0].equals(code);
            if (!known) throw Server.fail("不支持该银行");
            if (!account.matches("\\d{12,19}")) throw Server.fail("银行卡号格式错误");
            m.bankCode = code;
            m.bankAccount = account;
            return bankInfo(m);
        }, "game/mgc/bindBank");
        route(r -> {
            Member m = member(r);
            int point = r.i("point_id", 0);
            if (m.mobile == null) throw Server.fail("请先登录");
            if (m.bankCode == null) throw Server.fail("请先绑定银行卡");
            if (point < 1 || point > POINTS.length) throw Server.fail("提现金额不存在");
            int need = (int) Math.round(POINTS[point - 1] * COIN_RMB_RATIO);
            if (m.coins < need) throw Server.fail("金币不足");
            m.coins -= need;
            Map<String, Object> w = Server.m("price", POINTS[point - 1], "status", "审核中", "time", System.currentTimeMillis(), "coins", m.coins);
            m.withdrawals.add(w);
            return w;
        }, "game/mgc/withdraw");
        route(r -> {
            List<Map<String, Object>> list = new ArrayList<>(member(r).withdrawals);
            Collections.reverse(list);
            return list;
        }, "game/mgc/withdrawHistory");
    }
}
