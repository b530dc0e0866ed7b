// Stand-in for the maker's Firebase agent (not the real service): in-memory accounts, database and remote config.
package com.fineboost.analytics.firebase;

public interface RealtimeDBSaveListener {
    void onSuccess();

    void onFailed(String message);
}
