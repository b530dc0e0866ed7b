/*
 * Native base. loadAd computes, once for all native adapters, a 320x250 dp design size in pixels.
 * It also builds a RelativeLayout of that size. show binds the subclass content, then scales and
 * moves the layout into a target box given in pixels, where -1 means full size or centered.
 * Direction 0 keeps the layout upright, while 3 and 5 rotate it by 90 and -90 degrees.
 */
package com.eltenex.android.nads.ad;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.ViewUtils;
import com.eltenex.android.ads.common.AdSize;
import com.eltenex.android.ads.common.Constant;
import com.eltenex.android.ads.model.AdBase;

abstract public class NativeAdAdapter extends AdAdapter {
    public RelativeLayout adLayout;
    /**
     * Static, so every native adapter shares one design size.
     */
    protected static int designWidth = 0;
    protected static int designHeight = 0;

    @Override
    public void loadAd(AdBase adData) {
        super.loadAd(adData);
        // The size is computed only while both values are still zero.
        if (NativeAdAdapter.designWidth == 0 && NativeAdAdapter.designHeight == 0) {
            int minWidth = 320;
            int minHeight = 250;

            WindowManager wm = (WindowManager) AppStart.mApp.getSystemService(Context.WINDOW_SERVICE);//获得WindowManager对象
            if (wm == null) {
                // Returning here leaves the design size at zero and adLayout null, so a later load
                // tries again.
                return;
            }
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(dm);
            } else {
                display.getMetrics(dm);
            }

            // Only density is used: at density 2.0 the design becomes 640x500 px.
            designWidth = (int) (minWidth * dm.density);
            designHeight = (int) (minHeight * dm.density);
        }

        // The layout is created once per adapter and reused across loads.
        if (adLayout == null) {
            adLayout = new RelativeLayout(AppStart.mApp);
            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(designWidth, designHeight);
            adLayout.setLayoutParams(adLayoutParams);
            adLayout.setBackgroundColor(Constant.nativeBackgroundColor);
        }
    }

    public void show(int width, int height, int x, int y, String page) {
        // The subclass fills adLayout before the layout math below runs.
        bindView(page);

        // Outside direction 0, the screen sides are swapped for -1 defaults because the layout
        // will be rotated.
        if (Constant.screenDirection == 0) {
            if (width == -1) {
                width = AdSize.getWidthPixels();
            }

            if (height == -1) {
                height = AdSize.getHeightPixels();
            }
        } else // 横屏
        {
            if (width == -1) {
                width = AdSize.getHeightPixels();
            }

            if (height == -1) {
                height = AdSize.getWidthPixels();
            }
        }

        ViewGroup.LayoutParams adParams = adLayout.getLayoutParams();
        // The params stay at design size; the on-screen size comes from the scale alone.
        adParams.width = designWidth;
        adParams.height = designHeight;

        float designRatio = designWidth * 1.0f / (designHeight * 1.0f); // 设计数值等比后生成的 admob广告的图片的容错率
        float adSetRatio = (width * 1.0f) / (height * 1.0f); // 游戏设置的广告的容错率

        float adScale = 0; // 缩放比率
        // The ratios pick the tighter side. A 640x500 design (ratio 1.28) in a 1080x1920 box
        // (ratio 0.5625) uses the width: 1.6875 gives 1080x843.75.
        if (designRatio < adSetRatio) {
            adScale = height * 1.0f / designHeight;
        } else {
            adScale = width * 1.0f / designWidth;
        }
        ViewUtils.setScaleX(adLayout, adScale);
        ViewUtils.setScaleY(adLayout, adScale);

        float adSizeWidth = designWidth * adScale;
        float adSizeHeight = designHeight * adScale;

        // These lines center the scaled ad in the box. In the example, Y is (1920-843.75)/2 =
        // 538.125.
        float defaultX = (width * 1.0f - adSizeWidth) / 2.0f;
        float defaultY = (height * 1.0f - adSizeHeight) / 2.0f;

        // The offset grows by half the size change, matching a view scaled about its centre. In
        // the example X gains (1080-640)/2 = 220.
        defaultX += (adSizeWidth - designWidth) / 2.0f;
        defaultY += (adSizeHeight - designHeight) / 2.0f;

        // Direction values other than 0, 3 and 5 keep the scale but leave translation and rotation
        // unchanged.
        switch (Constant.screenDirection) {
            case 0: {
                // 用户设置的坐标, -1 表示居中
                int realX = x == -1 ? (AdSize.getWidthPixels() - width) / 2 : x;
                int realY = y == -1 ? (AdSize.getHeightPixels() - height) / 2 : y;

                ViewUtils.setTranslationX(adLayout, realX + defaultX);
                // Y is negated, so the offset is applied upward.
                ViewUtils.setTranslationY(adLayout, -(realY + defaultY));
            }
            break;
            case 3: {
                goRight(y, x, defaultX, defaultY, width, height);
            }
            break;
            case 5: {
                goLeft(y, x, defaultX, defaultY, width, height);
            }
            break;
        }
    }

    private void goLeft(int y, int x, float defaultX, float defaultY, int width, int height) {
        // 横屏模拟竖屏, 两边居中, 上下边滑出屏幕
        float hideDistance = (designWidth - designHeight) / 2.0f;

        int realX = 0;
        int realY = 0;

        if (x == -1) {
            realX = (AdSize.getHeightPixels() - width) / 2;
        } else {
            realX = x;
        }

        if (y == -1) {
            realY = (AdSize.getWidthPixels() - height) / 2;
        } else {
            // A given y is mirrored: it is measured from the far edge of the rotated space.
            realY = AdSize.getWidthPixels() - height - y;
        }

        ViewUtils.setTranslationX(adLayout, realY + defaultY - hideDistance);
        ViewUtils.setTranslationY(adLayout, -(realX + defaultX + hideDistance));
        // goLeft turns by -90 and mirrors y, while goRight turns by 90 and mirrors x.
        ViewUtils.setRotation(adLayout, -90);
    }

    private void goRight(int y, int x, float defaultX, float defaultY, int width, int height) {
        // 横屏模拟竖屏, 两边居中, 上下边滑出屏幕
        float hideDistance = (designWidth - designHeight) / 2.0f;

        int realX = 0;
        int realY = 0;

        if (x == -1) {
            realX = (AdSize.getHeightPixels() - width) / 2;
        } else {
            // A given x is mirrored here, unlike in goLeft.
            realX = AdSize.getHeightPixels() - width - x;
        }

        if (y == -1) {
            realY = (AdSize.getWidthPixels() - height) / 2;
        } else {
            realY = y;
        }

        ViewUtils.setTranslationX(adLayout, realY + defaultY - hideDistance);
        ViewUtils.setTranslationY(adLayout, -(realX + defaultX + hideDistance));
        ViewUtils.setRotation(adLayout, 90);
    }

    public View getNativeView() {
        return adLayout;
    }

    public abstract void bindView(String page);
}
