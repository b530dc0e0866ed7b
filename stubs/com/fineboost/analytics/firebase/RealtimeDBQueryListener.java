// Stand-in for the maker's Firebase agent (not the real service): in-memory accounts, database and remote config.
package com.fineboost.analytics.firebase;

public interface RealtimeDBQueryListener {
    void onSuccess(Object value);

    void onFailed(String message);
}
