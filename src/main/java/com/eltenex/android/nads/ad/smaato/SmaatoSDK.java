/*
 * Starts the Smaato SDK once per process. It reads the publisher id through
 * AdManager.getAppMetaData under the key com.smaato.sdk.android.PUBLISHER_ID and seeds IAB consent
 * keys in the default shared preferences. Only then does it call SmaatoSdk.init. The static flag
 * isInitSmatto turns later calls into no-ops, but it is set only after init returns normally, so a
 * missing id or a thrown exception lets the next call try again.
 */
package com.eltenex.android.nads.ad.smaato;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.eltenex.android.nads.AdManager;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;

public class SmaatoSDK {

    /**
     * Returns the second "_"-separated part of an id, e.g. "a_b_c" gives "b". "abc" and "a_" give
     * null, because split drops trailing empty parts and leaves one element.
     */
    protected static String extractIdSegment(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String[] parts = id.split("_");
        return parts.length >= 2 ? parts[1] : null;
    }


    /**
     * Stays false until SmaatoSdk.init has returned without throwing.
     */
    public static boolean isInitSmatto;

    public static void init() {
        if (isInitSmatto) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_SmattoSDK Has been initialized...");
            }
            return;
        }
        try {
            String publisherId = AdManager.getAppMetaData(AppStart.mApp,
                    "com.smaato.sdk.android.PUBLISHER_ID");
            // A null or empty id returns before any preference is written, so the flag stays
            // false.
            if (publisherId == null || publisherId.equals("")) {
                if (DLog.isDebug()) {
                    DLog.d("NGAds_SmattoSDK publisherId is null...");
                }
                return;
            }

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppStart.mApp);
            SharedPreferences.Editor editor = pref.edit();
            // Unless a consent status is already stored, both IAB consent keys are written before
            // SmaatoSdk.init so they are in the default preferences when the SDK starts.
            if (!pref.contains("IABConsent_SubjectToGDPR")) {
                editor.putString("IABConsent_SubjectToGDPR", "0");
                editor.putString("IABConsent_ConsentString", "0");
                editor.commit();
            }
            Config initConf = Config.builder().
                    setHttpsOnly(false).
                    build();
            SmaatoSdk.init(AppStart.mApp, initConf, publisherId);
            isInitSmatto = true;
        } catch (Exception e) {
            DLog.e(e);
        }
    }
}
