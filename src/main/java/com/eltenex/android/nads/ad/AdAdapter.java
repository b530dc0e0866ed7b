/*
 * Keeps one ad's load state and its AdBase record. loadAd(AdBase) checks the input, stamps the
 * timing fields and sets loading, then calls the no-argument loadAd hook that subclasses override.
 * isLoadingTimeOut compares elapsed time against the stamped start and clears the state on expiry.
 * isReady and getName are left to each network's subclass.
 */
package com.eltenex.android.nads.ad;

import android.text.TextUtils;

import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.listener.AdsListener;

abstract public class AdAdapter {
    public AdsListener adsListener = new AdsListener();
    //广告数据是否加载成功
    public boolean ready = false;
    //是否正在加载广告
    public boolean loading = false;
    //广告平台对应的广告标示id
    protected String adId = null;
    //当前显示广告页面名
    protected String page = null;
    //广告的数据信息
    protected AdBase adData;

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public void loadAd(AdBase adData) {
        // A second call made while a load is in flight is ignored, so its start time is not
        // restarted; in this class only isLoadingTimeOut clears loading.
        if (loading || adData == null) {
            return;
        }

        if (adData.adId == null || TextUtils.isEmpty(adData.adId)) {
            return;
        }

        this.adData = adData;
        // isLoadingTimeOut measures elapsed time from this stamp.
        this.adData.adStartLoadTime = System.currentTimeMillis();
        this.adData.adLoadedTime = 0;
        this.adData.lastLoadFailedTime = 0;

        loading = true;
        loadAd();
    }

    public boolean isLoadingTimeOut(String page, int loadingTimeoutMillis) {
        boolean timeout = false;
        // For example, with a start of 1000, a limit of 5000 and now at 6000, the elapsed 5000 is
        // >= 5000, so the load counts as timed out.
        if (loading && !isReady(page) && adData.adStartLoadTime > 0 && System.currentTimeMillis() - adData.adStartLoadTime >= loadingTimeoutMillis) {
            timeout = true;
        }

        if (timeout) {
            // The failure time is recorded and the start reset, so later calls return false until
            // loadAd runs again.
            adData.lastLoadFailedTime = System.currentTimeMillis();
            adData.adStartLoadTime = 0;
            adData.adLoadedTime = 0;

            loading = false;
            ready = false;
        }

        return timeout;
    }

    public boolean isReady(String page) {
        // The page argument is ignored at this level.
        return isReady();
    }

    public abstract boolean isReady();

    public void loadAd() {

    }

    abstract public String getName();

    public void onDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void reset() {
        ready = false;
    }

    public AdBase getAdData() {
        return adData;
    }

    public void setAdData(AdBase adData) {
        this.adData = adData;
    }
}
