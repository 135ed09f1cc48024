/*
 * Gson TypeToken for MgcAdNewPolicy; its getType() tells fromJson what to build from the active
 * cached JSON.
 */
package com.pelnefen.game.base.be;

import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.be.bean.MgcAdNewPolicy;

class WarpedCachedPolicyJsonToken extends TypeToken<MgcAdNewPolicy> {
WarpedCachedPolicyJsonToken(PolicyLoadCallback callback) {
        this.callback = callback;
    }

    final PolicyLoadCallback callback;
    }
