// Part of the replacement backend (stubs/server): accounts, SMS codes, passwords, profile and WeChat sign-in.
package server;

import static server.Server.fail;
import static server.Server.m;
import static server.Server.route;

import java.util.Map;

final class Accounts {
    private Accounts() {
    }

    static void register() {
        // SMS senders: each answers the seconds to wait before asking again.
        route(r -> State.sendSms(r.need("phone")), "security/msg/yzm");
        route(r -> {
            String phone = r.need("phone");
            boolean known = State.byAccount(phone) != null;
            if ("registered".equals(r.s("type")) && !known) throw fail("该手机号未注册");
            if ("unRegistered".equals(r.s("type")) && known) throw fail("该手机号已注册");
            return State.sendSms(phone);
        }, "security/send/msg/yzm");
        route(r -> {
            State.User u = r.user();
            if (!r.need("phone").equals(u.phone)) throw fail("请输入当前绑定的手机号");
            return State.sendSms(u.phone);
        }, "captcha/sendOldPhoneNumber", "team/sendCaptcha");
        route(r -> {
            r.user();
            if (State.byAccount(r.need("phone")) != null) throw fail("该手机号已注册");
            return State.sendSms(r.need("phone"));
        }, "captcha/sendNewPhoneNumber");

        // Sign in by SMS code, creating the account on first use.
        route(r -> {
            String phone = r.need("phone");
            State.checkSms(phone, r.need("code"), false);
            State.User u = State.byAccount(phone);
            if (u == null) {
                u = create(phone, phone, "用户" + phone.substring(phone.length() - 4));
                String pwd = r.s("credential");
                if (pwd != null && !pwd.isEmpty()) u.password = pwd;
            }
            return userBean(u, State.newSession(u));
        }, "register");

        // Type "1": password. Type "2": one-click, the credential being the carrier's token for the
        // number in account (the carrier is not rebuilt: the token is taken as proof of the number).
        route(r -> {
            String account = r.need("account"), credential = r.need("credential");
            State.User u = State.byAccount(account);
            if ("1".equals(r.s("type"))) {
                if (u == null) throw fail("账号不存在");
                if (u.password == null) throw fail("该账号未设置密码，请使用验证码登录");
                if (!u.password.equals(credential)) throw fail("账号或密码错误");
            } else if (!"2".equals(r.s("type"))) {
                throw fail("不支持的登录方式");
            } else if (u == null) {
                if (!account.matches("1\\d{10}")) throw fail("一键登录失败");
                u = create(account, account, "用户" + account.substring(7));
            }
            Teams.joinByCode(u, r.s("invitationCode"), false);
            return userBean(u, State.newSession(u));
        }, "login");

        route(r -> {
            r.user();
            State.sessions.remove(r.header("token"));
            return "退出成功";
        }, "logout");

        route(r -> State.byAccount(r.need("phone")) != null, "userCenter/isExistsAccount");
        route(r -> centerInfo(r.user()), "userCenter/getUserCenterInfo");

        route(r -> {
            State.User u = r.user();
            String v = r.s("value") == null ? "" : r.s("value").trim();
            switch (r.pathArg) {
                case "1":
                    if (v.isEmpty() || v.length() > 20) throw fail("昵称长度为1-20个字");
                    u.nickName = v;
                    break;
                case "2":
                    if (!v.equals("1") && !v.equals("2")) throw fail("性别参数错误");
                    u.sex = v;
                    break;
                case "3":
                    int age = r.i("value", -1);
                    if (age < 0 || age > 150) throw fail("年龄参数错误");
                    u.age = age;
                    break;
                case "4":
                    if (v.isEmpty()) throw fail("请选择行业");
                    u.industry = v;
                    break;
                case "5":
                    if (v.isEmpty()) throw fail("请上传头像");
                    u.headPath = Files.url(v);
                    break;
                default:
                    throw fail("不支持的修改类型");
            }
            return "修改成功";
        }, "userCenter/editUserInfo/*");

        // Sets the first password; once one is set, the same call checks a password against it.
        route(r -> {
            State.User u = r.user();
            String pwd = r.need("password");
            if (u.password == null) {
                u.password = pwd;
                return "设置成功";
            }
            if (!u.password.equals(pwd)) throw fail("密码错误");
            return "验证成功";
        }, "security/setPassword");

        route(r -> {
            State.User u = r.user();
            if (u.password == null) throw fail("您还未设置密码");
            if (!u.password.equals(r.need("oldPass"))) throw fail("原密码错误");
            if (!r.need("newPass").equals(r.need("repeat"))) throw fail("两次输入的密码不一致");
            u.password = r.need("newPass");
            return "修改成功";
        }, "security/originalPassword");

        // Reset by SMS: step 1 trades phone+code for a token, step 2 sets the new password.
        route(r -> {
            if ("1".equals(r.s("step"))) {
                String phone = r.need("phone");
                if (State.byAccount(phone) == null) throw fail("该手机号未注册");
                State.checkSms(phone, r.need("code"), false);
                return State.inToken("editPwd", phone);
            }
            if ("2".equals(r.s("step"))) {
                if (!r.need("newPwd").equals(r.need("reNewPwd"))) throw fail("两次输入的密码不一致");
                State.User u = State.byAccount((String) State.useInToken(r.need("inToken"), "editPwd"));
                if (u == null) throw fail("账号不存在");
                u.password = r.need("newPwd");
                return "修改成功";
            }
            throw fail("步骤参数错误");
        }, "security/editPwd");

        // Change of phone: prove the old number, then bind a new unused one.
        route(r -> {
            State.User u = r.user();
            if (!r.need("phone").equals(u.phone)) throw fail("请输入当前绑定的手机号");
            State.checkSms(u.phone, r.need("code"), false);
            u.oldPhoneVerifiedAt = System.currentTimeMillis();
            return "验证成功";
        }, "captcha/validateOldPhone");
        route(r -> {
            State.User u = r.user();
            String phone = r.need("phone");
            if (u.phone != null && System.currentTimeMillis() - u.oldPhoneVerifiedAt > 10 * 60 * 1000) {
                throw fail("请先验证原手机号");
            }
            if (State.byAccount(phone) != null) throw fail("该手机号已注册");
            State.checkSms(phone, r.need("code"), false);
            u.phone = phone;
            u.account = phone;
            u.oldPhoneVerifiedAt = 0;
            return "修改成功";
        }, "userCenter/modifyAccount");

        route(r -> {
            State.User u = r.user();
            if (u.phone == null) throw fail("请先绑定手机号");
            State.Member mem = State.memberOf(u.id);
            if (mem != null && "teamLeader".equals(mem.role)) throw fail("您是团队创建者，请先解散或转让团队");
            State.checkSms(u.phone, r.need("code"), false);
            if (mem != null) Teams.leave(mem);
            State.users.remove(u.id);
            State.sessions.values().removeIf(s -> s.userId == u.id);
            return "注销成功";
        }, "userCenter/unsubscribe");

        route(r -> String.valueOf(State.users.containsKey(r.i("id", -1))
                && State.users.get(r.i("id", -1)).adExpiryTime > System.currentTimeMillis()), "userCenter/checkAdTimeEffective");

        route(r -> {
            State.User u = r.user();
            State.Member mem = State.memberOf(u.id);
            State.Team t = mem == null ? null : State.teams.get(mem.teamId);
            return m("ifTeam", t != null, "ifAdmin", State.isAdmin(mem), "ifShow", t != null && t.ifShow,
                    "logo", t == null ? null : t.logo);
        }, "userCenter/getIfTeam");

        // WeChat: the access token must be one the OAuth host issued for that openId.
        route(r -> {
            State.User u = r.user();
            String openId = wxOpenId(r.need("accessToken"), r.need("openId"));
            State.User other = byOpenId(openId);
            if (other != null && other != u) throw fail("该微信已绑定其他账号");
            if (u.phone != null && !u.phone.equals(r.s("phone"))) throw fail("手机号与当前账号不一致");
            u.openId = openId;
            u.weChatName = wxName(openId);
            return m("nickname", u.weChatName);
        }, "WeChat/bindingUserFeedback");
        route(r -> {
            String openId = wxOpenId(r.need("accessToken"), r.need("openId"));
            State.User u = byOpenId(openId);
            if (u == null) {
                u = create(openId, null, wxName(openId));
                u.openId = openId;
                u.weChatName = u.nickName;
            }
            Teams.joinByCode(u, r.s("invitationCode"), false);
            return userBean(u, State.newSession(u));
        }, "WeChat/login/WeChat/feedback");
        route(r -> {
            State.User u = r.user();
            if (u.openId == null) throw fail("未绑定微信");
            if (u.phone == null) throw fail("请先绑定手机号再解绑微信");
            u.openId = null;
            u.weChatName = null;
            return "解绑成功";
        }, "WeChat/cancelBanding");
    }

    static State.User create(String account, String phone, String nick) {
        State.User u = new State.User();
        u.id = State.next();
        u.account = account;
        u.phone = phone;
        u.nickName = nick;
        u.sex = "1";
        u.created = System.currentTimeMillis();
        State.users.put(u.id, u);
        return u;
    }

    static Map<String, Object> userBean(State.User u, String token) {
        State.Member mem = State.memberOf(u.id);
        return m("id", u.id, "account", u.account, "phone", u.phone, "token", token, "nickName", u.nickName,
                "headPath", u.headPath, "sex", u.sex, "age", u.age, "industry", u.industry,
                "ifTeam", mem != null, "teamId", mem == null ? 0 : mem.teamId, "ifWechat", u.openId != null,
                "weChatName", u.weChatName, "isInitialPwd", u.password == null, "adExpiryTime", u.adExpiryTime);
    }

    static Map<String, Object> centerInfo(State.User u) {
        int unread = 0;
        for (State.Notice n : State.notices) if (n.userId == u.id && !n.read) unread++;
        return m("officialURL", Server.baseUrl, "userHeadImage", u.headPath, "age", u.age, "industry", u.industry,
                "nickName", u.nickName, "weChatName", u.weChatName, "ifWechat", u.openId != null,
                "ifTeam", State.memberOf(u.id) != null, "sex", u.sex, "officialGroup", m("android", State.officialGroups),
                "defaultZone", State.USER_ZONE, "usedZone", State.usedZone(u.id, 0),
                "unReadNoticeMessageCount", unread, "activitiesTwo", null,
                "activitiesThree", State.promotion == null ? null : State.promotion[0],
                "activitiesLink", State.promotion == null ? null : State.promotion[1], "serviceWx", State.serviceWx, "serviceWxCodePath", Files.url(State.serviceWxCodePath), "adExpiryTime", u.adExpiryTime);
    }

    private static String wxOpenId(String accessToken, String openId) {
        if (!openId.equals(State.wxTokens.get(accessToken))) throw fail("微信授权已失效，请重新授权");
        return openId;
    }

    private static State.User byOpenId(String openId) {
        for (State.User u : State.users.values()) if (openId.equals(u.openId)) return u;
        return null;
    }

    /** The WeChat nickname the OAuth host reports for an openId. */
    static String wxName(String openId) {
        return "微信用户" + openId.substring(openId.length() - 4);
    }
}
