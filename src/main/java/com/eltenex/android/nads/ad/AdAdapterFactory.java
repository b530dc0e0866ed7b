package com.eltenex.android.nads.ad;

import android.text.TextUtils;

import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.AdPlatform;
import com.eltenex.android.nads.ad.facebook.FacebookBanner;
import com.eltenex.android.nads.ad.facebook.FacebookInterstitial;
import com.eltenex.android.nads.ad.facebook.FacebookVideo;
import com.eltenex.android.nads.ad.smaato.SmaatoBiddingBanner;
import com.eltenex.android.nads.ad.smaato.SmaatoBiddingInterstital;
import com.eltenex.android.nads.ad.toutiao.TouTiaoInterstitial;
import com.eltenex.android.nads.ad.toutiao.TouTiaoVideo;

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
     * Banner networks only; a name not listed here, such as "toutiao", gets null even when its SDK
     * is present.
     */
    public static BannerAdAdapter createBannerAdAdapter(AdBase adData) {
        if ("facebook".equals(adData.name)) {
            return new FacebookBanner();
        }

        if ("smaato".equals(adData.name)) {
            return new SmaatoBiddingBanner();
        }

        return null;
    }

    /**
     * Interstitial support is the widest list; names must match exactly, for example "toutiao", not
     * the full network name.
     */
    public static InterstitialAdAdapter createInterstitialAdAdapter(AdBase adData) {
        if ("facebook".equals(adData.name)) {
            return new FacebookInterstitial();
        }

        if ("smaato".equals(adData.name)) {
            return new SmaatoBiddingInterstital();
        }

        if ("toutiao".equals(adData.name)) {
            return new TouTiaoInterstitial();
        }
        return null;
    }

    /**
     * No bundled network provides native ads, so every name returns null.
     */
    public static NativeAdAdapter createNativeAdAdapter(AdBase adData) {
        return null;
    }

    /**
     * Video (rewarded) adapters; "smaato" has no video adapter and returns null.
     */
    public static VideoAdAdapter createVideoAdAdapter(AdBase adData) {
        if ("facebook".equals(adData.name)) {
            return new FacebookVideo();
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
