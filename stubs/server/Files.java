// Part of the replacement backend (stubs/server): folders, files, recycle bin, day view, storage zones, the OSS-style object store and its upload callback.
package server;

import static server.Server.fail;
import static server.Server.m;
import static server.Server.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Files {
    private Files() {
    }

    static void register() {
        route(r -> {
            State.User u = r.user();
            int pictype = r.i("pictype", 1);
            String date = day(r.s("date")), kw = r.s("keyword") == null ? "" : r.s("keyword").trim();
            int folderId = "2".equals(r.s("level")) ? r.i("fileId", 0) : -1;
            List<Map<String, Object>> list = new ArrayList<>();
            if (!"OnlyFile".equals(r.s("model")) && folderId == -1) {
                for (State.Folder f : liveFolders(pictype == 1 ? 1 : 2, owner(u, pictype == 1 ? 1 : 2, false))) {
                    if (kw.isEmpty() || f.name.contains(kw)) {
                        list.add(m("id", f.id, "name", f.name, "userId", u.id, "level", 1, "folder", true, "path", null,
                                "fileId", f.id, "type", "folder", "nickName", null, "personnel", null, "headPath", null,
                                "picTime", f.created));
                    }
                }
            }
            for (State.FileRec f : visible(u, pictype, false)) {
                if (folderId >= 0 && f.folderId != folderId) continue;
                if (date != null && !date.equals(day(f.picTime))) continue;
                if (!kw.isEmpty() && !f.name.contains(kw) && (f.address == null || !f.address.contains(kw))) continue;
                list.add(fileJson(f));
            }
            return Server.page(list, r.i("page", 1), r.i("size", 20));
        }, "file/list");

        route(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.FileRec f : visible(r.user(), r.i("pictype", 1), true)) list.add(fileJson(f));
            return Server.page(list, r.i("page", 1), r.i("size", 20));
        }, "file/listBin");

        route(r -> {
            State.User u = r.user();
            for (State.FileRec f : pick(u, r.need("ids"), r.i("pictype", 1), false)) {
                if (!mayDelete(u, f)) throw fail("您没有删除“" + f.name + "”的权限");
            }
            for (State.FileRec f : pick(u, r.need("ids"), r.i("pictype", 1), false)) f.inBin = true;
            return "删除成功";
        }, "file/move2Bin");

        route(r -> {
            State.User u = r.user();
            List<State.FileRec> back = pick(u, r.need("ids"), r.i("pictype", 1), true);
            double kb = 0;
            for (State.FileRec f : back) {
                if (f.userId != u.id && !State.isAdmin(State.memberOf(u.id))) throw fail("您没有恢复“" + f.name + "”的权限");
                kb += f.sizeKb;
            }
            State.FileRec first = back.isEmpty() ? null : back.get(0);
            if (first != null && kb > free(u, first.teamId)) throw fail("空间不足，无法恢复");
            for (State.FileRec f : back) {
                State.Folder folder = State.folders.get(f.folderId);
                if (folder == null || folder.deleted) f.folderId = 0;
                f.inBin = false;
            }
            return "恢复成功";
        }, "file/recoverFromBin");

        route(r -> {
            State.User u = r.user();
            String date = day(r.s("date"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.FileRec f : visible(u, 2, false)) {
                if (date != null && !date.equals(day(f.picTime))) continue;
                State.User x = State.users.get(f.userId);
                State.Member mem = State.memberOf(f.userId);
                list.add(m("id", f.id, "picPath", f.path, "picTime", f.picTime, "userId", f.userId,
                        "teamNickName", x == null ? null : mem == null ? x.nickName : Teams.nick(mem, x),
                        "headPath", x == null ? null : x.headPath));
            }
            return Server.slice(list, r.i("page", 1), r.i("size", 20));
        }, "file/dayView");

        route(r -> {
            State.User u = r.user();
            State.Member mem = State.memberOf(u.id);
            State.Team t = mem == null ? null : State.teams.get(mem.teamId);
            return m("userZone", m("defaultZone", State.USER_ZONE, "usedZone", State.usedZone(u.id, 0)),
                    "teamZone", t == null ? null : m("defaultZone", Teams.zone(t), "usedZone", State.usedZone(0, t.id)));
        }, "file/getZone");

        route(r -> {
            State.User u = r.user();
            int belong = belong(r);
            int owner = owner(u, belong, true);
            String name = folderName(r.need("folderName"), belong, owner, 0);
            State.Folder f = new State.Folder();
            f.id = State.next();
            f.belong = belong;
            f.ownerId = owner;
            f.name = name;
            f.created = System.currentTimeMillis();
            State.folders.put(f.id, f);
            return folderJson(f);
        }, "folder/add");
        route(r -> {
            State.User u = r.user();
            State.Folder f = folder(u, r.i("id", -1));
            f.name = folderName(r.need("folderName"), f.belong, f.ownerId, f.id);
            return folderJson(f);
        }, "folder/update");
        route(r -> {
            State.User u = r.user();
            int belong = belong(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Folder f : liveFolders(belong, owner(u, belong, false))) list.add(folderJson(f));
            return Server.page(list, r.i("page", 1), r.i("size", 20));
        }, "folder/list");
        route(r -> {
            State.User u = r.user();
            List<State.Folder> gone = new ArrayList<>();
            for (String id : r.need("ids").split(",")) gone.add(folder(u, Integer.parseInt(id.trim())));
            for (State.Folder f : gone) {
                f.deleted = true;
                for (State.FileRec x : State.files.values()) {
                    if (x.folderId == f.id && (f.belong == 1 ? x.teamId == 0 : x.teamId == f.ownerId)) x.inBin = true;
                }
            }
            return "删除成功";
        }, "folder/delete");
        route(r -> {
            State.Folder f = State.folders.get(r.i("fileId", -1));
            return String.valueOf(f == null || f.deleted);
        }, "folder/checkDeleteFolder");

        // A direct call of the upload callback (the OSS PUT normally makes it, see object()).
        route(r -> {
            Map<String, Object> res = upload(r.q, r.header("token"));
            if (!Integer.valueOf(200).equals(res.get("code"))) throw new Server.ApiError((int) res.get("code"), (String) res.get("message"));
            return res.get("data");
        }, "file/upload");
    }

    // ---- files ----

    static Map<String, Object> fileJson(State.FileRec f) {
        State.User x = State.users.get(f.userId);
        State.Member mem = State.memberOf(f.userId);
        String nick = x == null ? null : f.teamId != 0 && mem != null ? Teams.nick(mem, x) : x.nickName;
        return m("id", f.id, "name", f.name, "userId", f.userId, "level", f.folderId == 0 ? 1 : 2, "folder", false,
                "path", f.path, "fileId", f.folderId, "type", f.mediaType, "nickName", nick, "personnel", nick,
                "headPath", x == null ? null : x.headPath, "picTime", f.picTime, "address", f.address,
                "longitude", f.lon, "latitude", f.lat, "picSize", f.sizeKb);
    }

    /** The files a user may see: own personal ones (pictype 1) or the team's (2, 3), newest first. */
    static List<State.FileRec> visible(State.User u, int pictype, boolean bin) {
        List<State.FileRec> list = new ArrayList<>();
        State.Member me = pictype == 1 ? null : Teams.mine(u);
        State.Team t = me == null ? null : State.teams.get(me.teamId);
        for (State.FileRec f : State.files.values()) {
            if (f.inBin != bin) continue;
            if (me == null ? f.teamId == 0 && f.userId == u.id
                    : f.teamId == me.teamId && (f.userId == u.id || State.isAdmin(me) || !bin && t.authPicSearch == 1)) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparingLong((State.FileRec f) -> f.picTime).reversed());
        return list;
    }

    private static List<State.FileRec> pick(State.User u, String ids, int pictype, boolean bin) {
        List<State.FileRec> list = new ArrayList<>();
        List<State.FileRec> allowed = visible(u, pictype, bin);
        for (String id : ids.split(",")) {
            State.FileRec f;
            try {
                f = State.files.get(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw fail("参数ids格式错误");
            }
            if (f == null || !allowed.contains(f)) throw fail("文件不存在");
            list.add(f);
        }
        return list;
    }

    /** Team delete rights: admins any; members by authPicDel (0 own, 1 none, 2 own from today). */
    private static boolean mayDelete(State.User u, State.FileRec f) {
        if (f.teamId == 0) return f.userId == u.id;
        State.Member me = State.memberOf(u.id);
        if (State.isAdmin(me)) return true;
        int rule = State.teams.get(f.teamId).authPicDel;
        return f.userId == u.id && (rule == 0 || rule == 2 && day(f.uploaded).equals(day(System.currentTimeMillis())));
    }

    private static double free(State.User u, int teamId) {
        return teamId == 0 ? State.USER_ZONE - State.usedZone(u.id, 0)
                : Teams.zone(State.teams.get(teamId)) - State.usedZone(0, teamId);
    }

    /** The day of a time as yyyy-MM-dd in the server's zone. */
    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    /** A date parameter (yyyy-MM-dd, yyyy-M-d or yyyyMMdd) as yyyy-MM-dd, or null when empty. */
    static String day(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        String d = s.trim();
        if (d.matches("\\d{8}")) return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6);
        String[] p = d.split("[-/. ]");
        if (p.length < 3) throw fail("日期格式错误");
        return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    // ---- folders (belong 1 = personal, owned by the user; 2 = team, owned by the team) ----

    private static int belong(Server.Req r) {
        int belong = r.i("belong", 1);
        if (belong != 1 && belong != 2) throw fail("参数belong错误");
        return belong;
    }

    private static int owner(State.User u, int belong, boolean change) {
        if (belong == 1) return u.id;
        return (change ? Teams.admin(u) : Teams.mine(u)).teamId;
    }

    private static List<State.Folder> liveFolders(int belong, int owner) {
        List<State.Folder> list = new ArrayList<>();
        for (State.Folder f : State.folders.values()) if (!f.deleted && f.belong == belong && f.ownerId == owner) list.add(f);
        return list;
    }

    private static State.Folder folder(State.User u, int id) {
        State.Folder f = State.folders.get(id);
        if (f == null || f.deleted) throw fail("文件夹不存在");
        if (f.ownerId != owner(u, f.belong, true)) throw fail("无权操作该文件夹");
        return f;
    }

    private static String folderName(String name, int belong, int owner, int self) {
        if (name.length() > 20) throw fail("文件夹名称不能超过20个字");
        for (State.Folder f : liveFolders(belong, owner)) if (f.id != self && f.name.equals(name)) throw fail("文件夹名称已存在");
        return name;
    }

    private static Map<String, Object> folderJson(State.Folder f) {
        int count = 0;
        for (State.FileRec x : State.files.values()) if (x.folderId == f.id && !x.inBin) count++;
        return m("id", f.id, "folderName", f.name, "belong", f.belong, "createTime", f.created, "count", count);
    }

    // ---- the upload callback: storage rules 600 stored, 602 team full, 603 personal full ----

    /**
     * Files an uploaded object. Keys of the callback body: token (the uploader's), object (or
     * objectName), pictype (1 personal, 2 team, 3 both), fileId (folder), picName, picSize (KB, else
     * the object's size), picTime (ms), longitude, latitude, address, watermarkType (1 = clock-in).
     * Answers {code, message, data:{userStateCode|teamStateCode, errorMsg}}, the codes repeated at the top.
     */
    static Map<String, Object> upload(Map<String, String> p, String headerToken) {
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> out = m("code", 200, "message", "success", "data", data);
        State.User u;
        try {
            u = State.userOfToken(p.getOrDefault("token", headerToken));
        } catch (Server.ApiError e) {
            return m("code", e.code, "message", e.getMessage(), "data", null);
        }
        String key = p.getOrDefault("object", p.get("objectName"));
        State.Obj obj = key == null ? null : State.objects.get(strip(key));
        if (obj == null) return m("code", 500, "message", "文件不存在", "data", null);
        key = strip(key);
        double kb = num(p.get("picSize"), obj.data.length / 1024.0);
        int pictype = (int) num(p.get("pictype"), 1L);
        boolean team = pictype == 2 || pictype == 3, personal = pictype == 1 || pictype == 3;
        State.Member me = team ? State.memberOf(u.id) : null;
        if (team && me == null) {
            data.put("teamStateCode", 604);
            data.put("errorMsg", "您还未加入团队");
        } else if (team && kb > free(u, me.teamId)) {
            data.put("teamStateCode", 602);
            data.put("errorMsg", "团队空间不足，请联系管理员扩容");
        } else if (personal && kb > free(u, 0)) {
            data.put("userStateCode", 603);
            data.put("errorMsg", "个人空间不足，请清理或扩容");
        } else {
            int folder = (int) num(p.get("fileId"), 0L);
            List<Integer> ids = new ArrayList<>();
            if (personal) ids.add(save(u, 0, folder, key, kb, p));
            if (team) ids.add(save(u, me.teamId, folder, key, kb, p));
            if (personal) data.put("userStateCode", 600);
            if (team) data.put("teamStateCode", 600);
            data.put("errorMsg", "上传成功");
            data.put("ids", ids);
            data.put("path", url(key));
        }
        out.putAll(data); // read at the top level too by the GL capture path
        out.put("data", data);
        return out;
    }

    private static int save(State.User u, int teamId, int folderId, String key, double kb, Map<String, String> p) {
        State.Folder folder = State.folders.get(folderId);
        boolean ok = folder != null && !folder.deleted
                && (teamId == 0 ? folder.belong == 1 && folder.ownerId == u.id : folder.belong == 2 && folder.ownerId == teamId);
        State.FileRec f = new State.FileRec();
        f.id = State.next();
        f.userId = u.id;
        f.teamId = teamId;
        f.folderId = ok ? folderId : 0;
        f.objectName = key;
        f.path = url(key);
        f.name = p.getOrDefault("picName", key.substring(key.lastIndexOf('/') + 1));
        f.sizeKb = kb;
        f.uploaded = System.currentTimeMillis();
        f.picTime = num(p.get("picTime"), f.uploaded);
        f.lon = num(p.get("longitude"), 0);
        f.lat = num(p.get("latitude"), 0);
        f.address = p.get("address");
        f.watermarkType = (int) num(p.get("watermarkType"), -1);
        f.mediaType = key.toLowerCase().endsWith(".mp4") ? "video" : "image";
        State.files.put(f.id, f);
        return f.id;
    }

    private static long num(String s, long def) {
        try {
            return s == null || s.isEmpty() ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double num(String s, double def) {
        try {
            return s == null || s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- the object store: path-style PUT/POST, GET/HEAD with ranges ----

    static String put(String key, byte[] data, String contentType) {
        State.Obj o = new State.Obj();
        o.data = data;
        o.contentType = contentType == null ? guessType(key) : contentType;
        o.etag = State.md5(new String(data, StandardCharsets.ISO_8859_1)).toUpperCase();
        State.objects.put(strip(key), o);
        return strip(key);
    }

    /** A stored key as a URL of this server; full URLs stay as they are. */
    static String url(String keyOrUrl) {
        if (keyOrUrl == null || keyOrUrl.startsWith("http://") || keyOrUrl.startsWith("https://")) return keyOrUrl;
        return Server.baseUrl + strip(keyOrUrl);
    }

    private static String strip(String key) {
        return key.startsWith("/") ? key.substring(1) : key;
    }

    static void object(Server.Req r, String objectPath) throws Exception {
        String path = strip(objectPath);
        // Neither PUT nor POST checks an Authorization header or a form signature, both of which
        // OSS verifies before storing an object.
        if (r.method.equals("PUT") || r.method.equals("POST")) {
            // Path-style when the host is an address: the first segment names the bucket.
            String bucket = "", key = path;
            if (isAddress(r.host) && path.contains("/")) {
                bucket = path.substring(0, path.indexOf('/'));
                key = path.substring(path.indexOf('/') + 1);
            } else if (isAddress(r.host)) {
                bucket = path;
                key = "";
            }
            byte[] data = r.body;
            String type = r.header("Content-Type"), callback = r.header("x-oss-callback"), vars = r.header("x-oss-callback-var");
            if (r.method.equals("POST")) { // PostObject form: key, callback and file come as parts
                Server.Part file = r.parts.get("file");
                if (file == null) throw new IllegalArgumentException("no file part");
                key = r.q.getOrDefault("key", key).replace("${filename}", file.fileName == null ? "" : file.fileName);
                data = file.data;
                type = file.contentType;
                callback = r.q.get("callback");
                vars = null;
            }
            if (key.isEmpty()) {
                Server.reply(r.ex, 400, "application/xml", error("InvalidObjectName", "no object key"));
                return;
            }
            State.Obj o;
            synchronized (State.class) {
                put(key, data, type);
                o = State.objects.get(key);
            }
            r.ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
            r.ex.getResponseHeaders().set("x-oss-request-id", State.randomHex(12));
            r.ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(data)));
            if (callback == null || callback.isEmpty()) {
                // The status is fixed at 204 for a form POST. Any success_action_status field in
                // the form is ignored, whereas OSS would answer with the status it names.
                Server.reply(r.ex, r.method.equals("POST") ? 204 : 200, null, new byte[0]);
                return;
            }
            JsonObject cb = new JsonParser().parse(new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8)).getAsJsonObject();
            // The stub never sends the callback anywhere. A callbackUrl containing api/file/upload
            // is handled in-process by upload(), and any other URL gets 203 CallbackFailed. OSS
            // itself would POST the callback body to whatever callbackUrl is given.
            if (!cb.has("callbackUrl") || !cb.get("callbackUrl").getAsString().contains("api/file/upload")) {
                Server.reply(r.ex, 203, "application/xml", error("CallbackFailed", "unknown callback url"));
                return;
            }
            Map<String, String> vals = new HashMap<>();
            vals.put("bucket", bucket);
            vals.put("object", key);
            vals.put("etag", o.etag);
            vals.put("size", String.valueOf(data.length));
            vals.put("mimeType", o.contentType);
            if (vars != null && !vars.isEmpty()) {
                JsonObject v = new JsonParser().parse(new String(Base64.getDecoder().decode(vars), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : v.entrySet()) vals.put(e.getKey(), e.getValue().getAsString());
            }
            for (Map.Entry<String, String> e : r.q.entrySet()) if (e.getKey().startsWith("x:")) vals.putIfAbsent(e.getKey(), e.getValue());
            String body = cb.has("callbackBody") ? cb.get("callbackBody").getAsString() : "object=${object}";
            boolean json = cb.has("callbackBodyType") && cb.get("callbackBodyType").getAsString().contains("json");
            java.util.regex.Matcher mt = java.util.regex.Pattern.compile("\\$\\{([^}]+)}").matcher(body);
            StringBuffer sb = new StringBuffer();
            while (mt.find()) { // in a JSON body a bare ${var} becomes a JSON string, a quoted one is filled in
                // Only bucket, object, etag, size, mimeType and custom x: variables are known
                // here. Any other system variable, such as imageInfo.height, imageInfo.width or
                // imageInfo.format, which OSS fills for images, is replaced by an empty string.
                String v = vals.getOrDefault(mt.group(1), "");
                boolean quoted = mt.start() > 0 && body.charAt(mt.start() - 1) == '"' && mt.end() < body.length() && body.charAt(mt.end()) == '"';
                String js = Server.GSON.toJson(v);
                mt.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(!json ? java.net.URLEncoder.encode(v, "UTF-8")
                        : quoted ? js.substring(1, js.length() - 1) : js));
            }
            mt.appendTail(sb);
            Map<String, String> params = new HashMap<>();
            if (json) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(sb.toString()).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                }
            } else {
                Server.parseQuery(sb.toString(), params);
            }
            Map<String, Object> res;
            synchronized (State.class) {
                res = upload(params, null);
            }
            Server.reply(r.ex, 200, "application/json;charset=utf-8", Server.GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!r.method.equals("GET") && !r.method.equals("HEAD")) {
            Server.reply(r.ex, 405, "application/xml", error("MethodNotAllowed", r.method));
            return;
        }
        State.Obj o = find(path);
        if (o == null) {
            Server.reply(r.ex, 404, "application/xml", error("NoSuchKey", "The specified key does not exist."));
            return;
        }
        r.ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
        r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=") && o.data.length > 0) {
            String[] se = range.substring(6).split(",")[0].split("-", -1);
            long start = se[0].isEmpty() ? Math.max(0, o.data.length - Long.parseLong(se[1])) : Long.parseLong(se[0]);
            long end = se[0].isEmpty() || se[1].isEmpty() ? o.data.length - 1 : Math.min(o.data.length - 1, Long.parseLong(se[1]));
            if (start >= o.data.length || start > end) {
                r.ex.getResponseHeaders().set("Content-Range", "bytes */" + o.data.length);
                Server.reply(r.ex, 416, "application/xml", error("InvalidRange", "The requested range cannot be satisfied."));
                return;
            }
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + o.data.length);
            Server.reply(r.ex, 206, o.contentType, java.util.Arrays.copyOfRange(o.data, (int) start, (int) end + 1));
            return;
        }
        Server.reply(r.ex, 200, o.contentType, o.data);
    }

    /** The object at a path: the whole path as key, or the path less its bucket segment. */
    static State.Obj find(String path) {
        String key = strip(path);
        synchronized (State.class) {
            State.Obj o = State.objects.get(key);
            return o != null || !key.contains("/") ? o : State.objects.get(key.substring(key.indexOf('/') + 1));
        }
    }

    private static boolean isAddress(String host) {
        return host.isEmpty() || host.equals("localhost") || host.matches("[\\d.]+") || host.contains(":")
                || host.equals(InetAddress.getLoopbackAddress().getHostName());
    }

    private static byte[] error(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + State.randomHex(12) + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static String guessType(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".mp4") ? "video/mp4" : k.endsWith(".apk")
                ? "application/vnd.android.package-archive" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
    }

    /** CRC-64/XZ (ECMA-182 polynomial), the checksum OSS reports in x-oss-hash-crc64ecma. */
    private static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }
}
