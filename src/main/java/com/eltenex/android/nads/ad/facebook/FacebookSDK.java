/*
 * Initializes the Audience Network SDK once per process unless it is already initialized. It then
 * runs a second initialization with a listener that calls initialize again when the result reports
 * failure. Errors are logged and not rethrown.
 */
package com.eltenex.android.nads.ad.facebook;

import com.facebook.ads.AudienceNetworkAds;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;

public class FacebookSDK {

	public static void initAd(){
		try {
			if (AudienceNetworkAds.isInitialized(AppStart.mApp)) {
				DLog.d("FacebookSDK", "initAd", null, "facebook Has been loaded!");
				return;
			}

			AudienceNetworkAds.initialize(AppStart.mApp);

			//初始化失败时重新初始化
			AudienceNetworkAds
					.buildInitSettings(AppStart.mApp)
					.withInitListener(new AudienceNetworkAds.InitListener() {
						@Override
						public void onInitialized(AudienceNetworkAds.InitResult initResult) {
							// A failed result leads to one more plain initialize call, which has
							// no listener attached.
							if (!initResult.isSuccess()) {
								AudienceNetworkAds.initialize(AppStart.mApp);
							}
							if (DLog.isDebug()) {
								DLog.d("FacebookSDK onInitialized initResult: " + initResult.getMessage());
							}
						}
					})
					.initialize();
		} catch (Exception e){
			DLog.e(e);
		}
	}

}
