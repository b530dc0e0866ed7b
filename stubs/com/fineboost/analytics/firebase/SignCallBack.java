// Stand-in for the maker's Firebase agent (not the real service): in-memory accounts, database and remote config.
package com.fineboost.analytics.firebase;

import com.fineboost.analytics.modle.CurrentUser;

public interface SignCallBack {
    void onSuccess(CurrentUser user);

    void onFailed(String message);
}
