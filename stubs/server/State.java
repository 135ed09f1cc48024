// Part of the replacement backend (stubs/server): everything the server holds, in memory.
package server;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server's data. Callers hold the State.class lock. */
final class State {
    static final long KB_PER_GB = 1024L * 1024L;
    /** Space every account gets, in KB. */
    static final double USER_ZONE = KB_PER_GB;
    /** Space every team starts with, in KB; invitation tiers add to it (see Teams). */
    static final double TEAM_ZONE = 5 * KB_PER_GB;
    static final long TOKEN_LIFETIME = 30L * 24 * 3600 * 1000;
    static final long SMS_LIFETIME = 5 * 60 * 1000;
    static final SecureRandom RANDOM = new SecureRandom();

    static int seq;
    static Map<Integer, User> users;
    static Map<String, Session> sessions;
    static Map<String, Sms> sms;
    static Map<String, Object[]> inTokens; // one-time tokens of two-step actions: {purpose, userId or phone, expiry}
    static Map<Integer, Team> teams;
    static Map<Integer, Member> members;
    static Map<Integer, Folder> folders;
    static Map<Integer, FileRec> files;
    static Map<String, Obj> objects;
    static List<Site> sites;
    static List<Group> groups;
    static Map<Integer, Template> templates;
    static List<Notice> notices;
    static List<Map<String, Object>> feedback, adRecords;
    static Map<String, Long> usage;
    static Map<String, Order> orders;
    static Map<String, String[]> wxCodes;   // code -> {openId, accessToken}
    static Map<String, String> wxTokens;    // accessToken -> openId
    static Map<String, Weather> weather;
    static List<Place> places;
    static Version version;
    static String[] promotion; // the running promotion: {picture URL, page URL}, or null
    static String serviceWx, serviceWxCodePath; // the customer-service WeChat id and its QR picture (a stored object)
    static List<Map<String, Object>> officialGroups; // the official QQ groups: {name, groupKey}
    static long agreementsModified;

    static {
        reset();
    }

    static void reset() {
        seq = 1000;
        users = new LinkedHashMap<>();
        sessions = new HashMap<>();
        sms = new HashMap<>();
        inTokens = new HashMap<>();
        teams = new LinkedHashMap<>();
        members = new LinkedHashMap<>();
        folders = new LinkedHashMap<>();
        files = new LinkedHashMap<>();
        objects = new HashMap<>();
        sites = new ArrayList<>();
        promotion = null;
        serviceWx = "camera_kf";
        serviceWxCodePath = "resources/kf/service_wx.png";
        officialGroups = new ArrayList<>();
        officialGroups.add(Server.m("name", "用户1群", "groupKey", "Qk7fX2mN9aLp", "weChatCustomer", false));
        officialGroups.add(Server.m("name", "用户2群", "groupKey", "Rt3cV8wZ5yHe", "weChatCustomer", false));
        // Plain placeholder pictures the app names: the use guide's ("one".."five", ImageUrls) and the QR code.
        byte[] guide = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAFoAAACgCAMAAAC7f4tPAAAAA1BMVEXI1uU/xI5MAAAAJUlEQVRo3u3BMQEAAADCoPVPbQsvoAAAAAAAAAAAAAAAAAAAvgY44AABeqsuZgAAAABJRU5ErkJggg==");
        for (String name : new String[]{"one", "two", "three", "four", "five"}) Files.put("resources/gd/" + name + ".png", guide, "image/png");
        Files.put(serviceWxCodePath, java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAMAAABg3Am1AAAAA1BMVEUufTLH7wALAAAAGUlEQVRIx+3BgQAAAADDoPlT3+AEVQEA8AwJMAAB0q0T2gAAAABJRU5ErkJggg=="), "image/png");
        groups = new ArrayList<>();
        templates = new LinkedHashMap<>();
        notices = new ArrayList<>();
        feedback = new ArrayList<>();
        adRecords = new ArrayList<>();
        usage = new HashMap<>();
        orders = new LinkedHashMap<>();
        wxCodes = new HashMap<>();
        wxTokens = new HashMap<>();
        weather = new HashMap<>();
        places = new ArrayList<>();
        version = null;
        agreementsModified = System.currentTimeMillis();
    }

    static int next() {
        return ++seq;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts and sessions ----

    static final class User {
        int id;
        String account, phone, password, nickName, headPath, sex, industry, openId, weChatName;
        int age;
        long created, adExpiryTime, oldPhoneVerifiedAt;
    }

    static final class Session {
        String token;
        int userId;
        long created;
        boolean replaced;
    }

    static final class Sms {
        String code;
        long expires;
    }

    static User byAccount(String account) {
        if (account == null) return null;
        for (User u : users.values()) if (account.equals(u.account) || account.equals(u.phone)) return u;
        return null;
    }

    /** Opens a session; earlier sessions of the user end as "signed in elsewhere". */
    static String newSession(User u) {
        for (Session s : sessions.values()) if (s.userId == u.id) s.replaced = true;
        Session s = new Session();
        s.token = randomHex(16);
        s.userId = u.id;
        s.created = System.currentTimeMillis();
        sessions.put(s.token, s);
        return s.token;
    }

    static User userOfToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || System.currentTimeMillis() - s.created > TOKEN_LIFETIME || users.get(s.userId) == null) {
            throw new Server.ApiError(405, "登录已过期，请重新登录");
        }
        if (s.replaced) throw new Server.ApiError(401, "您的账号在另一台设备登录，已被迫下线");
        return users.get(s.userId);
    }

    /** Issues a 6-digit code to a phone; it lasts five minutes and serves once. */
    static int sendSms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw Server.fail("请输入正确的手机号");
        Sms s = new Sms();
        s.code = String.format("%06d", RANDOM.nextInt(1000000));
        s.expires = System.currentTimeMillis() + SMS_LIFETIME;
        sms.put(phone, s);
        return 60;
    }

    /** Uses up the phone's code. md5 = the client sends the lowercase MD5 of the code. */
    static void checkSms(String phone, String code, boolean md5) {
        Sms s = phone == null ? null : sms.get(phone);
        if (s == null || code == null || s.expires < System.currentTimeMillis()
                || !(md5 ? md5(s.code).equalsIgnoreCase(code) : s.code.equals(code))) {
            throw Server.fail("验证码错误或已过期");
        }
        sms.remove(phone);
    }

    /** A one-time token for the second step of an action, valid ten minutes. */
    static String inToken(String purpose, Object owner) {
        String t = randomHex(16);
        inTokens.put(t, new Object[]{purpose, owner, System.currentTimeMillis() + 10 * 60 * 1000});
        return t;
    }

    static Object useInToken(String token, String purpose) {
        Object[] t = token == null ? null : inTokens.remove(token);
        if (t == null || !purpose.equals(t[0]) || (long) t[2] < System.currentTimeMillis()) {
            throw Server.fail("操作已过期，请重新验证");
        }
        return t[1];
    }

    // ---- teams ----

    static final class Team {
        int id, leaderId, authPicSearch = 1, authPicDel;
        String teamName, industry, invitationCode, headPath, logo, pellucidity = "100";
        boolean ifShow = true;
        long created;
    }

    static final class Member {
        int id, teamId, userId;
        String role, teamNickName;
        long joined;
    }

    static Member memberOf(int userId) {
        for (Member m : members.values()) if (m.userId == userId) return m;
        return null;
    }

    static List<Member> membersOf(int teamId) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values()) if (m.teamId == teamId) list.add(m);
        return list;
    }

    static boolean isAdmin(Member m) {
        return m != null && ("teamLeader".equals(m.role) || "teamAdmin".equals(m.role));
    }

    static final class Site {
        int id, teamId;
        String name, code, address;
        double lat, lon;
        long created = System.currentTimeMillis();
    }

    static final class Template {
        int id, teamId, templateType;
        String name;
        List<Map<String, Object>> fields;
    }

    // ---- files ----

    static final class Folder {
        int id, belong, ownerId;
        String name;
        long created;
        boolean deleted;
    }

    static final class FileRec {
        int id, userId, teamId, folderId, watermarkType = -1;
        String name, path, objectName, address, mediaType;
        double sizeKb, lon, lat;
        long picTime, uploaded;
        boolean inBin;
    }

    static final class Obj {
        byte[] data;
        String contentType, etag;
    }

    /** Live KB used by a user's own files, or by a team's files. */
    static double usedZone(int userId, int teamId) {
        double kb = 0;
        for (FileRec f : files.values()) {
            if (!f.inBin && (teamId != 0 ? f.teamId == teamId : f.teamId == 0 && f.userId == userId)) kb += f.sizeKb;
        }
        return kb;
    }

    // ---- attendance ----

    static final class Group {
        int id, teamId, type, locationFlag;
        String name, time, location;
        long clockInterval;
        List<Integer> userIds = new ArrayList<>();
    }

    // ---- misc ----

    static final class Notice {
        int id, userId;
        String title, content;
        long created;
        boolean read;
    }

    static void notify(int userId, String title, String content) {
        Notice n = new Notice();
        n.id = next();
        n.userId = userId;
        n.title = title;
        n.content = content;
        n.created = System.currentTimeMillis();
        notices.add(n);
    }

    static final class Order {
        String orderNo, prepayId;
        int userId, priceId, price;
        int months;
        long created, paidAt;
    }

    static final class Weather {
        final String text, windDir;
        final int temp, high, low;

        Weather(String text, int temp, int high, int low, String windDir) {
            this.text = text;
            this.temp = temp;
            this.high = high;
            this.low = low;
            this.windDir = windDir;
        }
    }

    static final class Place {
        final double lat, lon;
        final String province, city, district, address;

        Place(double lat, double lon, String province, String city, String district, String address) {
            this.lat = lat;
            this.lon = lon;
            this.province = province;
            this.city = city;
            this.district = district;
            this.address = address;
        }
    }

    static final class Version {
        final int no;
        final String title, info;

        Version(int no, String title, String info) {
            this.no = no;
            this.title = title;
            this.info = info;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
