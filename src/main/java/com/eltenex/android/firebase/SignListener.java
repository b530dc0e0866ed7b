/*
 * Empty extension of the SDK's SignCallBack, used by every sign-in call.
 */
package com.eltenex.android.firebase;

import com.fineboost.analytics.firebase.SignCallBack;

public interface SignListener extends SignCallBack {

}
