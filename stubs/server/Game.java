// Part of the replacement backend (stubs/server): plain stand-ins for the game SDK's servers (ad policy, ad trackers).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Server.route;

/**
 * game/adPolicy answers the ad policy an operator set (none set: a refusal). game/track/{event}
 * records each tracker call the game SDK's ads make. The game's ad server is not rebuilt.
 */
public final class Game {
    static Map<String, Object> policy;
    static List<String> tracked = new ArrayList<>();

    private Game() {
    }

    static void reset() {
        policy = null;
        tracked = new ArrayList<>();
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
    }
}
