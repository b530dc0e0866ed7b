package com.eltenex.android.firebase;

import com.fineboost.analytics.firebase.RealtimeDBSaveListener;

/**
 * Empty extension of the SDK save listener, passed straight through to FirebaseSdkAgent.
 */
public interface RDBSaveListener extends RealtimeDBSaveListener{

}
