// Part of the replacement backend (stubs/server): attendance groups, their members, and the records worked out from clock-in photos.
package server;

import static server.Server.fail;
import static server.Server.m;
import static server.Server.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A clock-in is a team photo taken with the attendance watermark (type 1, "考勤打卡"): a member's first
 * one of the day starts work and the last one ends it. Status 0 on time, 1 late or early, 3 missing;
 * category 1 normal, 2 late or early, 3 abnormal (a clock missing), 4 no clock at all.
 */
final class Attendance {
    static final int CLOCK_IN_WATERMARK = 1;

    private Attendance() {
    }

    static void register() {
        route(r -> {
            State.Member me = Teams.admin(r.user());
            State.Team t = State.teams.get(me.teamId);
            List<State.Member> all = State.membersOf(t.id);
            List<Map<String, Object>> list = new ArrayList<>();
            int grouped = 0;
            for (State.Group g : State.groups) {
                if (g.teamId != t.id) continue;
                list.add(groupJson(g));
                grouped += g.userIds.size();
            }
            return m("name", t.teamName, "total", all.size(), "logo", t.headPath, "noGroupNum", all.size() - grouped, "list", list);
        }, "attendanceGroup/listPage");
        route(r -> {
            State.Member me = Teams.admin(r.user());
            State.Group g = new State.Group();
            g.id = State.next();
            g.teamId = me.teamId;
            fill(g, r);
            State.groups.add(g);
            return String.valueOf(g.id);
        }, "attendanceGroup/add");
        route(r -> {
            fill(group(Teams.admin(r.user()), r.i("id", -1)), r);
            return "修改成功";
        }, "attendanceGroup/update");
        route(r -> {
            State.groups.remove(group(Teams.admin(r.user()), r.i("id", -1)));
            return "删除成功";
        }, "attendanceGroup/delete");

        route(r -> {
            State.Member me = Teams.admin(r.user());
            String kw = r.s("keyword") == null ? "" : r.s("keyword").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Group g : State.groups) {
                if (g.teamId != me.teamId) continue;
                for (int id : g.userIds) {
                    State.User u = State.users.get(id);
                    String nick = Teams.nick(State.memberOf(id), u);
                    if (kw.isEmpty() || nick.contains(kw) || u.account != null && u.account.contains(kw)) {
                        list.add(m("userId", String.valueOf(id), "nickName", nick, "headPath", u.headPath, "groupName", g.name));
                    }
                }
            }
            return Server.page(list, r.i("page", 1), r.i("limit", 20));
        }, "attendanceGroupMember/fuzzyListPage");
        route(r -> {
            State.Member me = Teams.admin(r.user());
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Member mem : State.membersOf(me.teamId)) {
                State.User u = State.users.get(mem.userId);
                State.Group g = groupOf(u.id);
                list.add(m("id", u.id, "name", Teams.nick(mem, u), "account", u.account, "head", u.headPath,
                        "avatar", u.headPath, "groupName", g == null ? null : g.name));
            }
            return Server.page(list, r.i("page", 1), r.i("limit", 20));
        }, "attendanceGroupMember/getAllMember");
        route(r -> {
            State.Group g = group(Teams.admin(r.user()), r.i("groupId", -1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : g.userIds) {
                State.User u = State.users.get(id);
                list.add(m("userId", id, "nickName", Teams.nick(State.memberOf(id), u), "headPath", u.headPath));
            }
            return Server.page(list, r.i("page", 1), r.i("limit", 20));
        }, "attendanceGroupMember/listPage");
        route(r -> {
            State.Group g = group(Teams.mine(r.user()), r.i("groupId", -1));
            List<Map<String, Object>> list = new ArrayList<>();
            try {
                for (JsonElement e : new JsonParser().parse(g.location).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    Map<String, Object> item = m("id", list.size() + 1, "groupId", g.id);
                    for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                        if (!f.getKey().equals("id")) item.put(f.getKey(), f.getValue().isJsonNull() ? null : f.getValue().getAsString());
                    }
                    list.add(item);
                }
            } catch (RuntimeException notAList) {
                // a location that is no JSON list of points names no clock-in points
            }
            return Server.page(list, r.i("page", 1), r.i("limit", 20));
        }, "attendanceLocation/listPage");

        route(r -> {
            State.Member me = Teams.admin(r.user());
            LocalDate day = date(r.s("searchDate"));
            String category = r.s("category") == null ? "" : r.s("category").trim(), userId = r.s("userId");
            int[] counts = new int[5];
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Group g : State.groups) {
                if (g.teamId != me.teamId) continue;
                for (int id : g.userIds) {
                    Map<String, Object> rec = record(g, id, day);
                    int cat = (int) rec.get("category");
                    counts[cat]++;
                    if (userId != null && !userId.isEmpty() && !userId.equals(String.valueOf(id))) continue;
                    if (!category.isEmpty() && !category.equals(String.valueOf(cat))) continue;
                    list.add(rec);
                }
            }
            list.sort(Comparator.comparing(x -> String.valueOf(x.get("userName"))));
            return m("normalCount", counts[1], "lateLeaveEarlyCount", counts[2], "abnormalCount", counts[3],
                    "noneCount", counts[4], "listPageInfo", Server.page(list, r.i("page", 1), r.i("limit", 20)));
        }, "attendanceRecord/queryRecords");
        route(r -> {
            State.User u = r.user();
            LocalDate day = date(r.s("searchDate"));
            State.Group g = groupOf(u.id);
            LocalDate monday = day.with(DayOfWeek.MONDAY);
            return m("attendanceRecord", g == null ? null : record(g, u.id, day),
                    "weekStatistics", stats(g, u.id, monday, day), "monthStatistics", stats(g, u.id, day.withDayOfMonth(1), day));
        }, "attendanceRecord/queryMyRecords");
    }

    /** Files a team photo with the clock-in watermark, as the camera's upload does. */
    static void clockIn(int userId, long picTime, String address) {
        State.FileRec f = new State.FileRec();
        f.id = State.next();
        f.userId = userId;
        f.teamId = State.memberOf(userId).teamId;
        f.picTime = f.uploaded = picTime;
        f.address = address;
        f.watermarkType = CLOCK_IN_WATERMARK;
        f.name = f.objectName = "clock-" + f.id + ".jpg";
        f.path = Server.baseUrl + f.objectName;
        f.mediaType = "image";
        State.files.put(f.id, f);
    }

    private static State.Group group(State.Member me, int id) {
        for (State.Group g : State.groups) if (g.id == id && g.teamId == me.teamId) return g;
        throw fail("考勤组不存在");
    }

    static State.Group groupOf(int userId) {
        for (State.Group g : State.groups) if (g.userIds.contains(userId)) return g;
        return null;
    }

    /** Reads a group from add/update; members are user ids split by ";" and leave any other group. */
    private static void fill(State.Group g, Server.Req r) {
        String name = r.need("name");
        if (name.length() > 20) throw fail("考勤组名称不能超过20个字");
        for (State.Group x : State.groups) if (x != g && x.teamId == g.teamId && x.name.equals(name)) throw fail("考勤组名称已存在");
        int type = r.i("type", -1);
        if (type != 1 && type != 2) throw fail("请选择考勤模式");
        LocalTime[] times = times(r.need("time"));
        if (!times[0].isBefore(times[1])) throw fail("上班时间须早于下班时间");
        List<Integer> ids = new ArrayList<>();
        for (String s : (r.s("members") == null ? "" : r.s("members")).split("[;,]")) {
            if (s.trim().isEmpty()) continue;
            State.Member mem = State.memberOf(Integer.parseInt(s.trim()));
            if (mem == null || mem.teamId != g.teamId) throw fail("成员不在团队中");
            if (!ids.contains(mem.userId)) ids.add(mem.userId);
        }
        g.name = name;
        g.type = type;
        g.time = r.need("time");
        g.clockInterval = r.l("clockInterval", 0);
        g.locationFlag = r.i("locationFlag", 0);
        g.location = r.s("location");
        for (State.Group x : State.groups) if (x != g) x.userIds.removeAll(ids);
        g.userIds = ids;
    }

    private static LocalTime[] times(String time) {
        Matcher mt = Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(time);
        LocalTime[] t = new LocalTime[2];
        for (int i = 0; i < 2; i++) {
            if (!mt.find()) throw fail("考勤时间格式错误");
            t[i] = LocalTime.of(Integer.parseInt(mt.group(1)), Integer.parseInt(mt.group(2)));
        }
        return t;
    }

    private static Map<String, Object> groupJson(State.Group g) {
        List<Map<String, Object>> members = new ArrayList<>();
        for (int id : g.userIds) {
            State.User u = State.users.get(id);
            members.add(m("userId", id, "nickName", Teams.nick(State.memberOf(id), u), "headPath", u.headPath));
        }
        return m("id", g.id, "name", g.name, "type", g.type, "time", g.time, "clockInterval", g.clockInterval,
                "locationFlag", g.locationFlag, "location", g.location, "memberNum", members.size(), "members", members);
    }

    private static LocalDate date(String s) {
        String d = Files.day(s);
        return d == null ? LocalDate.now() : LocalDate.parse(d);
    }

    private static LocalDate dayOf(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static List<State.FileRec> clocks(State.Group g, int userId, LocalDate day) {
        List<State.FileRec> list = new ArrayList<>();
        for (State.FileRec f : State.files.values()) {
            if (f.teamId == g.teamId && f.userId == userId && f.watermarkType == CLOCK_IN_WATERMARK && dayOf(f.picTime).equals(day)) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparingLong(f -> f.picTime));
        return list;
    }

    /** One member's day, with the group's rule applied. */
    static Map<String, Object> record(State.Group g, int userId, LocalDate day) {
        State.User u = State.users.get(userId);
        LocalTime[] t = times(g.time);
        List<State.FileRec> c = clocks(g, userId, day);
        State.FileRec start = c.isEmpty() ? null : c.get(0), end = c.size() < 2 ? null : c.get(c.size() - 1);
        int startStatus = 3, endStatus = 3;
        if (start != null) {
            LocalTime s = Instant.ofEpochMilli(start.picTime).atZone(ZoneId.systemDefault()).toLocalTime();
            startStatus = g.type == 1 ? (s.isAfter(t[0]) ? 1 : 0) : (s.isBefore(t[0]) || s.isAfter(t[1]) ? 1 : 0);
        }
        if (end != null) {
            LocalTime e = Instant.ofEpochMilli(end.picTime).atZone(ZoneId.systemDefault()).toLocalTime();
            long worked = (end.picTime - start.picTime) / 60000;
            endStatus = g.type == 1 ? (e.isBefore(t[1]) ? 1 : 0) : (worked < g.clockInterval ? 1 : 0);
        }
        int category = start == null ? 4 : startStatus == 3 || endStatus == 3 ? 3 : startStatus == 1 || endStatus == 1 ? 2 : 1;
        return m("userId", String.valueOf(userId), "userName", Teams.nick(State.memberOf(userId), u), "groupName", g.name,
                "headPath", u.headPath, "category", category, "attendanceMode", g.type, "type", g.type,
                "clockStartTime", t[0].toString(), "clockEndTime", t[1].toString(),
                "workStartTime", start == null ? null : start.picTime, "workStartLocation", start == null ? null : start.address,
                "workStartPic", start == null ? null : start.path, "workStartStatus", startStatus,
                "workEndTime", end == null ? null : end.picTime, "workEndLocation", end == null ? null : end.address,
                "workEndPic", end == null ? null : end.path, "workEndStatus", endStatus);
    }

    /** Days with a clock-in, whole hours worked, and the share of weekdays attended, from one day to another. */
    private static Map<String, Object> stats(State.Group g, int userId, LocalDate from, LocalDate to) {
        LocalDate today = LocalDate.now();
        if (to.isAfter(today)) to = today;
        int attended = 0, weekdays = 0;
        long minutes = 0;
        for (LocalDate d = from; g != null && !d.isAfter(to); d = d.plusDays(1)) {
            if (d.getDayOfWeek().getValue() <= 5) weekdays++;
            List<State.FileRec> c = clocks(g, userId, d);
            if (c.isEmpty()) continue;
            attended++;
            minutes += (c.get(c.size() - 1).picTime - c.get(0).picTime) / 60000;
        }
        return m("attendanceCount", attended, "workingHour", (int) (minutes / 60),
                "attendanceRate", weekdays == 0 ? 0.0 : Math.min(1.0, attended / (double) weekdays));
    }
}
