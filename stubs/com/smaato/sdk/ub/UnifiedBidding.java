// Stand-in for the Smaato SDK (not the real SDK): header-bidding prebids. An empty ad space id
// answers an error, any other id a bid at a fixed price; the answer comes later on the main looper.
package com.smaato.sdk.ub;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class UnifiedBidding {

    /**
     * Fixed price, unlike Smaato, whose price comes from the auction.
     */
    private static final double BID_PRICE = 0.5;

    private UnifiedBidding() {
    }

    public static void prebidBanner(String adSpaceId, UBBannerSize bannerSize,
            PrebidListener listener) {
        prebid(adSpaceId, listener);
    }

    public static void prebidInterstitial(String adSpaceId, PrebidListener listener) {
        prebid(adSpaceId, listener);
    }

    private static void prebid(String adSpaceId, PrebidListener listener) {
        boolean valid = !TextUtils.isEmpty(adSpaceId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                listener.onPrebidResult(new UBBid(BID_PRICE), null);
            } else {
                listener.onPrebidResult(null, new UBBidRequestError("INVALID_REQUEST"));
            }
        });
    }

    public interface PrebidListener {

        void onPrebidResult(UBBid bid, UBBidRequestError error);
    }
}
