/*
 * Starts the ByteDance ad SDK once, with the app id from AdConfigService and the app's package
 * name as its name. It derives the COPPA and GDPR flags from the shared Constant fields. The
 * public isInitTT flag is checked by the ad adapters before every load. extractIdSegment gives
 * them the code id from an ad id.
 */
package com.eltenex.android.nads.ad.toutiao;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.eltenex.android.nads.service.AdConfigService;

public class TouTiaoSDK {

    public static boolean isInitTT;

    /**
     * Starts at 0 and becomes 1 when agreeChildren is below 16, e.g. 12 gives 1 and 16 leaves 0.
     * Nothing here sets it back to 0.
     */
    private static int childProtection;
    /**
     * Starts at 1 and becomes 0 only when both agreePolicy and confirm_gdpr are true.
     */
    private static int gdprConsent = 1;

    public static void initAd() {
        if (isInitTT) {
            return;
        }
        if (Constant.agreeChildren < 16) {
            childProtection = 1;
        }
        if (Constant.agreePolicy && Constant.confirm_gdpr) {
            gdprConsent = 0;
        }

        // Null if the package lookup failed.
        String appName = getAppPackageName(AppStart.mApp);
        String appId = AdConfigService.getInstance().touTiaoAppId;
        // There is no try here: an exception from init propagates to the caller and isInitTT stays
        // false.
        TTAdSdk.init(AppStart.mApp,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .appName(appName)
                        .allowShowPageWhenScreenLock(true)
                        .supportMultiProcess(false)
                        .coppa(childProtection)
                        .setGDPR(gdprConsent)
                        .build());
        isInitTT = true;
    }

    /**
     * Takes the second "_"-separated part, e.g. "x_123" gives "123". It returns null when there is
     * no such part.
     */
    protected static String extractIdSegment(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String[] parts = id.split("_");
        return parts.length >= 2 ? parts[1] : null;
    }

    /**
     * Looks the package up through PackageManager and returns the name from its ApplicationInfo.
     * On any exception it logs and returns null.
     */
    private static String getAppPackageName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            return applicationInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("TouTiaoSDK_getAppName is Exception!");
            return null;
        }
    }
}
