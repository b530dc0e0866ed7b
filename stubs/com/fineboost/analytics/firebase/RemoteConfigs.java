// Stand-in for the maker's Firebase agent (not the real service): in-memory accounts, database and remote config.
package com.fineboost.analytics.firebase;

import java.util.Map;

public class RemoteConfigs {
    public interface FetchConfigBack {
        void onSuccess(Map<String, Object> configs);

        void onFailed(String message);
    }
}
