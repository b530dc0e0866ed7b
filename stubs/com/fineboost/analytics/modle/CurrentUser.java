// Stand-in for the maker's Firebase agent (not the real service): in-memory accounts, database and remote config.
package com.fineboost.analytics.modle;

public class CurrentUser {
    public String uid;
    public String displayName;
    public String email;
    public String phoneNumber;
}
