// Part of the replacement backend (stubs/server): the legacy AndroidClientInterface form posts (accounts, SMS codes, companies/teams, join requests).
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Legacy accounts live apart from the api/ ones. A new account is temporary (100 MB, 30 days) until the
 * company or team it applied to accepts it; tokens are replaced at each login and a stale one gets
 * checkCode 10007. Replies are the flat JSON the legacy screens parse.
 */
public final class Legacy {
    static final long DAY = 24L * 3600 * 1000;
    static final long TEMP_DAYS = 30;
    static final String KEY = "vt-legacy-aes-16";

    static final class Account {
        String account, pwdMd5, userName, utype, org, status, token;
        boolean temporary = true;
        long endDate;
    }

    static final class Org {
        String name, utype, owner;
        boolean approved;
        int seats = 50;
        final List<String> members = new ArrayList<>();
    }

    static final Map<String, Account> accounts = new HashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, Org> orgs = new LinkedHashMap<>();

    private Legacy() {
    }

    static void reset() {
        accounts.clear();
        codes.clear();
        orgs.clear();
        devices.clear();
        invites.clear();
        folders.clear();
        pics.clear();
        space.clear();
    }

    // ---- hooks for tests: what the admin platform or the SMS gateway would do ----

    /** A company ("企业") or team ("团队") the platform has approved. */
    public static void addCompany(String name, String utype) {
        synchronized (State.class) {
            Org o = new Org();
            o.name = name;
            o.utype = utype;
            o.approved = true;
            orgs.put(name, o);
        }
    }

    /** An account as the platform would have made it: a temporary one until it joins a company. */
    public static void addAccount(String account, String password, String userName, String utype) {
        synchronized (State.class) {
            Account a = new Account();
            a.account = account;
            a.pwdMd5 = md5(password);
            a.userName = userName;
            a.utype = utype;
            a.endDate = System.currentTimeMillis() + TEMP_DAYS * DAY;
            accounts.put(account, a);
        }
    }

    /** Lets a temporary account's 30 days run out. */
    public static void expire(String account) {
        synchronized (State.class) {
            accounts.get(account).endDate = System.currentTimeMillis() - DAY;
        }
    }

    /** The last code sent to this phone and still unused, or null. */
    public static String messageCode(String phone) {
        synchronized (State.class) {
            return codes.get(phone);
        }
    }

    /** The account's join state: the company it applied to and "审核中"/"已同意", or null. */
    public static String joinState(String account) {
        synchronized (State.class) {
            Account a = accounts.get(account);
            return a == null || a.org == null ? null : a.org + ":" + a.status;
        }
    }

    public static String passwordMd5(String account) {
        synchronized (State.class) {
            Account a = accounts.get(account);
            return a == null ? null : a.pwdMd5;
        }
    }

    // ---- routes ----

    /** Answers AndroidClientInterface/<name> with the form fields in q. */
    static String handle(String name, Map<String, String> q) {
        synchronized (State.class) {
            Object reply;
            switch (name) {
                case "login": reply = login(q); break;
                case "logout": reply = logout(q); break;
                case "getMessageCode": reply = sendCode(q); break;
                case "subAccountCheckMessageCode": reply = checkCode(q); break;
                case "appRegisterNew": reply = register(q); break;
                case "editPassword": reply = editPassword(q); break;
                case "checkStorage": reply = checkStorage(q); break;
                case "getAllCompanyWeb": reply = companies(q); break;
                case "joinCompanyAply": reply = join(q); break;
                case "getDirectorys": reply = directory(q); break;
                case "getFileFolder": reply = search(q); break;
                case "approve": reply = approve(q); break;
                default: reply = Server.m("message", "接口不存在");
            }
            return Server.GSON.toJson(reply);
        }
    }

    private static Object login(Map<String, String> q) {
        String[] up;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            up = new String(c.doFinal(java.util.Base64.getMimeDecoder().decode(q.getOrDefault("UP", ""))),
                    StandardCharsets.UTF_8).split("/");
        } catch (Exception e) {
            return Server.m("error5", "登录信息无法识别");
        }
        Account a = accounts.get(q.get("userAccount"));
        if (a == null || up.length != 3 || !up[0].equals(a.account)) return Server.m("error1", "账号不存在");
        if (!up[2].equals(a.pwdMd5)) return Server.m("error2", "密码错误");
        if (expired(a)) return Server.m("error3", "临时账号已到期，请加入企业/团队");
        a.token = UUID.randomUUID().toString().replace("-", "");
        return Server.m("success", "登录成功", "token", a.token, "userName", a.userName, "utype", a.utype,
                "company", a.org == null ? "" : a.org, "joincompanyStatus", a.status == null ? "" : a.status,
                "endDate", a.temporary ? date(a.endDate) : "");
    }

    private static Object logout(Map<String, String> q) {
        Account a = accounts.get(q.get("userAccount"));
        if (a == null) return Server.m("error1", "账号不存在");
        if (stale(a, q)) return offline();
        a.token = null;
        return Server.m("success", "退出成功");
    }

    private static Object sendCode(Map<String, String> q) {
        String phone = q.containsKey("userAccount") ? q.get("userAccount") : q.get("account");
        if (phone == null || !phone.matches("1\\d{10}")) return Server.m("message", "手机号格式不正确");
        codes.put(phone, String.format(Locale.ROOT, "%06d", new java.util.Random().nextInt(1000000)));
        return Server.m("message", "验证码发送成功");
    }

    private static Object checkCode(Map<String, String> q) {
        String phone = q.get("userAccount");
        if (accounts.containsKey(phone)) return Server.m("message", "该手机号已注册");
        String code = codes.get(phone);
        if (code == null || !code.equals(q.get("messageCode"))) return Server.m("message", "验证码错误");
        return Server.m("message", "验证码正确");
    }

    /** type here is 0 企业 / 1 团队 (SetPasswordActivity's own numbering). */
    private static Object register(Map<String, String> q) {
        String phone = q.get("userAccount");
        if (accounts.containsKey(phone)) return Server.m("message", "该手机号已注册");
        String code = codes.get(phone);
        if (code == null || !code.equals(q.get("messageCode"))) return Server.m("message", "验证码错误");
        String pwd = q.getOrDefault("password", "");
        if (pwd.length() < 6 || q.getOrDefault("userName", "").trim().isEmpty()) return Server.m("message", "姓名或密码不符合要求");
        codes.remove(phone);
        Account a = new Account();
        a.account = phone;
        a.pwdMd5 = md5(pwd);
        a.userName = q.get("userName").trim();
        a.utype = "1".equals(q.get("type")) ? "团队" : "企业";
        a.endDate = System.currentTimeMillis() + TEMP_DAYS * DAY;
        accounts.put(phone, a);
        String orgName = q.get("orgName");
        if (orgName != null && !orgName.trim().isEmpty()) {
            Org o = orgs.get(orgName.trim());
            if (o == null) { // a new company/team: it waits for the platform's approval, this account its owner
                o = new Org();
                o.name = orgName.trim();
                o.utype = a.utype;
                o.owner = phone;
                orgs.put(o.name, o);
            }
            a.org = o.name;
            a.status = "审核中";
        }
        return Server.m("checkCode", "100000", "message", "注册成功");
    }

    private static Object editPassword(Map<String, String> q) {
        Account a = accounts.get(q.get("userAccount"));
        if (a == null) return Server.m("error2", "账号不存在");
        if (stale(a, q)) return offline();
        if (!a.pwdMd5.equals(q.get("oldPwd"))) return Server.m("error1", "原密码错误");
        String n = q.getOrDefault("newPwd", "");
        if (n.length() != 32) return Server.m("error2", "新密码格式错误");
        a.pwdMd5 = n;
        a.token = null;
        return Server.m("success", "修改成功");
    }

    private static Object checkStorage(Map<String, String> q) {
        Account a = accounts.get(q.get("account"));
        if (a == null) return Server.m("message", "账号不存在");
        if (stale(a, q)) return offline();
        Org o = a.temporary ? null : orgs.get(a.org);
        double full = fullMb(a);
        double used = usedMb(a.account);
        return Server.m("dataForRtn", Server.m("fullCapacity", full, "usedCapacity", used, "unusedCapacity", full - used,
                "usedNum", o == null ? 1 : o.members.size(), "totalNum", o == null ? 1 : o.seats));
    }

    private static Object companies(Map<String, String> q) {
        List<Object> out = new ArrayList<>();
        String key = q.getOrDefault("q", "").trim();
        if (key.isEmpty()) return out;
        for (Org o : orgs.values()) {
            if (o.approved && o.name.contains(key) && (q.get("utype") == null || q.get("utype").equals(o.utype))) {
                out.add(Server.m("value", o.name));
            }
        }
        return out;
    }

    private static Object join(Map<String, String> q) {
        Org o = orgs.get(q.getOrDefault("orgName", ""));
        if (o == null || !o.approved) return Server.m("message", "企业/团队不存在");
        Account a = accounts.get(q.get("userAccount"));
        if (a == null) return Server.m("message", "账号不存在");
        if (o.members.contains(a.account)) return Server.m("message", "您已是该企业/团队成员");
        if (o.name.equals(a.org) && "审核中".equals(a.status)) return Server.m("message", "已提交申请，请耐心等待审核");
        if (o.members.size() >= o.seats) return Server.m("message", "该企业/团队账号已满");
        a.org = o.name;
        a.status = "审核中";
        return Server.m("checkCode", "100000", "message", "申请成功");
    }

    // ---- the legacy cloud: each account's folders (made on the admin platform) and the pictures uploaded to them ----

    static final class Folder {
        int id, parent;
        String name, owner;
        long created;
    }

    static final class Pic {
        int id, folder;
        String name, owner, path;
        long created;
        byte[] data;
    }

    static final Map<Integer, Folder> folders = new LinkedHashMap<>();
    static final Map<Integer, Pic> pics = new LinkedHashMap<>();
    /** Space in MB the platform granted an account, in place of its plan's. */
    static final Map<String, Double> space = new HashMap<>();
    private static int nextId = 1;

    /** A folder made for the account on the admin platform, under parent (-1 = top); returns its id. */
    public static int addFolder(String account, int parent, String name) {
        synchronized (State.class) {
            Folder f = new Folder();
            f.id = nextId++;
            f.parent = parent;
            f.name = name;
            f.owner = account;
            f.created = System.currentTimeMillis() + f.id; // later folders sort later
            folders.put(f.id, f);
            return f.id;
        }
    }

    /** A picture already in the folder, as an earlier upload from the folder path dirs ("a/b/") left it. */
    public static void addPicture(String account, int folder, String dirs, String name, byte[] data) {
        synchronized (State.class) {
            store(account, folder, dirs, name, data);
        }
    }

    private static Pic store(String account, int folder, String dirs, String name, byte[] data) {
        Pic p = new Pic();
        p.id = nextId++;
        p.folder = folder;
        p.name = name;
        p.owner = account;
        p.path = "/" + account + "/" + dirs + name;
        p.created = System.currentTimeMillis() + p.id;
        p.data = data;
        pics.put(p.id, p);
        return p;
    }

    /** Grants the account this much space (MB). */
    public static void setSpace(String account, double mb) {
        synchronized (State.class) {
            space.put(account, mb);
        }
    }

    /** The names of the pictures stored in the folder. */
    public static List<String> pictures(int folder) {
        synchronized (State.class) {
            List<String> out = new ArrayList<>();
            for (Pic p : pics.values()) if (p.folder == folder) out.add(p.name);
            return out;
        }
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The account's space in MB: what the platform granted, else its company's, else a temporary account's while it lasts. */
    private static double fullMb(Account a) {
        if (space.containsKey(a.account)) return space.get(a.account);
        return !a.temporary && orgs.get(a.org) != null ? 10240 : expired(a) ? 0 : 100;
    }

    private static double usedMb(String account) {
        long bytes = 0;
        for (Pic p : pics.values()) if (p.owner.equals(account)) bytes += p.data.length;
        return bytes / (1024.0 * 1024.0);
    }

    private static Folder folder(Account a, String id) {
        Folder f = folders.get(num(id, 0));
        return f == null || !f.owner.equals(a.account) ? null : f;
    }

    private static Object dirJson(Folder f) {
        return Server.m("folderName", f.name, "id", f.id, "createtim", Server.m("time", f.created));
    }

    private static Object picJson(Pic p) {
        return Server.m("picName", p.name, "picPath", p.path, "id", p.id, "createtim", Server.m("time", p.created));
    }

    /** getDirectorys {account, token, fileId}: the folders in a folder (-1 = top) and the pictures in it. */
    private static Object directory(Map<String, String> q) {
        Account a = accounts.get(q.get("account"));
        if (a == null) return Server.m("message", "账号不存在");
        if (stale(a, q)) return offline();
        int id = num(q.get("fileId"), -1);
        if (id != -1 && folder(a, q.get("fileId")) == null) return Server.m("message", "文件夹不存在");
        List<Object> dir = new ArrayList<>(), file = new ArrayList<>();
        for (Folder f : folders.values()) if (f.parent == id && f.owner.equals(a.account)) dir.add(dirJson(f));
        for (Pic p : pics.values()) if (p.folder == id) file.add(picJson(p));
        return Server.m("rtn", Server.m("dir", dir, "file", file));
    }

    /** getFileFolder {account, token, folderName, id}: folders and pictures below folder id (-1 = all) whose name holds the text. */
    private static Object search(Map<String, String> q) {
        Account a = accounts.get(q.get("account"));
        if (a == null) return Server.m("message", "账号不存在");
        if (stale(a, q)) return offline();
        int root = num(q.get("id"), -1);
        String key = q.getOrDefault("folderName", "").trim();
        List<Object> dir = new ArrayList<>(), file = new ArrayList<>();
        for (Folder f : folders.values()) {
            if (f.owner.equals(a.account) && f.id != root && below(f.id, root) && f.name.contains(key)) dir.add(dirJson(f));
        }
        for (Pic p : pics.values()) {
            if (p.owner.equals(a.account) && below(p.folder, root) && p.name.contains(key)) file.add(picJson(p));
        }
        return Server.m("dataForRtn", Server.m("dir", dir, "file", file));
    }

    private static boolean below(int folder, int root) {
        for (int id = folder; ; ) {
            if (id == root) return true;
            Folder f = folders.get(id);
            if (f == null) return root == -1;
            id = f.parent;
        }
    }

    /** The multipart uploadFile and the file reply of downloadFile. */
    static void cloud(Server.Req r) throws java.io.IOException {
        synchronized (State.class) {
            Account a = accounts.get(r.s("account"));
            if (r.path.endsWith("/downloadFile")) {
                Pic p = pics.get(num(r.s("picId"), 0));
                if (a == null || stale(a, r.q) || p == null || !p.owner.equals(a.account)) {
                    Server.reply(r.ex, 404, "application/json;charset=utf-8",
                            Server.GSON.toJson(Server.m("message", "文件不存在")).getBytes(StandardCharsets.UTF_8));
                } else {
                    Server.reply(r.ex, 200, "application/octet-stream", p.data);
                }
                return;
            }
            Object reply = a == null ? Server.m("message", "账号不存在") : stale(a, r.q) ? offline() : upload(a, r);
            Server.reply(r.ex, 200, "application/json;charset=utf-8", Server.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** uploadFile: pictureList[i].picture into folder pictureList[i].fileId; a name already there is not stored again. */
    private static Object upload(Account a, Server.Req r) {
        int count = num(r.s("count"), 0);
        long bytes = 0;
        for (int i = 0; i < count; i++) {
            Server.Part part = r.parts.get("pictureList[" + i + "].picture");
            if (part == null || part.data.length == 0) return Server.m("message", "第" + (i + 1) + "个文件为空");
            if (folder(a, r.s("pictureList[" + i + "].fileId")) == null) return Server.m("message", "文件夹不存在");
            bytes += part.data.length;
        }
        if (usedMb(a.account) + bytes / (1024.0 * 1024.0) > fullMb(a)) return Server.m("message", "空间不足");
        List<String> duplicates = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Server.Part part = r.parts.get("pictureList[" + i + "].picture");
            int folder = num(r.s("pictureList[" + i + "].fileId"), 0);
            if (pictures(folder).contains(part.fileName)) {
                duplicates.add(part.fileName);
                continue;
            }
            store(a.account, folder, r.q.getOrDefault("pictureList[" + i + "].picPath", ""), part.fileName, part.data);
        }
        return Server.m("fail", duplicates.size(), "duplicateFiles", duplicates, "success", count - duplicates.size());
    }

    // ---- invitations and the picture viewer ----

    static final class Invite {
        String account, org, status = "待处理";
    }

    static final Map<Integer, Invite> invites = new LinkedHashMap<>();

    /** A company's invitation to the account, as the admin platform would send it; returns its id. */
    public static int invite(String account, String orgName) {
        synchronized (State.class) {
            Invite i = new Invite();
            i.account = account;
            i.org = orgName;
            invites.put(invites.size() + 1, i);
            return invites.size();
        }
    }

    /** approve {id, status 已同意|已拒绝}: answers a waiting invitation; accepting makes the account a member. */
    private static Object approve(Map<String, String> q) {
        Invite i = invites.get(num(q.get("id"), 0));
        if (i == null) return Server.m("message", "邀请不存在");
        if (!"待处理".equals(i.status)) return Server.m("message", "邀请已处理");
        String status = q.getOrDefault("status", "");
        if (!status.equals("已同意") && !status.equals("已拒绝")) return Server.m("message", "状态不正确");
        if (status.equals("已同意")) {
            Org o = orgs.get(i.org);
            Account a = accounts.get(i.account);
            if (o == null || a == null) return Server.m("message", "企业/团队不存在");
            if (!o.members.contains(a.account) && o.members.size() >= o.seats) return Server.m("message", "该企业/团队账号已满");
            if (!o.members.contains(a.account)) o.members.add(a.account);
            a.org = o.name;
            a.status = "已同意";
            a.temporary = false;
        }
        i.status = status;
        return Server.m("checkCode", "100000", "message", "操作成功");
    }

    /** The answer to an invitation: "待处理", "已同意" or "已拒绝". */
    public static String inviteState(int id) {
        synchronized (State.class) {
            return invites.get(id).status;
        }
    }

    /** CommController/showImg?imgPath=: the stored picture with that path. */
    static void showImg(Server.Req r) throws java.io.IOException {
        synchronized (State.class) {
            for (Pic p : pics.values()) {
                if (p.path.equals(r.s("imgPath"))) {
                    Server.reply(r.ex, 200, p.name.endsWith(".mp4") ? "video/mp4" : "image/jpeg", p.data);
                    return;
                }
            }
            Server.reply(r.ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean expired(Account a) {
        return a.temporary && a.endDate < System.currentTimeMillis();
    }

    private static boolean stale(Account a, Map<String, String> q) {
        return a.token == null || !a.token.equals(q.get("token"));
    }

    private static Object offline() {
        return Server.m("checkCode", "10007", "message", "账号已在其他设备登录");
    }

    private static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }

    // ---- the legacy splash's device authorization (WMCameraController/authorizeForAndroid) ----

    /** Authorized devices by IMEI: the fields they sent, decrypted. */
    static final Map<String, Map<String, String>> devices = new LinkedHashMap<>();

    /** What the device with this IMEI sent when it was authorized, or null. */
    public static Map<String, String> device(String imei) {
        synchronized (State.class) {
            return devices.get(imei);
        }
    }

    /** Decrypts the AES fields; a device that names its IMEI and position is authorized ("true"), any other "false". */
    static String authorize(Map<String, String> q) {
        synchronized (State.class) {
            Map<String, String> fields = new LinkedHashMap<>();
            try {
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                for (Map.Entry<String, String> e : q.entrySet()) {
                    if (e.getValue().isEmpty()) continue;
                    fields.put(e.getKey(), new String(c.doFinal(java.util.Base64.getMimeDecoder().decode(e.getValue())), StandardCharsets.UTF_8));
                }
                Double.parseDouble(fields.get("longitudeD"));
                Double.parseDouble(fields.get("latitudeD"));
            } catch (Exception e) {
                return "false";
            }
            String imei = fields.get("imei");
            if (imei == null || imei.isEmpty()) return "false";
            devices.put(imei, fields);
            return "true";
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
