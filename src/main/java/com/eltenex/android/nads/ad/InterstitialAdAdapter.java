/*
 * Interstitial base. show records the page on the ad data. A static helper sizes the root layout
 * and the media image: on tablets it fits a 480x800 design into 90% of the screen, and on phones
 * it only caps the image at the screen width.
 */
package com.eltenex.android.nads.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DeviceUtils;
import com.eltenex.android.R;
import com.eltenex.android.ads.common.AdSize;

abstract public class InterstitialAdAdapter extends AdAdapter {
    public static void setImageWidth(ViewGroup root) {
        View nativeAdMedia = root.findViewById(R.id.eltenex_nativeAdMedia);
        boolean isPad = DeviceUtils.isPad(AppStart.mApp);
        if (isPad) {
            float screenWidth = AdSize.getWidthPixels() * 0.9f;
            float screenHeight = AdSize.getHeightPixels() * 0.9f;
            float screenRatio = screenWidth / screenHeight;
            float designWidth = 480.0f;
            float designHeight = 800.0f;
            float designRatio = designWidth / designHeight;
            // The design is scaled by whichever screen side is tighter. For a 1536x2048 screen the
            // area is 1382.4x1843.2, with a ratio of 0.75, which is above 0.6. The height
            // therefore governs: scale 2.304 gives 1105.92x1843.2.
            float scale = designRatio < screenRatio ? (screenHeight / designHeight) : (screenWidth / designWidth);
            float realDesignWidth = designWidth * scale;
            float realDesignHeight = designHeight * scale;
            float realDesignRatio = realDesignWidth / realDesignHeight;
            float designImageWidth = 1024.0f;
            float designImageHeight = 500.0f;
            float designImageRatio = designImageWidth / designImageHeight;
            // realDesignRatio keeps the design's 0.6, which is below 1024/500 = 2.048, so the
            // second branch applies and the image cap works out to realDesignWidth.
            float realDesignImageWidth = designImageRatio < realDesignRatio ? (realDesignHeight / designImageHeight) * designImageWidth : (realDesignWidth / designImageWidth) * designImageWidth;
            View adLayout = root.findViewById(R.id.eltenex_rootLayout);
            // The params class is chosen by the layout's own type; a layout of any other type
            // keeps its current size.
            if (adLayout instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) realDesignWidth, (int) realDesignHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                adLayout.setLayoutParams(layoutParams);
            } else if (adLayout instanceof FrameLayout) {
                adLayout.setLayoutParams(new FrameLayout.LayoutParams((int) realDesignWidth, (int) realDesignHeight));
            }
            if (nativeAdMedia instanceof ImageView) {
                ((ImageView) nativeAdMedia).setMaxWidth((int) realDesignImageWidth);
            }
        } else {
            // On phones only the image width is capped, at the full screen width.
            if (nativeAdMedia instanceof ImageView) {
                ((ImageView) nativeAdMedia).setMaxWidth(AdSize.getWidthPixels());
            }
        }
    }


    public void show(String page) {
        // adData must already be set, by loadAd or setAdData, or this throws NullPointerException.
        this.adData.page = page;
    }
}
