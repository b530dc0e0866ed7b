// Stand-in for the maker's Firebase agent (not the real service): in-memory accounts, database and remote config.
package com.fineboost.analytics.firebase;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fineboost.analytics.modle.CurrentUser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseSdkAgent {

    private static class Account {
        final CurrentUser user = new CurrentUser();
        String password;
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Object> userValues = new HashMap<>();
    private static final Map<List<String>, Object> pathValues = new HashMap<>();
    private static Account current;
    private static SignCallBack pendingGoogle;
    private static SignCallBack pendingFacebook;
    private static Map<String, Object> remoteDefaults;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static CurrentUser copy(CurrentUser u) {
        CurrentUser c = new CurrentUser();
        c.uid = u.uid;
        c.displayName = u.displayName;
        c.email = u.email;
        c.phoneNumber = u.phoneNumber;
        return c;
    }

    private static Account newAccount(String email, String password) {
        Account a = new Account();
        a.user.uid = UUID.randomUUID().toString();
        a.user.email = email;
        a.password = password;
        accounts.put(email, a);
        return a;
    }

    private static void signedIn(Account a, SignCallBack cb) {
        current = a;
        CurrentUser u = copy(a.user);
        post(() -> cb.onSuccess(u));
    }

    private static void failSign(SignCallBack cb, String message) {
        post(() -> cb.onFailed(message));
    }

    public static synchronized CurrentUser getCurrentUser() {
        return current == null ? null : copy(current.user);
    }

    public static synchronized void signOut() {
        current = null;
    }

    public static synchronized void createUserWithEmailAndPassword(String email, String password, SignCallBack cb) {
        if (accounts.containsKey(email)) {
            failSign(cb, "email already in use");
            return;
        }
        signedIn(newAccount(email, password), cb);
    }

    public static synchronized void signInWithEmailAndPassword(String email, String password, SignCallBack cb) {
        Account a = accounts.get(email);
        if (a == null) {
            failSign(cb, "no account with this email");
        } else if (a.password == null || !a.password.equals(password)) {
            failSign(cb, "wrong password");
        } else {
            signedIn(a, cb);
        }
    }

    public static synchronized boolean writeCurrentUserConfigs(Object object, RealtimeDBSaveListener cb) {
        if (current == null) {
            post(() -> cb.onFailed("no user signed in"));
            return false;
        }
        userValues.put(current.user.uid, object);
        post(cb::onSuccess);
        return true;
    }

    public static synchronized <T> void getCurrentUserConfigs(Class<T> clazz, RealtimeDBQueryListener cb) {
        if (current == null) {
            post(() -> cb.onFailed("no user signed in"));
            return;
        }
        answer(userValues.get(current.user.uid), clazz, cb);
    }

    public static synchronized void getCurrentUserConfigs(RealtimeDBQueryListener cb) {
        getCurrentUserConfigs(null, cb);
    }

    public static synchronized boolean writeConfigs(String subPath, String fileName, Object object, RealtimeDBSaveListener cb) {
        pathValues.put(Arrays.asList(subPath, fileName), object);
        post(cb::onSuccess);
        return true;
    }

    public static synchronized <T> void getConfigs(String subPath, String fileName, Class<T> clazz, RealtimeDBQueryListener cb) {
        answer(pathValues.get(Arrays.asList(subPath, fileName)), clazz, cb);
    }

    public static synchronized void getConfigs(String subPath, String fileName, RealtimeDBQueryListener cb) {
        getConfigs(subPath, fileName, null, cb);
    }

    private static void answer(Object value, Class<?> clazz, RealtimeDBQueryListener cb) {
        if (value == null) {
            post(() -> cb.onFailed("nothing stored"));
        } else if (clazz != null && !clazz.isInstance(value)) {
            post(() -> cb.onFailed("stored value is not a " + clazz.getName()));
        } else {
            post(() -> cb.onSuccess(value));
        }
    }

    public static synchronized void signInWithGoogle(Activity activity, SignCallBack cb) {
        pendingGoogle = cb;
    }

    public static synchronized void signInWithGoogleOnActivityResult(int requestCode, int resultCode, Intent data) {
        SignCallBack cb = pendingGoogle;
        pendingGoogle = null;
        finishActivitySignIn(cb, resultCode, data);
    }

    public static synchronized void signInWithFacebook(Activity activity, SignCallBack cb) {
        pendingFacebook = cb;
    }

    public static synchronized void signInWithFacebookOnActivityResult(int requestCode, int resultCode, Intent data) {
        SignCallBack cb = pendingFacebook;
        pendingFacebook = null;
        finishActivitySignIn(cb, resultCode, data);
    }

    private static void finishActivitySignIn(SignCallBack cb, int resultCode, Intent data) {
        if (cb == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            failSign(cb, "sign-in cancelled or failed");
            return;
        }
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) {
            failSign(cb, "no email in result");
            return;
        }
        Account a = accounts.get(email);
        if (a == null) {
            a = newAccount(email, null);
        }
        String name = data.getStringExtra("displayName");
        if (name != null) {
            a.user.displayName = name;
        }
        signedIn(a, cb);
    }

    public static synchronized boolean initRemoteCofigs(Map<String, Object> defaults) {
        remoteDefaults = new HashMap<>(defaults);
        return true;
    }

    public static synchronized void getRemoteCofigs(RemoteConfigs.FetchConfigBack cb) {
        if (remoteDefaults == null) {
            post(() -> cb.onFailed("remote config not initialised"));
            return;
        }
        Map<String, Object> configs = new HashMap<>(remoteDefaults);
        post(() -> cb.onSuccess(configs));
    }
}
