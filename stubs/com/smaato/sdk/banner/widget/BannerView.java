// Stand-in for the Smaato SDK (not the real SDK): a banner view. loadAd reports onAdLoaded, or
// onAdFailedToLoad for an empty ad space id, later on the main looper to the listener set by then.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;

public class BannerView extends FrameLayout {

    private EventListener eventListener;
    private AutoReloadInterval autoReloadInterval;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    /**
     * Reports loaded for any non-empty id without requesting, unlike Smaato.
     */
    public void loadAd(String adSpaceId, BannerAdSize bannerAdSize) {
        boolean valid = !TextUtils.isEmpty(adSpaceId);
        new Handler(Looper.getMainLooper()).post(() -> {
            EventListener listener = eventListener;
            if (destroyed || listener == null) {
                return;
            }
            if (valid) {
                listener.onAdLoaded(this);
            } else {
                listener.onAdFailedToLoad(this, BannerError.INVALID_REQUEST);
            }
        });
    }

    public void setAutoReloadInterval(AutoReloadInterval interval) {
        autoReloadInterval = interval;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
    }

    public interface EventListener {

        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }
}
