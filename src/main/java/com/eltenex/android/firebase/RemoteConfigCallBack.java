package com.eltenex.android.firebase;

import com.fineboost.analytics.firebase.RemoteConfigs;

/**
 * Empty extension of the SDK's remote-config fetch callback, used by getRemoteCofigs.
 */
public interface RemoteConfigCallBack extends RemoteConfigs.FetchConfigBack {
}
