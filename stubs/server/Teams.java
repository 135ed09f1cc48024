// Part of the replacement backend (stubs/server): teams, members and roles, invitation tiers, work sites and team watermark templates.
package server;

import static server.Server.fail;
import static server.Server.m;
import static server.Server.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Teams {
    /** Invitation tiers: {members besides the leader, KB the team gains}. */
    static final long[][] TIERS = {{3, State.KB_PER_GB}, {10, 2 * State.KB_PER_GB}, {30, 5 * State.KB_PER_GB}};

    private Teams() {
    }

    static void register() {
        route(r -> {
            State.User u = r.user();
            if (State.memberOf(u.id) != null) throw fail("您已加入团队");
            State.Team t = new State.Team();
            t.id = State.next();
            t.leaderId = u.id;
            t.teamName = name(r.need("teamName"));
            t.industry = r.s("industry");
            t.created = System.currentTimeMillis();
            t.invitationCode = newCode();
            Server.Part p = r.parts.get("headFile");
            if (p != null && p.data.length > 0) {
                t.headPath = Files.url(Files.put("team/head/" + t.id + "-" + t.created + ".jpg", p.data, p.contentType));
            }
            State.teams.put(t.id, t);
            addMember(t, u, "teamLeader");
            return String.valueOf(t.id);
        }, "team/add");

        route(r -> detail(r.user()), "team/detail");
        route(r -> {
            State.User u = r.user();
            joinByCode(u, r.need("invitationCode"), true);
            return "加入成功";
        }, "team/join");

        route(r -> {
            State.Member me = mine(r.user());
            if (r.s("teamId") != null && !r.s("teamId").equals(String.valueOf(me.teamId))) throw fail("无权查看该团队");
            State.Team t = State.teams.get(me.teamId);
            int valid = State.membersOf(t.id).size() - 1;
            List<Map<String, Object>> received = new ArrayList<>(), unreceived = new ArrayList<>();
            for (long[] tier : TIERS) {
                (valid >= tier[0] ? received : unreceived).add(m("userNum", tier[0], "zoneSize", (double) tier[1]));
            }
            return m("teamId", t.id, "validMemberNum", valid, "defaultZone", zone(t), "usedZone", State.usedZone(0, t.id),
                    "teamZoneActivityReceivedList", received, "teamZoneActivityUnreceivedList", unreceived);
        }, "team/activity/list");

        route(r -> {
            State.Member me = admin(r.user());
            if (r.i("teamId", me.teamId) != me.teamId) throw fail("无权修改该团队");
            State.Team t = State.teams.get(me.teamId);
            t.teamName = name(r.need("teamName"));
            if (r.s("industry") != null && !r.s("industry").isEmpty()) t.industry = r.s("industry");
            if (r.s("headPath") != null && !r.s("headPath").isEmpty()) t.headPath = Files.url(r.s("headPath"));
            return "修改成功";
        }, "team/editTeamInfo");
        route(r -> {
            State.Team t = State.teams.get(admin(r.user()).teamId);
            t.logo = Files.url(r.need("url"));
            return "修改成功";
        }, "team/editLogo");
        route(r -> {
            State.Team t = State.teams.get(admin(r.user()).teamId);
            int onOff = r.i("onOff", -1);
            if (onOff != 0 && onOff != 1) throw fail("参数onOff错误");
            t.ifShow = onOff == 1;
            return t.ifShow ? "已开启" : "已关闭";
        }, "team/swOnOff");

        route(r -> {
            State.User u = r.user();
            State.Member me = leader(u);
            if (!r.need("phone").equals(u.phone)) throw fail("请输入当前绑定的手机号");
            State.checkSms(u.phone, r.need("code"), true);
            dissolve(me);
            return "解散成功";
        }, "team/dissolve");

        route(r -> {
            State.Member me = mine(r.user());
            if ("teamLeader".equals(me.role)) dissolve(me);
            else leave(me);
            return "退出成功";
        }, "team/quitTeam");

        // Step 1: the leader proves the phone (MD5 of the code) and gets a token; step 2 names the new leader.
        route(r -> {
            State.User u = r.user();
            State.Member me = leader(u);
            if ("1".equals(r.s("step"))) {
                if (!r.need("phone").equals(u.phone)) throw fail("请输入当前绑定的手机号");
                State.checkSms(u.phone, r.need("code"), true);
                return State.inToken("transfer", u.id);
            }
            if ("2".equals(r.s("step"))) {
                if (!Integer.valueOf(u.id).equals(State.useInToken(r.need("inToken"), "transfer"))) throw fail("操作已过期，请重新验证");
                State.Member to = State.memberOf(r.i("newTeamLeaderUserId", -1));
                if (to == null || to.teamId != me.teamId || to == me) throw fail("请选择团队中的其他成员");
                to.role = "teamLeader";
                me.role = "teamMember";
                State.teams.get(me.teamId).leaderId = to.userId;
                State.notify(to.userId, "团队转让", "您已成为团队“" + State.teams.get(me.teamId).teamName + "”的创建者");
                return "转让成功";
            }
            throw fail("步骤参数错误");
        }, "team/transferTeamLeader");

        route(r -> {
            State.Team t = State.teams.get(admin(r.user()).teamId);
            switch (r.need("teamAuthEnum")) {
                case "PIC_SEARCH_SELF": t.authPicSearch = 0; break;
                case "PIC_SEARCH_ALL": t.authPicSearch = 1; break;
                case "PIC_DEL_SELF": t.authPicDel = 0; break;
                case "PIC_DEL_NONE": t.authPicDel = 1; break;
                case "PIC_DEL_SELF_TODAY": t.authPicDel = 2; break;
                default: throw fail("不支持的权限类型");
            }
            return "设置成功";
        }, "team/editAuth");

        route(r -> {
            State.User u = r.user();
            State.Member me = mine(u);
            String kw = r.s("keyword") == null ? "" : r.s("keyword").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            List<State.Member> all = State.membersOf(me.teamId);
            all.sort(Comparator.comparingInt(x -> rank(x.role)));
            for (State.Member mem : all) {
                State.User x = State.users.get(mem.userId);
                String nick = nick(mem, x);
                if (!kw.isEmpty() && !nick.contains(kw) && (x.account == null || !x.account.contains(kw))) continue;
                list.add(m("id", mem.id, "userId", x.id, "nickName", nick, "headPath", x.headPath, "teamRoleName", roleLabel(mem.role),
                        "userAccount", x.account, "isMyself", x.id == u.id));
            }
            return Server.page(list, r.i("page", 1), r.i("limit", 20));
        }, "team/member/search");

        route(r -> {
            State.Member me = leader(r.user());
            State.Member to = other(me, r.i("userId", -1));
            to.role = "teamAdmin";
            State.notify(to.userId, "成为管理员", "您已被设为团队管理员");
            return "设置成功";
        }, "team/member/setAdmin");
        route(r -> {
            State.Member to = other(leader(r.user()), r.i("userId", -1));
            to.role = "teamMember";
            return "已取消管理员";
        }, "team/member/cancelAdmin");
        route(r -> {
            State.Member me = admin(r.user());
            State.Member to = State.members.get(r.i("id", -1));
            if (to == null || to.teamId != me.teamId) throw fail("成员不存在");
            if (to == me || "teamLeader".equals(to.role)) throw fail("不能移除该成员");
            if ("teamAdmin".equals(to.role) && !"teamLeader".equals(me.role)) throw fail("只有创建者可以移除管理员");
            leave(to);
            State.notify(to.userId, "移出团队", "您已被移出团队“" + State.teams.get(me.teamId).teamName + "”");
            return "移除成功";
        }, "team/member/delete");
        route(r -> {
            State.Member me = mine(r.user());
            State.Member to = State.memberOf(r.i("alterId", -1));
            if (to == null || to.teamId != me.teamId) throw fail("成员不存在");
            if (to != me && !State.isAdmin(me)) throw fail("无权修改他人昵称");
            String nick = r.need("nickName");
            if (nick.length() > 20) throw fail("昵称长度为1-20个字");
            to.teamNickName = nick;
            return "修改成功";
        }, "team/member/alterMemberNickName");

        // Work sites, kept by the admin platform (see Server.addSite).
        route(r -> {
            State.Member me = mine(r.user());
            String kw = r.s("param") == null ? "" : r.s("param").trim();
            double lat = parse(r.s("latitude")), lon = parse(r.s("longitude"));
            List<State.Site> found = new ArrayList<>();
            for (State.Site s : State.sites) {
                if (s.teamId == me.teamId && (kw.isEmpty() || s.name.contains(kw) || s.code.contains(kw)
                        || (s.address != null && s.address.contains(kw)))) found.add(s);
            }
            if (!Double.isNaN(lat) && !Double.isNaN(lon)) {
                found.sort(Comparator.comparingDouble(s -> State.distance(lat, lon, s.lat, s.lon)));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Site s : found) {
                list.add(m("id", s.id, "teamid", s.teamId, "sitename", s.name, "sitecode", s.code, "siteaddr", s.address,
                        "latitude", String.valueOf(s.lat), "longitude", String.valueOf(s.lon), "carecode", null,
                        "citycode", null, "provincecode", null, "sdate", null, "edate", null,
                        "creatime", String.valueOf(s.created), "linkaccount", null));
            }
            return list;
        }, "site/search");
        route(r -> {
            State.Member me = mine(r.user());
            String code = r.need("code");
            return State.sites.stream().anyMatch(s -> s.teamId == me.teamId && s.code.equals(code));
        }, "site/checkSite");
        route(r -> {
            State.Member me = State.memberOf(r.user().id);
            return me != null && State.sites.stream().anyMatch(s -> s.teamId == me.teamId);
        }, "site/isSetting");

        // Team watermark templates: members read them, admins change them.
        route(r -> {
            State.Member me = admin(r.user());
            State.Template t = new State.Template();
            t.id = State.next();
            t.teamId = me.teamId;
            fillTemplate(t, r);
            State.templates.put(t.id, t);
            return t.id;
        }, "teamCustomWaterMark/add");
        route(r -> {
            fillTemplate(template(admin(r.user()), r.i("id", -1)), r);
            return "修改成功";
        }, "teamCustomWaterMark/update");
        route(r -> {
            State.Template t = template(admin(r.user()), r.i("id", -1));
            State.templates.remove(t.id);
            return "删除成功";
        }, "teamCustomWaterMark/delete");
        route(r -> {
            State.Member me = mine(r.user());
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Template t : State.templates.values()) if (t.teamId == me.teamId) list.add(templateJson(t));
            return Server.page(list, r.i("page", 1), r.i("limit", 100));
        }, "teamCustomWaterMark/listPage");
        route(r -> {
            State.Member me = mine(r.user());
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Template t : State.templates.values()) if (t.teamId == me.teamId) list.add(templateJson(t));
            return list;
        }, "teamCustomWaterMark/getAllWater");
        route(r -> templateJson(template(mine(r.user()), r.i("id", -1))), "teamCustomWaterMark/detail");
    }

    // ---- rules shared with other areas ----

    static State.Member mine(State.User u) {
        State.Member me = State.memberOf(u.id);
        if (me == null) throw fail("您还未加入团队");
        return me;
    }

    static State.Member admin(State.User u) {
        State.Member me = mine(u);
        if (!State.isAdmin(me)) throw fail("只有团队创建者或管理员可以操作");
        return me;
    }

    static State.Member leader(State.User u) {
        State.Member me = mine(u);
        if (!"teamLeader".equals(me.role)) throw fail("只有团队创建者可以操作");
        return me;
    }

    /** Team space in KB: the base plus every invitation tier reached. */
    static double zone(State.Team t) {
        int valid = State.membersOf(t.id).size() - 1;
        double kb = State.TEAM_ZONE;
        for (long[] tier : TIERS) if (valid >= tier[0]) kb += tier[1];
        return kb;
    }

    /** Joins the team of an invitation code; strict = a bad code or an existing team is an error. */
    static void joinByCode(State.User u, String code, boolean strict) {
        if (code == null || code.trim().isEmpty()) {
            if (strict) throw fail("请输入邀请码");
            return;
        }
        State.Team t = null;
        for (State.Team x : State.teams.values()) if (x.invitationCode.equalsIgnoreCase(code.trim())) t = x;
        if (State.memberOf(u.id) != null) {
            if (strict) throw fail("您已加入团队");
            return;
        }
        if (t == null) {
            if (strict) throw fail("邀请码无效");
            return;
        }
        addMember(t, u, "teamMember");
        State.notify(t.leaderId, "新成员加入", u.nickName + "加入了团队“" + t.teamName + "”");
    }

    /** The leader's team goes with its members, attendance groups and templates; the others are told. */
    static void dissolve(State.Member me) {
        State.Team t = State.teams.remove(me.teamId);
        for (State.Member mem : State.membersOf(t.id)) {
            State.members.remove(mem.id);
            if (mem.userId != me.userId) State.notify(mem.userId, "团队已解散", "团队“" + t.teamName + "”已被创建者解散");
        }
        State.groups.removeIf(g -> g.teamId == t.id);
        State.templates.values().removeIf(x -> x.teamId == t.id);
    }

    /** Takes a member out of the team and its attendance group. */
    static void leave(State.Member mem) {
        State.members.remove(mem.id);
        for (State.Group g : State.groups) g.userIds.remove(Integer.valueOf(mem.userId));
    }

    static String nick(State.Member mem, State.User u) {
        return mem.teamNickName != null ? mem.teamNickName : u.nickName;
    }

    static Map<String, Object> detail(State.User u) {
        State.Member me = mine(u);
        State.Team t = State.teams.get(me.teamId);
        return m("id", t.id, "userId", t.leaderId, "teamName", t.teamName, "industry", t.industry,
                "invitationCode", t.invitationCode, "headPath", t.headPath, "logo", t.logo, "ifShow", t.ifShow,
                "pellucidity", t.pellucidity, "createTim", t.created, "createTor", String.valueOf(t.leaderId),
                "defaultZone", zone(t), "usedZone", State.usedZone(0, t.id), "usedSize", State.membersOf(t.id).size(),
                "roleName", me.role, "teamNickName", nick(me, u), "authPicSearch", t.authPicSearch,
                "authPicDel", t.authPicDel, "serviceWx", State.serviceWx, "serviceWxCodePath", Files.url(State.serviceWxCodePath), "careCode", null,
                "cityCode", null, "provinceCode", null, "certificate", null);
    }

    /** The member list shows roles by their labels (team/detail's roleName keeps the codes). */
    static String roleLabel(String role) {
        return "teamLeader".equals(role) ? "超级管理员" : "teamAdmin".equals(role) ? "管理员" : "成员";
    }

    private static void addMember(State.Team t, State.User u, String role) {
        State.Member mem = new State.Member();
        mem.id = State.next();
        mem.teamId = t.id;
        mem.userId = u.id;
        mem.role = role;
        mem.joined = System.currentTimeMillis();
        State.members.put(mem.id, mem);
    }

    private static State.Member other(State.Member me, int userId) {
        State.Member to = State.memberOf(userId);
        if (to == null || to.teamId != me.teamId) throw fail("成员不存在");
        if (to == me) throw fail("不能对自己操作");
        return to;
    }

    private static int rank(String role) {
        return "teamLeader".equals(role) ? 0 : "teamAdmin".equals(role) ? 1 : 2;
    }

    private static String name(String name) {
        if (name.length() > 40) throw fail("团队名称不能超过40个字");
        return name;
    }

    private static String newCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(chars.charAt(State.RANDOM.nextInt(chars.length())));
            String code = sb.toString();
            if (State.teams.values().stream().noneMatch(t -> t.invitationCode.equals(code))) return code;
        }
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private static State.Template template(State.Member me, int id) {
        State.Template t = State.templates.get(id);
        if (t == null || t.teamId != me.teamId) throw fail("模板不存在");
        return t;
    }

    /** waterField: a JSON array of {id?, fieldSwitch, sourceTitle, fieldTitle, fieldValue}. */
    private static void fillTemplate(State.Template t, Server.Req r) {
        int type = r.i("templateType", -1);
        // The template's watermark type (WatermarkBean.WATERMARK_TYPE_SITE .. _CLEANING), as the app's editor sends it.
        if (type < 0 || type > 14) throw fail("模板类型错误");
        String name = r.need("name");
        List<Map<String, Object>> fields = new ArrayList<>();
        try {
            JsonElement e = new JsonParser().parse(r.need("waterField"));
            JsonArray arr = e.isJsonArray() ? e.getAsJsonArray() : e.getAsJsonObject().getAsJsonArray("waterFieldList");
            for (JsonElement x : arr) {
                JsonObject o = x.getAsJsonObject();
                fields.add(m("id", o.has("id") && o.get("id").getAsInt() > 0 ? o.get("id").getAsInt() : State.next(),
                        "fieldSwitch", o.has("fieldSwitch") ? o.get("fieldSwitch").getAsInt() : 0,
                        "sourceTitle", str(o, "sourceTitle"), "fieldTitle", str(o, "fieldTitle"),
                        "fieldValue", str(o, "fieldValue")));
            }
        } catch (RuntimeException ex) {
            if (ex instanceof Server.ApiError) throw ex;
            throw fail("水印字段格式错误");
        }
        t.templateType = type;
        t.name = name;
        t.fields = fields;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static Map<String, Object> templateJson(State.Template t) {
        return m("id", t.id, "teamId", t.teamId, "templateType", t.templateType, "name", t.name, "waterFieldList", t.fields);
    }
}
