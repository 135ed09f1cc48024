/*
 * Applies the result of a policy fetch to an AdManager. A valid fetched policy replaces both
 * stored copies when anything differs from the last one or the day has changed. Otherwise the
 * active copy is restored, which holds the show counts already spent by the decrement methods.
 * Each applied policy clears adConfigs and posts one of the init-and-preload tasks to the main
 * looper. On fetch failure or an exception, the active cached copy is used if there is one.
 */
package com.pelnefen.game.base.be;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.TimeUtil;
import com.pelnefen.game.base.be.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.be.net.PolicyFetcher;
import com.pelnefen.game.base.db.AdControl;

class PolicyLoadCallback implements PolicyFetcher.PolicyCallback {
    PolicyLoadCallback(AdManager adManager, Context context) {
        this.adManager = adManager;
        this.context = context;
    }

    final AdManager adManager;
    final Context context;

    @Override
    public void fetchPolicySuccess(MgcAdNewPolicy newPolicy) {
        try {
            // An invalid policy skips this block and leaves adManager.policy unchanged, yet
            // policyLoaded is still set below.
            if (newPolicy != null && adManager.isPolicyValid(newPolicy)) {
                String json = new Gson().toJson(newPolicy);
                long pullTime = AdControl.getPullTime();
                String savedConfig = AdControl.getAdConfig();
                String activeConfig = AdControl.getActiveAdConfig();
                long currentMills = System.currentTimeMillis();
                boolean same = false;
                // A pull time of 0 counts as no earlier pull, so same stays false and the branch
                // below resets.
                if (pullTime != 0) {
                    same = TimeUtil.isSameDay("" + currentMills, "" + pullTime);
                }
                // Resets when a stored value is missing, the JSON differs, or the day changed.
                // Example: identical JSON, ignoring case, fetched on the same day with both copies
                // stored goes to the else branch and keeps the spent counts.
                if (pullTime == 0 || TextUtils.isEmpty(savedConfig) || TextUtils.isEmpty(activeConfig) || TextUtils.isEmpty(json) || !json.equalsIgnoreCase(savedConfig) || !same) {
                    AdControl.saveAdConfig(json);
                    AdControl.saveActiveAdConfig(json);
                    adManager.policy = newPolicy;
                    LetoTrace.d("RewardedVideoAdModule", "reset ad policy.");
                } else {
                    try {
                        Gson gson = new Gson();
                        // Restores the active copy, so counts spent earlier that day carry over.
                        // If it fails to parse, the fresh policy is used and both copies are
                        // rewritten.
                        adManager.policy = (MgcAdNewPolicy) gson.fromJson(activeConfig, new WarpedCachedPolicyJsonToken(this).getType());
                        LetoTrace.d("RewardedVideoAdModule", "skip ad policy.");
                    } catch (Throwable e) {
                        adManager.policy = newPolicy;
                        AdControl.saveAdConfig(new Gson().toJson(newPolicy));
                        AdControl.saveActiveAdConfig(new Gson().toJson(newPolicy));
                        LetoTrace.d("RewardedVideoAdModule", "The old policy exception. reset ad policy.");
                    }
                    LetoTrace.d("RewardedVideoAdModule", "skip ad policy.");
                }
                LetoTrace.d("RewardedVideoAdModule", "AdNewPolicy =  " + new Gson().toJson(adManager.policy));
                adManager.adConfigs.clear();
                // Posted to the main looper, so platform init and preload run on the main thread.
                new Handler(Looper.getMainLooper()).post(new WarpedInitAndPreloadTask(this));
            }
            adManager.policyLoaded = true;
        } catch (Throwable e) {
            String cachedPolicy = AdControl.getActiveAdConfig();
            if (!TextUtils.isEmpty(cachedPolicy)) {
                Gson gson = new Gson();
                adManager.policy = (MgcAdNewPolicy) gson.fromJson(cachedPolicy, new WarpedDefaultPolicyJsonToken(this).getType());
                LetoTrace.d("RewardedVideoAdModule", "skip ad policy.");
                adManager.adConfigs.clear();
                new Handler(Looper.getMainLooper()).post(new WarpedInitAndOptionalPreloadTask(this));
                adManager.policyLoaded = true;
            }
        }
    }

    /**
     * Falls back to the active copy. With none stored, or one that fails to parse, policy and
     * policyLoaded stay unchanged. The code and message arguments are not used.
     */
    @Override
    public void fetchPolicyFailure(String code, String message) {
        LetoTrace.e("AdManager", "get Ad config fail");
        String cachedPolicy = AdControl.getActiveAdConfig();
        if (!TextUtils.isEmpty(cachedPolicy)) {
            try {
                Gson gson = new Gson();
                adManager.policy = (MgcAdNewPolicy) gson.fromJson(cachedPolicy, new WarpedFailurePolicyJsonToken(this).getType());
                LetoTrace.d("RewardedVideoAdModule", "skip ad policy.");
                adManager.adConfigs.clear();
                new Handler(Looper.getMainLooper()).post(new WarpedInitAndFallbackPreloadTask(this));
                adManager.policyLoaded = true;
            } catch (Throwable e) {
                LetoTrace.e("AdManager", "The Ad config null");
                LetoTrace.d("AdManager", "The old policy exception. reset ad policy.");
            }
        }
    }
}
