/*
 * A TextView that shows one self-promotion ad. loadAd takes the first DataAdapter self ad of the
 * view's type, for any page, into adData and reports onAdLoaded or onAdError. showAd puts that
 * ad's name on screen and reports onAdShow. A click starts a VIEW intent for the ad's adId and
 * then reports onAdClicked. adData is the state these three share: showAd() and clicks do nothing
 * until a load has found an ad or an ad has been passed in.
 */
package com.eltenex.android.adboost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fineboost.utils.DLog;
import com.eltenex.android.adboost.listener.AdListener;
import com.eltenex.android.adboost.model.DataAdapter;
import com.eltenex.android.ads.model.AdData;

/**
 * Shows a self-promotion ad's name; a click opens its link. It loads only when DataAdapter holds a
 * self ad of its type.
 */
public class BannerAdView extends TextView {
    private final String type;
    /**
     * The default listener's methods are empty, so events go nowhere until setAdListener replaces
     * it.
     */
    private AdListener adListener = new AdListener();
    private AdData adData;

    public BannerAdView(Context context) {
        // Public construction loads "banner" self ads; NativeAdView and InterstitialAd pass
        // "native" and "interstitial" through the package constructor.
        this(context, "banner");
    }

    BannerAdView(Context context, String type) {
        super(context);
        this.type = type;
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(21, 101, 192));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink();
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        // MATCH_PARENT (-1) is passed on unscaled, so SMART_BANNER spans the parent. Other sizes
        // are dp times density: BANNER at density 2 gives 640 x 100 px.
        int width = adSize.width == ViewGroup.LayoutParams.MATCH_PARENT ? adSize.width : (int) (adSize.width * density);
        setLayoutParams(new ViewGroup.LayoutParams(width, (int) (adSize.height * density)));
    }

    public void loadAd() {
        // A null page matches a self ad of any page, so a load only checks that the type has at
        // least one entry.
        adData = DataAdapter.getSelfAd(type, null);
        if (adData == null) {
            adListener.onAdError("no self " + type + " ad");
        } else {
            adListener.onAdLoaded();
        }
    }

    public boolean isReady() {
        return adData != null;
    }

    public void showAd() {
        showAd(adData);
    }

    void showAd(AdData ad) {
        if (ad != null) {
            adData = ad;
            setText(ad.name);
            adListener.onAdShow();
        }
    }

    private void openLink() {
        if (adData == null) {
            return;
        }
        try {
            // adData.adId is opened as the link. FLAG_ACTIVITY_NEW_TASK lets startActivity work
            // when the view's context is not an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adData.adId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            DLog.e(e);
        }
        // Reported even when startActivity threw and was logged.
        adListener.onAdClicked();
    }
}
