package com.eltenex.android.nads.ad;

import android.text.TextUtils;

import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.AdPlatform;
import com.eltenex.android.nads.ad.admob.AdMobBanner;
import com.eltenex.android.nads.ad.admob.AdMobInterstitial;
import com.eltenex.android.nads.ad.admob.AdMobNative;
import com.eltenex.android.nads.ad.admob.AdMobVideo;
import com.eltenex.android.nads.ad.admob.AdNative;
import com.eltenex.android.nads.ad.admob.AdNativeBanner;
import com.eltenex.android.nads.ad.admob.AdNativeInterstitial;
import com.eltenex.android.nads.ad.applovin.AppLovinBanner;
import com.eltenex.android.nads.ad.applovin.AppLovinInterstitial;
import com.eltenex.android.nads.ad.applovin.AppLovinVideo;
import com.eltenex.android.nads.ad.chartboost.ChartBoostInterstitial;
import com.eltenex.android.nads.ad.chartboost.ChartBoostVideo;
import com.eltenex.android.nads.ad.facebook.FacebookBanner;
import com.eltenex.android.nads.ad.facebook.FacebookInterstitial;
import com.eltenex.android.nads.ad.facebook.FacebookVideo;
import com.eltenex.android.nads.ad.fbidding.FbiddingInterstitial;
import com.eltenex.android.nads.ad.fbidding.FbiddingVideo;
import com.eltenex.android.nads.ad.fineboost.FineBoostInterstital;
import com.eltenex.android.nads.ad.fineboost.FineBoostVideo;
import com.eltenex.android.nads.ad.inmobi.InMoBiAdBanner;
import com.eltenex.android.nads.ad.inmobi.InMoBiAdInterstitial;
import com.eltenex.android.nads.ad.inmobi.InMoBiAdNative;
import com.eltenex.android.nads.ad.inmobi.InMoBiAdVideo;
import com.eltenex.android.nads.ad.ironsource.IronSourceInterstitial;
import com.eltenex.android.nads.ad.ironsource.IronSourceVideo;
import com.eltenex.android.nads.ad.mobvista.MobvistaBanner;
import com.eltenex.android.nads.ad.mobvista.MobvistaInterstitial;
import com.eltenex.android.nads.ad.mobvista.MobvistaVideo;
import com.eltenex.android.nads.ad.smaato.SmaatoBiddingBanner;
import com.eltenex.android.nads.ad.smaato.SmaatoBiddingInterstital;
import com.eltenex.android.nads.ad.toutiao.TouTiaoInterstitial;
import com.eltenex.android.nads.ad.toutiao.TouTiaoVideo;
import com.eltenex.android.nads.ad.unity.UnityInterstitial;
import com.eltenex.android.nads.ad.unity.UnityVideo;
import com.eltenex.android.nads.ad.vungle.VungleBanner;
import com.eltenex.android.nads.ad.vungle.VungleInterstitial;
import com.eltenex.android.nads.ad.vungle.VungleNative;
import com.eltenex.android.nads.ad.vungle.VungleVideo;

/**
 * Maps an AdBase record to a concrete adapter by its type, then by its network name; returns null
 * when nothing matches.
 */
public class AdAdapterFactory {
    public static AdAdapter createAdAdapter(AdBase adData) {
        // Rejects null records, empty name or type, and networks whose SDK is not present, before
        // any adapter class is touched.
        if (!hasThisPlatform(adData)) return null;

        if ("banner".equals(adData.type)) {
            return createBannerAdAdapter(adData);
        } else if ("interstitial".equals(adData.type)) {
            return createInterstitialAdAdapter(adData);
        } else if ("native".equals(adData.type)) {
            return createNativeAdAdapter(adData);
        } else if ("video".equals(adData.type)) {
            return createVideoAdAdapter(adData);
        }
        // An unknown type yields null, so callers must check the result.
        return null;
    }

    /**
     * Banner networks only; a name not listed here, such as "ironsrc", gets null even when its SDK
     * is present.
     */
    public static BannerAdAdapter createBannerAdAdapter(AdBase adData) {
        if ("admob".equals(adData.name)) {
            return new AdMobBanner();
        }

        if ("adnative".equals(adData.name)) {
            return new AdNativeBanner();
        }
        if ("facebook".equals(adData.name)) {
            return new FacebookBanner();
        }

        if ("inmobi".equals(adData.name)) {
            return new InMoBiAdBanner();
        }

        if ("smaato".equals(adData.name)) {
            return new SmaatoBiddingBanner();
        }

        if ("mobvista".equals(adData.name)) {
            return new MobvistaBanner();
        }

        if ("vungle".equals(adData.name)) {
            return new VungleBanner();
        }

        if ("applovin".equals(adData.name)) {
            return new AppLovinBanner();
        }
        return null;
    }

    /**
     * Interstitial support is the widest list; names must match exactly, for example "ironsrc" and
     * "unityads", not the full network names.
     */
    public static InterstitialAdAdapter createInterstitialAdAdapter(AdBase adData) {
        if ("admob".equals(adData.name)) {
            return new AdMobInterstitial();
        }

        if ("adnative".equals(adData.name)) {
            return new AdNativeInterstitial();
        }
        if ("facebook".equals(adData.name)) {
            return new FacebookInterstitial();
        }

        if ("ironsrc".equals(adData.name)) {
            return new IronSourceInterstitial();
        }

        if ("mobvista".equals(adData.name)) {
            return new MobvistaInterstitial();
        }

        if ("unityads".equals(adData.name)) {
            return new UnityInterstitial();
        }

        if ("vungle".equals(adData.name)) {
            return new VungleInterstitial();
        }

        if ("fbidding".equals(adData.name)) {
            return new FbiddingInterstitial();
        }

        if ("inmobi".equals(adData.name)) {
            return new InMoBiAdInterstitial();
        }

        if ("chartboost".equals(adData.name)) {
            return new ChartBoostInterstitial();
        }

        if ("smaato".equals(adData.name)) {
            return new SmaatoBiddingInterstital();
        }

        if ("fineboost".equals(adData.name)) {
            return new FineBoostInterstital();
        }

        if ("applovin".equals(adData.name)) {
            return new AppLovinInterstitial();
        }

        if ("toutiao".equals(adData.name)) {
            return new TouTiaoInterstitial();
        }
        return null;
    }

    /**
     * Only four networks provide native ads; any other name returns null.
     */
    public static NativeAdAdapter createNativeAdAdapter(AdBase adData) {
        if ("admob".equals(adData.name)) {
            return new AdMobNative();
        }
        if ("adnative".equals(adData.name)) {
            return new AdNative();
        }

        if ("vungle".equals(adData.name)) {
            return new VungleNative();
        }

        if ("inmobi".equals(adData.name)) {
            return new InMoBiAdNative();
        }
        return null;
    }

    /**
     * Video (rewarded) adapters; "adnative" and "smaato" have no video adapter and return null.
     */
    public static VideoAdAdapter createVideoAdAdapter(AdBase adData) {
        if ("admob".equals(adData.name)) {
            return new AdMobVideo();
        }

        if ("facebook".equals(adData.name)) {
            return new FacebookVideo();
        }

        if ("ironsrc".equals(adData.name)) {
            return new IronSourceVideo();
        }

        if ("mobvista".equals(adData.name)) {
            return new MobvistaVideo();
        }

        if ("unityads".equals(adData.name)) {
            return new UnityVideo();
        }

        if ("vungle".equals(adData.name)) {
            return new VungleVideo();
        }

        if ("fbidding".equals(adData.name)) {
            return new FbiddingVideo();
        }

        if ("inmobi".equals(adData.name)) {
            return new InMoBiAdVideo();
        }

        if ("chartboost".equals(adData.name)) {
            return new ChartBoostVideo();
        }

        if ("fineboost".equals(adData.name)) {
            return new FineBoostVideo();
        }

        if ("applovin".equals(adData.name)) {
            return new AppLovinVideo();
        }

        if ("toutiao".equals(adData.name)) {
            return new TouTiaoVideo();
        }
        return null;
    }

    /**
     * True only when the record is complete and the named network's SDK is bundled.
     */
    public static boolean hasThisPlatform(AdBase adData) {
        // 没内容
        if (adData == null ||
                TextUtils.isEmpty(adData.name) ||
                TextUtils.isEmpty(adData.type)
        ) {
            return false;
        }

        // 没这个sdk
        if (!AdPlatform.isPlatformSdkIn(adData.name)) {
            return false;
        }

        return true;
    }
}
