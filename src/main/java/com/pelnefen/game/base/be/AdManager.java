/*
 * Keeps the app-wide ad state: which ad-network classes are present, the ad policy fetched from
 * the server, and one cursor per ad type into that policy's strategy list. Construction registers
 * a platform-key-to-class-name mapping for each network whose manager class loads, then posts
 * loadPolicy; PolicyLoadCallback sets policy and policyLoaded and later runs initAdPlatforms.
 * Callers ask a get*AdConfig method for the next usable strategy of an ad type, then pass the
 * returned AdConfig to a matching create method, which builds the ad object by reflection. Callers
 * may also advance or reset the cursors and spend show counts. The tm methods forward to static
 * methods of one class looked up by name.
 */
package com.pelnefen.game.base.be;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.TimeUtil;
import com.pelnefen.game.base.be.bean.AdClassMapping;
import com.pelnefen.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.be.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.be.bean.MgcAdNewPolicy.AdStrategy;
import com.pelnefen.game.base.be.net.IAdCallback;
import com.pelnefen.game.base.be.net.PolicyFetcher;
import com.pelnefen.game.base.db.AdControl;
import com.pelnefen.game.base.listener.ILetoInitListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager
{
    /**
     * Current ad policy. It stays null until PolicyLoadCallback assigns it, and while it is null
     * every lookup below returns null, an empty list, 0 or false.
     */
    public MgcAdNewPolicy policy;
    /**
     * Shared instance. initInstance assigns it only while it is null, so the context and listener
     * of the first call win and later calls change nothing.
     */
    public static AdManager instance;
    /**
     * 广告渠道集合，运行时
     */
    public List<AdConfig> adConfigs = new ArrayList<>();
    /**
     * Set by PolicyLoadCallback once a fetched policy has been handled or a cached copy restored.
     * It stays false when a fetch fails and no usable cached copy exists.
     */
    public boolean policyLoaded = false;
    public ILetoInitListener initListener;

    /***
     * TmADManager类名字符串，用于该类可用判断等操作
     */
    public String tmAdManagerClassName = "com.pelnefen.game.ad.tm.TmADManager";
    /**
     * Holds one listener per platform id; putVideoAdListener replaces any earlier listener for the
     * same id.
     */
    public HashMap<String, IVideoAdListener> videoAdListeners = new HashMap<String, IVideoAdListener>();

    /**
     * Registers the platform mappings and posts the first policy load; initListener stays null
     * with this constructor.
     */
    public AdManager(Context context)
    {
        registerAdMappings(context);
    }
    public static boolean autoPreloadEnabled;
    public static boolean adInitEnabled = true;
    public static boolean preloadRequested;
    /**
     * Read by the fallback and optional post-load tasks, which start a preload only when this is
     * true and the policy has preloading open.
     */
    public static void setAutoPreloadEnabled(boolean enabled) {
        autoPreloadEnabled = enabled;
    }

    /**
     * Defaults to true; when false, none of the three post-load tasks call initAdPlatforms.
     */
    public static void setAdInitEnabled(boolean enabled) {
        adInitEnabled = enabled;
    }

    /**
     * Logs an error and returns null when initInstance has not run yet, so callers must check the
     * result for null.
     */
    @Keep
    public static AdManager getInstance() {
        if (instance == null)
        {
            LetoTrace.e("AdManager", "广告SDK未初始化。。。");
        }

        return instance;
    }

    /**
     * Same as the one-argument constructor, except that it also keeps the listener.
     */
    public AdManager(Context context, ILetoInitListener listener)
    {
        this.initListener = listener;
        registerAdMappings(context);
    }

    /**
     * The first call creates the instance; later calls keep it, whatever context they pass.
     */
    public static void initInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AdManager(context);
        }
    }

    public static void initInstance(Context context, ILetoInitListener listener)
    {
        if (instance == null)
        {
            instance = new AdManager(context, listener);
        }
    }

    public boolean isPolicyLoaded()
    {
        return policyLoaded;
    }

    /**
     * Recreates the map if it was set to null, then stores the listener under platID, replacing
     * any earlier one. A null platID is an allowed HashMap key.
     */
    public void putVideoAdListener(String platID, IVideoAdListener videoAdListener)
    {
        if (videoAdListeners == null)
        {
            videoAdListeners = new HashMap<>();
        }

        if (videoAdListeners.containsKey(platID))
        {
            videoAdListeners.remove(platID);
        }

        videoAdListeners.put(platID, videoAdListener);
    }

    public void removeVideoAdListener(String platID)
    {
        if (videoAdListeners != null)
        {
            videoAdListeners.remove(platID);
        }
    }

    /**
     * Returns null when no listener is stored for platID or when the map is null.
     */
    public IVideoAdListener getVideoAdListener(String platID)
    {
        if (videoAdListeners == null)
        {
            return null;
        }

        return videoAdListeners.get(platID);
    }

    /**
     * Class.forName also initializes the class, so its static initializer runs on the first check.
     * Any Exception, such as ClassNotFoundException, makes the result false.
     */
    public boolean isClassAvailable(String class_name)
    {
        boolean flag = true;

        try
        {
            Class.forName(class_name);
        }
        catch (Exception e)
        {
            flag = false;
        }

        return flag;
    }

    /**
     * Looks up platID in adClassMappings and calls the manager class's public (Context, AdConfig)
     * constructor. The new object is not kept, so constructing it is the whole initialization.
     * Returns false when platID is empty or unregistered, or when any reflection step or the
     * constructor throws; in that case it prints the stack trace first.
     */
    public boolean initAdPlatform(String platID, Context context, AdConfig adConfig)
    {
        AdClassMapping adClassMapping = null;

        if (!TextUtils.isEmpty(platID) && adClassMappings != null)
        {
            adClassMapping = adClassMappings.get(platID);
        }

        if (adClassMapping == null)
        {
            LetoTrace.w("AdManager", "init ad fail !");
            return false;
        }

        try
        {
            Class<?> c = Class.forName(adClassMapping.getManager());
            Constructor constructor = c.getConstructor(Context.class, AdConfig.class);
            constructor.newInstance(context, adConfig);
            return true;
        }
        catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps a platform key to its class names; the keys are the strategy names the policy must use.
     * Only registerAdMappings fills it, so it lists only networks whose manager class loaded.
     */
    public HashMap<String, AdClassMapping> adClassMappings = new HashMap<String, AdClassMapping>();

    /**
     * One cursor per ad type into policy.getAdstrategyinfo(). A get*AdConfig scan starts at its
     * cursor and stores the index it returns. When it finds nothing it sets -1, and the next scan
     * then starts from 0.
     */
    public int rewardedStrategyIndex = 0;
    public int bannerStrategyIndex = 0;
    public int interstitialStrategyIndex = 0;
    public int splashStrategyIndex = 0;
    public int feedStrategyIndex = 0;

    /**
     * AdControl, which later stores the fetched and active policy copies, is initialized first.
     * Each block below registers a network only when its manager class loads. Ad types a network
     * does not set stay empty in its mapping. The feed, banner, splash and interstitial scans skip
     * a strategy whose class for that type is empty. The create methods then end up returning
     * null.
     */
    public void registerAdMappings(final Context context)
    {
        AdControl.init(context);
        /***
         * 用于控制是否调用小米广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.xiaomi.XiaoMiADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.xiaomi.XiaoMiADManager");
            mapping.setBanner("com.pelnefen.game.ad.xiaomi.XiaoMiBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.xiaomi.XiaoMiSplashAD");
            mapping.setVideo("com.pelnefen.game.ad.xiaomi.XiaoMiVideoAD");
            mapping.setInterstitial("com.pelnefen.game.ad.xiaomi.XiaoMiInterstitialAD");
            adClassMappings.put("xiaomi", mapping);
        }
        /***
         * 用于控制是否调用Oppo广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.oppo.OppoADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.oppo.OppoADManager");
            mapping.setBanner("com.pelnefen.game.ad.oppo.OppoBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.oppo.OppoSplashAD");
            mapping.setInterstitial("com.pelnefen.game.ad.oppo.OppoInterstitialAD");
            mapping.setVideo("com.pelnefen.game.ad.oppo.OppoVideoAD");
            adClassMappings.put("oppo", mapping);
        }
        /***
         * 用于控制是否调用Vivo广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.vivo.VivoADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.vivo.VivoADManager");
            mapping.setBanner("com.pelnefen.game.ad.vivo.VivoBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.vivo.VivoSplashAD");
            mapping.setInterstitial("com.pelnefen.game.ad.vivo.VivoInterstitialAD");
            adClassMappings.put("vivo", mapping);
        }
        /***
         * 用于控制是否调用百度广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.baidu.BaiduADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.baidu.BaiduADManager");
            mapping.setBanner("com.pelnefen.game.ad.baidu.BaiduBannerAD");
            mapping.setVideo("com.pelnefen.game.ad.baidu.BaiduVideoAD");
            mapping.setSplash("com.pelnefen.game.ad.baidu.BaiduSplashAD");
            mapping.setInterstitial("com.pelnefen.game.ad.baidu.BaiduInterstitialAD");
            adClassMappings.put("baidu", mapping);
        }
        /***
         * 用于控制是否调用今日头条广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.toutiao.ToutiaoADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.toutiao.ToutiaoADManager");
            mapping.setBanner("com.pelnefen.game.ad.toutiao.ToutiaoBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.toutiao.ToutiaoSplashAD");
            mapping.setVideo("com.pelnefen.game.ad.toutiao.ToutiaoVideoAD");
            mapping.setInterstitial("com.pelnefen.game.ad.toutiao.ToutiaoInterstitialAD");
            mapping.setFeed("com.pelnefen.game.ad.toutiao.ToutiaoFeedAD");
            adClassMappings.put("toutiao", mapping);
        }
        /***
         * 用于控制是否调用广点通广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.gdt.GDTADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.gdt.GDTADManager");
            mapping.setBanner("com.pelnefen.game.ad.gdt.GDTBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.gdt.GDTSplashAD");
            mapping.setVideo("com.pelnefen.game.ad.gdt.GDTVideoAD");
            mapping.setFeed("com.pelnefen.game.ad.gdt.GDTFeedAD");
            mapping.setInterstitial("com.pelnefen.game.ad.gdt.GDTInterstitialAD");
            adClassMappings.put("gdt", mapping);
        }
        /***
         * 用于控制是否调用inmobi广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.inmobi.InmobiADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.inmobi.InmobiADManager");
            mapping.setBanner("com.pelnefen.game.ad.inmobi.InmobiBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.inmobi.InmobiSplashAD");
            mapping.setVideo("com.pelnefen.game.ad.inmobi.InmobiVideoAD");
            mapping.setInterstitial("com.pelnefen.game.ad.inmobi.InmobiInterstitialAD");
            adClassMappings.put("inmobi", mapping);
        }
        /***
         * 用于控制是否调用applovin广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.applovin.AppLovinADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.applovin.AppLovinADManager");
            mapping.setBanner("com.pelnefen.game.ad.applovin.ApplovinBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.applovin.ApplovinSplashAD");
            mapping.setVideo("com.pelnefen.game.ad.applovin.ApplovinVideoAD");
            mapping.setInterstitial("com.pelnefen.game.ad.applovin.ApplovinInterstitialAD");
            adClassMappings.put("applovin", mapping);
        }
        /***
         * 用于控制是否调用muzhiwan广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.muzhiwan.MzwADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.muzhiwan.MzwADManager");
            mapping.setVideo("com.pelnefen.game.ad.muzhiwan.MzwVideoAD");
            adClassMappings.put("muzhiwan", mapping);
        }
        /***
         * 用于控制是否调用联想广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.lenovo.LenovoADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.lenovo.LenovoADManager");
            mapping.setBanner("com.pelnefen.game.ad.lenovo.LenovoBannerAD");
            mapping.setInterstitial("com.pelnefen.game.ad.lenovo.LenovoInterstitialAD");
            mapping.setSplash("com.pelnefen.game.ad.lenovo.LenovoSplashAD");
            mapping.setVideo("com.pelnefen.game.ad.lenovo.LenovoVideoAD");
            adClassMappings.put("lenovo", mapping);
        }
        /***
         * 用于控制是否调用admob广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.admob.AdmobADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.admob.AdmobADManager");
            mapping.setBanner("com.pelnefen.game.ad.admob.AdmobBannerAD");
            mapping.setInterstitial("com.pelnefen.game.ad.admob.AdmobInterstitialAD");
            mapping.setVideo("com.pelnefen.game.ad.admob.AdmobVideoAD");
            adClassMappings.put("admob", mapping);
        }
        /***
         * 用于控制是否调用ironsource广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.ironsource.IronSourceADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.ironsource.IronSourceADManager");
            mapping.setBanner("com.pelnefen.game.ad.ironsource.IronSourceBannerAD");
            mapping.setInterstitial("com.pelnefen.game.ad.ironsource.IronSourceInterstitialAD");
            mapping.setVideo("com.pelnefen.game.ad.ironsource.IronSourceVideoAD");
            adClassMappings.put("ironsource", mapping);
        }
        /***
         * 用于控制是否调用unity广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.unity.UnityADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.unity.UnityADManager");
            mapping.setBanner("com.pelnefen.game.ad.unity.UnityBannerAD");
            mapping.setInterstitial("com.pelnefen.game.ad.unity.UnityInterstitialAD");
            mapping.setVideo("com.pelnefen.game.ad.unity.UnityVideoAD");
            adClassMappings.put("unity", mapping);
        }
        /***
         * 用于控制是否调用mopub广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.mopub.MopubADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.mopub.MopubADManager");
            mapping.setBanner("com.pelnefen.game.ad.mopub.MopubBannerAD");
            mapping.setInterstitial("com.pelnefen.game.ad.mopub.MopubInterstitialAD");
            mapping.setVideo("com.pelnefen.game.ad.mopub.MopubVideoAD");
            adClassMappings.put("mopub", mapping);
        }
        /***
         * 用于控制是否调用reaper广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.reaper.ReaperADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.reaper.ReaperADManager");
            mapping.setBanner("com.pelnefen.game.ad.reaper.ReaperBannerAD");
            mapping.setVideo("com.pelnefen.game.ad.reaper.ReaperVideoAD");
            adClassMappings.put("reaper", mapping);
        }
        /***
         * 用于控制是否调用 风飞广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.fengfei.FengfeiADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.fengfei.FengfeiADManager");
            mapping.setInterstitial("com.pelnefen.game.ad.fengfei.FengfeiInterstitialAD");
            mapping.setBanner("com.pelnefen.game.ad.fengfei.FengfeiBannerAD");
            mapping.setVideo("com.pelnefen.game.ad.fengfei.FengfeiVideoAD");
            adClassMappings.put("fengfei", mapping);
        }
        /***
         * 用于控制是否调用 巨量广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.juliang.JuliangADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.juliang.JuliangADManager");
            mapping.setBanner("com.pelnefen.game.ad.juliang.JuliangBannerAD");
            mapping.setVideo("com.pelnefen.game.ad.juliang.JuliangVideoAD");
            mapping.setFeed("com.pelnefen.game.ad.juliang.JuliangFeedAD");
            adClassMappings.put("juliang", mapping);
        }
        /***
         * 用于控制是否调用 tm 广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.tm.TmADManager"))
        {
            // The same manager is registered under three keys, with no ad-type classes.
            // initAdPlatforms initializes it once for the whole group, and the feed, banner,
            // splash and interstitial scans skip these names outright.
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.tm.TmADManager");
            adClassMappings.put("tm", mapping);

            mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.tm.TmADManager");
            adClassMappings.put("integralwall", mapping);

            mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.tm.TmADManager");
            adClassMappings.put("integralwallmix", mapping);
        }
        /***
         * 用于控制是否调用MapleHaze广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.maplehaze.MaplehazeADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.maplehaze.MaplehazeADManager");
            mapping.setBanner("com.pelnefen.game.ad.maplehaze.MaplehazeBannerAD");
            mapping.setVideo("com.pelnefen.game.ad.maplehaze.MaplehazeRewardVideoAD");
            mapping.setSplash("com.pelnefen.game.ad.maplehaze.MaplehazeSplashAD");
            mapping.setInterstitial("com.pelnefen.game.ad.maplehaze.MaplehazeInterstitialAD");
            adClassMappings.put("maplehaze", mapping);
        }
        /***
         * 用于控制是否调用推送广告
         */
        if (isClassAvailable("com.vallavan.lib.leto.api.adpush.PushAppManager"))
        {
            // This key maps only a manager. initAdPlatforms never initializes it, and the feed,
            // banner, splash and interstitial scans skip it by name.
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.vallavan.lib.leto.api.adpush.PushAppManager");
            adClassMappings.put("mgc_ad", mapping);
        }
        /***
         * 用于控制是否调用 魅族广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.meizu.MeizuADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.meizu.MeizuADManager");
            mapping.setBanner("com.pelnefen.game.ad.meizu.MeizuBannerAD");
            mapping.setVideo("com.pelnefen.game.ad.meizu.MeizuVideoAD");
            mapping.setInterstitial("com.pelnefen.game.ad.meizu.MeizuInterstitialAD");
            adClassMappings.put("meizu", mapping);
        }

        /***
         * 用于控制是否调用万诺思力广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.wannuosili.WannuosiliADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.wannuosili.WannuosiliADManager");
            mapping.setVideo("com.pelnefen.game.ad.wannuosili.WannuosiliVideoAD");
            // The key here differs from the package name. The policy's strategy name must match
            // the key, not the class.
            adClassMappings.put("shandianhezisdk", mapping);
        }

        /***
         * 用于控制是否调用泓懿广告SDK
         */
        if (isClassAvailable("com.pelnefen.game.ad.hongyi.HongyiADManager"))
        {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.hongyi.HongyiADManager");
            mapping.setVideo("com.pelnefen.game.ad.hongyi.HongyiVideoAD");
            mapping.setBanner("com.pelnefen.game.ad.hongyi.HongyiBannerAD");
            mapping.setFeed("com.pelnefen.game.ad.hongyi.HongyiFeedAD");
            adClassMappings.put("hongyisdk", mapping);
        }

        //请求广告策略
        Looper looper = Looper.myLooper();
        if (looper == null)
        {
            // A Handler needs a running looper; without one on this thread the fetch is posted to
            // the main thread's looper.
            looper = Looper.getMainLooper();
        }

        // Posting makes loadPolicy run on a later pass of the chosen looper, after this
        // constructor has returned, rather than inside it.
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                loadPolicy(context);
            }
        });
    }


    /**
     * Sets preloadRequested before obtaining the AdPreloader instance. Because the flag is set,
     * WarpedInitAndPreloadTask calls this again once a fetched policy is applied with preloading
     * open.
     */
    @Keep
    public static void preloadAd(Context context)
    {
        preloadRequested = true;
        AdPreloader.getInstance(context);
    }

    // whether the policy has preloading open
    public boolean isPreloadingOpen() {
        // Copies the field to a local, so the null check and the read use the same object even if
        // a policy load replaces the field in between.
        MgcAdNewPolicy p = policy;
        return p != null && p.getIs_open_preloading() == 1;
    }

    // a policy is usable when its adstrategy is below 5
    final boolean isPolicyValid(MgcAdNewPolicy newPolicy) {
        // Integer.parseInt throws NumberFormatException for a non-numeric adstrategy;
        // fetchPolicySuccess catches it and falls back to the cached policy. Example: "3" passes,
        // while "5" and "12" do not.
        if (newPolicy == null) return false;

        String adstrategy = newPolicy.getAdstrategy();
        if (TextUtils.isEmpty(adstrategy)) return false;

        return Integer.parseInt(adstrategy) < 5;
    }

    public void loadPolicy(Context context) {
        // PolicyLoadCallback receives the result and applies it. The trace line below only marks
        // that fetch returned, not that the callback has run.
        PolicyFetcher.fetch(context, new PolicyLoadCallback(this, context));
        LetoTrace.d("AdManager", "load end....");
    }

    /**
     * Scans strategies from feedStrategyIndex for the first one usable for feed ads (entry type
     * 12) and returns its full config from buildAdConfig. A strategy is skipped when it has an
     * integral-wall or mgc name, when it is not jointype 2 and its registered mapping has no feed
     * class, when the flag is set and its jointype is 4 to 8, or when its type 12 entries fail the
     * checks below. Returns null and sets the cursor to -1 when nothing fits.
     */
    public AdConfig getFeedAdConfig(boolean isSkipSpecialJointype) {
        if (policy == null || policy.getAdstrategyinfo() == null) {
            return null;
        }

        List<AdStrategy> adStrategyinfo = policy.getAdstrategyinfo();
        if (adStrategyinfo == null || adStrategyinfo.size() == 0) {
            return null;
        }
        int index = 0;
        if (feedStrategyIndex != -1 && feedStrategyIndex < adStrategyinfo.size()) {
            index = feedStrategyIndex;
        }

        //循环开始
        for (int i = index; i < adStrategyinfo.size(); i++) {
            AdStrategy adStrategy = adStrategyinfo.get(i);
            String name = adStrategy.getName();
            // A null name fails this test and goes on to the mapping check, which skips it unless
            // the jointype is 2.
            if (name != null && (adStrategy.getName().equalsIgnoreCase("tm") ||
                    adStrategy.getName().equalsIgnoreCase("integralwall") ||
                    adStrategy.getName().equalsIgnoreCase("integralwallmix") ||
                    adStrategy.getName().equalsIgnoreCase("mgcintegralwall") ||
                    adStrategy.getName().equalsIgnoreCase("mgcintegralwallmix") ||
                    adStrategy.getName().equalsIgnoreCase("mgc_ad")
                    )) {
                continue;
            }
            // Jointype 2 strategies are taken without any local class; every other jointype needs
            // a registered mapping with a feed class.
            if (adStrategy.getJointype() != 2 && adClassMappings != null
                    && (TextUtils.isEmpty(name) || !adClassMappings.containsKey(name) ||
                    TextUtils.isEmpty(adClassMappings.get(name).getFeed())
            )) {
                continue;
            }
            // With the flag set, jointypes 4, 5, 6, 7 and 8 are never returned for feed.
            if (isSkipSpecialJointype && (adStrategy.getJointype() == 4
                    || adStrategy.getJointype() == 5 || adStrategy.getJointype() == 6 || adStrategy.getJointype() == 7 || adStrategy.getJointype() == 8)
            ) {
                continue;
            }
            List<AdStrategy.Ads> ads = adStrategy.getAds();
            if (ads != null) {
                boolean isFind = false;
                // Only type 12 entries count. If the first one lacks a position id (empty or the
                // text "null") or has a show count of 0, the loop breaks with isFind false. The
                // strategy is then skipped, even if later type 12 entries would qualify. An entry
                // that passes, with an empty hour table, is accepted at once.
                for (AdStrategy.Ads ad : ads) {
                    if (ad.getType() == 12) {
                        isFind = (!TextUtils.isEmpty(ad.getPosId()) && !ad.getPosId().equalsIgnoreCase("null")) && ad.getFirst_show_num() != 0;
                        if (!isFind) {
                            break;
                        }
                        int[][] first_show_time = ad.getFirst_show_time();
                        if (first_show_time.length > 0) {
                            isFind = false;
                            // Each row of the hour table is a window checked against the current
                            // hour. One value means from that hour on. Two values mean from the
                            // first hour up to, but not including, the second. Rows of any other
                            // length never match. Example: rows {9,12} and {20} at hour 21 fail
                            // the first row and match the second.
                            for (int j = 0; j < first_show_time.length; j++) {
                                if (first_show_time[j].length == 1) {
                                    int startTime = first_show_time[j][0];
                                    int currentTime = Integer.parseInt(TimeUtil.getHour());
                                    if (currentTime >= startTime) {
                                        isFind = true;
                                        break;
                                    }
                                } else if (first_show_time[j].length == 2) {
                                    int startTime = first_show_time[j][0];
                                    int endTime = first_show_time[j][1];
                                    int currentTime = Integer.parseInt(TimeUtil.getHour());
                                    if (currentTime >= startTime && currentTime < endTime) {
                                        isFind = true;
                                        break;
                                    }
                                }
                            }
                            if (!isFind) {
                                // 不在投放时段内，继续查找同类型的下一条广告
                                continue;
                            }
                        }
                        // Reached only by an entry that passed, with isFind true. After a failed
                        // hour check, the next type 12 entry is judged by the same rules. If none
                        // is left, isFind stays false.
                        break;
                    }
                }
                if (isFind) {
                    AdConfig res = buildAdConfig(adStrategy);
                    // Later calls start at this strategy and return it again for as long as it
                    // still qualifies.
                    feedStrategyIndex = i;
                    return res;
                }
            }
        }
        // A cursor of -1 fails the check at the top, so the next call scans from index 0.
        feedStrategyIndex = -1;

        return null;
    }


    /**
     * Reads skip_ad_time from the first type 5 entry of the strategy at rewardedStrategyIndex.
     * Returns 0 with no policy, an empty list, a cursor of -1, no entries or no type 5 entry.
     */
    public int getRewardedSkipAdTime() {
        if (policy == null || policy.getAdstrategyinfo() == null || policy.getAdstrategyinfo().size() == 0) {
            return 0;
        }
        if (rewardedStrategyIndex == -1) {
            return 0;
        }
        List<AdStrategy.Ads> ads = policy.getAdstrategyinfo().get(rewardedStrategyIndex).getAds();
        if (ads == null || ads.size() == 0) {
            return 0;
        }
        for (int i = 0; i < ads.size(); i++) {
            AdStrategy.Ads ad = ads.get(i);
            if (ad.getType() == 5) {
                return ad.getSkip_ad_time();
            }
        }
        return 0;
    }

    /***
     * 获取渠道广告条件<br>
     * 渠道：adstrategy 自上一次过滑到最后一条数据一直在循环请求广告
     * @param isSkipSpecialJointype 是否跳过特殊接入类型
     * @return 广告配置信息
     */
    public AdConfig getRewardedAdConfig(boolean isSkipSpecialJointype)
    {
        // Same cursor scan as getFeedAdConfig, but for type 5 and with looser rules. Excluded
        // names are not filtered. Only jointypes 1, 3, 4 and 5 need a registered mapping, and no
        // video class is checked. The flag skips jointypes 4 to 7 but not 8. A type 5 entry needs
        // only a nonzero show count, not a position id. Any Throwable sets the cursor to -1 and
        // returns null.
        try
        {

            if (policy == null) {
                return null;
            }

            List<AdStrategy> adStrategyinfo = policy.getAdstrategyinfo();
            if (adStrategyinfo == null || adStrategyinfo.size() == 0) {
                return null;
            }
            int index = 0;
            if (rewardedStrategyIndex != -1 && rewardedStrategyIndex < adStrategyinfo.size())
            {
                index = rewardedStrategyIndex;
            }
            //循环开始
            for (int i = index; i < adStrategyinfo.size(); i++) {
                AdStrategy adStrategy = adStrategyinfo.get(i);
                String name = adStrategy.getName();

                // 接入类型 1、3、4、5 需要本地有对应的广告实现
                if ((adStrategy.getJointype() == 1 || adStrategy.getJointype() == 3 || adStrategy.getJointype() == 4 || adStrategy.getJointype() == 5)
                        && adClassMappings != null &&
                        (TextUtils.isEmpty(name) || !adClassMappings.containsKey(name))
                        )
                {
                    continue;
                }

                if (isSkipSpecialJointype && (adStrategy.getJointype() == 4
                        || adStrategy.getJointype() == 5 || adStrategy.getJointype() == 6 || adStrategy.getJointype() == 7)
                        )
                {
                    continue;
                }

                List<AdStrategy.Ads> ads = adStrategy.getAds();
                if (ads != null) {
                    boolean isFind = false;
                    for (AdStrategy.Ads ad : ads) {
                        if (ad.getType() == 5)
                        {
                            // Unlike the other scans, a missing position id does not reject a
                            // rewarded entry; only a show count of exactly 0 does.
                            isFind = ad.getFirst_show_num() != 0;
                            if (!isFind) {
                                break;
                            }
                            int[][] first_show_time = ad.getFirst_show_time();
                            if (first_show_time.length > 0) {
                                isFind = false;
                                for (int j = 0; j < first_show_time.length; j++) {
                                    if (first_show_time[j].length == 1) {
                                        int startTime = first_show_time[j][0];
                                        int currentTime = Integer.parseInt(TimeUtil.getHour());
                                        if (currentTime >= startTime)
                                        {
                                            isFind = true;
                                            break;
                                        }
                                    } else if (first_show_time[j].length == 2) {
                                        int startTime = first_show_time[j][0];
                                        int endTime = first_show_time[j][1];
                                        int currentTime = Integer.parseInt(TimeUtil.getHour());
                                        if (currentTime >= startTime && currentTime < endTime)
                                        {
                                            isFind = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isFind) {
                                    // 不在投放时段内，继续查找同类型的下一条广告
                                    continue;
                                }
                            }
                            break;
                        }
                    }
                    if (isFind) {
                        AdConfig res = buildAdConfig(adStrategy);
                        // Keeps the cursor here. advanceRewardedIndex moves it on from this
                        // strategy, and decrementRewardedShowCount uses it to find the strategy to
                        // charge.
                        rewardedStrategyIndex = i;
                        LetoTrace.d("RewardedVideoAdModule", "active platform = " + res.getPlatform());
                        return res;
                    }
                }
            }
            rewardedStrategyIndex = -1;
        }
        catch (Throwable e)
        {
            rewardedStrategyIndex = -1;
        }

        return null;
    }

    /***
     * 下一个渠道 <Br>
     * @return true:是否是到最后一个渠道
     */
    public boolean advanceRewardedIndex()
    {
        // Returns true without moving when the cursor is already on the last strategy; otherwise
        // it steps the cursor by one and returns false. Example with three strategies: 0 becomes
        // 1, 1 becomes 2, and at 2 it returns true. A cursor of -1 becomes 0. With no policy it
        // also returns false.
        if (policy == null || policy.getAdstrategyinfo() == null || policy.getAdstrategyinfo().size() == 0)
        {
            return false;
        }

        if (rewardedStrategyIndex == (policy.getAdstrategyinfo().size() - 1))
        {
            return true;
        }

        rewardedStrategyIndex++;
        return false;
    }

    /**
     * Banner version of advanceRewardedIndex. It returns true only when bannerStrategyIndex is
     * already on the last strategy; otherwise it moves one step forward and returns false.
     */
    public boolean advanceBannerIndex()
    {
        if (policy == null || policy.getAdstrategyinfo() == null || policy.getAdstrategyinfo().size() == 0)
        {
            return false;
        }

        if (bannerStrategyIndex == (policy.getAdstrategyinfo().size() - 1))
        {
            return true;
        }

        bannerStrategyIndex++;
        return false;
    }

    /***
     * 设置指定索引处的渠道
     * @param index
     */
    public void setRewardedIndex(int index)
    {
        // Accepts any index of the list; others are logged and ignored.
        if (policy == null || policy.getAdstrategyinfo() == null)
        {
            return;
        }

        if (index >= 0 && index < policy.getAdstrategyinfo().size())
        {
            rewardedStrategyIndex = index;
        }
        else
        {
            LetoTrace.d("AdManager", "set ad config index exception");
        }
    }

    /**
     * Sends the next rewarded scan back to the first strategy.
     */
    public void resetRewardedIndex()
    {
        rewardedStrategyIndex = 0;
    }

    /**
     * Banner counterpart of resetRewardedIndex.
     */
    public void resetBannerIndex()
    {
        bannerStrategyIndex = 0;
    }

    public void resetInterstitialIndex() {
        interstitialStrategyIndex = 0;
    }

    /**
     * A value of -1 means the last rewarded scan found nothing.
     */
    public int getRewardedIndex()
    {
        return rewardedStrategyIndex;
    }

    /**
     * Uses one show from the first type 5 entry of the current rewarded strategy and saves the
     * whole policy as the active copy. PolicyLoadCallback reloads that copy on a later same-day
     * fetch of an unchanged policy, so the spent count survives a restart. Does nothing at index
     * -1. The flag is not used.
     */
    public void decrementRewardedShowCount(boolean isSkipSpecialJointype)
    {
        if (policy == null || policy.getAdstrategyinfo() == null || policy.getAdstrategyinfo().size() == 0) {
            return;
        }

        if (rewardedStrategyIndex == -1 || rewardedStrategyIndex >= policy.getAdstrategyinfo().size()) {
            return;
        }

        List<AdStrategy.Ads> ads = policy.getAdstrategyinfo().get(rewardedStrategyIndex).getAds();
        for (int i = 0; i < ads.size(); i++)
        {
            AdStrategy.Ads ad = ads.get(i);

            if (ad.getType() == 5)
            {
                // Only positive counts go down. A count at 0 stays 0, and a negative count is
                // never changed. The scans reject only a count of exactly 0, so a negative count
                // never runs out. Example: 2 becomes 1 and then 0, after which getRewardedAdConfig
                // skips the strategy.
                if (ad.getFirst_show_num() > 0)
                {
                    ad.setFirst_show_num(ad.getFirst_show_num() - 1);
                    // Each decrement saves the whole policy as JSON, so the active copy holds the
                    // spent counts.
                    Gson gson = new Gson();
                    AdControl.saveActiveAdConfig(gson.toJson(policy));
                }
                return;
            }
        }
    }

    /**
     * 根据广告设置，创建广告实例
     * @param activity
     * @param adConfig
     * @param adContainer
     * @param scene
     * @param adListener
     * @return
     */
    public BaseAd createBannerAd(Activity activity, AdConfig adConfig, ViewGroup adContainer,
                                 int scene, IAdListener adListener)
    {
        // A null config becomes an empty AdConfig. Its empty platform then makes the method return
        // null.
        if (adConfig == null)
        {
            adConfig = new AdConfig();
        }
        // The ad type is written into the caller's config object, which the ad class then
        // receives.
        adConfig.setAdType(0);

        AdClassMapping adClassMapping = null;

        // Only a registered platform key gets past this point; any other returns null.
        if (!TextUtils.isEmpty(adConfig.getPlatform()) && adClassMappings != null)
        {
            adClassMapping = adClassMappings.get(adConfig.getPlatform());
        }

        if (adClassMapping == null)
        {
            return null;
        }

        BaseAd adObj = null;

        try
        {
            // The banner class needs a public (Context, ViewGroup, AdConfig, int, IAdListener)
            // constructor and must extend BaseAd. A missing class name, a missing constructor, a
            // throwing constructor or a wrong type all end in a printed stack trace and a null
            // result.
            Class<?> c = Class.forName(adClassMapping.getBanner());
            Constructor constructor = c.getConstructor(Context.class, ViewGroup.class, AdConfig.class,
                    int.class, IAdListener.class);
            adObj = (BaseAd) constructor.newInstance(activity, adContainer, adConfig, scene, adListener);
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return adObj;
    }

    /**
     * 根据广告设置，创建广告实例
     * @param activity
     * @param adConfig
     * @param adContainer
     * @param scene
     * @param adListener
     * @return
     */
    public BaseFeedAd createFeedAd(Context activity, AdConfig adConfig, ViewGroup adContainer,
                                   int scene, IAdListener adListener) {
        // Same flow as createBannerAd with ad type 12. The difference is that an empty feed class
        // name returns null before any reflection.
        if (adConfig == null)
        {
            adConfig = new AdConfig();
        }
        adConfig.setAdType(12);

        AdClassMapping adClassMapping = null;

        if (!TextUtils.isEmpty(adConfig.getPlatform()) && adClassMappings != null)
        {
            adClassMapping = adClassMappings.get(adConfig.getPlatform());
        }

        if (adClassMapping == null || TextUtils.isEmpty(adClassMapping.getFeed()))
        {
            return null;
        }

        BaseFeedAd adObj = null;

        try
        {
            Class<?> c = Class.forName(adClassMapping.getFeed());
            Constructor constructor = c.getConstructor(Context.class, ViewGroup.class, AdConfig.class,
                    int.class, IAdListener.class);
            adObj = (BaseFeedAd) constructor.newInstance(activity, adContainer, adConfig, scene, adListener);
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return adObj;
    }

    /**
     * Marks the config as ad type 5, or as 11 when scene is 2 and a horizontal position id is set.
     * Example: scene 2 with a horizontal id gives 11; scene 2 without one, or any other scene,
     * gives 5. It then builds the platform's video class as createBannerAd does, but with an
     * IVideoAdListener in the constructor.
     */
    public BaseVideoAd createVideoAd(Context context, AdConfig adConfig, ViewGroup adContainer,
                                     int scene, IVideoAdListener videoAdListener)
    {
        if (adConfig == null)
        {
            adConfig = new AdConfig();
        }
        adConfig.setAdType(5);
        if (scene == 2 && !TextUtils.isEmpty(adConfig.getVideo_horizontal_pos_id())) {
            adConfig.setAdType(11);
        }

        AdClassMapping adClassMapping = null;
        if (!TextUtils.isEmpty(adConfig.getPlatform()) && adClassMappings != null)
        {
            adClassMapping = adClassMappings.get(adConfig.getPlatform());
        }

        if (adClassMapping == null)
        {
            return null;
        }

        BaseVideoAd adObj = null;

        try {
            Class<?> c = Class.forName(adClassMapping.getVideo());
            Constructor constructor = c.getConstructor(Context.class, ViewGroup.class, AdConfig.class,
                    int.class, IVideoAdListener.class);
            adObj = (BaseVideoAd)constructor.newInstance(context, adContainer, adConfig, scene,
                    videoAdListener);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch(NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return adObj;
    }

    /**
     * Builds DirectVideoAd without any platform lookup, so the config's platform does not matter.
     * Type 5 or 11 is chosen as in createVideoAd. Returns null only when that constructor throws
     * an Exception.
     */
    public BaseVideoAd createVideoAdDirect(Context context, AdConfig adConfig, ViewGroup adContainer,
                                           int scene, IVideoAdListener videoAdListener) {
        if (adConfig == null)
        {
            adConfig = new AdConfig();
        }
        adConfig.setAdType(5);
        if (scene == 2 &&
                !TextUtils.isEmpty(adConfig.getVideo_horizontal_pos_id())) {
            adConfig.setAdType(11);
        }

        BaseVideoAd adObj = null;

        try {
            return new DirectVideoAd(context, adContainer, adConfig, scene, videoAdListener);
        }catch(NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return adObj;
    }

    /**
     * Like createVideoAdDirect, but it returns a DirectVideoBaseAd and takes an IAdListener.
     */
    public BaseAd createVideoBaseAdDirect(Context context, AdConfig adConfig, ViewGroup adContainer,
                                          int scene, IAdListener adListener) {
        if (adConfig == null)
        {
            adConfig = new AdConfig();
        }
        adConfig.setAdType(5);
        if (scene == 2 &&
                !TextUtils.isEmpty(adConfig.getVideo_horizontal_pos_id())) {
            adConfig.setAdType(11);
        }

        BaseAd adObj = null;

        try {
            return new DirectVideoBaseAd(context, adContainer, adConfig, scene, adListener);
        }catch(NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return adObj;
    }

    /**
     * Splash uses ad type 4. It returns null before any reflection when the platform has no splash
     * class; otherwise it builds the ad as createBannerAd does.
     */
    @Keep
    public BaseAd getSplashAD(Activity activity, AdConfig adConfig, ViewGroup adContainer, int scene,
                              IAdListener adListener)
    {
        if (adConfig == null)
        {
            adConfig = new AdConfig();
        }
        adConfig.setAdType(4);

        AdClassMapping adClassMapping = null;

        if (!TextUtils.isEmpty(adConfig.getPlatform()) && adClassMappings != null)
        {
            adClassMapping = adClassMappings.get(adConfig.getPlatform());
        }

        if (adClassMapping == null)
        {
            return null;
        }

        BaseAd adObj = null;

        String splashClassName = adClassMapping.getSplash();

        if (TextUtils.isEmpty(splashClassName))
        {
            return null;
        }

        try
        {
            Class<?> c = Class.forName(splashClassName);
            Constructor constructor = c.getConstructor(Context.class, ViewGroup.class, AdConfig.class,
                    int.class, IAdListener.class);
            adObj = (BaseAd) constructor.newInstance(activity, adContainer, adConfig, scene, adListener);
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return adObj;
    }

    /**
     * Interstitial uses ad type 1. The class name is not checked first, so a platform with no
     * interstitial class reaches Class.forName and ends in a null result.
     */
    public BaseAd createInterstitialAd(Context activity, AdConfig adConfig, ViewGroup adContainer,
                                       int scene, IAdListener adListener) {

        if (adConfig == null)
        {
            adConfig = new AdConfig();
        }
        adConfig.setAdType(1);

        AdClassMapping adClassMapping = null;

        if (!TextUtils.isEmpty(adConfig.getPlatform()) && adClassMappings != null)
        {
            adClassMapping = adClassMappings.get(adConfig.getPlatform());
        }

        if (adClassMapping == null)
        {
            return null;
        }

        BaseAd adObj = null;

        String interstitialClassName = adClassMapping.getInterstitial();

        try
        {
            Class<?> c = Class.forName(interstitialClassName);
            Constructor constructor = c.getConstructor(Context.class, ViewGroup.class, AdConfig.class,
                    int.class, IAdListener.class);
            adObj = (BaseAd) constructor.newInstance(activity, adContainer, adConfig, scene, adListener);
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return adObj;
    }

    /**
     * Calls the static reportTmVideoAdShow(Context) on the tm class; for a static method, invoke
     * ignores its first argument. The result is not used, and every failure is only printed, so
     * callers get no signal.
     */
    public void reportTmVideoShow(Context context)
    {
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("reportTmVideoAdShow", Context.class);
            Object result = mMethod.invoke(classType, context);
            if (result == null)
            {
                return;
            }
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Calls the static reportTmVideoAdClick(Context) in the same way; failures are only printed.
     */
    public void reportTmVideoClick(Context context)
    {
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("reportTmVideoAdClick", Context.class);
            Object result = mMethod.invoke(classType, context);
            if (result == null)
            {
                return;
            }
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the static checkTmTaskList(Context); any failure is printed and otherwise
     * ignored.
     */
    @Keep
    public void checkTmTaskList(Context context)
    {
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("checkTmTaskList", Context.class);
            mMethod.invoke(classType, context);
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the static getTmTaskList(Context); any failure is printed and otherwise ignored.
     */
    @Keep
    public void getTmTaskList(Context context)
    {
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("getTmTaskList", Context.class);
            mMethod.invoke(classType, context);
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the int from the static getTmRecentTaskNumber(Context). It returns 0 when the class
     * or method is absent or the call throws. A null result fails the unboxing cast and also gives
     * 0.
     */
    @Keep
    public int getTmTaskSize(Context context)
    {
        int res = 0;
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("getTmRecentTaskNumber", Context.class);
            res = (int) mMethod.invoke(classType, context);
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Forwards to the static submitTmTaskList(Context); any failure is printed and otherwise
     * ignored.
     */
    @Keep
    public void submitTmTaskList(Context context)
    {
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("submitTmTaskList", Context.class);
            mMethod.invoke(classType, context);
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Checks for the tm class first, so callers get onFail(-1, "unsupport") instead of a
     * reflection error. When loadTmVideoAd(Context, IAdCallback) is reached, the callback is
     * passed on, and further reporting is left to that method. Any Throwable from the lookup or
     * the call reaches the callback as onFail with code -1 and the exception's message.
     */
    public void loadVideoAd(Context context, IAdCallback adCallback)
    {
        if (!isClassAvailable(tmAdManagerClassName))
        {
            if (adCallback != null)
            {
                adCallback.onFail(-1, "unsupport");
            }
            return;
        }
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("loadTmVideoAd", Context.class, IAdCallback.class);

            Object result = mMethod.invoke(classType, context, adCallback);

            if (result == null)
            {
                return;
            }
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();

            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, throwable.getMessage());
            }
        }
    }

    /**
     * Same pattern as loadVideoAd, forwarding to the static loadTmDownloadAd(Context,
     * IAdCallback).
     */
    @Keep
    public void loadTmDownloadAd(Context context, IAdCallback adCallback)
    {
        if (!isClassAvailable(tmAdManagerClassName))
        {
            if (adCallback != null)
            {
                adCallback.onFail(-1, "unsupport");
            }
            return;
        }
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("loadTmDownloadAd", Context.class, IAdCallback.class);

            Object result = mMethod.invoke(classType, context, adCallback);

            if (result == null)
            {
                return;
            }
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();

            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, throwable.getMessage());
            }
        }
    }

    /**
     * Same pattern as loadVideoAd, forwarding to the static loadTmDownloadAppList(Context,
     * IAdCallback).
     */
    @Keep
    public void loadTmDownloadAppList(Context context, IAdCallback adCallback)
    {
        if (!isClassAvailable(tmAdManagerClassName))
        {
            if (adCallback != null)
            {
                adCallback.onFail(-1, "unsupport");
            }
            return;
        }
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("loadTmDownloadAppList", Context.class, IAdCallback.class);

            Object result = mMethod.invoke(classType, context, adCallback);

            if (result == null)
            {
                return;
            }
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();

            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, e.getMessage());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (adCallback != null)
            {
                adCallback.onFail(-1, throwable.getMessage());
            }
        }
    }


    /**
     * Calls the static reportTmAdAppActive(Context); failures are only printed.
     */
    public void reportTmAppActive(Context context)
    {
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("reportTmAdAppActive", Context.class);
            Object result = mMethod.invoke(classType, context);
            if (result == null)
            {
                return;
            }
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Calls the static reportTmAdAppDownloadStart(Context); failures are only printed.
     */
    public void reportTmAppDownloadStart(Context context)
    {
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("reportTmAdAppDownloadStart", Context.class);
            Object result = mMethod.invoke(classType, context);
            if (result == null)
            {
                return;
            }
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Calls the static reportTmAdAppDownloadSucceed(Context, String) with taskId as the second
     * argument; failures are only printed.
     */
    public void reportTmDownloadSucceed(Context context, String taskId)
    {
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("reportTmAdAppDownloadSucceed", Context.class, String.class);
            Object result = mMethod.invoke(classType, context, taskId);
            if (result == null)
            {
                return;
            }
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Calls the static reportTmAdAppInstallSucceed(Context); failures are only printed.
     */
    public void reportTmInstallSucceed(Context context)
    {
        try
        {
            Class<?> classType = Class.forName(tmAdManagerClassName);
            Method mMethod = classType.getMethod("reportTmAdAppInstallSucceed", Context.class);
            Object result = mMethod.invoke(classType, context);
            if (result == null)
            {
                return;
            }
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /***
     * 获取指定类型下的广告实体列表
     * @param showStat 广告类型，0：banner,1:interstitial,5:rewardedVideo
     * @return
     */
    public List<AdConfig> getAdConfigsByType(int showStat) {
        // Returns one config per matching entry, in list order, and never returns null. Only the
        // first strategy with a given name is read. Example: for strategies A, B, A, where only
        // the second A has a type 5 entry with a position id, asking for 5 gives an empty list. A
        // strategy with two matching entries adds two configs built from the same strategy.
        List<AdConfig> data = new ArrayList<>();
        Map<String, Boolean> channelMap = new HashMap<>();

        if (policy == null) {
            return data;
        }

        List<AdStrategy> adStrategyinfo = policy.getAdstrategyinfo();
        if (adStrategyinfo == null || adStrategyinfo.size() == 0) {
            return data;
        }
        for (int i = 0; i < adStrategyinfo.size(); i++) {
            AdStrategy adStrategy = adStrategyinfo.get(i);
            String tag = adStrategy.getName();
            if (channelMap.containsKey(tag)) {
                continue;
            }

            // The name is claimed before the entries are checked. So a first strategy with no
            // entries still hides later strategies of the same name, and a null name is tracked as
            // a key as well.
            channelMap.put(tag, true);
            List<AdStrategy.Ads> adsList = adStrategy.getAds();
            if (adsList == null) {
                continue;
            }
            for (AdStrategy.Ads ads : adsList) {
                if (ads.getType() == showStat
                     && !TextUtils.isEmpty(ads.getPosId())
                        && !ads.getPosId().equalsIgnoreCase("null")){
                    data.add(buildAdConfig(adStrategy));
                }
            }
        }

        return data;
    }

    /**
     * Starts a load when none has completed, then returns the flag as it stands when loadPolicy
     * returns. That is false whenever the callback has not run by then.
     */
    public boolean ensurePolicyLoaded(Context context)
    {
        if (!policyLoaded)
        {
            loadPolicy(context);
        }

        return policyLoaded;
    }

    /**
     * Set by initAdPlatforms when a registered tm, integralwall or integralwallmix strategy is
     * found.
     */
    public static boolean integralWallInitialized;

    /**
     * Walks all strategies in policy order and initializes the manager of each registered platform
     * with a config from buildAdConfig. Unregistered or empty names and mgc_ad are skipped. Of the
     * tm, integralwall and integralwallmix strategies, only the first one is initialized, through
     * its own key. Other platforms are initialized once per strategy, so a name listed twice is
     * constructed twice.
     */
    public void initAdPlatforms(Context context)
    {
        if (policy == null || policy.getAdstrategyinfo() == null)
        {
            return;
        }

        List<AdStrategy> adStrategyinfo = policy.getAdstrategyinfo();

        //初始化广告
        boolean adLoadFlag = false;
        for (AdStrategy adStrategy : adStrategyinfo)
        {
            String platName = adStrategy.getName();

            if (TextUtils.isEmpty(platName) || !adClassMappings.containsKey(platName))
            {
                continue;
            }

            if (platName.equalsIgnoreCase("tm") || platName.equalsIgnoreCase("integralwall") ||
                    platName.equalsIgnoreCase("integralwallmix"))
            {
                // adLoadFlag stays true after the first strategy of the group, so the shared
                // manager class is constructed only once per call.
                if (!adLoadFlag) {
                    AdConfig adConfig = buildAdConfig(adStrategy);
                    initAdPlatform(platName, context, adConfig);
                }
                integralWallInitialized = true;
                adLoadFlag = true;
                continue;
            }

            if (platName.equalsIgnoreCase("mgc_ad"))
            {
                continue;
            }

            AdConfig adConfig = buildAdConfig(adStrategy);

            initAdPlatform(platName, context, adConfig);
        }
    }



    /***
     * 根据渠道id，重建联运需要的广告配置实体
     * @return
     */
    public AdConfig buildAdConfig(AdStrategy adStrategy)
    {
        // Copies the strategy-level fields, then one field set per entry type: 0 gives banner id
        // and token, 1 interstitial, 4 splash, 5 video id, token, skip count and coins, 11
        // horizontal video id and token, and 12 feed. A later entry of the same type overwrites an
        // earlier one. A later type 11 entry also replaces the type 5 token. url ends up as the
        // last entry's url, whatever its type. Every entry needs a non-null position id, because
        // trim is called on it.
        if (adStrategy == null)
            return null;

        AdConfig config = new AdConfig();

        config.type = adStrategy.getJointype();
        config.id = adStrategy.getId();

        final String channel = adStrategy.getName();
        config.setPlatform(channel);
        config.setApp_id(adStrategy.getSDKKEY());
        config.setApp_token(adStrategy.getSDKTOKEN());
        config.setAppName(adStrategy.getApp_name());
        config.setHb_max_coins(adStrategy.getHb_max_coins());
        config.setHb_min_coins(adStrategy.getHb_min_coins());
        config.setHb_rate(adStrategy.getHb_rate());
        config.setIs_open_hb(adStrategy.getIs_open_hb());
        config.setPack(adStrategy.getPack());

        if (adStrategy.getAds() != null && !adStrategy.getAds().isEmpty())
        {
            for (int i = 0; i < adStrategy.getAds().size(); i++)
            {
                AdStrategy.Ads ads = adStrategy.getAds().get(i);
                int type = ads.getType();
                String pos_id = ads.getPosId().trim();
                if (type == 0)
                {
                    config.setBanner_pos_id(pos_id);
                    config.bannerToken = ads.getToken();
                }
                else if (type == 1)
                {
                    config.setInterstitial_pos_id(pos_id);
                }
                else if (type == 4)
                {
                    config.setSplash_pos_id(pos_id);
                }
                else if (type == 5)
                {
                    config.setVideo_pos_id(pos_id);
                    config.videoToken = ads.getToken();
                    config.setSkipVideoNum(ads.getSkip_ad_time());
                    config.setTask_success_coins(ads.getTask_success_coins());
                }
                else if (type == 11) {
                    config.setVideo_horizontal_pos_id(pos_id);
                    config.videoToken = ads.getToken();
                }
                else if (type == 12) {
                    config.setFeed_pos_id(pos_id);
                }
                config.url = ads.getUrl();
            }
        }
        return config;
    }
    
    /**
     * Like buildAdConfig, but without pack and without the non-banner ids. It takes the first type
     * 0 entry with a real position id and copies its size, id and token. Returns null when there
     * is no such entry.
     */
    public AdConfig buildBannerConfig(AdStrategy adStrategy, int expectedWidth, int expectedHeight)
    {
        if (adStrategy == null)
            return null;

        AdConfig config = new AdConfig();

        config.type = adStrategy.getJointype();
        config.id = adStrategy.getId();

        final String channel = adStrategy.getName();
        config.setPlatform(channel);
        config.setApp_id(adStrategy.getSDKKEY());
        config.setApp_token(adStrategy.getSDKTOKEN());
        config.setAppName(adStrategy.getApp_name());
        config.setHb_max_coins(adStrategy.getHb_max_coins());
        config.setHb_min_coins(adStrategy.getHb_min_coins());
        config.setHb_rate(adStrategy.getHb_rate());
        config.setIs_open_hb(adStrategy.getIs_open_hb());

        // If either dimension is 0 or below, both are replaced; for example, 0x50 becomes 640x100.
        if (expectedWidth <= 0 || expectedHeight <= 0) {
            // use default value: 640x100
            expectedWidth = 640;
            expectedHeight = 100;
        }
        AdStrategy.Ads bestAds = null;
        if (adStrategy.getAds() != null && !adStrategy.getAds().isEmpty())
        {
            for (int i = 0; i < adStrategy.getAds().size(); i++)
            {
                AdStrategy.Ads ads = adStrategy.getAds().get(i);
                int type = ads.getType();
                if (type == 0 && !TextUtils.isEmpty(ads.getPosId()) && !ads.getPosId().equalsIgnoreCase("null")) {
                    int adWidth = ads.getBanner_width();
                    int adHeight = ads.getBanner_height();
                    // Integer arithmetic; an unset ad width of 0 counts as no disparity. Example:
                    // expected 640x100 and an ad of 320x50 gives 50 * 640 / 320 - 100 = 0.
                    int disparityOfAspectRatio = adWidth == 0 ? 0 : Math.abs(adHeight * expectedWidth / adWidth - expectedHeight);
                    // 取第一个满足条件的 banner 广告位
                    if (disparityOfAspectRatio < Integer.MAX_VALUE) {
                        bestAds = ads;
                        break;
                    }
                }
            }
        }
        if (bestAds != null) {
            config.setBanner_width(bestAds.getBanner_width());
            config.setBanner_height(bestAds.getBanner_height());
            config.setBanner_pos_id(bestAds.getPosId());
            config.bannerToken = bestAds.getToken();
        } else {
            return null;
        }
        return config;
    }

    /***
     * 获取渠道广告条件<br>
     * 渠道：adstrategy 自上一次过滑到最后一条数据一直在循环请求广告
     * @param expectedWidth 期望宽度
     * @param expectedHeight 期望高度
     * @return 广告配置信息
     */
    public AdConfig getBannerAdConfig(int expectedWidth, int expectedHeight)
    {
        // Banner scan like getFeedAdConfig, but for type 0 entries and without the special
        // jointype filter. The result comes from buildBannerConfig with the expected size. Any
        // Throwable sets the cursor to -1 and returns null.
        try
        {

            if (policy == null) {
                return null;
            }

            List<AdStrategy> adStrategyinfo = policy.getAdstrategyinfo();
            if (adStrategyinfo == null || adStrategyinfo.size() == 0) {
                return null;
            }
            int index = 0;
            if (bannerStrategyIndex != -1 && bannerStrategyIndex < adStrategyinfo.size())
            {
                index = bannerStrategyIndex;
            }
            //循环开始
            for (int i = index; i < adStrategyinfo.size(); i++) {
                AdStrategy adStrategy = adStrategyinfo.get(i);
                String name = adStrategy.getName();
                if (adStrategy.getName().equalsIgnoreCase("tm") ||
                        adStrategy.getName().equalsIgnoreCase("integralwall") ||
                        adStrategy.getName().equalsIgnoreCase("integralwallmix") ||
                        adStrategy.getName().equalsIgnoreCase("mgcintegralwall") ||
                        adStrategy.getName().equalsIgnoreCase("mgcintegralwallmix") ||
                        adStrategy.getName().equalsIgnoreCase("mgc_ad")
                        ) {
                    continue;
                }
                if (adStrategy.getJointype() != 2 && adClassMappings != null
                        && (TextUtils.isEmpty(name) || !adClassMappings.containsKey(name) ||
                        TextUtils.isEmpty(adClassMappings.get(name).getBanner())
                )) {
                    continue;
                }

                List<AdStrategy.Ads> ads = adStrategy.getAds();
                if (ads != null) {
                    boolean isFind = false;
                    for (AdStrategy.Ads ad : ads) {
                        if (ad.getType() == 0)
                        {
                            isFind = (!TextUtils.isEmpty(ad.getPosId()) && !ad.getPosId().equalsIgnoreCase("null")) && ad.getFirst_show_num() != 0;
                            if (!isFind) {
                                break;
                            }
                            int[][] first_show_time = ad.getFirst_show_time();
                            if (first_show_time.length > 0) {
                                isFind = false;
                                for (int j = 0; j < first_show_time.length; j++) {
                                    if (first_show_time[j].length == 1) {
                                        int startTime = first_show_time[j][0];
                                        int currentTime = Integer.parseInt(TimeUtil.getHour());
                                        if (currentTime >= startTime)
                                        {
                                            isFind = true;
                                            break;
                                        }
                                    } else if (first_show_time[j].length == 2) {
                                        int startTime = first_show_time[j][0];
                                        int endTime = first_show_time[j][1];
                                        int currentTime = Integer.parseInt(TimeUtil.getHour());
                                        if (currentTime >= startTime && currentTime < endTime)
                                        {
                                            isFind = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isFind) {
                                    // 不在投放时段内，继续查找同类型的下一条广告
                                    continue;
                                }
                            }
                            break;
                        }
                    }
                    if (isFind) {
                        // buildBannerConfig picks its entry on its own: the first type 0 entry
                        // with a position id. That can be an earlier entry than the one that
                        // passed the hour check here.
                        AdConfig res = buildBannerConfig(adStrategy, expectedWidth, expectedHeight);
                        bannerStrategyIndex = i;
                        return res;
                    }
                }
            }
            bannerStrategyIndex = -1;
        }
        catch (Throwable e)
        {
            bannerStrategyIndex = -1;
        }

        return null;
    }

    /**
     * Splash scan like getFeedAdConfig, but for type 4 entries, with the same name, mapping and
     * jointype 4 to 8 filters. A Throwable is swallowed, the cursor is left as it was, and the
     * result is null.
     */
    @Keep
    public AdConfig getActiveSplashAdConfig(boolean isSkipSpecialJointype)
    {
        try{
            if (policy == null) {
                return null;
            }

            List<AdStrategy> adStrategyinfo = policy.getAdstrategyinfo();
            if (adStrategyinfo == null || adStrategyinfo.size() == 0) {
                return null;
            }
            int index = 0;
            if (splashStrategyIndex != -1 && splashStrategyIndex < adStrategyinfo.size())
            {
                index = splashStrategyIndex;
            }
            //循环开始
            for (int i = index; i < adStrategyinfo.size(); i++) {
                AdStrategy adStrategy = adStrategyinfo.get(i);
                String name = adStrategy.getName();
                if (adStrategy.getName().equalsIgnoreCase("tm") ||
                        adStrategy.getName().equalsIgnoreCase("integralwall") ||
                        adStrategy.getName().equalsIgnoreCase("integralwallmix") ||
                        adStrategy.getName().equalsIgnoreCase("mgcintegralwall") ||
                        adStrategy.getName().equalsIgnoreCase("mgcintegralwallmix") ||
                        adStrategy.getName().equalsIgnoreCase("mgc_ad")

                        ) {
                    continue;
                }
                if (adStrategy.getJointype() != 2 && adClassMappings != null
                        && (TextUtils.isEmpty(name) || !adClassMappings.containsKey(name) ||
                        TextUtils.isEmpty(adClassMappings.get(name).getSplash())
                )) {
                    continue;
                }

                if (isSkipSpecialJointype && (adStrategy.getJointype() == 4
                        || adStrategy.getJointype() == 5 || adStrategy.getJointype() == 6 || adStrategy.getJointype() == 7 || adStrategy.getJointype() == 8)
                ) {
                    continue;
                }
                List<AdStrategy.Ads> ads = adStrategy.getAds();
                if (ads != null) {
                    boolean isFind = false;
                    for (AdStrategy.Ads ad : ads) {
                        if (ad.getType() == 4)
                        {
                            isFind = (!TextUtils.isEmpty(ad.getPosId()) && !ad.getPosId().equalsIgnoreCase("null")) && ad.getFirst_show_num() != 0;
                            if (!isFind) {
                                break;
                            }

                            int[][] first_show_time = ad.getFirst_show_time();
                            if (first_show_time.length > 0) {
                                isFind = false;
                                for (int j = 0; j < first_show_time.length; j++) {
                                    if (first_show_time[j].length == 1) {
                                        int startTime = first_show_time[j][0];
                                        int currentTime = Integer.parseInt(TimeUtil.getHour());
                                        if (currentTime >= startTime)
                                        {
                                            isFind = true;
                                            break;
                                        }
                                    } else if (first_show_time[j].length == 2) {
                                        int startTime = first_show_time[j][0];
                                        int endTime = first_show_time[j][1];
                                        int currentTime = Integer.parseInt(TimeUtil.getHour());
                                        if (currentTime >= startTime && currentTime < endTime)
                                        {
                                            isFind = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isFind) {
                                    // 不在投放时段内，继续查找同类型的下一条广告
                                    continue;
                                }
                            }
                            break;
                        }
                    }
                    if (isFind) {
                        AdConfig res = buildAdConfig(adStrategy);
                        splashStrategyIndex = i;
                        return res;
                    }
                }
            }
            splashStrategyIndex = -1;
        }catch(Throwable e) {
        }
        return null;
    }

    /***
     * 获取渠道广告条件<br>
     * 渠道：adstrategy 自上一次过滑到最后一条数据一直在循环请求广告
     * @param isSkipSpecialJointype 是否跳过特殊接入类型
     * @return 广告配置信息
     */
    public AdConfig getInterstitialAdConfig(boolean isSkipSpecialJointype)
    {
        // Interstitial scan like getFeedAdConfig, but for type 1 entries, with the same name,
        // mapping and jointype filters. Any Throwable sets the cursor to -1 and returns null.
        try{
            if (policy == null) {
                return null;
            }

            List<AdStrategy> adStrategyinfo = policy.getAdstrategyinfo();
            if (adStrategyinfo == null || adStrategyinfo.size() == 0) {
                return null;
            }
            int index = 0;
            if (interstitialStrategyIndex != -1 && interstitialStrategyIndex < adStrategyinfo.size())
            {
                index = interstitialStrategyIndex;
            }
            //循环开始
            for (int i = index; i < adStrategyinfo.size(); i++) {
                AdStrategy adStrategy = adStrategyinfo.get(i);
                String name = adStrategy.getName();
                if (adStrategy.getName().equalsIgnoreCase("tm") ||
                        adStrategy.getName().equalsIgnoreCase("integralwall") ||
                        adStrategy.getName().equalsIgnoreCase("integralwallmix") ||
                        adStrategy.getName().equalsIgnoreCase("mgcintegralwall") ||
                        adStrategy.getName().equalsIgnoreCase("mgcintegralwallmix") ||
                        adStrategy.getName().equalsIgnoreCase("mgc_ad")
                        ) {
                    continue;
                }
                if (adStrategy.getJointype() != 2 && adClassMappings != null
                        && (TextUtils.isEmpty(name) || !adClassMappings.containsKey(name) ||
                        TextUtils.isEmpty(adClassMappings.get(name).getInterstitial())
                )) {
                    continue;
                }

                if (isSkipSpecialJointype && (adStrategy.getJointype() == 4
                        || adStrategy.getJointype() == 5 || adStrategy.getJointype() == 6 || adStrategy.getJointype() == 7 || adStrategy.getJointype() == 8)
                ) {
                    continue;
                }
                List<AdStrategy.Ads> ads = adStrategy.getAds();
                if (ads != null) {
                    boolean isFind = false;
                    for (AdStrategy.Ads ad : ads) {
                        if (ad.getType() == 1)
                        {
                            isFind = (!TextUtils.isEmpty(ad.getPosId()) && !ad.getPosId().equalsIgnoreCase("null")) && ad.getFirst_show_num() != 0;
                            if (!isFind) {
                                break;
                            }

                            int[][] first_show_time = ad.getFirst_show_time();
                            if (first_show_time.length > 0) {
                                isFind = false;
                                for (int j = 0; j < first_show_time.length; j++) {
                                    if (first_show_time[j].length == 1) {
                                        int startTime = first_show_time[j][0];
                                        int currentTime = Integer.parseInt(TimeUtil.getHour());
                                        if (currentTime >= startTime)
                                        {
                                            isFind = true;
                                            break;
                                        }
                                    } else if (first_show_time[j].length == 2) {
                                        int startTime = first_show_time[j][0];
                                        int endTime = first_show_time[j][1];
                                        int currentTime = Integer.parseInt(TimeUtil.getHour());
                                        if (currentTime >= startTime && currentTime < endTime)
                                        {
                                            isFind = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isFind) {
                                    // 不在投放时段内，继续查找同类型的下一条广告
                                    continue;
                                }
                            }
                            break;
                        }
                    }
                    if (isFind) {
                        AdConfig res = buildAdConfig(adStrategy);
                        interstitialStrategyIndex = i;
                        return res;
                    }
                }
            }
            interstitialStrategyIndex = -1;
        }catch(Throwable e) {
            interstitialStrategyIndex = -1;
        }
        return null;
    }

    /**
     * Banner counterpart of decrementRewardedShowCount for the first type 0 entry. The flag is not
     * used.
     */
    public void decrementBannerShowCount(boolean isSkipSpecialJointype)
    {
        if (policy == null || policy.getAdstrategyinfo() == null || policy.getAdstrategyinfo().size() == 0) {
            return;
        }

        if (bannerStrategyIndex == -1) {
            return;
        }

        List<AdStrategy.Ads> ads = policy.getAdstrategyinfo().get(bannerStrategyIndex).getAds();
        for (int i = 0; i < ads.size(); i++)
        {
            AdStrategy.Ads ad = ads.get(i);

            if (ad.getType() == 0)
            {
                // Same counting rule as the rewarded version: only positive counts drop, and each
                // drop saves the whole policy as the active copy.
                if (ad.getFirst_show_num() > 0)
                {
                    ad.setFirst_show_num(ad.getFirst_show_num() - 1);
                    Gson gson = new Gson();
                    AdControl.saveActiveAdConfig(gson.toJson(policy));
                }
                return;
            }
        }
    }
}
