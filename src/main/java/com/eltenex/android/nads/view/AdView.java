/*
 * A banner container that polls for a ready banner adapter while attached and visible. Each check
 * either retries after 5 seconds when none is ready, or shows the adapter's view, reports a show
 * and requests the next banner, then checks again after refreshInterval. View swaps are posted to
 * BaseAgent.HANDLER, and the child's size is set from banner_style and AdSize. The refresh loop is
 * started and stopped by attach, detach and visibility changes through one handler field.
 */
package com.eltenex.android.nads.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.fineboost.utils.ViewUtils;
import com.eltenex.android.ads.common.AdSize;
import com.eltenex.android.ads.common.AdType;
import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.AdManager;
import com.eltenex.android.nads.ad.BannerAdAdapter;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.service.AdCacheManager;
import com.eltenex.android.nads.service.AdConfigService;
import com.eltenex.android.nads.service.AdCtrlManager;

import java.util.ArrayList;

public class AdView extends RelativeLayout {

    private View bannerView;

    private int bannerHeight;

    private BannerAdAdapter bannerAdapter;
    private Handler handler;
    /**
     * 60 seconds, in milliseconds, between checks once a banner is showing.
     */
    private int refreshInterval = 60 * 1000;

    /**
     * A single shared Runnable, so removeCallbacks in stopRefresh can cancel the pending check.
     */
    private Runnable checkBannerTask = new Runnable() {
        @Override
        public void run() {
            checkBanner1();
        }
    };

    public void checkBanner1(){
        // With nothing ready the old banner is cleared, a load may be requested, and the next
        // check comes after 5 seconds instead of the full interval.
        if (!hasBanner1()){
            removeAllViews();
            chooseBannerAds();
            handler.postDelayed(checkBannerTask, 5000);
            return;
        }
        try {
            bannerAdapter = (BannerAdAdapter) AdCtrlManager.getInstance().getAdAdapter("banner","");
            if (null != bannerAdapter && bannerAdapter.isReady()) {
                View banner = bannerAdapter.getBannerView();
                // Ready but without a view: another banner is requested and the full interval is
                // waited.
                if (banner == null) {
                    if (DLog.isDebug()) {
                        DLog.d("NGAds_banner view is null");
                    }
                    cacheNextBanner();
                    handler.postDelayed(checkBannerTask, refreshInterval);
                    return;
                }
                // The same banner already shown is left in place; only a different view is swapped
                // in.
                if (getChildCount() == 0 || getChildAt(0) != banner) {
                    // load a new banner
                    bannerView = banner;
                    // The Runnable reads the bannerView field when it runs, not when it is posted.
                    BaseAgent.HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            removeAllViews();
                            try {
                                addView(bannerView);
                                AdView.this.applyBannerLayout(bannerView);
                            } catch (Exception ex) {
                                DLog.e(ex);
                            }
                        }
                    });
                }
                // This runs on every check that finds a ready banner with a view, so a show is
                // reported once per interval even when the view is unchanged.
                bannerAdapter.adsListener.onAdShow(bannerAdapter.getAdData());
            }
            if (DLog.isDebug()) {
                DLog.d("NGAds_checkBanner1_start cache ad");
            }
            cacheNextBanner();
        } catch (Exception e) {
            DLog.e("AdView loadNextAd e", e);
        }
        // Reached also after an exception, so the loop keeps running.
        handler.postDelayed(checkBannerTask, refreshInterval);
    }



    /**
     * Style 0 uses a fixed 320x50 dp size; at density 2 that is 640x100 px. Other styles span the
     * parent's width with a height of 90, 60 or 50 dp by AdSize.adSize.
     */
    private void applyBannerLayout(View view) {
        LayoutParams lp = null;
        if(AdConfigService.banner_style == 0){
            lp = new LayoutParams(
                    (int) (320 * AdSize.density), //适配
                    (int) (50 * AdSize.density));
        }else{
            switch (AdSize.adSize) {
                case ADSIZE_UNIT_728:
                    lp = new LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) (90 * AdSize.density));
                    break;
                case ADSIZE_UNIT_468:
                    lp = new LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * AdSize.density));
                    break;
                default:
                    lp = new LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * AdSize.density));
                    break;
            }
        }
        view.setLayoutParams(lp);
    }


    public void cacheNextBanner() {
        AdManager.getInstance().resetFail("banner");//刷新失败 次数，故此标记为成功
        AdManager.getInstance().cache("banner", "banner");
    }


    /**
     * 筛选可用的横幅广告，没有可用的则缓存下一条
     */
    private void chooseBannerAds() {

        // May be null when no banners are configured; the check below covers that.
        ArrayList<AdsData> aDatas = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_BANNER_HASH);

        ArrayList<AdBase> readyList = new ArrayList<>(4);
        ArrayList<AdBase> loadingList = new ArrayList<>(4);
        ArrayList<AdBase> failedList = new ArrayList<>(4);

        AdCacheManager.getInstance().chooseAds("banner", aDatas,
                    loadingList, readyList, failedList);
        // chooseAds fills the three lists, and only loadingList is used here. A load is requested
        // only when banners are configured and none of them is loading.
        if (aDatas != null && aDatas.size() > 0 && loadingList.isEmpty()) {
            cacheNextBanner();
        }
    }

    public boolean hasBanner1(){
        // Also stores the adapter, so getBanner returns the last one looked up even if it is not
        // ready.
        bannerAdapter = (BannerAdAdapter) AdCtrlManager.getInstance().getAdAdapter("banner","");
        return null != bannerAdapter && bannerAdapter.isReady();
    }

    private int bannerGravity;

    public AdView(Context context) {
        this(context,null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Keeps the banner child at the bottom centre.
        setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);

        if(AdConfigService.banner_style!=0){
                // Measures with unspecified specs to get a wrap-content height; a result of 0 or
                // less falls back to 50 dp below.
                int wrapContentSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                measure(wrapContentSpec, wrapContentSpec);
                bannerHeight = getMeasuredHeight();
        }

        if (bannerHeight <= 0) {
            bannerHeight = (int) (50 * AdSize.density);
        }
    }

    public void setBannerGravity(int bannerGravity) {
        this.bannerGravity = bannerGravity;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }


    /**
     * Fits the view into nowWidth x nowHeight by scale and translation, using the current layout
     * params as explicit pixel sizes. Example: params 640x100 (ratio 6.4), target 320x100 (ratio
     * 3.2): the width decides, scale 0.5, translationX -160, translationY 0.
     */
    public void reSize(int nowWidth,int nowHeight) {
        ViewGroup.LayoutParams rlps  = getLayoutParams();
        int height = rlps.height;
        int width = rlps.width;
        float ratio = width * 1.0f / height ;
        float nowRatio = nowWidth * 1.0f / nowHeight;

        float scale = 1.0f;
        // A wider target scales by height; otherwise by width.
        if (ratio < nowRatio) {
            scale = nowHeight * 1.0f / height ;
        } else {
            scale = nowWidth * 1.0f / width;
        }

        float offsetY = (float) (height - nowHeight) / 2;

        float offsetX = (float) (width - nowWidth) / 2;
        ViewUtils.setTranslationX(this, -offsetX);
        ViewUtils.setTranslationY(this, -offsetY);
        ViewUtils.setScaleX(this, scale);
        ViewUtils.setScaleY(this,scale);

        ViewUtils.setRotation(this,0);
    }




    public BannerAdAdapter getBanner() {
        return this.bannerAdapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRefresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRefresh();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // VISIBLE starts the refresh; INVISIBLE and GONE, of this view or a parent, stop it.
        if (visibility == View.VISIBLE) {
            startRefresh();
        } else {
            // INVISIBLE and GONE both stop the loop.
            stopRefresh();
        }
    }

    private void stopRefresh() {
        if (handler != null) {
            handler.removeCallbacks(checkBannerTask);
            // Dropping the handler lets the next startRefresh create a new one and check at once.
            handler = null;
        }
    }

    private void startRefresh() {
        // The null check makes repeated starts from attach and visibility harmless. new Handler()
        // binds to the calling thread's looper.
        if (handler == null) {
            handler = new Handler();
            handler.post(checkBannerTask);
        }
    }

}
