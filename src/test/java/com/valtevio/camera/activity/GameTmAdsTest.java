/*
 * Checks the TM ad path. A game policy whose strategy is "tm" makes AdManager.initInstance create
 * the static TmADManager, after which task lists, video ads and download ads are fetched through
 * AdManager from the local backend. A second test calls TmADManager.getAdEntity directly with
 * hand-built StyleAdEntity lists to see which entry it picks. tearDown nulls both static
 * singletons so each test's initInstance starts over.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.pelnefen.game.ad.tm.TmADManager;
import com.pelnefen.game.base.be.AdManager;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.be.net.IAdCallback;
import com.tmsdk.module.ad.StyleAdEntity;
import com.valtevio.camera.network.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Server;

/** GAME-2 Coin tasks and TM ads: the policy's tm strategy starts TmADManager; tasks, video and download ads through AdManager. */
@RunWith(RobolectricTestRunner.class)
public class GameTmAdsTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        BackgroundWork.settle();
        AdManager.instance = null;
        TmADManager.mTmADManager = null;
    }

    /**
     * Requests one batch of download or video ads and blocks until the callback has delivered a
     * non-empty list; a success with an empty list would leave the wait polling, and onFail throws
     * an AssertionError carrying the server's message.
     */
    static List<MgcAdBean> load(boolean download, AdManager ads, Context ctx) {
        List<MgcAdBean> got = new ArrayList<>();
        IAdCallback callback = new IAdCallback() {
            public void onSuccess(List<MgcAdBean> list) {
                got.addAll(list);
            }

            public void onFail(int code, String message) {
                throw new AssertionError(message);
            }
        };
        if (download) ads.loadTmDownloadAd(ctx, callback);
        else ads.loadVideoAd(ctx, callback);
        Ui.waitFor(() -> !got.isEmpty());
        return got;
    }

    @Test
    public void tmStrategyStartsTheManagerThatFetchesTasksAndAds() {
        Backend.start();
        Server.reset();
        // The policy and its strategy are built with GameAdPolicyTest's helpers.
        Server.setGamePolicy(GameAdPolicyTest.policy(GameAdPolicyTest.strategy("tm", 2, new int[0][])));
        // ANDROID_ID is set before initInstance so the manager finds a device id.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4"); // every device has one
        AdManager.initInstance(ctx);
        // TmADManager is created after initInstance returns, so its static field is polled until
        // it appears.
        Ui.waitFor(() -> TmADManager.mTmADManager != null);
        AdManager ads = AdManager.getInstance();

        // getTmTaskList only starts the fetch; the size is polled until both tasks have arrived.
        ads.getTmTaskList(ctx);
        Ui.waitFor(() -> ads.getTmTaskSize(ctx) == 2);

        MgcAdBean video = load(false, ads, ctx).get(0);
        assertEquals(5, video.adType);
        assertEquals(0, video.adActionType);
        MgcAdBean app = load(true, ads, ctx).get(0);
        assertEquals(2, app.adActionType);
        // The download ad carries an empty click URL and a non-empty package name instead.
        assertEquals("", app.clickUrl);
        assertFalse(app.dappPkgName.isEmpty());
    }

    /**
     * Builds an entity with only the three fields getAdEntity is checked on: type, package and
     * jump URL.
     */
    static StyleAdEntity ad(StyleAdEntity.AD_TYPE type, String pkg, String jump) {
        StyleAdEntity ad = new StyleAdEntity();
        ad.mAdType = type;
        ad.mPkgName = pkg;
        ad.mJumpUrl = jump;
        return ad;
    }

    @Test
    public void adPickSkipsInstalledAppsAndPagesWithoutALink() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.game.installed";
        shadowOf(ctx.getPackageManager()).installPackage(installed);
        // Built directly with a null second argument; only getAdEntity is used.
        TmADManager tm = new TmADManager(ctx, null);
        StyleAdEntity app = ad(StyleAdEntity.AD_TYPE.APP, "com.game.new", null);
        StyleAdEntity page = ad(StyleAdEntity.AD_TYPE.VIDEO, null, "https://example.com/page");
        // The first APP entry's package is installed through the shadow package manager, so the
        // pick falls to the uninstalled one.
        assertSame(app, tm.getAdEntity(ctx, Arrays.asList(ad(StyleAdEntity.AD_TYPE.APP, "com.game.installed", null), app)));
        // The first VIDEO entry has an empty jump URL, so the pick falls to the one with a link.
        assertSame(page, tm.getAdEntity(ctx, Arrays.asList(ad(StyleAdEntity.AD_TYPE.VIDEO, null, ""), page)));
    }
}
