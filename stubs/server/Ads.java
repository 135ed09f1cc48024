// Part of the replacement backend (stubs/server): the app's ad placements (adConfig/list) and a plain stand-in for the kj ad mediation server.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Server.m;
import static server.Server.route;

/**
 * adConfig/list answers the placements an operator set (mode 0 weighted, 1 in turn). The kj paths
 * take and give Base64 JSON payloads: kj/switch names the source and spare for a zone, kj/event and
 * kj/exception are recorded. The kj host is not rebuilt: no real ads are served.
 */
public final class Ads {
    static int mode;
    static List<Map<String, Object>> configs = new ArrayList<>();
    static Map<String, String[]> zones = new HashMap<>(); // zoneId -> {source, spare}
    static List<Map<String, Object>> kjEvents = new ArrayList<>();

    private Ads() {
    }

    static void reset() {
        mode = 0;
        configs = new ArrayList<>();
        zones = new HashMap<>();
        kjEvents = new ArrayList<>();
    }

    static void register() {
        route(r -> m("mode", mode, "adConfigList", new ArrayList<>(configs)), "adConfig/list");
        route(r -> {
            Map<?, ?> req = payload(r);
            String zone = String.valueOf(req.get("zoneId"));
            String[] z = zones.get(zone);
            if (z == null) return encode(m("code", "404", "msg", "广告位不存在", "uuid", ""));
            return encode(m("code", "200", "msg", "ok", "uuid", UUID.randomUUID().toString().replace("-", ""),
                    "source", z[0], "appID", z[0] + "-" + zone, "codeZoneId", zone,
                    "spareType", z[1], "spareAppID", z[1] + "-" + zone, "spareCodeZoneId", zone));
        }, "kj/switch");
        route(r -> {
            Map<?, ?> req = payload(r);
            kjEvents.add(m("kind", "event", "event", req.get("event"), "zoneId", req.get("zoneId"), "source", req.get("source"), "uuid", req.get("uuid")));
            return encode(m("code", "200", "msg", "ok"));
        }, "kj/event");
        route(r -> {
            Map<?, ?> req = payload(r);
            kjEvents.add(m("kind", "exception", "zoneId", req.get("zoneId"), "source", req.get("errorType"), "msg", req.get("msg")));
            return encode(m("code", "200", "msg", "ok"));
        }, "kj/exception");
    }

    private static Map<?, ?> payload(Server.Req r) {
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        Map<?, ?> map = Server.GSON.fromJson(new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8), Map.class);
        if (map == null || map.get("zoneId") == null) throw Server.fail("zoneId missing");
        return map;
    }

    private static String encode(Object o) {
        return Base64.getEncoder().encodeToString(Server.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    // ---- hooks for tests: what the operator sets on the admin platform, and what the servers hold ----

    /** Sets how the splash picks among placements: 0 weighted random, 1 in turn. */
    public static void setMode(int adMode) {
        synchronized (State.class) {
            mode = adMode;
        }
    }

    /** Adds a splash placement: type 0 Pangle, 1 kj, 2 AdHub, 3 Kuaishou, 4 GDT, 5 ADSuyi. */
    public static void addPlacement(int type, String typeName, float scale, int sort) {
        synchronized (State.class) {
            configs.add(m("id", (long) State.next(), "mode", mode, "type", type, "sort", sort, "typeName", typeName,
                    "scale", scale, "remark", "", "createTime", System.currentTimeMillis()));
        }
    }

    /** Routes a kj zone to a source ("tx", "bd", ...) with a spare source ("" for none). */
    public static void setKjZone(String zoneId, String source, String spare) {
        synchronized (State.class) {
            zones.put(zoneId, new String[]{source, spare});
        }
    }

    /** The splash ad records the app reported (adRecord/add): type, typeName, registerId. */
    public static List<Map<String, Object>> adRecords() {
        synchronized (State.class) {
            return new ArrayList<>(State.adRecords);
        }
    }

    /** The kj events and exceptions received, oldest first. */
    public static List<Map<String, Object>> kjEvents() {
        synchronized (State.class) {
            return new ArrayList<>(kjEvents);
        }
    }
}
