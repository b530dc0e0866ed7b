package com.eltenex.android.firebase;

import com.fineboost.analytics.firebase.RealtimeDBQueryListener;

/**
 * Empty extension of the SDK query listener, passed straight through to FirebaseSdkAgent.
 */
public interface RDBQueryListener extends RealtimeDBQueryListener{

}
